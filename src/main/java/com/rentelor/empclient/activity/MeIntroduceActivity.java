/*
 * Lets the user edit a personal introduction of at most MAX_SIZE characters and submit it.
 * bindDataToView installs a watcher that truncates overlong text and updates the counter. It then
 * loads the current introduction into srcIntroduction and refreshes the saved user name, avatar
 * and job level. The trimmed input is compared with srcIntroduction both to block an empty or
 * unchanged submit and to ask before leaving with unsent edits. goBack is set after confirming or
 * after a successful submit, and it makes the next onBackPressed exit without asking.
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
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.GetHeadIcon;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.LogUtils;

public class MeIntroduceActivity extends BaseActivity {
	@Bind(R.id.introduction_text) EditText introductionTextEd;
	@Bind(R.id.text_size_num) TextView textSizeNumTv;
	@Bind(R.id.commit_introduction) TextView commitIntroductionTv;

	/**
	 * Character limit for the introduction; the watcher and the counter text both use it.
	 */
	private int MAX_SIZE = 120;

	/**
	 * Last text known to be on the server, empty until loaded; submit and back both compare the
	 * input against it.
	 */
	private String srcIntroduction = "";
	/**
	 * Trimmed editor text, refreshed by getInputData before each comparison.
	 */
	private String beCommitIntroduction = "";
	/**
	 * When true, onBackPressed skips the unsaved-changes check.
	 */
	private boolean goBack = false;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_introduction);
	}

	@Override public void initView() {
		super.initView();
		setTitle("个人介绍", true);
		introductionTextEd.setText(srcIntroduction);
		// The counter starts at 0; the watcher sets the real count on the first text change.
		textSizeNumTv.setText("0/" + MAX_SIZE);
	}

	@Override public void bindDataToView() {
		super.bindDataToView();
		introductionTextEd.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				Editable text = introductionTextEd.getText();
				int allLen = text.length();
				// Example: pasting up to 130 characters with the cursor at 130 cuts the text to
				// its first 120, moves the cursor to 120 and shows the toast. With the cursor at
				// 50 instead, the cursor stays there and no toast shows.
				if (allLen > MAX_SIZE) {
					int selEndIndex = Selection.getSelectionEnd(text);
					String str = text.toString();
					//截取新字符串
					String newStr = str.substring(0, +MAX_SIZE);
					// Setting the text runs this watcher again with 120 characters, which only
					// updates the counter; the text and length are then reread from the editor.
					introductionTextEd.setText(newStr);
					text = introductionTextEd.getText();
					allLen = text.length();

					//新字符串的长度
					//旧光标位置超过字符串长度
					if (selEndIndex > allLen) {
						selEndIndex = text.length();
						showToast("不能超过" + MAX_SIZE + "个字符!");
					}
					//设置新光标所在的位置
					Selection.setSelection(text, selEndIndex);
				}

				textSizeNumTv.setText(allLen + "/" + MAX_SIZE);
			}

			@Override public void afterTextChanged(Editable s) {
			}
		});
		commitIntroductionTv.setOnClickListener(this);

		// The watcher is installed before loading, so the loaded text is also truncated and
		// counted.
		getUserIntroduction();
	}

	/**
	 * 获取个人简介
	 */
	private void getUserIntroduction() {
		// Nothing loads without a network; the progress dialog opened here is hidden on every
		// outcome.
		if (haveNet(false)) {
			showDialog();
			ApiClient.getUserIntroduction(new Response.Listener<String>() {
				@Override public void onResponse(String response) {
					ApiClient.parseResponse("获取员工信息", response, new TypeToken<BaseResponse<GetHeadIcon>>() {}.getType(), new ResultCallback<GetHeadIcon>() {
						@Override public void success(String msg, GetHeadIcon data) {
							hideDialog();
							if (data != null) {
								// An empty description leaves srcIntroduction as it was, so the
								// editor and the comparison baseline stay unchanged.
								if (!TextUtils.isEmpty(data.getDesc())) {
									srcIntroduction = data.getDesc();
									introductionTextEd.setText(srcIntroduction);
								}
								//........更新数据
								AppGlobalData.userInfoData.userName = data.getName();
								// Along with the name set above, the avatar and job level refresh
								// the stored user info, which is then saved.
								AppGlobalData.userInfoData.userHeadUrl = data.getAvatar();
								AppGlobalData.userInfoData.jobLevel = data.getJobLevel();
								AppGlobalData.saveUserInfoData();
							}
						}

						@Override public void failed(String returnMsg, int statusCode, String errorCode) {
							hideDialog();
						}
					});
				}
			}, new Response.ErrorListener() {
				@Override public void onErrorResponse(VolleyError error) {
					hideDialog();
				}
			}, httpTag);
		}
	}

	@Override public void onBackPressed() {
		if (goBack) {
			super.onBackPressed();
		} else {
			getInputData();
			// The comparison uses trimmed input, so edits that only add surrounding spaces count
			// as unchanged and exit directly.
			if (!beCommitIntroduction.equals(srcIntroduction)) {
				popSaveDialog();
			} else {
				super.onBackPressed();
			}
		}
	}

	private Dialog saveDialog;

	private void popSaveDialog() {
		// Built once and reused on later back presses.
		if (saveDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(MeIntroduceActivity.this);
			builder.setMessage("您编辑的内容还没有提交,确定退出吗?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					// Setting goBack first makes the following onBackPressed call exit instead of
					// reopening this dialog.
					goBack = true;
					hideDialog();
					onBackPressed();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					hideDialog();
				}
			});
			saveDialog = builder.create();
		}
		saveDialog.show();
	}

	public void getInputData() {
		beCommitIntroduction = introductionTextEd.getText().toString().trim();
	}

	/**
	 * Returns true only for non-empty text that differs from srcIntroduction; each rejection shows
	 * its own toast.
	 */
	public boolean canCommit() {
		boolean b = false;
		if (TextUtils.isEmpty(beCommitIntroduction)) {
			showToast("内容不能为空!");
		} else {
			if (beCommitIntroduction.equals(srcIntroduction)) {
				showToast("简介内容与上次一样!");
			} else {
				b = true;
			}
		}
		return b;
	}

	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.commit_introduction:
			// The input is reread right before validation so the check sees the current text.
			getInputData();
			if (canCommit()) {
				commitIntroductionInfo();
			}
			break;
		}
	}

	private void commitIntroductionInfo() {
		LogUtils.logError("简介:" + beCommitIntroduction);
		ApiClient.commitIntroduction(beCommitIntroduction, new Response.Listener<String>() {
			@Override public void onResponse(String response) {
				ApiClient.parseResponse("提交个人简介", response, new TypeToken<BaseResponse<Object>>() {}.getType(), new ResultCallback<Object>() {
					@Override public void success(String msg, Object data) {
						printfSuccessData("提交个人简介", data);
						showToast("修改简介成功!");
						// Recording the sent text as the baseline and setting goBack lets
						// onBackPressed leave without asking.
						srcIntroduction = beCommitIntroduction;
						goBack = true;
						onBackPressed();
					}

					// Reporting of failed results and network errors is left to the base helpers
					// otherError and serverError.
					@Override public void failed(String returnMsg, int statusCode, String errorCode) {
						otherError(returnMsg, statusCode, errorCode);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override public void onErrorResponse(VolleyError error) {
				serverError(error, "提交个人简介");
			}
		}, httpTag);
	}
}
