/*
 * Lets the user write up to 200 characters of feedback with attached images for a guest record,
 * then saves both to the server. onCreate fills the text box and a three-column image grid from
 * intent extras; an empty string in the grid list stands for the add-image slot. saveWorks puts
 * remote http URLs into imgs and counts local paths in cansave. It uploads the local files to
 * Qiniu after fetching a token; each finished upload appends its URL and lowers cansave, and save
 * posts the text and comma-joined URLs once the count reaches zero.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.activity.databinding.GuestUploadBinding;
import com.rentelor.empclient.adapter.MyWorksUploadShowAdapter_image;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.Md5Utils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class GuestUploadActivity extends BaseActivity{
    private GuestUploadBinding binding;
    /**
     * Record id passed in by the caller; save sends it as the target of updateGuestFeedback.
     */
    private String idd;
    private MyWorksUploadShowAdapter_image adapter;
    /**
     * Currently chosen image paths, rebuilt on each grid click and each picker result, and handed
     * to the picker as its preselection.
     */
    private ArrayList<String> imagePaths;
    UploadManager uploadManager = new UploadManager();
    /**
     * Count of local images still waiting to upload; saveWorks sets it, each successful upload
     * callback lowers it, and save runs when it reaches zero.
     */
    int cansave;
    /**
     * URLs for the save in progress: remote entries copied by saveWorks plus URLs appended by
     * upload callbacks; each saveWorks call makes a new list, which also marks the batch a
     * callback belongs to.
     */
    List<String> imgs;
    private String sessionId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.guest_upload);
        setRightTextTitle("保存", 0);
        idd = getIntent().getStringExtra("idd");
        String stringExtra = getIntent().getStringExtra("content");
        String imgurl = getIntent().getStringExtra("imgurl");
        sessionId = getIntent().getStringExtra("sessionId");
        // No existing content means a new entry, titled as marking done; otherwise the text is
        // prefilled and the counter shows its length, e.g. 12 characters gives "12/200".
        if(ListUtils.isEmpty(stringExtra)){
            setTitle("标记完成", true);
        }else{
            setTitle("修改", true);
            binding.etDesc.setText(stringExtra);
            binding.tvCountDesc.setText(String.valueOf(stringExtra.length() + "/200"));
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvImg.setHasFixedSize(true);
        binding.rvImg.setLayoutManager(gridLayoutManager);
        adapter = new MyWorksUploadShowAdapter_image(context);
        binding.rvImg.setAdapter(adapter);
        List<String> list = new ArrayList<>();
        // Builds the grid list: no URLs gives only the add slot; "a,b" gives [a, b, ""]; three or
        // more split URLs get no add slot; a single URL gives [url, ""].
        if(ListUtils.isEmpty(imgurl)){
            list.add("");
        }else{
            if(imgurl.contains(",")){
                String[] imgs = imgurl.split(",");
                for(String s : imgs){
                    list.add(s);
                }
                if(list.size() < 3){
                    list.add("");
                }
            }else{
                list.add(imgurl);
                list.add("");
            }
        }
        adapter.setData(list);
        adapter.setOnItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                List<String> data = adapter.getData();
                // Drops the first empty add-slot entry so only real images are passed to the
                // picker as already selected.
                data.remove("");
                imagePaths = new ArrayList<String>();
                imagePaths.addAll(data);
                // Without storage permission the picker is not opened; the user is told,
                // permissions are requested, and the user must tap again after granting.
                if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    showToast("请开启[存储权限]");
                    requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }else{
                    // Request code 24 is the one handled in onActivityResult.
                    UiUtils.openImagePicker(GuestUploadActivity.this, 24, 3, imagePaths);
                }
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
                // The counter updates only up to 200 characters; past that it keeps its last value
                // and a toast is shown, and saveWorks refuses longer texts.
                if(s.toString().length() <= 200 ){
                    binding.tvCountDesc.setText(String.valueOf(s.toString().length() + "/200"));
                }else{
                    showToast("已达最大字数，不能再输入");
                }
            }
        });
    }
    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();
        saveWorks();
    }
    public void saveWorks(){
        if(TextUtils.isEmpty(binding.etDesc.getText())){
            showToast("请输入沟通内容");
            return;
        }
        if(binding.etDesc.getText().length() > 200){
            showToast("输入沟通内容过长，请删减");
            return;
        }
        if (!haveNet()){
            return;
        }
        // Resets the pending count and sorts grid entries: empty add slots are skipped, http
        // entries are already uploaded and go straight into imgs, and anything else is a local
        // file to upload.
        cansave = 0;
        if(!ListUtils.isEmpty(adapter.getData()) && adapter.getData().size() > 0){
            List<String> data = adapter.getData();
            imgs = new ArrayList<>();
            for(String s : data){
                if(ListUtils.isEmpty(s)){
                    continue;
                }
                if(s.startsWith("http")) {
                    imgs.add(s);
                } else {
                    cansave++;
                }
            }
            // With local files pending, a non-cancelable dialog stays up until save or an upload
            // failure hides it; the upload step filters the full list again by the same rules.
            if(cansave > 0 ){
                //要先上传图片，在保存作品
                showDialog();
                dialog.setCancelable(false);
                getQiNiuTokenAndUpImage(data);
            } else {
                save();
            }
        }else{
            save();
        }
    }

    private void save() {
        // Joins imgs with a leading comma and strips it, e.g. [a, b] builds ",a,b" and sends
        // "a,b"; with no URLs an empty string is sent.
        String url = "";
        for(String s : imgs){
            if(!ListUtils.isEmpty(s)){
                url += "," + s;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("feedbackContent", binding.etDesc.getText().toString());
        if(ListUtils.isEmpty(url)){
            params.put("feedbackImgurl", "");
        }else{
            params.put("feedbackImgurl", url.substring(1));
        }
        params.put("sessionId", sessionId);
        showDialog();
        ApiClient.updateGuestFeedback(idd, GsonUtils.toJson2(params), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("保存沟通", response, new TypeToken<BaseResponse<Object>>() {}.getType(),
                        new ResultCallback<Object>() {
                            @Override
                            public void success(String message, Object data) {
                                showToast("保存成功");
                                hideDialog();
                                // Sets the refreshGuest preference to 1 before closing, leaving a
                                // flag that other code can read.
                                PreferenceStore.getInstance().putInt2("refreshGuest", 1);
                                finish();
                            }
                            @Override
                            public void failed(String message, int errorCode, String error) {
                                showToast("保存失败");
                                hideDialog();
                            }
                        });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("保存失败");
                hideDialog();
            }
        });
    }

    /**
     * 上传七牛之前先去请求token
     */
    private void getQiNiuTokenAndUpImage(final List<String> list) {
        ApiClient.getQiniuToken(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("获取七牛token接口", response,new TypeToken<BaseResponse<String>>() {}.getType(), new ResultCallback<String>() {
                    @Override
                    public void success(String message, String data) {
                        // The one token from the response is used for every upload; only
                        // non-empty, non-http entries are uploaded, matching those counted in
                        // cansave, and each upload starts without waiting for the previous one.
                        for (String picStr : list) {
                            if(!ListUtils.isEmpty(picStr)) {
                                if (!picStr.startsWith("http")) {
                                    uploadPicQiniu(picStr, data);
                                }
                            }
                        }
                    }
                    @Override
                    public void failed(String message, int errorCode, String error) {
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

    public void uploadPicQiniu(String picStr, String token){
        String suffix = "";
        // The suffix keeps the text from the last dot, e.g. "/sd/a.jpg" gives ".jpg"; a path
        // without a dot gives none.
        if(picStr.contains(".")){
            suffix = picStr.substring(picStr.lastIndexOf("."));
        }
        String resolution = "";
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads width and height without loading pixels, giving e.g.
            // "1080x1920"; any exception leaves the resolution empty.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picStr, options);
            resolution = options.outWidth + "x" + options.outHeight;
        } catch (Exception e) {
            // do nothing, just ignore
        }

        // The uploaded bytes come from a scaled, rotated decode re-encoded as PNG, so they differ
        // from the file on disk.
        byte[] bytes = ImageUtils.bitmapToPngBytes(ImageUtils.decodeScaledRotated(picStr, 600, 800));
        // The key is the MD5 of a random UUID plus resolution and suffix, e.g.
        // "<hash>_1080x1920.jpg", so two uploads are unlikely to share a name.
        final String picname = Md5Utils.md5(UUID.randomUUID().toString()) + "_" + resolution + suffix;
        // Captures the imgs list current at upload time; if saveWorks runs again and replaces
        // imgs, this callback returns without touching the new batch.
        final List<String> batch = imgs;
        uploadManager.put(bytes, picname, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if(batch != imgs){
                    return;
                }
                if(info.isOK()){
                    // On success one pending upload is done and the URL built from the key is
                    // added. On failure the dialog closes but cansave is not lowered, so save is
                    // not reached for this batch.
                    cansave--;
                    imgs.add("http://img1.media.example/" + picname);
                }else{
                    showToast("图片上传失败，请重试");
                    hideDialog();
                }
                // Only the callback that brings the count to zero calls save, e.g. two uploads go
                // 2 to 1 to 0 and save runs once.
                if(cansave == 0){
                    save();
                }
            }
        }, new UploadOptions(null, null, false, null, null));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 24:
                    imagePaths = new ArrayList<>();
                    // The picker result replaces the grid: nothing chosen leaves only the add
                    // slot; otherwise the paths go into imagePaths and an add slot is appended
                    // while fewer than four are listed.
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    if (ListUtils.isEmpty(result)) {
                        result = new ArrayList<>();
                        result.add("");
                    } else {
                        imagePaths.addAll(result);
                        if (result.size() < 4) {
                            result.add("");
                        }
                    }
                    adapter.setData(result);
                    break;
            }
        }
    }
}
