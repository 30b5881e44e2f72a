/*
 * Hair-tag editor that builds five fixed groups of tags from constant label arrays and checks
 * every tag whose name matches one of the caller's earlier tags. Each group is then shown in its
 * own four-column grid. On confirm it takes the first checked tag of each group, so at most five
 * tags, and passes them to TagSelectListener.clickOK. Confirm does not dismiss the dialog, the
 * back key is blocked and outside taps are off, so closing is left to the cancel button or to the
 * listener. The groups are rebuilt each time setUiBeforShow runs, so earlier checks survive only
 * through datals.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogWorksTagsBinding;
import com.rentelor.empclient.adapter.MyWorksUploadHairAdapter_tags;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.callback.TagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class DialogEditTags extends a_2<DialogEditTags> {
    private DialogWorksTagsBinding binding;
    private TagSelectListener iclick;
    /**
     * Tags chosen earlier; may be null, in which case every tag starts unchecked.
     */
    private List<Tag> datals;
    private MyWorksUploadHairAdapter_tags ada_hair_sex;
    private MyWorksUploadHairAdapter_tags ada_hair_style;
    private MyWorksUploadHairAdapter_tags ada_hair_model;
    private MyWorksUploadHairAdapter_tags ada_hair_color;
    private MyWorksUploadHairAdapter_tags ada_hair_face;
    private List<Tag> tags_sex;
    private List<Tag> tags_style;
    private List<Tag> tags_model;
    private List<Tag> tags_color;
    private List<Tag> tags_face;

    /**
     * Each label is used as both id and name of its Tag; each group gets its own type string in
     * setUiBeforShow.
     */
    private static final String[] sexs = {"男", "女"};
    private static final String[] styles = {"长发", "中发", "短发", "男发"};
    private static final String[] models = {"可爱", "时尚", "青春", "优雅", "柔美", "华丽", "摩登"};
    private static final String[] colors = {"冷色", "暖色", "中性", "时尚色"};
    private static final String[] faces = {"圆脸", "长脸", "锥子脸", "正三角形", "菱形", "椭圆", "方形脸"};

    public DialogEditTags(Context context, List<Tag> datals, TagSelectListener iclick) {
        super(context);
        this.datals = datals;
        this.iclick = iclick;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.a.d.a_2());
        dismissAnim(null);
        setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_works_tags, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        // Type strings do not follow the field names: styles are tagged "hair", models "style" and
        // faces "feature".
        tags_sex = createTags(sexs, "sex");
        tags_style = createTags(styles, "hair");
        tags_model = createTags(models, "style");
        tags_color = createTags(colors, "color");
        tags_face = createTags(faces, "feature");
        // Matches by name only and across all five groups; for example, an earlier tag named "短发"
        // checks that entry in tags_style. Every tag in datals needs a non-null name, since equals
        // is called on it.
        if (datals != null) {
            for (Tag tag : datals) {
                for (Tag ta : tags_sex) {
                    if (tag.getName().equals(ta.getName())) {
                        ta.ischeck = true;
                    }
                }
                for (Tag ta : tags_style) {
                    if (tag.getName().equals(ta.getName())) {
                        ta.ischeck = true;
                    }
                }
                for (Tag ta : tags_model) {
                    if (tag.getName().equals(ta.getName())) {
                        ta.ischeck = true;
                    }
                }
                for (Tag ta : tags_color) {
                    if (tag.getName().equals(ta.getName())) {
                        ta.ischeck = true;
                    }
                }
                for (Tag ta : tags_face) {
                    if (tag.getName().equals(ta.getName())) {
                        ta.ischeck = true;
                    }
                }
            }
        }
        // Each RecyclerView gets its own GridLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(mContext, 4);
        binding.rvHairSex.setHasFixedSize(true);
        binding.rvHairSex.setLayoutManager(linearLayoutManager1);
        ada_hair_sex = new MyWorksUploadHairAdapter_tags(mContext, tags_sex);
        binding.rvHairSex.setAdapter(ada_hair_sex);


        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(mContext, 4);
        binding.rvHairStyle.setHasFixedSize(true);
        binding.rvHairStyle.setLayoutManager(linearLayoutManager2);
        ada_hair_style = new MyWorksUploadHairAdapter_tags(mContext, tags_style);
        binding.rvHairStyle.setAdapter(ada_hair_style);


        GridLayoutManager linearLayoutManager3 = new GridLayoutManager(mContext, 4);
        binding.rvHairModel.setHasFixedSize(true);
        binding.rvHairModel.setLayoutManager(linearLayoutManager3);
        ada_hair_model = new MyWorksUploadHairAdapter_tags(mContext, tags_model);
        binding.rvHairModel.setAdapter(ada_hair_model);


        GridLayoutManager linearLayoutManager4 = new GridLayoutManager(mContext, 4);
        binding.rvHairColor.setHasFixedSize(true);
        binding.rvHairColor.setLayoutManager(linearLayoutManager4);
        ada_hair_color = new MyWorksUploadHairAdapter_tags(mContext, tags_color);
        binding.rvHairColor.setAdapter(ada_hair_color);


        GridLayoutManager linearLayoutManager5 = new GridLayoutManager(mContext, 4);
        binding.rvHairFace.setHasFixedSize(true);
        binding.rvHairFace.setLayoutManager(linearLayoutManager5);
        ada_hair_face = new MyWorksUploadHairAdapter_tags(mContext, tags_face);
        binding.rvHairFace.setAdapter(ada_hair_face);

        binding.tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Groups are read in a fixed order (sex, style, model, color, face), and groups
                // with nothing checked are skipped; for example, checking "女" and "暖色" yields [女,
                // 暖色].
                List<Tag> tages = new ArrayList<Tag>();

                Tag data = getCheckedDataHair(tags_sex);
                if (data != null) {
                    tages.add(data);
                }
                Tag data1 = getCheckedDataHair(tags_style);
                if (data1 != null) {
                    tages.add(data1);
                }
                Tag data2 = getCheckedDataHair(tags_model);
                if (data2 != null) {
                    tages.add(data2);
                }
                Tag data3 = getCheckedDataHair(tags_color);
                if (data3 != null) {
                    tages.add(data3);
                }
                Tag data4 = getCheckedDataHair(tags_face);
                if (data4 != null) {
                    tages.add(data4);
                }
                // The dialog stays open after the callback; dismissing it is up to the listener.
                iclick.clickOK(tages);
            }
        });
        binding.tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds one unchecked Tag per label, in array order, with id and name both set to the label.
     */
    private List<Tag> createTags(String[] str, String type) {
        List<Tag> tags = new ArrayList<Tag>();
        for (String st : str) {
            Tag tag = new Tag();
            tag.setId(st);
            tag.setName(st);
            tag.setType(type);
            tag.ischeck = false;
            tags.add(tag);
        }
        return tags;
    }

    /**
     * 获得选中的item Data
     */
    private Tag getCheckedDataHair(List<Tag> tags) {
        // Returns the first checked tag in list order, or null if none is checked; any later
        // checked tags in the same group are ignored.
        Tag data = null;
        for (Tag tag : tags) {
            if (tag.ischeck) {
                data = tag;
                break;
            }
        }
        return data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for the back key skips the superclass's back handling; every other key
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
