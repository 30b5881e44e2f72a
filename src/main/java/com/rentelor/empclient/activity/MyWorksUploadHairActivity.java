/*
 * Collects photos, a title, a description and hair tags, then publishes them as a work. onCreate
 * opens the image picker at once, and onActivityResult fills the image grid from its result. A
 * radio group picks which of five tag lists the horizontal list shows. Tapping the right title
 * text runs saveWorks, which checks the input, builds a Works object, fetches an upload token,
 * uploads each image and, once the counter cansave reaches zero, posts the work with save(). The
 * fields works, imgs and cansave carry state across these asynchronous callbacks, and a fresh imgs
 * list marks each attempt so callbacks from an older attempt are ignored.
 */
package com.rentelor.empclient.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rentelor.empclient.activity.databinding.MyWorksUploadHairBinding;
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

public class MyWorksUploadHairActivity extends BaseActivity {
    private MyWorksUploadHairBinding binding;
    /**
     * Paths chosen in the last picker result, without the empty-string entry; passed back to the
     * picker when it is reopened.
     */
    private ArrayList<String> imagePaths;
    private MyWorksUploadShowAdapter_image adapter;

    /**
     * One list per tag category; the lists outlive the adapters built in prepareTags, so ischeck
     * choices are kept when the user switches category.
     */
    private List<Tag> tags_sex;
    private List<Tag> tags_style;
    private List<Tag> tags_model;
    private List<Tag> tags_color;
    private List<Tag> tags_face;

    private MyWorksUploadHairAdapter_tags tagAdapter;

    /**
     * Tag labels; createTags uses each label as both id and name.
     */
    private static final String[] sexs = {"男", "女"};
    private static final String[] styles = {"长发", "中发", "短发", "男发"};
    private static final String[] models = {"可爱", "时尚", "青春", "优雅", "柔美", "华丽", "摩登"};
    private static final String[] colors = {"冷色", "暖色", "时尚色", "中性"};
    private static final String[] faces = {"圆形", "长脸型", "瓜子脸", "正三角形", "菱形脸", "椭圆形", "正方形"};

