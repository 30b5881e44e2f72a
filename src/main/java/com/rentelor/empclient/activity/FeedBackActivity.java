/*
 * Collects a feedback message, a contact string and a feedback type, posts them to the server and
 * closes the screen on success. initView and bindDataToView set up the default type, the length
 * counter and the listeners. A submit click runs save, which reads the inputs, rejects empty
 * feedback and calls commitFeedBack. selectType is shared between the radio-group listener and
 * setFeedBackType. goBack gates onBackPressed, so unsent text prompts a confirm dialog unless the
 * user has confirmed or the submit has succeeded.
 */
package com.rentelor.empclient.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.types.IssueCategory;
import com.rentelor.empclient.bean.FeedBackPostData;
import com.rentelor.empclient.bean.FzoneBaseResponse;
import com.rentelor.empclient.bean.HttpCallBackHaveRows;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.LogUtils;

import java.util.List;

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.function_rb) RadioButton functionRb;
    @Bind(R.id.feedback_type_rb) RadioGroup feedbackTypeRb;
    @Bind(R.id.feedback_text) EditText feedbackText;
    @Bind(R.id.text_size_num) TextView textSizeNum;
    @Bind(R.id.contact) EditText contact;
    @Bind(R.id.commit_feed_back) TextView commitTv;

    private String opinionContent;
    private String userContact;
    /**
     * Character limit enforced by the text watcher and shown in the counter.
     */
    private final int MAX_SIZE = 200;
    /**
     * Holds the checked radio button's view ID until setFeedBackType replaces it with the numeric
     * type, 1 to 4, that is sent to the server.
     */
    private int selectType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("意见反馈");
        // 页面左上角返回键添加点击
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        // 默认选中功能建议单选按钮
        functionRb.setChecked(true);
        // Set directly so that a submit without touching the group still yields type 1 in
        // setFeedBackType.
        selectType = functionRb.getId();
        // The counter starts at 0/200; the text watcher rewrites it on every edit.
        textSizeNum.setText(0 + "/" + MAX_SIZE);

    }

    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        onBackPressed();
    }

    public void save() {
        getInputData();
        if (canCommit()) {
            commitFeedBack();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit_feed_back:
                save();
                break;
        }
    }

    /**
     * 检查反馈内容是否为空
     */
    private boolean canCommit() {
        // Because getInputData trims, text made only of spaces counts as empty and blocks the
        // submit; the contact field is not checked and may be empty.
        if (TextUtils.isEmpty(opinionContent)) {
            showToast("请输入反馈内容!");
            return false;
        } else {
            return true;
        }
    }

    private void getInputData() {
        opinionContent = feedbackText.getText().toString().trim();
        userContact = contact.getText().toString().trim();
    }

    /**
     * 调用服务器接口提交反馈
     */
    private void commitFeedBack() {

        // Must run before the request is built, because it replaces the view ID in selectType with
        // the code that IssueCategory.fromCode maps to the name sent as stype; for example,
        // R.id.ui_rb becomes 2.
        setFeedBackType();
        FeedBackPostData feedBackRequesJson = new FeedBackPostData();
        feedBackRequesJson.setComefrom("员工终端");
        feedBackRequesJson.setCompid(AppGlobalData.userInfoData.compId);
        feedBackRequesJson.setCustid(AppGlobalData.userInfoData.custId);
        feedBackRequesJson.setUserid(AppGlobalData.userInfoData.userId);
        feedBackRequesJson.setContent(opinionContent);
        feedBackRequesJson.setContact(userContact);
        feedBackRequesJson.setStype(IssueCategory.fromCode(selectType).getName());
        ApiClient.commitFeedBack(feedBackRequesJson, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ApiClient.handleRowsResponse("意见反馈接口", response,
                        new TypeToken<FzoneBaseResponse<Object,Object>>() {}.getType(),
                        new HttpCallBackHaveRows<Object,Object>() {
                            @Override
                            public void success(String requestName, Object data, List<Object> query_data) {
                                printfSuccessData(requestName, data);
                                printfSuccessData(requestName, query_data);

                                showToast("感谢您的反馈!");
                                // Setting goBack first lets onBackPressed close the screen without
                                // the unsent-content dialog, even though the feedback text is
                                // still in the field.
                                goBack = true;
                                onBackPressed();
                            }


                            @Override
                            public void failed(String requestName, int code, String message) {
                                otherError(requestName, code, message);
                            }
                        });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError(error, "意见反馈接口");
            }
        }, httpTag);


    }


    /**
     * 获取用户选择的反馈类型
     */
    private void setFeedBackType() {
        // An ID with no matching case leaves selectType unchanged, and so does a value already
        // converted to 1 to 4 by an earlier submit.
        switch (selectType) {
            case R.id.function_rb:
                selectType = 1;
                break;
            case R.id.ui_rb:
                selectType = 2;
                break;
            case R.id.demand_rb:
                selectType = 3;
                break;
            case R.id.other_rb:
                selectType = 4;
                break;
        }
    }


    @Override
    public void bindDataToView() {
        super.bindDataToView();
        commitTv.setOnClickListener(this);
        feedbackTypeRb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtils.logError("更新状态" + checkedId);
                // Stores the raw view ID; it is converted only when a submit is sent.
                selectType = checkedId;
            }
        });
        feedbackText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to its first MAX_SIZE characters whenever an edit pushes it past
                // the limit. Example: pasting at the end to reach 205 characters leaves 200, the
                // cursor at 205 is clamped to 200 and the toast shows. Pasting in the middle with
                // the cursor at 50 still drops the last 5 characters of the whole text, keeps the
                // cursor at 50 and shows no toast.
                Editable editable = feedbackText.getText();
                int len = editable.length();
                if (len > MAX_SIZE) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAX_SIZE);
                    // setText re-enters this watcher with 200 characters, which is not over the
                    // limit, so the recursion stops after one level.
                    feedbackText.setText(newStr);
                    editable = feedbackText.getText();

                    //新字符串的长度
                    len = editable.length();
                    if (selEndIndex > len) {
                        selEndIndex = editable.length();
                        showToast("不能超过200个字符!");
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
                // Shows the final length, which is 200 after a truncation.
                textSizeNum.setText(len + "/" + MAX_SIZE);
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * False until the user confirms leaving or a submit succeeds; once true, onBackPressed skips
     * the unsent-content check.
     */
    private boolean goBack;

    @Override
    public void onBackPressed() {
        // Re-reads the fields so the check sees the current text rather than the values from the
        // last submit.
        if (!goBack) {
            getInputData();
            if (!TextUtils.isEmpty(opinionContent)) {
                popSaveDialog();
                return;
            }
        }
        super.onBackPressed();
    }

    private Dialog saveDialog;

    private void popSaveDialog() {
        // The dialog is built once and reused on later back presses.
        if (saveDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您编辑的内容还没有提交,确定退出吗?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Marks the exit as confirmed and calls onBackPressed again, which now goes
                    // straight to the base behaviour.
                    goBack = true;
                    onBackPressed();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideDialog();
                }
            });
            saveDialog = builder.create();
        }
        saveDialog.show();
    }
}
