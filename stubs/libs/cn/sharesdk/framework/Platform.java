/*
 * Holds only a platform name and plain share fields. ShareSDK's own Platform also shares and
 * authorizes, which this one cannot.
 */
package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform: a share target by name and the parameters shared to it.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        public String title, titleUrl, text, imageUrl, url, site, siteUrl;
        public int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
