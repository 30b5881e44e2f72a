/*
 * Full-screen image browser that pages through one of two lists, chosen by the "typ" intent extra:
 * a string list of URLs or an int array. It also lets the user go back or save the shown picture.
 * initData reads the start page, the mode and the list, and records the list's size.
 * bindDataToView then builds a PhotoPagerAdapter for that mode, listens for page changes and jumps
 * to the start page. currentPageIndex is shared state: the page listener writes it, and both the
 * page hint and savePic read it.
 */
package com.rentelor.empclient.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.PhotoPagerAdapter;
import com.rentelor.empclient.callback.DownloadCallback;
import com.rentelor.empclient.callback.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

public class LargePicActivity extends BaseActivity {

    @Bind(R.id.page_num_hint)
    TextView pageNumHint;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.back)
    ImageButton backBtn;
    @Bind(R.id.more)
    ImageButton moreBtn;
    /**
     * Zero-based index of the shown page. It is seeded from the "page" extra, updated on each page
     * selection, and picks the URL that savePic downloads.
     */
    private int currentPageIndex = 0;
    private ArrayList<String> imageUrls;
    /**
     * Filled only when typ is nonzero, from the same "imageUrls" extra key that holds the string
     * list in mode 0.
     */
    private int[] imageUrls2;
    /**
     * 0 selects the string-URL mode; any other value selects the int-array mode.
     */
    private int typ = 0 ;
    /**
     * Number of images in whichever list is active; it is the denominator of the page hint.
     */
    private int size = 0 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_browse);
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to the first page when no "page" extra was sent.
        currentPageIndex = getIntent().getIntExtra("page", 0);
        typ = getIntent().getIntExtra("typ", 0);
        if (typ == 0) {
            imageUrls = getIntent().getStringArrayListExtra("imageUrls");
            // With five URLs, size becomes 5 and the hint reads like "1/5".
            size = imageUrls.size();
        } else {
            imageUrls2 = getIntent().getIntArrayExtra("imageUrls");
            size = imageUrls2.length;
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        if (typ == 0) {
            viewPager.setAdapter(new PhotoPagerAdapter(this, imageUrls));
        } else {
            // The extra argument 2 is passed only with the int-array list.
            viewPager.setAdapter(new PhotoPagerAdapter(this, imageUrls2, 2));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracking the selection keeps a later save aimed at the page the user is actually
                // looking at.
                currentPageIndex = position;
                // Passes 0, so only the text is refreshed; the pager is already on the selected
                // page.
                changePageNumHint(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passes 1 so the pager also jumps to the start page. For example, "page" 2 with 5 images
        // shows "3/5" on the third image.
        changePageNumHint(1);
    }

    private void changePageNumHint(int isInit) {
        // Converts the zero-based index for display, so index 0 of 4 shows as "1/4".
        pageNumHint.setText((currentPageIndex + 1) + "/" + size);
        if (isInit == 1) {
            // false moves to the page without the smooth-scroll animation.
            viewPager.setCurrentItem(currentPageIndex, false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.more:
                savePic();
                break;
            default:
                break;
        }
    }

    private void savePic() {
        // Without write permission this tap only shows a toast and requests both storage
        // permissions; nothing is saved, so the user taps again after granting.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showToast("请开启[存储]权限");
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            String savePath;
            try {
                // Uses the public DCIM folder when external storage is mounted, otherwise the
                // app's own DCIM folder, and gives up with a toast if neither is available.
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    savePath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
                            .getPath();
                } else if (getExternalFilesDir(Environment.DIRECTORY_DCIM) != null) {
                    // getExternalFilesDir can return null, which the check above screens out
                    // before getPath is called.
                    savePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
                } else {
                    showToast("无法获取本地存储空间");
                    return;
                }
                File dir = new File(savePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception e) {
                showToast("无法获取本地存储空间");
                return;
            }
            // Only the string-URL mode has something to download; in int-array mode the failure
            // toast is shown at once.
            if (typ != 0) {
                showToast("图片保存失败");
                return;
            }
            // Downloads the URL of the current page into the resolved folder.
            ImageDownloader down = new ImageDownloader(getApplicationContext(), imageUrls.get(currentPageIndex), savePath, new DownloadCallback() {
                @Override
                public void onDownLoadSuccess(Bitmap bitmap) {
                    // The callbacks can run on the worker thread started below, so the toast is
                    // posted through handler instead of being shown directly.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("图片保存成功");
                        }
                    });
                }

                @Override
                public void onDownLoadFailed() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("图片保存失败");
                        }
                    });

                }
            });
            // ImageDownloader is run as a Runnable on its own thread, which keeps the network work
            // off the UI thread.
            new Thread(down).start();
        }
    }
}
