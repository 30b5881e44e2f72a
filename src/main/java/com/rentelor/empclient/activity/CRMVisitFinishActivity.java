/*
 * Shows one visit received as JSON and, if it has not yet been visited, lets the user record a
 * result of up to 200 characters and up to three photos. A visited visit is shown read-only, with
 * its stored images placed in three slots. On save, each chosen image is uploaded to Qiniu with
 * one token fetched first. The cansave counter and the vlist list are shared across the
 * asynchronous upload callbacks. When cansave reaches zero, saveall posts the finished visit
 * through updateVisit and closes the screen.
 */
package com.rentelor.empclient.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rentelor.empclient.activity.databinding.CrmVisitFinishBinding;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Visit;
import com.rentelor.empclient.bean.VisitImage;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.Md5Utils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class CRMVisitFinishActivity extends BaseActivity {
    CrmVisitFinishBinding binding;
    Visit visit;
    /**
     * Local file paths from the image picker. The field stays null until the first picker result,
     * and save treats null or empty as "no images".
     */
    private ArrayList<String> imagePaths;
    /**
     * Number of uploads in the current save that have not yet succeeded; saveall runs once it
     * reaches zero.
     */
    int cansave;
    /**
     * Images uploaded in the current save. save replaces this list each time, so callbacks can
     * tell their batch apart by identity.
     */
    ArrayList<VisitImage> vlist=new ArrayList<>();
    UploadManager uploadManager=new UploadManager();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.crm_visit_finish);
        setTitle("完成回访", true);
        // If the extra is missing or empty, set-up stops here with no bean bound and no listeners
        // attached.
        String visit = getIntent().getStringExtra("visit");
        if (ListUtils.isEmpty(visit)) {
            showToast("回访信息异常，请返回重试！");
            return;
        }
        this.visit = GsonUtils.fromJson(visit, Visit.class);
        binding.setBean(this.visit);

        // A null or 0 status means not visited. Any other value, including the 1 that saveall
        // writes, gives the read-only view.
        if (this.visit.getVisitStatus()!=null&&this.visit.getVisitStatus()!=0){
            binding.tvStatus.setText("已回访");
            binding.tvStatus.setBackgroundResource(R.drawable.circle_ltgreen);
            binding.tvOk.setVisibility(View.GONE);
            binding.tvRt.setVisibility(View.VISIBLE);
            binding.tvZi.setVisibility(View.GONE);
            binding.etResult.setEnabled(false);
            List<VisitImage> imgs=this.visit.getVisitImageList();
            if (ListUtils.isEmpty(imgs)){
                binding.rowImg.setVisibility(View.GONE);
            }else{
                binding.rowImg.setVisibility(View.VISIBLE);
                // All three slots start hidden, and only a slot that some image claims through its
                // index is revealed.
                binding.iv1.setVisibility(View.INVISIBLE);
                binding.iv2.setVisibility(View.INVISIBLE);
                binding.iv3.setVisibility(View.INVISIBLE);
                // showImageView is given each image's own position within this list, so a slot
                // shows its own URL whatever order the list is in.
                final ArrayList<String> imagePaths=new ArrayList<>();
                for(VisitImage v:imgs){
                    imagePaths.add(v.getUrl());
                }
                // Images with a null index are skipped. Only indexes 0, 1 and 2 reach a slot (iv1,
                // iv2, iv3); any other value is shown nowhere.
                for(VisitImage v:imgs){
                    if (v.getIndex()!=null){
                        // indexOf returns the first match, so two images with the same URL would
                        // both open the viewer at the first one's position.
                        int p=imagePaths.indexOf(v.getUrl());
                        if (v.getIndex()==0)
                        showImageView(p,imagePaths,binding.iv1);
                        if (v.getIndex()==1)
                        showImageView(p,imagePaths,binding.iv2);
                        if (v.getIndex()==2)
                        showImageView(p,imagePaths,binding.iv3);
                    }
                }
            }

        }else{
            binding.tvStatus.setText("未回访");
            binding.tvStatus.setBackgroundResource(R.drawable.circle_pink);
            // Only an unvisited visit gets the save button and the image slots wired as click
            // targets.
            binding.tvOk.setOnClickListener(this);
            binding.iv1.setOnClickListener(this);
            binding.iv2.setOnClickListener(this);
            binding.iv3.setOnClickListener(this);
            binding.tvRt.setVisibility(View.GONE);
            binding.etResult.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The counter only reports length, for example 57 characters gives "57/200".
                    // The 200 limit itself is enforced in save.
                    if(ListUtils.isEmpty(s.toString())){
                        binding.tvZi.setText("0/200");
                    }else{
                        binding.tvZi.setText(s.toString().length()+"/200");
                    }
                }
            });
        }

    }

    /**
     * Loads the URL at 150x200. A tap opens LargePicActivity with the whole URL list and this
     * index as the start page, so the viewer can page through all images.
     */
    private void showImageView(final int index, final ArrayList<String> imagePaths, ImageView view) {
        ImageUtils.loadImage(this.context, imagePaths.get(index), view,150,200);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("page", index);
                intent.putExtra("currentImageUrl", imagePaths.get(index));
                intent.putStringArrayListExtra("imageUrls", imagePaths);
                intent.setClass(context, LargePicActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_ok:
                save();
                break;
            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
                // check storage permission
                if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast("请开启[存储权限]");
                    requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    return;
                }
                // Request code 24 is the one onActivityResult handles. The current selection is
                // passed back to the picker.
                UiUtils.openImagePicker(this, 24, 3, imagePaths);
                break;
        }
    }

    /**
     * Rejects an empty or over-long result, then shows a dialog that cannot be cancelled while the
     * uploads and the save run.
     */
    private void save() {
        if(TextUtils.isEmpty(binding.etResult.getText())){
            showToast("请输入回访原因");
            return;
        }
        if(binding.etResult.getText().length()>200){
            showToast("回访原因太长，请删减");
            return;
        }
        showDialog();
        dialog.setCancelable(false);
        if (ListUtils.isEmpty(imagePaths)){
            saveall();
        }else{
            // The counter is set to the full image count before any upload starts, so an early
            // completion cannot drive it to zero too soon.
            cansave=imagePaths.size();
            final ArrayList<VisitImage> imgs=new ArrayList<>();
            // Each path's slot index is its position in the selection; for example, three paths
            // give 0, 1 and 2, which onCreate later maps to iv1 to iv3.
            for(int i=0;i<imagePaths.size();i++){
                VisitImage v=new VisitImage();
                v.setIndex(i);
                v.setUrl(imagePaths.get(i));
                imgs.add(v);
            }
            // A new list makes callbacks left over from an earlier save fail the identity check in
            // uploadPicQiniu.
            vlist=new ArrayList<>();
            getQiNiuTokenAndUpImage(imgs);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker keeps the previous selection and slots unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 24:
                // Each result replaces the earlier selection rather than adding to it.
                imagePaths=new ArrayList<>();
                ArrayList<String> changepaths=data.getStringArrayListExtra("select_result");
                if (!ListUtils.isEmpty(changepaths)) {
                    imagePaths.addAll(changepaths);
                    // One extra empty slot is shown while fewer than three images are chosen; for
                    // example, 2 paths give setShow(3), leaving iv3 as the add placeholder.
                    if (changepaths.size()<3){
                        setShow(changepaths.size()+1);
                    }else{
                        setShow(changepaths.size());
                    }

                }else{
                    setShow(1);
                }

                break;
        }
    }

    /**
     * next is how many slots are visible. All slots are reset to the placeholder first, then the
     * chosen paths fill the first ones. next > 1 holds exactly when at least one path was chosen.
     */
    private void setShow(int next){
        int vis1=next>=1?View.VISIBLE:View.INVISIBLE;
        int vis2=next>=2?View.VISIBLE:View.INVISIBLE;
        int vis3=next>=3?View.VISIBLE:View.INVISIBLE;
        binding.iv1.setVisibility(vis1);
        binding.iv2.setVisibility(vis2);
        binding.iv3.setVisibility(vis3);
        binding.iv1.setImageResource(R.mipmap.add_bg_white);
        binding.iv2.setImageResource(R.mipmap.add_bg_white);
        binding.iv3.setImageResource(R.mipmap.add_bg_white);
        if(next>1){
            for (int i = 0; i < imagePaths.size(); i++) {
                if (i==0)
                ImageUtils.loadImage(context, imagePaths.get(i), binding.iv1,150,200);
                if (i==1)
                    ImageUtils.loadImage(context, imagePaths.get(i), binding.iv2,150,200);
                if (i==2)
                    ImageUtils.loadImage(context, imagePaths.get(i), binding.iv3,150,200);
            }
        }
    }

    /**
     * Fetches one token, then starts every upload with it at once. A failed token request, or a
     * failed parse of its response, hides the dialog and stops the save.
     */
    private void getQiNiuTokenAndUpImage(final ArrayList<VisitImage> imgs) {
        ApiClient.fetchQiniuToken(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Type type = new TypeToken<BaseResponse<String>>() {}.getType();
                ApiClient.request("获取七牛token接口", response, type, new ResultCallback<String>() {
                    @Override
                    public void success(String o, String all) {
                        for (VisitImage img:imgs) {
                            // The token passed on is the callback's second argument, all, not the
                            // typed value o.
                            uploadPicQiniu(img.getIndex(), img.getUrl(), all);
                        }
                    }

                    @Override
                    public void failed(String errMsg, int resCode, String customData) {
                        showToast("获取图片接口失败!");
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
     * The upload sends a scaled PNG copy and names it from a hash of a random UUID, the original's
     * pixel size and its file suffix.
     */
    public void uploadPicQiniu(final int index,String picpath,String token) {
        String suffix="";
        // Takes the text from the last dot onward; for example, "/sd/p.jpg" gives ".jpg", and a
        // path with no dot gives an empty suffix.
        if (picpath.contains(".")){
            suffix=picpath.substring(picpath.lastIndexOf("."));
        }
        String x="";
        try {
            // A bounds-only decode reads the original file's width and height without loading its
            // pixels. If it throws, x stays empty.
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(picpath,options);
            x=options.outWidth+"x"+options.outHeight;
        }catch (Exception e){
        }
        // The bytes sent are the image scaled to 600x800 by decodeScaledRotated and encoded as
        // PNG, even though the name keeps the original size and suffix.
        byte[] data = ImageUtils.bitmapToPngBytes(ImageUtils.decodeScaledRotated(picpath, 600, 800));
        // For example, a 3000x4000 JPEG gets a name like "<md5>_3000x4000.jpg". The random UUID
        // keeps names distinct across uploads.
        final String picname=Md5Utils.md5(UUID.randomUUID().toString())+"_"+x+suffix;
        final ArrayList<VisitImage> batch=vlist;
        uploadManager.put(data, picname, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Completions arrive one per upload, so vlist follows completion order. Each entry
                // keeps its slot index. Completions from an earlier save are ignored.
                if (batch!=vlist) {
                    return;
                }
                if (info.isOK()) {
                    // Only a successful upload decrements the counter. After a failure the counter
                    // stays above zero for this batch, so saveall is not reached from it.
                    cansave--;
                final VisitImage img=new VisitImage();
                    img.setIndex(index);
                    img.setUrl(picname);
                    vlist.add(img);
                }else{
                    showToast("图片上传失败，请重试");
                    hideDialog();
                }
                if (cansave==0){
                    // The saved list holds the uploaded key names, not the local paths.
                    visit.setVisitImageList(vlist);
                    saveall();
                }
            }
        }, new UploadOptions(null, null, false, null, null));
    }

    /**
     * Writes the result text and status 1 (visited), then posts updateVisit. Success sets the
     * "refreshVisit" preference to 1 and closes the screen. Failure keeps the screen open with its
     * input.
     */
    private void saveall(){
        visit.setVisitResult(binding.etResult.getText().toString());
        visit.setVisitStatus(1);
        addSubscription(ApiClient.api().updateVisit(visit, new ResponseObserver<Object>() {
            @Override
            public void onCompleted() {
                hideDialog();
                showToast("保存成功");
                PreferenceStore.getInstance().putInt2("refreshVisit", 1);
                finish();
            }

            @Override
            public void onError(Throwable e, String message) {
                outPutApiError(e, message);
                hideDialog();
                showToast("保存失败");
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onNullException(Throwable e) {
            }
        }));
    }

}
