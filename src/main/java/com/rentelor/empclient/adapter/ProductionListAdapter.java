/*
 * Renders ProductInfoBean works in an ArrayAdapter list. Each row shows the author's avatar, name,
 * level badge, title, up to four feature tags, a front image and a score. getView reuses rows
 * through a ViewHolder stored in the view's tag and resets both images before loading, so a
 * recycled row does not show the previous item's pictures. Feature tags are resolved by matching
 * the bean's four feature ids against the typeData list given to the constructor.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.ProductImageInfoBean;
import com.rentelor.empclient.bean.ProductInfoBean;
import com.rentelor.empclient.bean.ProductTypeBean;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

public class ProductionListAdapter extends ArrayAdapter<ProductInfoBean> {

    private List<ProductInfoBean> data;
    private int resource;
    /**
     * Lookup table from feature id to display text, scanned from the start by getFeatureDesc on
     * every call.
     */
    private List<ProductTypeBean> typeData;

    public ProductionListAdapter(Context context, int resource, List<ProductInfoBean> objects, List<ProductTypeBean> typeData) {
        super(context, resource, objects);
        this.resource = resource;
        this.data = objects;
        this.typeData = typeData;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ProductInfoBean productInfo = getItem(position);
        if (convertView == null) {
            // Inflated with no parent, so the row layout's root layout_* attributes are not
            // applied.
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            viewHolder = new ProductionListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductionListAdapter.ViewHolder) convertView.getTag();
        }
        // Cleared first, so a reused row shows no stale avatar while the new one loads.
        viewHolder.ivHead.setImageDrawable(null);
        ImageUtils.loadImageWithTransform(getContext(), productInfo.getNewAvatarImage(), viewHolder.ivHead, 0, 0);

        // Falls back to a job-number label built from empId when realName is empty; for example,
        // empId 1024 shows 工号1024.
        String name = TextUtils.isEmpty(productInfo.getRealName()) ? String.format("%s%s", "工号", productInfo.getEmpId()) : productInfo.getRealName();
        viewHolder.userName.setText(name);
        // Hides the badge when there is no level description. With a description, level ids 1 to 5
        // each pick a badge image, and any other id leaves the view's current image unchanged.
        if (TextUtils.isEmpty(productInfo.getLevelDesc())) {
            viewHolder.starShow.setVisibility(View.GONE);
        } else {
            viewHolder.starShow.setVisibility(View.VISIBLE);
            if (productInfo.getUserLevelId() == 1) {
                viewHolder.starShow.setImageResource(R.mipmap.img_level1_new);
            } else if (productInfo.getUserLevelId() == 2) {
                viewHolder.starShow.setImageResource(R.mipmap.img_level2_new);
            } else if (productInfo.getUserLevelId() == 3) {
                viewHolder.starShow.setImageResource(R.mipmap.img_level3_new);
            } else if (productInfo.getUserLevelId() == 4) {
                viewHolder.starShow.setImageResource(R.mipmap.img_level4_new);
            } else if (productInfo.getUserLevelId() == 5) {
                viewHolder.starShow.setImageResource(R.mipmap.img_level5_new);
            }
        }
        viewHolder.introduction.setText(productInfo.getWorkTitle());
        getFeature(viewHolder, productInfo);

        viewHolder.productionImage.setImageDrawable(null);
        // Loads each image typed Front into the single production view at 427 by 440 dp converted
        // to pixels, and skips other types. With no Front image, the view stays empty after the
        // reset above.
        for (int i = 0; i < productInfo.getWorkImageList().size(); i++) {
            ProductImageInfoBean bean = productInfo.getWorkImageList().get(i);
            if (bean.getImageType().equals("Front")) {
                ImageUtils.loadImage(getContext(), bean.getNewImageURL(), viewHolder.productionImage,
                        ListUtils.dpToPx(getContext(), 427), ListUtils.dpToPx(getContext(), 440));
            }
        }
        // A null or zero score hides the number and shows a no-rating title. Otherwise the score
        // is shown as its intValue followed by 分, so a score of 8 shows 8分.
        if (productInfo.getWorkScore() == null || productInfo.getWorkScore().intValue() == 0) {
            viewHolder.score.setVisibility(View.GONE);
            viewHolder.scoreTitle.setText("暂无评分");
        } else {
            viewHolder.scoreTitle.setText("作品分:  ");
            viewHolder.score.setVisibility(View.VISIBLE);
            viewHolder.score.setText(productInfo.getWorkScore().intValue() + "分");
        }
        return convertView;
    }

    static final class ViewHolder {
        @Bind(R.id.production_image)
        ImageView productionImage;
        @Bind(R.id.introduction)
        TextView introduction;
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.star_show)
        ImageView starShow;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.score)
        TextView score;
        @Bind(R.id.type1)
        TextView type1;
        @Bind(R.id.type2)
        TextView type2;
        @Bind(R.id.type3)
        TextView type3;
        @Bind(R.id.type4)
        TextView type4;
        @Bind(R.id.score_title)
        TextView scoreTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Hides all four tag views first, so a reused row never keeps an earlier item's tags. It then
     * shows each tag whose id is nonzero and maps to non-blank text.
     */
    private void getFeature(ViewHolder holder, ProductInfoBean bean) {
        holder.type1.setVisibility(View.GONE);
        holder.type2.setVisibility(View.GONE);
        holder.type3.setVisibility(View.GONE);
        holder.type4.setVisibility(View.GONE);

        String feature = getFeatureDesc(bean.getHairAmountId());
        // getFeatureDesc returns an empty string when no entry matches, and trim makes
        // whitespace-only text count as empty too.
        if (bean.getHairAmountId() != 0 && !TextUtils.isEmpty(feature.trim())) {
            holder.type1.setVisibility(View.VISIBLE);
            holder.type1.setText(feature);
        }
        feature = getFeatureDesc(bean.getHairStyleId());
        if (bean.getHairStyleId() != 0 && !TextUtils.isEmpty(feature.trim())) {
            holder.type2.setVisibility(View.VISIBLE);
            holder.type2.setText(feature);
        }
        feature = getFeatureDesc(bean.getHairTypeId());
        if (bean.getHairTypeId() != 0 && !TextUtils.isEmpty(feature.trim())) {
            holder.type3.setVisibility(View.VISIBLE);
            holder.type3.setText(feature);
        }
        feature = getFeatureDesc(bean.getHairColorId());
        if (bean.getHairColorId() != 0 && !TextUtils.isEmpty(feature.trim())) {
            holder.type4.setVisibility(View.VISIBLE);
            holder.type4.setText(feature);
        }
    }

    /**
     * Returns the description of the first typeData entry whose featureId equals id, or an empty
     * string when no entry matches.
     */
    private String getFeatureDesc(long id) {
        String feature = "";
        for (ProductTypeBean bean : typeData) {
            if (bean.getFeatureId() == id) {
                feature = bean.getFeatureDesc();
                break;
            }
        }
        return feature;
    }
}
