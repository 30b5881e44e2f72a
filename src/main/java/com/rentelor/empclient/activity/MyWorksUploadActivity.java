/*
 * Lets a user choose images, enter a title and pick hair tags, then uploads each image through the
 * Qiniu SDK and saves a works record that refers to the stored file names. onCreate opens the
 * gallery picker at once. onActivityResult fills the image grid with the chosen paths, plus an
 * empty-string "add" cell while fewer than four are shown. saveWorks validates the input, builds
 * the Works object, fetches an upload token and starts one upload per image. Each upload callback
 * adds to imgs and lowers cansave, and the last success calls save, which posts the record and
 * opens the detail screen.
 */
package com.rentelor.empclient.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rentelor.empclient.activity.databinding.MyWorksUploadBinding;
import com.rentelor.empclient.adapter.MyWorksUploadHairAdapter_tags;
import com.rentelor.empclient.adapter.MyWorksUploadShowAdapter_image;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.bean.Works;
import com.rentelor.empclient.bean.WorksImage;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.Md5Utils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class MyWorksUploadActivity extends BaseActivity {

    private MyWorksUploadBinding binding;
    private MyWorksUploadShowAdapter_image adapter;
    /**
     * Paths already chosen, handed back to the picker so it can show the current selection; it is
     * rebuilt from the grid before each re-pick and from each picker result.
     */
    private ArrayList<String> imagePaths;

    private MyWorksUploadHairAdapter_tags ada_hair_sex;
    private MyWorksUploadHairAdapter_tags ada_hair_style;
    private MyWorksUploadHairAdapter_tags ada_hair_model;
    private MyWorksUploadHairAdapter_tags ada_hair_color;
    private MyWorksUploadHairAdapter_tags ada_hair_face;

    private Tag tgadd = new Tag();
    /**
     * Stays true until the picker first returns RESULT_OK; while it is true, a cancelled pick
     * closes the whole screen.
     */
    private boolean firstIn = true;

    /**
     * Label arrays; createTags turns each entry into a Tag whose id and name are both the label,
     * so the label text itself is what gets saved.
     */
    private static final String[] sexs = {"男", "女"};
    private static final String[] styles = {"长发", "中发", "短发", "男发"};
    private static final String[] models = {"可爱", "时尚", "青春", "优雅", "柔美", "华丽", "摩登"};
    private static final String[] colors = {"冷色", "暖色", "中性", "时尚色"};
    private static final String[] faces = {"圆脸", "长脸", "锥子脸", "正三角形", "菱形", "椭圆", "方形脸"};

    private List<Tag> tags_sex;
    private List<Tag> tags_style;
    private List<Tag> tags_model;
    private List<Tag> tags_color;
    private List<Tag> tags_face;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_works_upload);
        setTitle("上传作品", true);

        binding.rbHair.setChecked(true);

        /**
         * 选择图片
         */
        showChooseImg();
        GridLayoutManager manager1 = new GridLayoutManager(MyWorksUploadActivity.this, 4);
        binding.rvImg.setHasFixedSize(true);
        binding.rvImg.setLayoutManager(manager1);
        adapter = new MyWorksUploadShowAdapter_image(context);

        // A single empty string is the placeholder for the "add image" cell, so a new grid shows
        // only that cell.
        List<String> list = new ArrayList<>();
        list.add("");
        adapter.setData(list);
        binding.rvImg.setAdapter(adapter);

        adapter.setOnItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                //点击了加号
                List<String> da = adapter.getData();
                da.remove("");
                imagePaths = new ArrayList<>();
                imagePaths.addAll(da);

                showChooseImg();
            }
        });
        // The second argument becomes each tag's type, the category key sent with the works
        // record.
        tags_sex = createTags(sexs, "sex");
        tags_style = createTags(styles, "hair");
        tags_model = createTags(models, "style");
        tags_color = createTags(colors, "color");
        tags_face = createTags(faces, "feature");

        GridLayoutManager manager2 = new GridLayoutManager(MyWorksUploadActivity.this, 4);
        binding.rvHairSex.setHasFixedSize(true);
        binding.rvHairSex.setLayoutManager(manager2);
        ada_hair_sex = new MyWorksUploadHairAdapter_tags(context, tags_sex);
        binding.rvHairSex.setAdapter(ada_hair_sex);

        GridLayoutManager manager3 = new GridLayoutManager(MyWorksUploadActivity.this, 4);
        binding.rvHairStyle.setHasFixedSize(true);
        binding.rvHairStyle.setLayoutManager(manager3);
        ada_hair_style = new MyWorksUploadHairAdapter_tags(context, tags_style);
        binding.rvHairStyle.setAdapter(ada_hair_style);

        GridLayoutManager manager5 = new GridLayoutManager(MyWorksUploadActivity.this, 4);
        binding.rvHairModel.setHasFixedSize(true);
        binding.rvHairModel.setLayoutManager(manager5);
        ada_hair_model = new MyWorksUploadHairAdapter_tags(context, tags_model);
        binding.rvHairModel.setAdapter(ada_hair_model);

        GridLayoutManager manager6 = new GridLayoutManager(MyWorksUploadActivity.this, 4);
        binding.rvHairColor.setHasFixedSize(true);
        binding.rvHairColor.setLayoutManager(manager6);
        ada_hair_color = new MyWorksUploadHairAdapter_tags(context, tags_color);
        binding.rvHairColor.setAdapter(ada_hair_color);

        GridLayoutManager manager7 = new GridLayoutManager(MyWorksUploadActivity.this, 4);
        binding.rvHairFace.setHasFixedSize(true);
        binding.rvHairFace.setLayoutManager(manager7);
        ada_hair_face = new MyWorksUploadHairAdapter_tags(context, tags_face);
        binding.rvHairFace.setAdapter(ada_hair_face);

        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live length against the 20-character limit that saveWorksHair
                // enforces, e.g. "7/20".
                binding.tvCountTitle.setText(s.toString().length() + "/20");
            }
        });
    }

    /**
     * Builds one unchecked Tag per label, in array order, all sharing the given type.
     */
    private List<Tag> createTags(String[] cons, String type) {

        List<Tag> constellations = new ArrayList<>();
        for (String con : cons) {
            Tag tag = new Tag();
            tag.setId(con);
            tag.setName(con);
            tag.setType(type);
            tag.ischeck = false;
            constellations.add(tag);
        }
        return constellations;
    }

    /**
     * Without write-storage permission it only shows a toast and asks for storage permissions, and
     * the picker is not opened on this call. Otherwise it launches the picker with request code
     * 24, the code that onActivityResult handles.
     */
    private void showChooseImg() {
        boolean b = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!b) {
            showToast("请开启[存储权限]");
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            UiUtils.openGalleryPicker(this, 24, 4, imagePaths);
        }
    }

    /**
     * Returns the first checked tag in the list, or null when none is checked or the list is null
     * or empty; later checked tags in the same category are ignored.
     */
    private Tag getCheckedDataHair(List<Tag> tags) {
        Tag tg = null;
        if (!ListUtils.isEmpty(tags)) {
            for (Tag tag : tags) {
                if (tag.ischeck) {
                    return tag;
                }
            }
        }

        return tg;
    }

    Works works;
    ArrayList<WorksImage> imgs;
    // 尚未上传完成的图片数
    int cansave;

    public void saveWorks(View v) {
        saveWorksHair();
    }

    public void saveWorksHair() {
        if (TextUtils.isEmpty(binding.etTitle.getText())) {
            showToast("请输入标题");
            return;
        }
        if (binding.etTitle.getText().length() > 20) {
            showToast("输入标题过长，请删减");
            return;
        }
        // The grid always holds the placeholder while it is under four entries, so a size of 1 or
        // less means no real image was chosen; one image gives ["path", ""], size 2.
        if (ListUtils.isNullOrEmpty(adapter.getData()) || adapter.getData().size() <= 1) {
            showToast("请选择图片");
            return;
        }

        // Collects at most one tag from each of the five categories, in a fixed order: sex, style,
        // model, color, face.
        List<Tag> tags = new ArrayList<>();
        Tag tag = getCheckedDataHair(ada_hair_sex.getData());
        if (tag != null) {
            tags.add(tag);
        }
        tag = getCheckedDataHair(ada_hair_style.getData());
        if (tag != null) {
            tags.add(tag);
        }
        tag = getCheckedDataHair(ada_hair_model.getData());
        if (tag != null) {
            tags.add(tag);
        }
        tag = getCheckedDataHair(ada_hair_color.getData());
        if (tag != null) {
            tags.add(tag);
        }
        tag = getCheckedDataHair(ada_hair_face.getData());
        if (tag != null) {
            tags.add(tag);
        }

        works = new Works();
        works.setType(1);
        works.setTopic(binding.etTitle.getText().toString());
        works.setCategory("staff");
        works.setTags(tags);

        imgs = new ArrayList<>();

        ArrayList<WorksImage> images = new ArrayList<>();

        // Ids are 1-based and skip the placeholder, e.g. ["a.jpg", "b.jpg", ""] gives ids "1" and
        // "2"; they tie each uploaded file back to its grid position.
        int i = 1;
        for (String path : adapter.getData()) {
            if (!ListUtils.isEmpty(path)) {
                WorksImage im = new WorksImage();
                im.setId("" + (i++));
                im.setUrl(path);
                images.add(im);
            }

        }
        // Each upload callback counts down from this value.
        cansave = images.size();

        // Without a network nothing is sent, though works, imgs and cansave have already been
        // reset.
        if (haveNet()) {
            showDialog();
            // The dialog cannot be dismissed while uploads run; hideDialog closes it on success or
            // on any failure path.
            dialog.setCancelable(false);
            getQiNiuTokenAndUpImage(images);
        }
    }

    /**
     * Runs only after every image has uploaded; on success it sets the "refreshWork" preference
     * flag, opens the detail screen with the returned Works as JSON, and finishes this screen.
     */
    private void save() {

        ApiClient.saveWorks(works, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.request("上传作品", response, new TypeToken<BaseResponse<Works>>() {
                }.getType(), new ResultCallback<Works>() {
                    @Override
                    public void success(String msg, Works response) {
                        showToast("上传成功");
                        hideDialog();
                        PreferenceStore.getInstance().putInt2("refreshWork", 1);
                        Intent intent = new Intent(context, MyWorksDetailActivity.class);
                        intent.putExtra("mywork", GsonUtils.toJson2(response));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void failed(String msg, int code, String response) {
                        showToast("上传失败");
                        hideDialog();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("上传失败");
                hideDialog();
            }
        });
    }

    /**
     * The token from the server response is reused for every image in the batch; if the token
     * request fails, no upload starts and the dialog is hidden.
     */
    private void getQiNiuTokenAndUpImage(final ArrayList<WorksImage> images) {

        ApiClient.getQiniuToken(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.request("获取七牛token接口", response, new TypeToken<BaseResponse<String>>() {
                }.getType(), new ResultCallback<String>() {
                    @Override
                    public void success(String msg, String response) {

                        for (WorksImage image : images) {
                            uploadPicQiniu(image.getId(), image.getUrl(), response);
                        }
                    }

                    @Override
                    public void failed(String msg, int code, String response) {
                        showToast("图片服务器异常，请稍后重试");
                        hideDialog();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("图片服务器异常，请稍后重试");
                hideDialog();
            }
        });

    }

    UploadManager uploadManager = new UploadManager();

    /**
     * The third parameter, named key, is passed as the token argument of UploadManager.put. The
     * Qiniu object key is picname.
     */
    public void uploadPicQiniu(final String index, String filepath, String key) {
        // 文件扩展名
        String name = "";
        if (filepath.contains(".")) {
            name = filepath.substring(filepath.lastIndexOf("."));
        }

        String size = "";
        // Reads only the bounds of the source file, so the name records the original dimensions,
        // e.g. "3000x4000". Any exception leaves size as "".
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filepath, opts);
            size = opts.outWidth + "x" + opts.outHeight;
        } catch (Exception e) {
        }

        // The uploaded bytes are the PNG encoding of ImageUtils' scaled, rotated decode, so the
        // content can differ in size and format from what the name's dimensions and extension
        // describe.
        byte[] up = ImageUtils.bitmapToPngBytes(ImageUtils.decodeScaledRotated(filepath, 600, 800));

        // A random UUID passed through MD5 gives a unique stored name, e.g. "<md5>_3000x4000.jpg".
        final String picname = Md5Utils.md5(UUID.randomUUID().toString()) + "_" + size + name;
        // Captures the batch list this upload belongs to, so a callback can tell whether a newer
        // save has replaced imgs.
        final ArrayList<WorksImage> batch = imgs;

        uploadManager.put(up, picname, key, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Callbacks from an earlier batch are dropped so they cannot add images to, or
                // lower the count of, the current batch.
                if (batch != imgs) {
                    return;
                }
                if (info.isOK()) {
                    // imgs grows in completion order, not grid order; the index id keeps each
                    // image linked to its grid position.
                    cansave--;
                    WorksImage im = new WorksImage();
                    im.setId(index);
                    im.setUrl(picname);
                    imgs.add(im);
                } else {
                    // A failed upload does not lower cansave, so the count cannot reach zero and
                    // save is not called for this batch.
                    showToast("图片上传失败，请重试");
                    hideDialog();
                }

                if (cansave == 0) {
                    works.setImages(imgs);
                    save();
                }
            }
        }, new UploadOptions(null, null, false, null, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is RESULT_CANCELED. Cancelling before any successful pick, as with the
        // picker opened from onCreate, closes this screen.
        if (resultCode == 0 && firstIn) {
            finish();
        }
        if (resultCode == Activity.RESULT_OK) {
            firstIn = false;
            switch (requestCode) {
                case 24:// 选择拍照相片回调

                    // The new selection replaces the old one entirely instead of being added to
                    // it.
                    imagePaths = new ArrayList<>();

                    ArrayList<String> sList = data.getStringArrayListExtra("select_result");
                    // An empty or missing result leaves only the add cell. Otherwise the add cell
                    // is appended while fewer than four images are shown: 2 picks give [p1, p2,
                    // ""], and 4 picks give no add cell.
                    if (ListUtils.isNullOrEmpty(sList)) {
                        sList = new ArrayList<>();
                        sList.add("");
                    } else {
                        imagePaths.addAll(sList);
                        if (sList.size() < 4) {
                            sList.add("");
                        }
                    }
                    adapter.setData(sList);
                    break;
                default:
                    break;
            }
        }
    }
}
