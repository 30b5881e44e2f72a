/*
 * Shows one work received as a JSON "mywork" extra: its title, time, like and comment counts, a
 * tag list and up to four image thumbnails. Tapping a thumbnail opens LargePicActivity with every
 * image URL. The edit button opens DialogEditTags, whose OK passes the chosen tags to save, which
 * sends them to the server. The right menu asks for confirmation before delete. A successful
 * delete or save sets the "refreshWork" preference to 1, which MyWorksActivity checks in onResume
 * to reload its list. The fields mywork, tags and imgs are filled in onCreate and read later by
 * the click handlers.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.activity.databinding.MyWorksDetailBinding;
import com.rentelor.empclient.adapter.MyWorksDetailAdapter_tags;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.bean.Works;
import com.rentelor.empclient.bean.WorksImage;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.callback.TagSelectListener;
import com.rentelor.empclient.dialog.DialogDelete;
import com.rentelor.empclient.dialog.DialogEditTags;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 作品详情
 */
public class MyWorksDetailActivity extends BaseActivity {

    MyWorksDetailBinding binding;
    MyWorksDetailAdapter_tags adapter;
    DialogEditTags dialog;
    Works mywork;
    List<Tag> tags;
    /**
     * Image URLs in ascending id order; index i matches thumbnail i, so clickImg can use the
     * thumbnail position directly.
     */
    ArrayList<String> imgs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_works_detail);
        setTitle("作品详情", true);
        setRightButtonIcon(R.mipmap.point3_white, 0);

        String data = getIntent().getStringExtra("mywork");
        if (ListUtils.isEmpty(data)) {
            showToast("没有数据，请返回重试");
            finish();
            // The return stops onCreate from parsing and binding views when there is no data.
            return;
        }

        // All five views route to this activity's onClick, which switches on the view id.
        binding.ivImg1.setOnClickListener(this);
        binding.ivImg2.setOnClickListener(this);
        binding.ivImg3.setOnClickListener(this);
        binding.ivImg4.setOnClickListener(this);

        binding.tvEdit.setOnClickListener(this);

        mywork = GsonUtils.fromJson(data, Works.class);
        binding.tvTitle.setText(mywork.getTopic());
        binding.tvTime.setText(DateUtils.formatDateTime(mywork.getCreateDate()));
        binding.tvZan.setText(String.valueOf(mywork.getLikeCount()));
        binding.tvPing.setText(String.valueOf(mywork.getCommentCount()));

        // The adapter is built over this same list; save replaces both only after the server
        // accepts the new tags.
        tags = mywork.getTags();

        LinearLayoutManager ms = new LinearLayoutManager(this);
        binding.rvTags.setLayoutManager(ms);
        adapter = new MyWorksDetailAdapter_tags(this, tags);
        binding.rvTags.setAdapter(adapter);

        // 禁止自动获取焦点
        binding.rvTags.setFocusable(false);


        List<WorksImage> myImages = mywork.getImages();
        if (!ListUtils.isEmptyList(myImages)) {

            // Sorting by id gives a fixed order, so the same image always lands in the same
            // thumbnail slot.
            Collections.sort(myImages, new Comparator<WorksImage>() {
                @Override
                public int compare(WorksImage lhs, WorksImage rhs) {
                    return lhs.getId().compareTo(rhs.getId());
                }
            });

            // 多余2张图片，需要两列显示
            if (myImages.size() > 2) {
                binding.llImgs2.setVisibility(View.VISIBLE);
            } else {
                binding.llImgs2.setVisibility(View.GONE);
            }

            // The 100 by 120 dp target size is converted to pixels for the device before
            // ImageUtils.loadImage uses it.
            int with = ListUtils.dip2px(context, 100);
            int height = ListUtils.dip2px(context, 120);

            // INVISIBLE rather than GONE keeps each slot's space; e.g. with three images the
            // second row is shown, and ivImg4 stays invisible so ivImg3 keeps its place on the
            // left.
            binding.ivImg1.setVisibility(View.INVISIBLE);
            binding.ivImg2.setVisibility(View.INVISIBLE);
            binding.ivImg3.setVisibility(View.INVISIBLE);
            binding.ivImg4.setVisibility(View.INVISIBLE);

            for (int i = 0; i < myImages.size(); i++) {
                WorksImage image = myImages.get(i);

                // Every URL is collected, including any past the fourth, so the large-picture
                // screen can page through all of them even though only four thumbnails exist.
                imgs.add(image.getUrl());

                if (i == 0) {
                    binding.ivImg1.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, image.getUrl(), binding.ivImg1, with, height);
                }
                if (i == 1) {
                    binding.ivImg2.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, image.getUrl(), binding.ivImg2, with, height);
                }
                if (i == 2) {
                    binding.ivImg3.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, image.getUrl(), binding.ivImg3, with, height);
                }
                if (i == 3) {
                    binding.ivImg4.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, image.getUrl(), binding.ivImg4, with, height);
                }
            }
        }
        // Posted with a 600 ms delay so the scroll to the top runs after the first layout of the
        // tags and images, not before it.
        binding.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP);        //滚动到顶部
            }
        }, 600);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();

        switch (vid) {
            case R.id.iv_img1:
                clickImg(0);
                break;

            case R.id.iv_img2:
                clickImg(1);
                break;

            case R.id.iv_img3:
                clickImg(2);
                break;

            case R.id.iv_img4:
                clickImg(3);
                break;

            case R.id.tv_edit:
                // Kept in a field so save's success callback can dismiss this dialog once the
                // server has accepted the tags.
                dialog = new DialogEditTags(this, tags, new TagSelectListener() {
                    @Override
                    public void clickOK(List<Tag> tags) {
                        save(tags);
                    }
                });
                dialog.show();
                break;
        }
    }

    // 查看大图
    private void clickImg(int position) {
        // The position is the thumbnail index from onClick, which matches the order of imgs.
        String url = imgs.get(position);

        Intent intent = new Intent();
        // "page" and "currentImageUrl" both point the viewer at the tapped image, while
        // "imageUrls" carries the full sorted list.
        intent.putExtra("page", position);
        intent.putExtra("currentImageUrl", url);
        intent.putStringArrayListExtra("imageUrls", imgs);
        intent.setClass(this, LargePicActivity.class);
        startActivity(intent);
    }

    @Override
    public void clickRightButtonMenu() {
        // click1 is the confirm choice and starts the delete; click2 does nothing here.
        new DialogDelete(this, binding.llAll, new DualClickListener() {
            @Override
            public void click1() {
                delete();
            }

            @Override
            public void click2() {
            }
        }).show();
    }

    private void delete() {

        showDialog();
        // Unlike save, deletion uses the subscription API, and the subscription is registered
        // through addSubscription; success is handled in onCompleted, while onNext ignores the
        // returned data.
        addSubscription(ApiClient.getInstance().subscribe("删除我的作品", ApiClient.getInstance().worksApi.deleteWorks(mywork.getId()), new ResponseObserver<Object>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
                showToast("删除失败");
                hideDialog();
            }

            @Override
            public void onNext(Object data) {
            }

            @Override
            public void onNullException(Throwable e) {
            }

            @Override
            public void onCompleted() {
                showToast("删除成功");
                hideDialog();
                // Set before finish so the list screen sees the flag in its onResume and reloads
                // without the deleted work.
                PreferenceStore.getInstance().putInt2("refreshWork", 1);
                finish();
            }
        }));
    }

    private void save(final List<Tag> tagls) {
        // The update request carries only the work's id and the new tag list, not the other
        // fields.
        Works work = new Works();
        work.setId(mywork.getId());
        work.setTags(tagls);
        ApiClient.updateWorks(work, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("修改作品", response, new TypeToken<BaseResponse<Works>>() {
                }.getType(), new ResultCallback<Works>() {
                    @Override
                    public void success(String message, Works data) {
                        showToast("修改成功");
                        PreferenceStore.getInstance().putInt2("refreshWork", 1);
                        dialog.dismiss();
                        // The shown tags change only after the server confirms, so a failed save
                        // leaves the old tags on screen.
                        tags = tagls;
                        adapter.setData(tags);
                    }

                    @Override
                    public void failed(String message, int code, String desc) {
                        // The server's description is appended to the failure text when there is
                        // one; otherwise only the generic failure text is shown.
                        if (!ListUtils.isEmpty(desc)) {
                            message = "修改失败！" + desc;
                        } else
                            message = "修改失败！";
                        showToast(message);
                        hideDialog();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("网络异常");
                hideDialog();
            }
        });
    }
}
