/*
 * Screen for creating an appointment: it fetches service types from the server into a
 * single-choice dialog, takes the appointment time from the launching intent, and lets the user
 * type a name and phone or pick them from contacts. initView starts the type fetch, and
 * bindDataToView reads the intent extras and routes clicks to onClick. On save, canSubmit copies
 * the view text into the userName, userPhone, type and beizhuStr fields, and addAppointment reads
 * them, so canSubmit must run first. The fetched Tag list is kept so the chosen type name can be
 * mapped back to its Tag when building the Reserve.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.dialog.SingleSelectionDialog;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddAppointNewActivity extends BaseActivity {

    @Bind(R.id.tv_time)
    TextView ttime;
    @Bind(R.id.tel_phone)
    EditText telPhone;
    @Bind(R.id.iv_contacts)
    ImageView iv_contacts;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.beizhu)
    EditText beizhu;
    @Bind(R.id.choose_type)
    LinearLayout chooseType;
    @Bind(R.id.save)
    TextView addAppointBtn;
    @Bind(R.id.servers_type)
    TextView serversType;


    /**
     * Set only when the intent carries a positive dateTime; its epoch millis are then sent as the
     * reserve date.
     */
    private Date selectTime;
    private List<String> types;
    /**
     * String date and time from the intent, used when no positive dateTime was passed; when both
     * are non-empty they are sent instead of selectTime.
     */
    private String rdate;
    private String rtime;


    private SingleSelectionDialog singleSelectionDialog;

    /**
     * Written by canSubmit from the current view text and read afterwards by addAppointment.
     */
    private String userName, userPhone, type, beizhuStr;

    /**
     * Full server list, including unselected tags, needed to turn the chosen name back into a Tag
     * object.
     */
    private List<Tag> tags;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_appoint);
    }


    @Override
    public void initView() {
        super.initView();
        setTitle("添加预约", true);
        getTypeAndShow();
    }

    /**
     * Shows the progress dialog, resets the type names and requests them; on success it builds the
     * selection dialog without showing it, which is left to a click on choose_type.
     */
    private void getTypeAndShow() {
        showDialog();
        types = new ArrayList<>();
        ApiClient.getServiceTypes(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ApiClient.parseResponse("获取服务类型", s, new TypeToken<BaseResponse<List<Tag>>>() {
                }.getType(), new ResultCallback<List<Tag>>() {
                    @Override
                    public void success(String tag, List<Tag> data) {
                        hideDialog();
                        tags = data;
                        for (Tag tag1 : data) {
                            // A null selected flag counts as selected, so only tags explicitly
                            // marked false are left out: tags A(null), B(true) and C(false) give
                            // types [A, B].
                            if (tag1.getSelected() == null || tag1.getSelected()) {
                                types.add(tag1.getName());
                            }
                        }
                        // Rebuilt on each successful fetch; picking an item writes its name into
                        // serversType, which canSubmit later reads as the type.
                        singleSelectionDialog = new SingleSelectionDialog(AddAppointNewActivity.this, R.layout.single_selection_list_dialog, R.style.pop_dialog, types);
                        singleSelectionDialog.setItemOnClick(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                serversType.setText(types.get(position));
                                singleSelectionDialog.dismiss();
                            }

                        });
                    }


                    @Override
                    public void failed(String tag, int errorCode, String message) {
                        otherError(tag, errorCode, message);
                        showToast("获取服务类型失败!");
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                serverError(volleyError, "获取服务类型");
            }
        }, httpTag);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        types = new ArrayList<>();
        if (getIntent() != null) {
            // 0 is the default when the extra is absent, so any positive millis value takes
            // priority over the date and time strings.
            long dateTime = getIntent().getLongExtra("dateTime", 0);
            if (dateTime > 0) {
                selectTime = new Date(dateTime);
                ttime.setText(DateUtils.format3(selectTime, "yyyy-MM-dd HH:mm"));
            } else {
                rdate = getIntent().getStringExtra("date");
                rtime = getIntent().getStringExtra("time");
                ttime.setText(rdate + " " + rtime);
            }

        }
        // All three views share this activity's onClick, which switches on the view id.
        chooseType.setOnClickListener(this);
        addAppointBtn.setOnClickListener(this);
        iv_contacts.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_contacts:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                // Request code 1 is the value onActivityResult matches to handle the picked
                // contact.
                startActivityForResult(intent, 1);
                break;
            case R.id.choose_type:
                // An empty list means the fetch failed or has not finished, so another fetch is
                // started instead of showing the dialog.
                if (ListUtils.isListEmpty(types)) {
                    getTypeAndShow();
                } else {
                    singleSelectionDialog.show();
                }
                break;
            case R.id.save:
                if (canSubmit()) {
                    addAppointment();
                }

                break;
        }
    }

    private boolean canSubmit() {
        userName = name.getText().toString();
        userPhone = telPhone.getText().toString();
        type = serversType.getText().toString();
        beizhuStr = beizhu.getText().toString();
        boolean canSubmit = false;
        // Checks run in this order and the first failure shows its toast and leaves the result
        // false. The note limit is inclusive: 200 characters pass, 201 are rejected.
        if (TextUtils.isEmpty(userPhone)) {
            showToast("联系号码不能为空");
        } else if (!ListUtils.isValidMobile(userPhone)) {
            showToast("手机号错误");
        } else if (TextUtils.isEmpty(userName)) {
            showToast("用户名不能为空");
        } else if (TextUtils.isEmpty(type)) {
            showToast("你还没有选择服务类型");
        } else if (!TextUtils.isEmpty(beizhuStr) && beizhuStr.length() > 200) {
            showToast("备注的文字太多了");
        } else {
            canSubmit = true;
        }
        return canSubmit;
    }

    /**
     * 添加预约
     */
    private void addAppointment() {
        // Without a network no request is built; netError reports it instead.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showDialog();
            Reserve reserve = new Reserve();
            // Every new reserve is sent with status 1.
            reserve.setStatus(1);
            reserve.setUserRealName(userName);
            reserve.setUserMobile(userPhone);
            reserve.setOtherContent(beizhuStr);
            reserve.setShopId(AppGlobalData.userInfoData.storeId);
            reserve.setCustId(AppGlobalData.userInfoData.custId);
            reserve.setCompId(AppGlobalData.userInfoData.compId);
            reserve.setEmpId(AppGlobalData.userInfoData.userId);
            List<Tag> selTag = new ArrayList<>();
            // Only the first tag whose name equals the chosen type is sent; if none matches, the
            // list stays empty.
            for (Tag tag : tags) {
                if (tag.getName().equals(type)) {
                    selTag.add(tag);
                    break;
                }
            }
            reserve.setTags(selTag);
            // If either string from the intent is empty, the time comes from selectTime in millis;
            // only when both are present are the date and time strings sent.
            if (ListUtils.isStringEmpty(rdate) || ListUtils.isStringEmpty(rtime)) {
                reserve.setReserveDate(selectTime.getTime());
            } else {
                reserve.setReserve_date(rdate);
                reserve.setTimes(rtime);
            }
            ApiClient.addReserve(reserve, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // The response body is parsed, and only a successful result is treated as saved.
                    ApiClient.parseResponse("新增预约", s, new TypeToken<BaseResponse<Object>>() {
                    }.getType(), new ResultCallback<Object>() {
                        @Override
                        public void success(String tag, Object data) {
                            showToast("添加预约成功!");
                            hideDialog();
                            // Stores 1 under the key addPoint before the screen closes.
                            PreferenceStore.getInstance().putInt2("addPoint", 1);
                            finish();
                        }

                        @Override
                        public void failed(String tag, int errorCode, String message) {
                            hideDialog();
                            otherError(tag, errorCode, message);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    serverError(volleyError, "新增预约");
                }
            }, httpTag);
        } else {
            netError();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the contact pick, is handled; anything else is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned URI points at the picked contact; its row says whether it has
                    // any phone numbers.
                    Uri contactData = data.getData();
                    Cursor cursor = this.getContentResolver().query(contactData, null, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    cursor.moveToFirst();
                    if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {//有电话号码
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // Phone rows are selected by the contact's id.
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                        if (phones != null && phones.moveToFirst()) {
                            // Each row overwrites the fields, so the last phone number and its
                            // display name are the ones left in the form.
                            while (!phones.isAfterLast()) {
                                int phoneFieldColumnIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                int nameFieldColumnIndex = phones.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                                telPhone.setText(phones.getString(phoneFieldColumnIndex));
                                name.setText(phones.getString(nameFieldColumnIndex));
                                phones.moveToNext();
                            }
                        }
                        // The phone cursor is closed here, and the contact cursor after this
                        // block.
                        if (phones != null && !phones.isClosed()) {
                            phones.close();
                        }
                    }
                    cursor.close();
                }
                break;
            default:
                break;
        }
    }
}
