/*
 * Shows one customer-communication record, parsed from JSON in the launching intent, and lets
 * staff edit its text and up to three images before saving it back to the server. bindDataToView
 * needs the dialog from initView and the lists from initData; it parses the record and fills the
 * customer, service, history and follow-up sections through setUserInfo. Save in onClick checks
 * the text and whether anything changed, then either posts the text right away or first fetches an
 * upload token, decodes the local images and uploads them one at a time on a worker thread.
 * Handler messages 15 and 17 bring control back between those steps. imagePaths and imageViews
 * line up by index; the extra add slot sits after the last image.
 */
package com.rentelor.empclient.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.rentelor.empclient.R;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.ConsumeRecord;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.bean.CustomerCommunicationBean;
import com.rentelor.empclient.bean.Guest;
import com.rentelor.empclient.bean.ShopImage;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.callback.ThumbnailClickListener;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.dialog.OperationImageDialog;
import com.rentelor.empclient.dialog.ServiceDetailsDialog;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity itself is the click listener for the save button, the image views and the image
 * dialog buttons. As ThumbnailClickListener it also opens the large-image viewer, whether from its
 * own images or from a history dialog.
 */
public class CommunicationDetailsActivity extends BaseActivity implements ThumbnailClickListener {

    /**
     * These fields are package-private so the binder can assign them, and every id must exist in
     * communication_details_layout, which onCreate sets.
     */
    @Bind(R.id.user_name_tv)
    TextView userNameTv;
    @Bind(R.id.card_num_tv)
    TextView cardNumTv;
    @Bind(R.id.card_type_tv)
    TextView cardTypeTv;
    @Bind(R.id.user_sex_tv)
    TextView userSexTv;
    /**
     * Cleared and refilled with one row per service project by InflaterServicesLayout.
     */
    @Bind(R.id.servers_layout)
    LinearLayout serversLayout;
    @Bind(R.id.save_tv)
    TextView saveTv;
    /**
     * Limited to MAX_SIZE characters by the watcher in bindDataToView, and enabled only while the
     * screen is in editable mode (type 62).
     */
    @Bind(R.id.communication_record_tv)
    EditText communicationRecordTv;
    /**
     * Shows the current length as "len/200", and is updated on every text change.
     */
    @Bind(R.id.text_size_num)
    TextView textSizeNum;
    /**
     * Starts as the layout's add-image view. Its layout params are the template for every image
     * view created later, and onClick repoints this field at whichever image was tapped.
     */
    @Bind(R.id.iv_img)
    ImageView ivImg;
    /**
     * The row view whose layout params are reused for every image row that createLinLayout builds.
     */
    @Bind(R.id.row_img)
    LinearLayout rowImg;
    /**
     * Holds the image rows; showImageView clears and rebuilds its children, with at most three
     * images per row.
     */
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;
    /**
     * Holds one history_item_layout row per recent session. The child index of a tapped row is
     * used as its index into the session list.
     */
    @Bind(R.id.communication_history_layout)
    LinearLayout communicationHistoryLayout;
    @Bind(R.id.old_history_layout)
    LinearLayout oldHistoryLayout;
    /**
     * Scrolled back to the top shortly after binding, so the screen opens at the customer details.
     */
    @Bind(R.id.the_root_layout)
    ScrollView theRootLayout;
    @Bind(R.id.tv_prj)
    TextView tv_prj;
    /**
     * Wraps the whole follow-up section; InflaterTreatLayout hides it when there is no staff task.
     */
    @Bind(R.id.ll_keqin)
    LinearLayout ll_keqin;
    @Bind(R.id.tv_birth)
    TextView tvBirth;
    @Bind(R.id.tv_pjpd)
    TextView tvPjpd;
    @Bind(R.id.tv_enddate)
    TextView tvEnddate;
    @Bind(R.id.tv_lastdate)
    TextView tvLastdate;
    @Bind(R.id.tv_remain)
    TextView tvRemain;
    @Bind(R.id.tv_amt)
    TextView tvAmt;
    @Bind(R.id.tv_treat)
    TextView tvTreat;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.tv_consume)
    TextView tvConsume;
    @Bind(R.id.tv_nocome)
    TextView tvNocome;
    @Bind(R.id.tv_until)
    TextView tvUntil;
    @Bind(R.id.ll_birth)
    LinearLayout llBirth;
    @Bind(R.id.ll_pjpd)
    LinearLayout llPjpd;
    @Bind(R.id.ll_enddate)
    LinearLayout llEnddate;
    @Bind(R.id.ll_lastdate)
    LinearLayout llLastdate;
    @Bind(R.id.ll_remain)
    LinearLayout llRemain;
    @Bind(R.id.ll_amt)
    LinearLayout llAmt;
    @Bind(R.id.ll_treat)
    LinearLayout llTreat;
    @Bind(R.id.ll_recharge)
    LinearLayout llRecharge;
    @Bind(R.id.ll_consume)
    LinearLayout llConsume;
    @Bind(R.id.ll_nocome)
    LinearLayout llNocome;
    @Bind(R.id.ll_until)
    LinearLayout llUntil;

    /**
     * The text limit. The counter label and the over-limit toast spell out 200 on their own, so a
     * change here must be made there too.
     */
    private final int MAX_SIZE = 200;
    private final int MAX_IMAGE = 3;

    /**
     * Both params objects are copied from views in the layout during initView, and the same
     * instances are handed to every row and image view the activity creates.
     */
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout.LayoutParams imageParames;
    private OperationImageDialog operationImageDialog;
    /**
     * The image views in display order. The last entry is the add slot unless three images are
     * shown, in which case loadedLastImage is true.
     */
    private List<ImageView> imageViews;
    // 专门用来存放需要上传的几张图片的路径
    protected volatile List<String> upLocImagesPath;
    // 专门用来存放需要上传的几张图片的url
    protected volatile List<String> upLocImagesName;
    /**
     * Decoded bitmaps waiting for upload, index-aligned with upLocImagesName and upLocImagesPath.
     * All three lists are filled by upImageToQiNiu and read by the upload thread.
     */
    private List<Bitmap> upBitmapData;
    /**
     * Remote names of the images uploaded in this save; uploadTextData then appends paths that
     * were already remote. The final list becomes the session's image list, and message 17
     * compares its size with upBitmapData to decide whether to save.
     */
    protected volatile List<String> upSuccessfulImageName;
    /**
     * The images currently shown, a mix of remote URLs and local file paths;
     * ListUtils.isUploadedImage tells the two apart wherever the code needs to.
     */
    private ArrayList<String> imagePaths;
    /**
     * A copy of imagePaths taken when the record was loaded, compared by isChanged.
     */
    private List<String> srcImagePath;
    /**
     * The upload thread. It is null when idle, and message 17 resets it after each run.
     */
    private AsynUpImage asynUpImage;
    // 标识七牛云的图片是否已经全部上传完毕
    protected volatile boolean finishUpImage = false;

    /**
     * A single Qiniu upload manager, reused for every image.
     */
    private UploadManager manage = new UploadManager();

    /**
     * Set by the token request before message 15 starts the uploads, and passed with every put.
     */
    private String qiNiuToken;
    /**
     * Either consumeSession or consumeRecord can arrive in the intent, and each is then derived
     * from the other. uploadTextData creates a new session when none exists.
     */
    private ConsumeSession consumeSession;
    private ConsumeRecord consumeRecord;
    /**
     * 能否编辑 62 可以编辑 63 不能
     */
    private int type = 63;
    /**
     * The trimmed editor text. getInputData and isChanged refresh it, and uploadTextData sends it
     * as the session content.
     */
    private String commentText = "";
    /**
     * True only when three images fill every slot and there is no add slot. onClick uses it to
     * decide whether the last view may be deleted or replaced.
     */
    private boolean loadedLastImage = false;
    /**
     * Index in imageViews of the last tapped image. deleteShowImage and the single-pick result
     * (request 23) both act on it.
     */
    private int currentIndex = 0;
    private boolean canDelete = false;
    /**
     * The trimmed content as loaded, or empty for a new record; isChanged compares against it.
     */
    private String srcContext = "";
    /**
     * Set once the user confirms leaving without saving, so the repeated onBackPressed skips the
     * prompt.
     */
    private boolean isGoFron = false;


    /**
     * Only sets the content view here; the views are filled in by the initView, initData and
     * bindDataToView hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.communication_details_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("客户沟通详情", true);
        // The base progress dialog cannot be dismissed with back, so the user cannot leave it
        // while a request or upload is running.
        dialog.setCancelable(false);
        // The editor stays locked until setUserInfo decides whether the record is new (editable)
        // or already has content (read-only).
        communicationRecordTv.setEnabled(false);
        // The params must be captured before showImageView runs, since createLinLayout and
        // createImageView apply them to every view they build.
        layoutParams = (LinearLayout.LayoutParams) rowImg.getLayoutParams();
        imageParames = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        operationImageDialog = new OperationImageDialog(context, R.layout.operation_image_dialog_layout, R.style.pop_dialog);
    }

    @Override
    public void initData() {
        super.initData();
        // Each list is created fresh. ivImg becomes slot 0 of imageViews, so a record with no
        // images still has an add slot at index 0.
        upLocImagesName = new ArrayList<>();
        imageViews = new ArrayList<>();
        upLocImagesPath = new ArrayList<>();
        imagePaths = new ArrayList<>();
        upBitmapData = new LinkedList<>();
        upSuccessfulImageName = new ArrayList<>();
        srcImagePath = new ArrayList<>();
        asynUpImage = null;
        imageViews.add(ivImg);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        String consumeSess = getIntent().getStringExtra("ConsumeSess");
        // If both extras are present, ConsumeRecordData wins, because it is parsed second and
        // replaces both consumeRecord and consumeSession.
        if (!TextUtils.isEmpty(consumeSess)) {
            consumeSession = GsonUtils.fromJson(consumeSess, ConsumeSession.class);
            consumeRecord = consumeSession.getConsumeRecord();
            tv_prj.setText("客勤详情");
        }
        String consumeRecordData = getIntent().getStringExtra("ConsumeRecordData");
        if (!TextUtils.isEmpty(consumeRecordData)) {
            consumeRecord = GsonUtils.fromJson(consumeRecordData, ConsumeRecord.class);
            consumeSession = consumeRecord.getConsumeSession();
        }
        // The dialog's delete and replace buttons and the save button all go to this activity's
        // onClick, which tells them apart by view id.
        operationImageDialog.getReplaceImage().setOnClickListener(this);
        operationImageDialog.getDeleteImage().setOnClickListener(this);
        saveTv.setOnClickListener(this);
        communicationRecordTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Worked example: pasting past the limit so the text reaches 205 characters with
                // the cursor at 205 keeps the first 200. The cursor is beyond the new length, so
                // it moves to 200 and the toast shows. If the paste ended at position 50, the
                // cursor goes back to 50 and no toast appears. The setText call fires this watcher
                // again with 200 characters, which is not over the limit, so the recursion stops
                // after one level.
                Editable editable = communicationRecordTv.getText();
                int len = editable.length();
                if (len > MAX_SIZE) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, MAX_SIZE);
                    communicationRecordTv.setText(newStr);
                    editable = communicationRecordTv.getText();
                    len = editable.length();
                    if (selEndIndex > len) {
                        len = editable.length();
                        selEndIndex = len;
                        showToast("不能超过200个字符!");
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
                // len is the truncated length when text was cut, so the label never shows more
                // than 200.
                textSizeNum.setText(String.valueOf(len + "/200"));
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // The editable or read-only mode is chosen inside setUserInfo, so this call must come
        // after the listeners above are attached.
        setUserInfo();
        // Posted with a 100 ms delay, so the scroll runs after the sections just added to the
        // layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                theRootLayout.fullScroll(View.FOCUS_UP);
            }
        }, 100);
    }

    /**
     * 多加载如果有图片,显示图片
     */
    private void showImageView(List<String> imagePaths) {
        // Rebuilds the image grid from scratch: it clears llImgs and imageViews, and shows at most
        // the first three paths. No paths gives a single add slot. With two paths, one row gets
        // two images plus an add slot in the same row (remainder 2), and loadedLastImage stays
        // false. With three paths the row is full, no add slot is added, and loadedLastImage
        // becomes true.
        LogUtils.logError("显示图片");
        loadedLastImage = false;
        llImgs.removeAllViews();
        imageViews.clear();
        int imageSize = 0;
        if (imagePaths.size() > 3) {
            imageSize = 3;
        } else {
            imageSize = imagePaths.size();
        }
        if (imageSize == 0) {
            ImageView iv = createImageView(createLinLayout(llImgs), this);
            iv.setImageResource(R.mipmap.botton_communication_add);
            imageViews.add(iv);
            loadedLastImage = false;
        } else {
            // With at most three images, addDate here works out to 1, and yonghouPiece is the
            // number of images in the last row (0 meaning a full row).
            int addDate = (int) Math.ceil(imageSize / 3.0);
            int yonghouPiece = imageSize % 3;
            int i = 0;
            LinearLayout linerLayout = null;
            for (int i1 = 0; i1 < addDate; i1++) {
                linerLayout = createLinLayout(llImgs);
                int pieceNum = 3;
                if (i1 == addDate - 1) {
                    pieceNum = yonghouPiece == 0 ? 3 : yonghouPiece;
                }
                for (int i2 = 0; i2 < pieceNum; i2++) {
                    ImageView imageView = createImageView(linerLayout, this);
                    imageViews.add(imageView);
                    // Worked example: on a 1080 px wide screen where 10 dp is 30 px, each image is
                    // (1080 − 4 × 30) / 3 = 320 px wide and 110 dp tall.
                    int imageWidth = (AppGlobalData.screenWidth - (ListUtils.dpToPx(context, 10) * 4)) / 3;
                    // i runs on across rows, so imageViews[i] always shows imagePaths[i]; clicks
                    // and deletes rely on this.
                    ImageUtils.loadImage(this, imagePaths.get(i), imageView, imageWidth, ListUtils.dpToPx(context, 110));
                    i++;
                }
            }
            if (linerLayout != null) {
                if (imageViews.size() < 3) {
                    ImageView image = null;
                    if (yonghouPiece == 0) {
                        image = createImageView(createLinLayout(llImgs), this);
                    } else {
                        image = createImageView(linerLayout, this);
                    }
                    imageViews.add(image);
                    image.setImageResource(R.mipmap.botton_communication_add);
                    loadedLastImage = false;
                } else {
                    loadedLastImage = true;
                    LogUtils.logError("已经到了最大显示数量");
                }
            }
        }
    }


    private ImageView createImageView(ViewGroup parent, View.OnClickListener listener) {
        // Each view shares the imageParames instance and shows the add icon until an image is
        // loaded over it. The view is appended to parent, so the calling order sets its grid
        // position.
        ImageView image = new ImageView(this);
        image.setLayoutParams(imageParames);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.mipmap.botton_communication_add);
        image.setOnClickListener(listener);
        parent.addView(image);
        return image;
    }

    private LinearLayout createLinLayout(ViewGroup parent) {
        // A weight sum of 3 divides each row into three image slots.
        LinearLayout linerLayout = new LinearLayout(this);
        linerLayout.setLayoutParams(layoutParams);
        linerLayout.setWeightSum(3);
        parent.addView(linerLayout);
        return linerLayout;
    }


    private void setUserInfo() {
        // Without a record, only the add slot is set up. The customer, history, service and
        // follow-up sections then keep their layout defaults.
        if (consumeRecord != null) {
            userNameTv.setText(consumeRecord.getRealName());
            cardNumTv.setText(consumeRecord.getCardNo());
            cardTypeTv.setText(consumeRecord.getCardType());
            // Any sex value other than 1, including unknown ones, shows the female label.
            if (consumeRecord.getSex() == 1) {
                userSexTv.setText("男");
            } else {
                userSexTv.setText("女");
            }
            InflaterOldCommunicationHistory(consumeRecord.getRecentSessions());
            InflaterServicesLayout(consumeRecord.getProjects());
            InflaterTreatLayout(consumeSession != null ? consumeSession.getStaffTask() : null);
            // A missing session or empty content means a new entry: editable mode (62) with the
            // save label. Otherwise the text is shown read-only (63) with the edit label, and
            // tapping it switches modes in onClick.
            if (consumeSession == null || TextUtils.isEmpty(consumeSession.getContent())) {
                this.type = 62;
                communicationRecordTv.setEnabled(true);
                saveTv.setText("保存");
            } else {
                communicationRecordTv.setText(consumeSession.getContent());
                // Both the snapshot and commentText are set to the trimmed text the editor now
                // holds, so an untouched record reports no change.
                srcContext = commentText = communicationRecordTv.getText().toString().trim();
                this.type = 63;
                saveTv.setText("编辑");
                communicationRecordTv.setEnabled(false);
            }
            // Only a session can carry images; otherwise ivImg is registered as the add slot.
            if (consumeSession != null) {
                InflaterImagesLayout(consumeSession.getImages());
            } else {
                ivImg.setOnClickListener(this);
                imageViews.add(ivImg);
            }
        } else {
            ivImg.setOnClickListener(this);
            imageViews.add(ivImg);
        }
    }

    /**
     * A null task hides the whole section. The item type only ever shows rows; it never hides
     * them. Types 1 and 2 also put a fixed label before the item name. The expiry date fills
     * both the end-date row and the until row.
     */
    private void InflaterTreatLayout(Guest task) {
        if (task == null) {
            ll_keqin.setVisibility(View.GONE);
        } else {
            ll_keqin.setVisibility(View.VISIBLE);
            tvBirth.setText(task.getBirthday());
            tvPjpd.setText(task.getItemname());
            tvEnddate.setText(DateUtils.toDashedDate(task.getExpiredate()));
            tvLastdate.setText(DateUtils.toDashedDate(task.getTaskdate()));
            tvRemain.setText(task.getRemaincount() + "");
            tvAmt.setText(NumberUtils.formatTwoDecimals(task.getCardamount()));
            tvTreat.setText(NumberUtils.formatTwoDecimals(task.getRemaintreatamt()));
            tvRecharge.setText(NumberUtils.formatTwoDecimals(task.getRechargeamount()));
            tvConsume.setText(NumberUtils.formatTwoDecimals(task.getConsumeamount()));
            tvNocome.setText(task.getNotcomedays() + "");
            tvUntil.setText(DateUtils.toDashedDate(task.getExpiredate()));
            if (task.getItemtype() == 1 || task.getItemtype() == 2) {
                tvPjpd.setText("应做疗程 " + task.getItemname());
                llPjpd.setVisibility(View.VISIBLE);
                llNocome.setVisibility(View.VISIBLE);
            }
            if (task.getItemtype() == 3) {
                llPjpd.setVisibility(View.VISIBLE);
            }
            if (task.getItemtype() == 4) {
                llPjpd.setVisibility(View.VISIBLE);
                llLastdate.setVisibility(View.VISIBLE);
            }
            if (task.getItemtype() == 5 || task.getItemtype() == 6 || task.getItemtype() == 11) {
                llAmt.setVisibility(View.VISIBLE);
                llTreat.setVisibility(View.VISIBLE);
                llRecharge.setVisibility(View.VISIBLE);
                llConsume.setVisibility(View.VISIBLE);
            }
            if (task.getItemtype() == 7) {
                llPjpd.setVisibility(View.VISIBLE);
                llLastdate.setVisibility(View.VISIBLE);
            }
            if (task.getItemtype() == 8) {
                llAmt.setVisibility(View.VISIBLE);
                llTreat.setVisibility(View.VISIBLE);
                llNocome.setVisibility(View.VISIBLE);
                llUntil.setVisibility(View.VISIBLE);
            }
            if (task.getItemtype() == 9) {
                llEnddate.setVisibility(View.VISIBLE);
                llRemain.setVisibility(View.VISIBLE);
                llTreat.setVisibility(View.VISIBLE);
            }
            if (task.getItemtype() == 10) {
                llBirth.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 填充老的沟通记录
     */
    private void InflaterOldCommunicationHistory(final List<ConsumeSession> recentSessions) {
        // The layout is cleared before rows are added in list order. Because of this, a row's
        // child index equals its position in recentSessions, and the click handler looks the
        // session up that way.
        communicationHistoryLayout.removeAllViews();
        oldHistoryLayout.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(recentSessions)) {
            oldHistoryLayout.setVisibility(View.VISIBLE);
            for (ConsumeSession session : recentSessions) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.history_item_layout, null);
                TextView dataTimeTv = ButterKnife.findById(inflate, R.id.data_time_tv);
                TextView begin_tv = ButterKnife.findById(inflate, R.id.comments_tv);
                // A null or zero create date leaves the time label at its layout default rather
                // than showing the epoch.
                if (session.getCreateDate() != null && session.getCreateDate() != 0) {
                    dataTimeTv.setText(DateUtils.formatDate(session.getCreateDate().longValue()));
                }
                if (!TextUtils.isEmpty(session.getContent())) {
                    begin_tv.setText(session.getContent());
                }
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int childIndex = communicationHistoryLayout.indexOfChild(v);
                        ServiceDetailsDialog addServiceDialog = new ServiceDetailsDialog(context, R.style.pop_dialog);
                        ConsumeSession consumeSession = recentSessions.get(childIndex);
                        addServiceDialog.bindData(consumeSession);
                        // The history dialog sends thumbnail taps back to clickThumbnailImage, so
                        // its images open in the same large-image viewer.
                        addServiceDialog.setThumbnailImageClickListener(CommunicationDetailsActivity.this);
                        addServiceDialog.show();
                    }
                });
                communicationHistoryLayout.addView(inflate);
            }
        }
    }

    /**
     * 填充客户沟通中得图片
     */
    private void InflaterImagesLayout(List<ShopImage> images) {
        // No images leaves only the add slot. Otherwise the non-empty URLs become imagePaths and
        // are copied into srcImagePath for change detection. If every URL is empty, showImageView
        // gets an empty list and draws just the add slot.
        if (ListUtils.isEmpty(images)) {
            ivImg.setOnClickListener(CommunicationDetailsActivity.this);
            imageViews.add(ivImg);
        } else {
            imagePaths.clear();
            if (!ListUtils.isEmpty(images)) {
                for (ShopImage shopImage : images) {
                    if (!TextUtils.isEmpty(shopImage.getUrl())) {
                        imagePaths.add(shopImage.getUrl());
                    }
                }
            }
            srcImagePath.clear();
            srcImagePath.addAll(imagePaths);
            showImageView(imagePaths);
        }
    }

    /**
     * 检测是否发生改变
     *
     * @return true改变了 false没改变
     */
    private boolean isChanged() {
        // The text is compared first, and the image lists only if the text is unchanged. The list
        // comparison is order-sensitive: an original [a, b] that now reads [b, a] counts as
        // changed. This call also refreshes commentText.
        boolean isS = false;
        commentText = communicationRecordTv.getText().toString().trim();
        if (!srcContext.equals(commentText)) {
            isS = true;
        } else {
            if (imagePaths.size() == srcImagePath.size()) {
                for (int i = 0; i < srcImagePath.size(); i++) {
                    if (!srcImagePath.get(i).equals(imagePaths.get(i))) {
                        isS = true;
                        break;
                    }
                }
            } else {
                isS = true;
            }
        }
        return isS;
    }

    @Override
    public void onBackPressed() {
        // The prompt only appears in editable mode when something changed. Once the user confirms,
        // isGoFron is true, and the repeated call falls through to the normal back handling.
        if (type == 62 && isChanged() && !isGoFron) {//判断是否发生改变
            popSaveDialog();
        } else {
            super.onBackPressed();
        }

    }

    private void popSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("还没有保存,确定退出吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                isGoFron = true;
                onBackPressed();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                // Cancelling only hides the progress dialog and keeps the user on the screen with
                // their edits.
                hideDialog();
            }
        });
        builder.create().show();
    }


    /**
     * 填充客户沟通中得服务项目
     */
    private void InflaterServicesLayout(List<CustomerCommunicationBean.ProjectsEntity> projectsEntities) {
        // Rows are rebuilt in list order. A showType of 0 shows the price with two decimals and a
        // currency sign; any other value shows the quantity with no decimals and a count suffix.
        // The service tag is shown only when getServiceFlag is true.
        serversLayout.removeAllViews();
        if (!ListUtils.isEmpty(projectsEntities)) {
            for (CustomerCommunicationBean.ProjectsEntity projectsEntity : projectsEntities) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.service_item_layout, null);
                TextView nameTv = ButterKnife.findById(inflate, R.id.servers_name_tv);
                nameTv.setText(projectsEntity.getName());
                TextView priceTv = ButterKnife.findById(inflate, R.id.service_price_tv);
                if (projectsEntity.getShowType() == 0) {//金额方式
                    priceTv.setText(String.valueOf("￥" + NumberUtils.formatTwoDecimals(projectsEntity.getPrice())));
                } else {//次数方式
                    priceTv.setText(String.valueOf(NumberUtils.formatDecimal(projectsEntity.getQuantity(), 0) + "次"));
                }
                if (projectsEntity.getServiceFlag()) {
                    ButterKnife.findById(inflate, R.id.is_service_tv).setVisibility(View.VISIBLE);
                } else {
                    ButterKnife.findById(inflate, R.id.is_service_tv).setVisibility(View.GONE);
                }
                serversLayout.addView(inflate);
            }

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //保存或者编辑
            case R.id.save_tv:
                // In read-only mode the first tap only unlocks editing. Nothing is saved until a
                // later tap in editable mode.
                if (type == 63) {
                    saveTv.setText("保存");
                    type = 62;
                    communicationRecordTv.setEnabled(true);
                } else {
                    getInputData();
                    if (canCommit()) {
                        if (isChanged()) {//判断是否发生改变
                            if (checkNeedUpImage()) {
                                uploadImages();
                            } else {
                                // getUpSuccessfulImagePath appends to this list, so it is cleared
                                // first; otherwise names from an earlier attempt would be sent
                                // twice.
                                upSuccessfulImageName.clear();
                                uploadTextData();
                            }

                        } else {
                            showToast("没有发生改动!");
                        }

                    }
                }
                break;
            //删除图片
            case R.id.delete_image:
                operationImageDialog.dismiss();
                deleteShowImage();
                break;
            //重新选择图片
            case R.id.replace_image:
                operationImageDialog.dismiss();
                if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast("请开启[存储权限]");
                    requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    UiUtils.openCameraPicker(this, 23);
                }
                break;
            default:
                //点击的是图片
                if (v instanceof ImageView && !v.equals(leftButtonMenu)) {
                    currentIndex = imageViews.indexOf(v);
                    if (type == 62) {
                        LogUtils.logError("点击了图片,view索引是" + currentIndex);
                        ivImg = (ImageView) v;
                        // Deletion is refused only for the trailing add slot. Example: with two
                        // images plus the add slot, tapping index 2 opens the picker, while
                        // tapping index 0 shows the delete/replace dialog. With three images,
                        // loadedLastImage is true, so every slot is deletable.
                        canDelete = imageViews.get(imageViews.size() - 1).equals(ivImg) ? (loadedLastImage ? true : false) : true;
                        LogUtils.logError("是否可以删除:" + canDelete);
                        popAlertDialog();
                    } else {
                        if (!ListUtils.isEmpty(imagePaths)) {
                            // In read-only mode only indexes that hold a real image open the
                            // viewer; a tap on the add slot does nothing.
                            if(currentIndex  >= imagePaths.size()) {
                                LogUtils.logError("dsfsdf");
                            }else {
                                LogUtils.logError("dsfsdf1111");
                                clickThumbnailImage(imagePaths.get(currentIndex), currentIndex, imagePaths);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 上传文本数据
     */
    private void uploadTextData() {
        // The image list that is sent puts images uploaded in this save first, in upload order,
        // followed by those that were already remote, in imagePaths order. Each image is numbered
        // from 1 in that order.
        showDialog();
        getUpSuccessfulImagePath();
        ConsumeRecord consumeRecord = new ConsumeRecord();
        // The session carries a fresh record that holds only the id, so the update refers to the
        // record without sending its other fields.
        consumeRecord.setId(this.consumeRecord.getId());
        if (this.consumeSession == null) {
            this.consumeSession = new ConsumeSession();
        }
        this.consumeSession.setConsumeRecord(consumeRecord);
        // When no image names are collected, the session keeps whatever image list it already had.
        if (!ListUtils.isEmpty(upSuccessfulImageName)) {
            List<ShopImage> shopImages = new ArrayList<>();
            consumeSession.setImages(shopImages);
            for (int i = 0; i < upSuccessfulImageName.size(); i++) {
                ShopImage shopImage = new ShopImage();
                shopImage.setIndex(String.valueOf(i + 1));
                shopImage.setUrl(upSuccessfulImageName.get(i));
                shopImages.add(shopImage);
            }
        }
        consumeSession.setContent(commentText);
        ModifyCommunicationInfo(consumeSession);
    }

    /**
     * Appends rather than replaces, so callers clear upSuccessfulImageName beforehand or rely on
     * the uploads already stored in it.
     */
    private void getUpSuccessfulImagePath() {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (ListUtils.isUploadedImage(imagePaths.get(i).toString())) {
                upSuccessfulImageName.add(imagePaths.get(i).toString());
            }
        }
    }

    /**
     * 修改客户沟通信息
     */
    public void ModifyCommunicationInfo(final ConsumeSession consumeSession) {
        // The progress dialog is hidden when the HTTP response arrives, before the body is parsed.
        // On success the screen stores refreshCommu = 1 in PreferenceStore and finishes. Business
        // and network failures go to the base handlers.
        ApiClient.updateCommunication(consumeSession, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                hideDialog();
                ApiClient.requestWithCallback("修改客户沟通信息", result, new TypeToken<BaseResponse<Object>>() {
                }.getType(), new ResultCallback<Object>() {
                    @Override
                    public void success(String api, Object data) {
                        printfSuccessData(api, GsonUtils.toJson2(data));
                        showToast("编辑成功!");
                        hideDialog();
                        PreferenceStore.getInstance().putInt2("refreshCommu", 1);
                        finish();
                    }

                    @Override
                    public void failed(String api, int errcode, String errmsg) {
                        otherError(api, errcode, errmsg);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                serverError(volleyError, "修改客户沟通信息");
            }
        }, httpTag);
    }

    /**
     * 提交上传图片操作
     */
    private void uploadImages() {
        // The progress dialog stays up for the whole chain: the token request, the uploads and
        // then the text save. Each failure path hides it.
        showDialog();
        getQiNiuToken();
    }

    /**
     * 从服务器拿到上传token
     */
    private void getQiNiuToken() {
        // 获取上传的凭证
        ApiClient.fetchQiniuToken(
                new Response.Listener<String>() {
                    // On a successful token response the token is stored and message 15 is posted,
                    // so the uploads start from handleMessageCallBack. Both failure paths show a
                    // toast and hide the dialog, and no upload is attempted.
                    @Override
                    public void onResponse(String s) {
                        ApiClient.requestWithCallback("获取七牛token接口", s, new TypeToken<BaseResponse<String>>() {
                                }.getType(),
                                new ResultCallback<String>() {
                                    @Override
                                    public void success(String api, String data) {
                                        qiNiuToken = data;
                                        handler.sendEmptyMessage(15);
                                    }

                                    @Override
                                    public void failed(String api, int errcode, String errmsg) {
                                        showToast("获取图片接口失败!");
                                        hideDialog();
                                    }
                                }
                        );
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        showToast("图片服务器异常，请稍后重试");
                        hideDialog();
                    }
                }
        );
    }

    /**
     * 检测是否有新增图片需要上传
     */
    public boolean checkNeedUpImage() {
        // Returns true as soon as one path is not recognised as uploaded. An empty list returns
        // false, so the text is saved directly.
        boolean needUpImage = false;
        for (String newPicturePath : imagePaths) {
            if (!ListUtils.isUploadedImage(newPicturePath)) {
                needUpImage = true;
                break;
            }
        }
        LogUtils.logError("这里检查是否有图片需要更新:" + needUpImage);
        return needUpImage;
    }

    /**
     * 删除当前展示的图
     */
    protected void deleteShowImage() {
        // The entry is removed from both lists at the tapped index, and the grid is redrawn from
        // imagePaths. That redraw rebuilds imageViews and adds the add slot back when fewer than
        // three images remain.
        LogUtils.logError("删除的索引是:" + currentIndex);
        imageViews.remove(currentIndex);
        imagePaths.remove(currentIndex);
        showImageView(imagePaths);

    }

    /**
     * Without storage permission the code only requests it, so the user must tap again after
     * granting. The multi picker uses request code 24, and its result replaces the whole list in
     * onActivityResult.
     */
    private void popAlertDialog() {
        if (!canDelete) {//展示的十加号
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast("请开启[存储权限]");
                requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                UiUtils.openImagePicker(CommunicationDetailsActivity.this, 24, 3, imagePaths);
            }
        } else {
            operationImageDialog.getDeleteImage().setVisibility(View.VISIBLE);
            operationImageDialog.getReplaceImage().setVisibility(View.VISIBLE);
            operationImageDialog.show();
        }
    }

    /**
     * 文本框中得内容
     */
    private void getInputData() {
        // The text is trimmed, so input made only of spaces counts as empty in canCommit.
        commentText = communicationRecordTv.getText().toString().trim();
    }

    /**
     * 文本框中得内容检查
     */
    private boolean canCommit() {
        // Empty text is checked before a missing record, so with both problems the user sees only
        // the text prompt.
        boolean canCommit = false;
        if (TextUtils.isEmpty(commentText)) {
            showToast("请输入沟通内容!");
        } else if (consumeRecord == null) {
            showToast("数据不存在!");
        } else {
            canCommit = true;
        }
        return canCommit;
    }

    /**
     * Request 23 takes the first picked path, shows it in the tapped view, and either replaces
     * that index or appends when the add slot was tapped. Example: with imagePaths [a, b] and
     * currentIndex 1, the result is [a, new]. If the tapped view was the last one, a new add slot
     * is created while there are fewer than three slots. Request 24 replaces the list and redraws.
     * Results other than OK change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //单次选择图片
                case 23:
                    String result = data.getStringArrayListExtra("select_result").get(0);
                    LogUtils.logError("当前点击的index是:" + currentIndex);
                    LogUtils.logError("当前选择的图片地址:" + result);
                    ImageUtils.loadImage(this, result, imageViews.get(currentIndex), 200, 200);
                    if (currentIndex < imagePaths.size()) {
                        imagePaths.set(currentIndex, result);
                    } else {
                        imagePaths.add(result);
                    }
                    if (currentIndex == imageViews.size() - 1) {
                        if (imageViews.size() < 3) {
                            imageViews.add(createImageView(imageViews.size()));
                            loadedLastImage = false;
                        } else {
                            loadedLastImage = true;
                            LogUtils.logError("已经达到最大图片数量,不能再添加了");
                        }
                    }
                    break;
                //多选择图片
                case 24:
                    imagePaths.clear();
                    imagePaths.addAll(data.getStringArrayListExtra("select_result"));
                    showImageView(imagePaths);
                    break;
            }
        }
        for (String ss : imagePaths) {
            LogUtils.logError("选择的图片path:" + ss);
        }
    }

    private ImageView createImageView(int index) {
        // Places a new view at grid position index. Index 2 gives remainder 2 and ceil(2/3) = 1,
        // so it joins row 0. Index 3 gives remainder 0, so a new row is created. Index 4 uses row
        // ceil(4/3) − 1 = 1.
        int yushu = index % 3;
        int addDate = (int) Math.ceil(index / 3.0);
        LinearLayout createLinLayout;
        if (yushu == 0) {
            createLinLayout = createLinLayout(llImgs);
        } else {
            createLinLayout = (LinearLayout) llImgs.getChildAt(addDate - 1);
        }
        ImageView imageView = createImageView(createLinLayout, this);
        return imageView;
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        switch (msg.what) {
            // Runs upImageToQiNiu on the handler's thread, so decoding the bitmaps also happens
            // there, before the worker starts.
            case 15://七牛token拿到以后
                upImageToQiNiu();
                break;
            // Sent whenever the upload loop ends, including after a failed upload; the save runs
            // only when every local image was uploaded.
            case 17:
                // The reference is cleared so the next save creates a fresh thread in
                // startUpImage.
                asynUpImage.interrupt();
                asynUpImage = null;
                if (upSuccessfulImageName.size() < upBitmapData.size()) {
                    hideDialog();
                } else {
                    uploadTextData();
                }
                break;
        }
    }

    /**
     * 上传七牛云操作
     */
    private void upImageToQiNiu() {
        // The three pending lists are rebuilt from local paths only, so index i in each one
        // describes the same image. upSuccessfulImageName is cleared so that message 17 counts
        // only this run's uploads. Each image is decoded scaled to screen size before the upload
        // thread starts.
        upBitmapData.clear();
        upLocImagesName.clear();
        upLocImagesPath.clear();
        for (String localImagePath : imagePaths) {
            String upImageName = getUpImageName(localImagePath);
            if (!ListUtils.isUploadedImage(localImagePath)) {
                upBitmapData.add(ImageUtils.decodeScaledRotated(localImagePath, AppGlobalData.screenWidth, AppGlobalData.screenHeight));
                upLocImagesName.add(upImageName);
                upLocImagesPath.add(localImagePath);
            }
        }
        upSuccessfulImageName.clear();
        startUpImage();
    }

    /**
     * 启动七牛上传图片线程
     */
    public synchronized void startUpImage() {
        // A running upload is interrupted and replaced. Because message 17 nulls the reference
        // after each run, a new thread is normally created on the first check.
        if (asynUpImage == null) {
            asynUpImage = new AsynUpImage();
        }
        if (asynUpImage.isAlive()) {
            asynUpImage.interrupt();
            asynUpImage = null;
            asynUpImage = new AsynUpImage();
        }
        asynUpImage.start();
    }

    /**
     * 停止上传图片线程
     */
    public synchronized void stopUpImage() {
        // Sets the stop flag so the upload loop exits on its next pass, then drops the reference.
        if (asynUpImage != null && !asynUpImage.isInterrupted()) {
            asynUpImage.interrupt();
            finishUpImage = true;
            asynUpImage = null;
        }
    }

    /**
     * 异步方法上传图片
     */
    protected class AsynUpImage extends Thread {
        /**
         * Uploads the pending images one at a time. haveCallBack is true whenever no upload is in
         * flight: the loop starts the next put only then and otherwise keeps polling. A success
         * advances the index. A failure sets finishUpImage, so the loop breaks and message 17 sees
         * fewer successes than bitmaps and skips the save.
         */
        private volatile boolean haveCallBack = false;
        /**
         * Counts successful uploads; it is used only in the closing log.
         */
        private volatile int number = 0;
        private volatile int currentUploadIndex = 0;

        /**
         * The loop never checks the thread's interrupted status, so the override also sets the
         * shared stop flag; that flag is what actually ends the loop.
         */
        @Override
        public void interrupt() {
            finishUpImage = true;
            super.interrupt();
        }

        @Override
        public void run() {
            haveCallBack = true;
            // The shared flag is reset at the start, so a flag left set by an earlier run or stop
            // does not end this run.
            finishUpImage = false;
            currentUploadIndex = 0;
            while (currentUploadIndex < upBitmapData.size()) {
                if (!finishUpImage) {
                    // The index is checked again because the callback may advance it between the
                    // loop condition and this point.
                    if (haveCallBack && currentUploadIndex < upBitmapData.size()) {
                        if (!finishUpImage) {
                            final String imageName = upLocImagesName.get(currentUploadIndex);
                            final String imagePath = upLocImagesPath.get(currentUploadIndex);
                            Bitmap map = upBitmapData.get(currentUploadIndex);
                            haveCallBack = false;
                            LogUtils.logError("这是第" + currentUploadIndex + "张图片  111111");
                            LogUtils.logError(System.currentTimeMillis() + "  111111");
                            LogUtils.logError("上传图片的url:" + imageName);
                            LogUtils.logError("上传图片的本地路径:" + imagePath);
                            // Each bitmap is sent as PNG bytes under its generated name, using the
                            // token fetched earlier.
                            manage.put(ImageUtils.bitmapToPngBytes(map), imageName,
                                    qiNiuToken, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String arg0, ResponseInfo arg1, JSONObject arg2) {
                                            // The index moves forward only on success, so a failed
                                            // image is not skipped; the run ends instead.
                                            if (arg1.isOK()) {
                                                upSuccessfulImageName.add(imageName);
                                                LogUtils.logError("这是第" + currentUploadIndex + "张图片  111111111");
                                                LogUtils.logError("上传图片成功111111111");
                                                currentUploadIndex++;
                                                haveCallBack = true;
                                                number++;
                                            } else {
                                                // The stop flag is set before haveCallBack, so the
                                                // loop breaks instead of starting the next put.
                                                showToast("有一张图片上传失败了!");
                                                finishUpImage = true;
                                                haveCallBack = true;
                                                LogUtils.logError("这是第" + currentUploadIndex + "张图片  222222");
                                                LogUtils.logError("上传图片失败222222");
                                            }
                                        }
                                    }, null);
                        }
                    }
                } else {
                    break;
                }
            }
            LogUtils.logError("本次一共需要上传" + upBitmapData.size() + "张图片");
            LogUtils.logError("本次实际上传了" + number + "张图片");
            // Sent on every exit from the loop, whether all uploads succeeded or not.
            handler.sendEmptyMessage(17);
        }
    }

    /**
     * 获取图片名称
     */
    private String getUpImageName(String imagePath) {
        // Local paths get a generated name; a remote path is kept exactly as it is.
        String imageName = "";
        if (!ListUtils.isUploadedImage(imagePath)) {
            imageName = getLocImageName(imagePath);
        } else {
            imageName = imagePath;
        }
        return imageName;
    }

    /**
     * 获取本地图片名称
     *
     * @param path 本地图片地址
     */
    public String getLocImageName(String path) {
        // The name is built from the current time in milliseconds, the image's pixel size and the
        // extension after the last dot. Example: a 4000×3000 "photo.jpg" gives
        // "<millis>_4000x3000.jpg". inJustDecodeBounds reads only the size, without loading
        // pixels. A path with no dot gets no extension.
        String exten = "";
        if (path.contains(".")) {
            exten = path.substring(path.lastIndexOf("."));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String imageName = options.outWidth + "x" + options.outHeight;
        String upLoadFileName = Calendar.getInstance().getTimeInMillis()
                + "_" + imageName + exten;
        LogUtils.logError("生成的名字是:" + upLoadFileName);
        return upLoadFileName;
    }

    @Override
    public void clickThumbnailImage(String url, int position, List<String> imageList) {
        // The list is copied into an ArrayList because the intent extra needs one. A null or empty
        // list opens nothing. The viewer receives the starting page, the tapped URL and the full
        // list.
        ArrayList<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(imageList)) {
            for (String imageUrl : imageList) {
                list.add(imageUrl);
            }
            Intent intent = new Intent();
            intent.putExtra("page", position);
            intent.putExtra("currentImageUrl", url);
            intent.putStringArrayListExtra("imageUrls", list);
            intent.setClass(CommunicationDetailsActivity.this, LargePicActivity.class);
            startActivity(intent);
        }
    }
}
