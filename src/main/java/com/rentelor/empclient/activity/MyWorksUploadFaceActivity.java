/*
 * Lets a staff user pick up to four photos, enter a title and description, upload the photos, and
 * then submit them as a new work. Opening the screen launches the image picker at once, and the
 * picker result fills a four-column grid, which gets a trailing "" entry as the add slot while
 * fewer than four photos are chosen. Tapping the right menu text validates the form, builds a
 * Works object, fetches an upload token and uploads each photo with it. When the last upload
 * succeeds, the work is saved and the detail screen opens. The shared counter cansave and the list
 * imgs tie the asynchronous upload callbacks to the submission that started them.
 */
package com.rentelor.empclient.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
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
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.activity.databinding.MyWorksUploadHairBinding;
import com.rentelor.empclient.adapter.MyWorksUploadShowAdapter_image;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Works;
import com.rentelor.empclient.bean.WorksImage;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.Md5Utils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;
import com.rentelor.empclient.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class MyWorksUploadFaceActivity extends BaseActivity
{
    private MyWorksUploadHairBinding binding;
    private MyWorksUploadShowAdapter_image adapter;
    /**
     * Paths handed to the picker as its preselection, so reopening the picker keeps the current
     * choice.
     */
    private ArrayList<String> imagePaths;
    /**
     * Stays true until the picker first returns RESULT_OK, so cancelling the very first pick
     * closes the screen.
     */
    private boolean firstIn = true;
    /**
     * Number of photos in the current submission still waiting for a successful upload; saving
     * starts only when it reaches 0.
     */
    int cansave;
    /**
     * Uploaded photos of the current submission; saveWorks replaces it with a new list, and
     * callbacks compare against that identity to drop results from earlier submissions.
     */
    ArrayList<WorksImage> imgs;

    Works works;

    /**
     * One upload manager is kept for the activity and used for every photo upload.
     */
    UploadManager uploadManager = new UploadManager();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_works_upload_hair);
        setTitle("上传作品", true);
        setRightTextTitle("上传", 0);
        binding.llTags.setVisibility(View.GONE);

        // Opens the picker before the grid and adapter are set up; the result comes back later in
        // onActivityResult.
        showChooseImg();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.rvImg.setHasFixedSize(true);
        binding.rvImg.setLayoutManager(gridLayoutManager);
        adapter = new MyWorksUploadShowAdapter_image(context);

        // The single "" entry is the add slot, so the grid shows one tap target before anything is
        // chosen.
        List<String> photos = new ArrayList<>();
        photos.add("");
        adapter.setData(photos);
        binding.rvImg.setAdapter(adapter);


        adapter.setOnItemClick(new ItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // Removes the "" add slot from the adapter's list so that only real paths are
                // preselected; remove drops just the first "" it finds.
                List<String> resources = adapter.getData();// data是一个泛型      字符串集合就填String
                resources.remove("");

                imagePaths = new ArrayList<>();
                imagePaths.addAll(resources);

                showChooseImg();
            }
        });

        binding.etTitle.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                Editable editable = binding.etTitle.getText();
                int len = editable.toString().length();
                // Shows the typed length against the 20-character limit that saveWorks enforces,
                // e.g. "7/20".
                binding.tvCountTitle.setText(String.valueOf(len + "/20"));
            }
        });

        binding.etDesc.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                Editable editable = binding.etDesc.getText();
                int len = editable.toString().length();
                binding.tvCountDesc.setText(String.valueOf(len + "/200"));
            }
        });
    }

    @Override
    public void clickRightTextMenu()
    {
        super.clickRightTextMenu();
        saveWorks();
    }

    private void showChooseImg()
    {
        // Without write-storage permission the picker is not opened; the user is asked for read
        // and write permission instead.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            showToast("请开启[存储权限]");
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        else
        {
            // Request code 24 is the case handled in onActivityResult; 4 is the largest number of
            // photos the picker may return.
            UiUtils.openImagePicker(this, 24, 4, imagePaths);
        }
    }

    public void saveWorks()
    {
        // The checks run in order and only the first failing one shows its message; a grid holding
        // one entry or fewer has at most the add slot and so counts as having no photo.
        if (TextUtils.isEmpty(binding.etTitle.getText()))
        {
            showToast("请输入标题");
        }
        else if (binding.etTitle.getText().length() > 20)
        {
            showToast("输入标题过长，请删减");
        }
        else if (TextUtils.isEmpty(binding.etDesc.getText()))
        {
            showToast("请输入作品简介");
        }
        else if (binding.etDesc.getText().length() > 200)
        {
            showToast("输入作品简介过长，请删减");
        }
        else if (ListUtils.isEmpty(adapter.getData()) || adapter.getData().size() <= 1)
        {
            showToast("请选择图片");
        }
        else
        {
            works = new Works();
            works.setType(2);
            works.setTopic(binding.etTitle.getText().toString());
            works.setDesc(binding.etDesc.getText().toString());
            works.setCategory("staff");
            // A new list marks a new submission, so any upload still finishing for an earlier
            // attempt is ignored.
            imgs = new ArrayList<>();
            ArrayList<WorksImage> images = new ArrayList<WorksImage>();
            // Ids count from 1 over real paths only, skipping the blank add slot; e.g. ["a.jpg",
            // "b.jpg", ""] gives ids "1" and "2".
            int i = 1;
            for (String imgPath : adapter.getData())
            {
                if (ListUtils.isBlank(imgPath))
                {
                    continue;
                }
                WorksImage img = new WorksImage();
                img.setId(i + "");
                img.setUrl(imgPath);
                images.add(img);
                i++;
            }
            // Sets the countdown to the number of photos, e.g. 2 for the list above; each
            // successful upload lowers it by one.
            cansave = images.size();

            if (haveNet())
            {
                showDialog();
                // The progress dialog cannot be cancelled, so another submission cannot start
                // while the uploads run; only success or an error message hides it.
                dialog.setCancelable(false);
                getQiNiuTokenAndUpImage(images);
            }
        }
    }

    private void save()
    {
        ApiClient.saveWorks(works, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                // Parses the raw reply as a BaseResponse of Works; on success the returned work is
                // passed to the detail screen as JSON.
                ApiClient.post("上传作品", response, (new TypeToken<BaseResponse<Works>>()
                {
                }.getType()), new ResultCallback<Works>()
                {
                    @Override
                    public void success(String identifier, Works result)
                    {
                        showToast("上传成功");
                        hideDialog();
                        // Stores a refreshWork flag of 1 so that another screen can tell a work
                        // was added.
                        PreferenceStore.getInstance().putInt2("refreshWork",1);
                        Intent intent = new Intent(context, MyWorksDetailActivity.class);
                        intent.putExtra("mywork", GsonUtils.toJson2(result));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void failed(String identifier, int errorCode, String errorMsg)
                    {

                        showToast("上传失败");
                        hideDialog();
                    }
                });
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                showToast("上传失败");
                hideDialog();
            }
        });
    }

    /**
     * 获取七牛token
     */
    private void getQiNiuTokenAndUpImage(final ArrayList<WorksImage> images)
    {
        ApiClient.getQiniuToken(new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                // Every photo in the batch is uploaded with the one token fetched here; if
                // fetching fails, no upload is started.
                ApiClient.post("获取七牛token接口", response, (new TypeToken<BaseResponse<String>>()
                {
                }.getType()), new ResultCallback<String>()
                {
                    @Override
                    public void success(String identifier, String token)
                    {
                        for (WorksImage images : images)
                        {
                            uploadPicQiniu(images.getId(), images.getUrl(), token);
                        }
                    }

                    @Override
                    public void failed(String identifier, int errorCode, String errorMsg)
                    {
                        showToast("图片服务器异常，请稍后重试");
                        hideDialog();
                    }
                });
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                showToast("图片服务器异常，请稍后重试");
                hideDialog();
            }
        });
    }

    public void uploadPicQiniu(final String index, String url, String token)
    {
        // The suffix keeps its dot and comes from the last dot in the path, e.g. "/x/a.b/p.jpg"
        // gives ".jpg"; a path with no dot gives "".
        String senfix = "";
        if (url.contains("."))
        {
            senfix = url.substring(url.lastIndexOf("."));
        }
        int width;
        int height;
        String imgsize = "";
        try
        {
            // Decoding with inJustDecodeBounds reads only the image size without loading the
            // pixels; the size becomes part of the key, e.g. "3000x4000".
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            width = options.outWidth;
            height = options.outHeight;
            imgsize = width + "x" + height;
        }
        catch (Exception localException)
        {
        }
        Bitmap bitmap0 = ImageUtils.decodeScaledRotated(url, 600, 800);
        byte[] data = ImageUtils.bitmapToPngBytes(bitmap0);
        // The key is an MD5 of a random UUID, then "_", the original size and the suffix, so every
        // upload gets a new name whatever the file is called.
        final String picname = Md5Utils.md5(UUID.randomUUID().toString()) + "_" + imgsize + senfix;
        // Captures the list that is current when the upload starts, so that the callback can tell
        // whether it still belongs to the latest submission.
        final ArrayList<WorksImage> batch = imgs;
        uploadManager.put(data, picname, token, new UpCompletionHandler()
        {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response)
            {
                // A newer saveWorks has replaced imgs, so this result must not touch the counter
                // or the list of the new submission.
                if (batch != imgs)
                {
                    return;
                }
                if (info.isOK())
                {
                    // The stored id is the selection index from saveWorks, while imgs is filled in
                    // completion order; the url field holds the upload key, not the local path.
                    cansave--;
                    WorksImage img = new WorksImage();
                    img.setId(index);
                    img.setUrl(picname);
                    imgs.add(img);
                }
                else
                {
                    // A failed upload does not lower cansave, so the batch never reaches 0 and
                    // save is not called for it.
                    showToast("图片上传失败，请重试");
                    hideDialog();
                }
                // Only the callback that brings the counter to 0 saves, e.g. three photos count
                // down 3, 2, 1, 0 and save runs once.
                if (cansave == 0)
                {
                    works.setImages(imgs);
                    save();
                }

            }
        }, new UploadOptions(null, null, false, null, null));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Cancelling the picker that opened with the screen closes the screen; after a first
        // successful pick, a cancel just leaves the current selection.
        if (resultCode == RESULT_CANCELED && firstIn)
        {
            finish();
        }

        if (resultCode != RESULT_OK)
        {
            return;
        }

        firstIn = false;
        switch (requestCode)
        {
            case 24:
                imagePaths = new ArrayList<>();
                ArrayList<String> resources = intent.getStringArrayListExtra("select_result");

                // An empty selection also closes the screen; the add slot is set first so the
                // adapter still receives a list.
                if (ListUtils.isEmpty(resources))
                {
                    resources = new ArrayList<String>();
                    resources.add("");
                    finish();
                }
                else
                {
                    imagePaths.addAll(resources);
                    // With fewer than four photos an add slot is appended; with exactly four the
                    // grid shows only the photos.
                    if (resources.size() < 4)
                    {
                        resources.add("");
                    }
                }
                adapter.setData(resources);

                break;

            default:
                break;
        }
    }
}