    /**
     * Builds one unchecked Tag per label, all with the same type code; for example sexs with "sex"
     * gives two tags whose id and name are the labels themselves.
     */
    private List<Tag> createTags(String[] datas, String code) {
        List<Tag> datalist = new ArrayList<>();
        for (String s :
                datas) {
            Tag tag = new Tag();
            tag.setId(s);
            tag.setName(s);
            tag.setType(code);
            tag.ischeck = false;
            datalist.add(tag);
        }
        return datalist;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_works_upload_hair);
        setTitle("上传作品", true);
        setRightTextTitle("上传", 0);
        showChooseImg();
        // Images are laid out four to a row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.rvImg.setHasFixedSize(true);
        binding.rvImg.setLayoutManager(manager);
        adapter = new MyWorksUploadShowAdapter_image(context);
        // The grid starts with one empty-string entry and no real image; saveWorks and the click
        // handler below both treat "" as "not an image".
        List<String> list = new ArrayList<String>();
        list.add("");
        adapter.setData(list);
        binding.rvImg.setAdapter(adapter);
        // Any tap on the grid strips the "" entry, keeps the remaining paths in imagePaths and
        // reopens the picker, whose result replaces the grid data in onActivityResult.
        adapter.setOnItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<String> data = adapter.getData();
                data.remove("");
                imagePaths=new ArrayList<>();
               imagePaths.addAll(data);
                showChooseImg();
            }
        });

        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit, for example 5 characters gives
                // "5/20"; the limit itself is only enforced in saveWorks.
                binding.tvCountTitle.setText(String.valueOf(s.toString().length() + "/" + "20"));
            }
        });

        binding.etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the description, for example 37 characters gives "37/200".
                binding.tvCountDesc.setText(String.valueOf(s.toString().length() + "/" + "200"));
            }
        });
        //处理标签
        tags_sex = createTags(sexs, "sex");
        // The type codes do not follow the field names: styles use "hair", models use "style" and
        // faces use "feature".
        tags_style = createTags(styles, "hair");
        tags_model = createTags(models, "style");
        tags_color = createTags(colors, "color");
        tags_face = createTags(faces, "feature");
        binding.rvAll.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvAll.setLayoutManager(linearLayoutManager);
        // Each radio button swaps the tag list shown below it by calling prepareTags with a
        // category number from 1 to 5.
        binding.rgAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_sex) {
                    prepareTags(1);
                } else if (checkedId == R.id.rb_style) {
                    prepareTags(2);
                } else if (checkedId == R.id.rb_model) {
                    prepareTags(3);
                } else if (checkedId == R.id.rb_color) {
                    prepareTags(4);
                } else if (checkedId == R.id.rb_face) {
                    prepareTags(5);
                }
            }
        });
        // Checking the sex button inside the group fires the listener above, so the sex tags are
        // shown on first display.
        binding.rbSex.setChecked(true);
    }

    private void showChooseImg() {
        // Without storage permission the picker is not opened; the user is asked for permission
        // and has to tap the grid again.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showToast("请开启[存储权限]");
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // Request code 24 is the one handled in onActivityResult.
            UiUtils.openImagePicker(MyWorksUploadHairActivity.this, 24, 4, imagePaths);

        }
    }

    // Close the screen when the very first image selection is cancelled
    private boolean firstIn = true;

    /**
     * Builds a new adapter over the list for the chosen category; an argument outside 1 to 5
     * leaves tempdata null.
     */
    private void prepareTags(int tagType) {
        List<Tag> tempdata = null;
        if (tagType == 1) {
            tempdata = tags_sex;
        } else if (tagType == 2) {
            tempdata = tags_style;
        } else if (tagType == 3) {
            tempdata = tags_model;
        } else if (tagType == 4) {
            tempdata = tags_color;
        } else if (tagType == 5) {
            tempdata = tags_face;
        }
        tagAdapter = new MyWorksUploadHairAdapter_tags(context, tempdata);
        binding.rvAll.setAdapter(tagAdapter);
        tagAdapter.setOnItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                 // Each category is single-select with toggle-off: tapping an unchecked tag clears
                 // the others and checks it, while tapping the checked one unchecks it. For
                 // example, with 男 checked, tapping 女 gives only 女 checked, and tapping 女 again
                 // leaves none checked.
                 if(tagType==1){
                    if (!tags_sex.get(position).ischeck) {
                        for (Tag tag :
                                tags_sex) {
                            tag.ischeck = false;
                        }
                    }
                    tags_sex.get(position).ischeck = !tags_sex.get(position).ischeck;
                }else if(tagType==2){
                    if (!tags_style.get(position).ischeck) {
                        for (Tag tag :
                                tags_style) {
                            tag.ischeck = false;
                        }
                    }
                    tags_style.get(position).ischeck = !tags_style.get(position).ischeck;

                }else if(tagType==3){

                    if (!tags_model.get(position).ischeck) {
                        for (Tag tag :
                                tags_model) {
                            tag.ischeck = false;
                        }
                    }
                    tags_model.get(position).ischeck = !tags_model.get(position).ischeck;
                }else if(tagType==4){
                    if (!tags_color.get(position).ischeck) {
                        for (Tag tag :
                                tags_color) {
                            tag.ischeck = false;
                        }
                    }
                    tags_color.get(position).ischeck = !tags_color.get(position).ischeck;
                }else if(tagType==5) {

                     if (!tags_face.get(position).ischeck) {
                         for (Tag tag :
                                 tags_face) {
                             tag.ischeck = false;
                         }
                     }
                    tags_face.get(position).ischeck = !tags_face.get(position).ischeck;
                }
                // Redraws the whole row so the tags that were cleared show as unchecked too.
                tagAdapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();
        saveWorks();
    }

    /**
     * Returns the first checked tag, or null when none is; the single-select click handler keeps
     * at most one checked per list.
     */
    private Tag getCheckedData(List<Tag> tagList) {
        Tag tag = null;
        for (Tag tag2 :
                tagList) {
            if (tag2.ischeck) {
                tag = tag2;
                break;
            }
        }
        return tag;
    }

    /**
     * Stops at the first failed check with a toast, in this order: title present and at most 20
     * characters, description present and at most 200, at least one image, a sex tag, a style tag.
     */
    public void saveWorks() {
        if (TextUtils.isEmpty(binding.etTitle.getText())) {
            showToast("请输入标题");
            return;
        }
        if (binding.etTitle.getText().length() > 20) {
            showToast("输入标题过长，请删减");
            return;
        }
        if (TextUtils.isEmpty(binding.etDesc.getText())) {
            showToast("请输入作品简介");
            return;
        }
        if (binding.etDesc.getText().length() > 200) {
            showToast("输入作品简介过长，请删减");
            return;
        }
        // A grid with a single entry counts as no images, since an empty pick leaves only the ""
        // entry.
        if (ListUtils.isEmpty(adapter.getData())||(adapter.getData().size()<=1)) {
            showToast("请选择图片");
            return;
        }
        List<Tag> checkeds = new ArrayList<>();
        Tag checked_sex = getCheckedData(tags_sex);
        if (checked_sex == null) {
            showToast("请选择作品标签【性别】");
            return;
        } else {
            checkeds.add(checked_sex);
        }
        Tag checked_style = getCheckedData(tags_style);
        if (checked_style == null) {
            showToast("请选择作品标签【发型】");
            return;
        } else {
            checkeds.add(checked_style);
        }
        // Model, color and face tags are optional and are added only when checked, after the two
        // required ones.
        Tag checked_tags_model = getCheckedData(tags_model);
        if (checked_tags_model != null) {
            checkeds.add(checked_tags_model);
        }
        Tag checked_tags_color = getCheckedData(tags_color);
        if (checked_tags_color != null) {
            checkeds.add(checked_tags_color);
        }
        Tag checked_tags_face = getCheckedData(tags_face);
        if (checked_tags_face != null) {
            checkeds.add(checked_tags_face);
        }
        works = new Works();
        works.setType(1);
        works.setTopic(binding.etTitle.getText().toString());
        works.setDesc(binding.etDesc.getText().toString());
        works.setCategory("staff");
        works.setTags(checkeds);
        // A new list is created on every attempt; the upload callbacks compare their captured list
        // with this field to drop results from an earlier attempt.
        imgs=new ArrayList<>();

        //处理图片
        ArrayList<WorksImage> imgsinfo = new ArrayList<>();
        // Ids count only real paths, in grid order; for example ["a.jpg", "b.jpg", ""] gives ids
        // "1" and "2" and sets cansave to 2.
        int imgidx = 1;
        for (String s :
                adapter.getData()) {
            if (!ListUtils.isEmpty(s)) {
                WorksImage worksImage = new WorksImage();
                worksImage.setId("" + imgidx);
                worksImage.setUrl(s);
                imgsinfo.add(worksImage);
                imgidx++;
            }
        }
        cansave = imgsinfo.size();
        // When haveNet() is false nothing more happens here.
        if (haveNet()) {
            showDialog();
            // The dialog cannot be dismissed, so it stays up until a success or failure callback
            // hides it.
            dialog.setCancelable(false);
            getQiNiuTokenAndUpImage(imgsinfo);
        }


    }


    /**
     * One UploadManager is shared by every image upload of every attempt.
     */
    UploadManager uploadManager = new UploadManager();

    /**
     * Posts the filled-in works; on success it sets the "refreshWork" preference, opens
     * MyWorksDetailActivity with the returned work as JSON under "mywork", and closes this screen.
     */
    private void save() {
        ApiClient.saveWorks(works, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.handleResponse("上传作品", response, new TypeToken<BaseResponse<Works>>() {
                }.getType(), new ResultCallback<Works>() {
                    @Override
                    public void success(String method, Works responseObj) {
                        showToast("上传成功");
                        hideDialog();
                        PreferenceStore.getInstance().putInt2("refreshWork",1);
                        Intent intent2= new Intent(context,MyWorksDetailActivity.class);
                        intent2.putExtra("mywork",GsonUtils.toJson2(responseObj));
                        startActivity(intent2);
                        finish();
                    }

                    @Override
                    public void failed(String method, int errorCode, String errorMsg) {
                        showToast("上传失败");
                        hideDialog();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("上传失败");
                hideDialog();
            }
        });
    }

    /**
     * Fetches one token and uses it to start every image upload of the batch in parallel; a token
     * failure shows a toast and hides the dialog.
     */
    private void getQiNiuTokenAndUpImage(final ArrayList<WorksImage> imgsinfo) {
        // Captured before the request so a token that arrives after a newer saveWorks call starts
        // no uploads.
        final ArrayList<WorksImage> batch = imgs;
        ApiClient.getQiniuToken(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.handleResponse("获取七牛token接口", response, new TypeToken<BaseResponse<String>>() {
                }.getType(), new ResultCallback<String>() {
                    @Override
                    public void success(String s, String ts) {
                        if (batch != imgs) {
                            return;
                        }
                        for (WorksImage worksImage : imgsinfo) {
                            uploadPicQiniu(worksImage.getId(), worksImage.getUrl(), ts);
                        }
                    }

                    @Override
                    public void failed(String s, int i, String s1) {
                        showToast("图片服务器异常，请稍后重试");
                        hideDialog();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("图片服务器异常，请稍后重试");
                hideDialog();
            }
        });
    }

    /**
     * Uploads one image under a new random key, and on success records the key as the url of the
     * image with the given id.
     */
    public void uploadPicQiniu(final String id, final String picPath, String token) {
        String uploadPicFormat = "";
        // Takes the extension from the last dot, for example "/sdcard/a.jpg" gives ".jpg"; a path
        // with no dot adds none.
        if (picPath.contains(".")) {
            uploadPicFormat = picPath.substring(picPath.lastIndexOf("."));
        }
        String width_x_height = "";
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            // Reads only the image size without decoding pixels; for example a 3000 by 4000 photo
            // gives "3000x4000" for the key.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picPath, option);
            width_x_height = option.outWidth + "x" + option.outHeight;
        } catch (Exception ex) {
        }
        Bitmap bmp = null;
        // The bytes sent are a re-encoded copy of the file, decoded through ImageUtils with the
        // bounds 600 and 800, not the original file.
        bmp = ImageUtils.decodeScaledRotated(picPath, 600, 800);
        byte[] d = ImageUtils.bitmapToPngBytes(bmp);
        // The MD5 of a random UUID makes the key unique, followed by the original size and
        // extension.
        final String key = Md5Utils.md5(UUID.randomUUID().toString()) + "_" + width_x_height + uploadPicFormat;
        final ArrayList<WorksImage> batch = imgs;
        uploadManager.put(d, key, token, (upKey, info, response) -> {
            // Ignore callbacks from an earlier save attempt
            if (batch != imgs) {
                return;
            }
            // Each success takes one off cansave; for example with three images it goes 3, 2, 1, 0
            // and only the last success calls save(). imgs fills in completion order, but each
            // entry keeps its original id.
            if (info.isOK()) {
                cansave--;
                WorksImage worksImage = new WorksImage();
                worksImage.setId(id);
                worksImage.setUrl(key);
                imgs.add(worksImage);
            } else {
                // A failed upload does not lower cansave, so this batch cannot reach zero and
                // save() is not called for it.
                showToast("图片上传失败，请重试");
                hideDialog();
            }
            // Submit the work once every image has been uploaded
            if (cansave == 0) {
                works.setImages(imgs);
                save();
            }

        }, new UploadOptions(null, null, false, null, null));

    }
    /**
     * The work being saved and its uploaded images, shared between saveWorks and the upload
     * callbacks.
     */
    Works works;
    ArrayList<WorksImage> imgs;
    // Number of images still waiting for a successful upload
    int cansave;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the picker before any successful pick closes the screen; later cancels keep
        // the current grid.
        if (resultCode == RESULT_CANCELED) {
            if (firstIn) {
                finish();
            }
        }
        if (resultCode == RESULT_OK) {
            firstIn=false;
            switch (requestCode) {
                case 24:
                    imagePaths=new ArrayList<>();
                    // The picker returns its paths under "select_result".
                    ArrayList<String> temp = data.getStringArrayListExtra("select_result");
                    // An empty result also closes the screen.
                    if (ListUtils.isEmpty(temp)) {
                        temp = new ArrayList<>();
                        temp.add("");
                        finish();

                    }else{
                        imagePaths.addAll(temp);
                        // Fewer than four picks get a trailing "" entry; for example two picks
                        // give ["a", "b", ""] while four picks give only the four paths.
                        if(temp.size()<4){
                            temp.add("");
                        }
                    }
                    adapter.setData(temp);
                    break;
            }

        }

    }
}
