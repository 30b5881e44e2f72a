/*
 * Lets a user pick or photograph four images (front, side, back and group), enter a title, hair
 * and gender choices and numbered steps, then send everything as one multipart POST that either
 * creates a work or updates an existing one. Each chosen image is run through PicUtil helpers and
 * saved to a fixed temp path per slot, and the upload requires all four of those files to exist.
 * In update mode onCreate fills the front, side and back slots from PicSingleActivity.plist, and
 * getHeying then fetches the work id, radio choices, steps and group image on a worker thread.
 * Step text reaches stepList only through each row's focus-loss listener, and rows and list are
 * rebuilt together whenever numbering must change. Toasts, radio selections, step rows and the
 * group image are posted through handler to the main thread.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.entities.EmpPics;
import com.rentelor.empclient.entities.F_Work;
import com.rentelor.empclient.entities.F_WorkStep;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.PicUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

public class PicUploadActivity extends Activity {
	 

	private ScrollView scrollView;
	private TextView headtitle;
	private EditText et_title, et_desc;
	private Button btn_upload, btn_back; 
	private ProgressDialog progressDialog;
	/**
	 * Created while the activity is constructed on the main thread, so every runnable posted to it
	 * runs on the UI thread; showMsg and getHeying depend on this.
	 */
	private Handler handler = new Handler();
	private ImageView iv_show, iv_show1, iv_show2, iv_show3;
	private RadioButton hairAmount1, hairAmount2, hairAmount3;
	private RadioButton hairStyle4, hairStyle5, hairStyle6;
	private RadioButton genderboy, gendergirl;
	private ImageButton addstep, minustep;
	private LinearLayout step;
	/**
	 * Static, so it outlives this activity instance and other classes can read it; onCreate sets
	 * it from a reduced-size decode of the watermark drawable.
	 */
	public static Bitmap watermark;

	//需要用到的参数
	private String imageUrl, imageUrl1, imageUrl2, imageUrl3;
	/**
	 * Slot picked by the last choosePic call: 0 front, 1 side, 2 back, 3 group, matching the
	 * FrontImg, SideImg, BackImg and GroupImg parts; onActivityResult uses it to choose the temp
	 * path and ImageView for the result.
	 */
	int tutype;
	private SharedPreferences sp; 
	/**
	 * Read from the launching intent; the value 1 makes a successful upload open PicCenterActivity
	 * before this screen finishes.
	 */
	private int fromNewshare;
	/**
	 * Locations of the images shown in update mode (oldUrl3 becomes a server URL in getHeying); a
	 * successful upload passes each to PicUtil.removeCache. In create mode they are never set.
	 */
	private String oldUrl = "", oldUrl1 = "", oldUrl2 = "", oldUrl3 = "";
	/**
	 * Chooses the endpoint with the work id appended, and adds workId, updateDate and the picture
	 * ids instead of createDate to the upload.
	 */
	private boolean isUpdate = false;
	/**
	 * Set only by getHeying from the work found by zuid; used in the update URL and sent as
	 * work.workId.
	 */
	private String workid;
	/**
	 * Group id plus the wId of the front, side and back pictures in update mode; zuid falls back
	 * to a picture's own wid when its zuid is not positive.
	 */
	private Long zuid = 0l, wid = 0l, widce = 0l, widbei = 0l;

	/**
	 * Number of step rows shown; the row for step n sits at child index n of step, so child 0 of
	 * that layout is never removed here.
	 */
	private int stepcount = 0;
	/**
	 * Steps entered so far; the focus listener in addLayout appends with stepNo equal to list size
	 * plus one and replaces in place, so numbers follow positions. getHeying replaces the whole
	 * list in update mode.
	 */
	List<F_WorkStep> stepList = new ArrayList<F_WorkStep>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.pic_upload);
		// Runs before any image is loaded, so temp files left by an earlier session cannot pass
		// the upload's existence check; update mode then writes fresh copies into the same paths.
		clearPic();
		scrollView = (ScrollView)findViewById(R.id.scrollView_up);
		headtitle = (TextView)findViewById(R.id.head_title_up);
		btn_back = (Button)findViewById(R.id.btn_backmain_up);
		btn_upload = (Button) findViewById(R.id.btn_upload_up);
		et_title = (EditText) findViewById(R.id.editText_title_up);
		et_desc = (EditText) findViewById(R.id.editText_desc_up);
		iv_show = (ImageView) findViewById(R.id.iv_show_up);
		iv_show1 = (ImageView) findViewById(R.id.iv_show_up1);
		iv_show2 = (ImageView) findViewById(R.id.iv_show_up2);
		iv_show3 = (ImageView) findViewById(R.id.iv_show_up3);
		hairAmount1 = (RadioButton) findViewById(R.id.radio_more_hair);
		hairAmount2 = (RadioButton) findViewById(R.id.radio_normal_hair);
		hairAmount3 = (RadioButton) findViewById(R.id.radio_less_hair);
		hairStyle4 = (RadioButton) findViewById(R.id.radio_long_hair);
		hairStyle5 = (RadioButton) findViewById(R.id.radio_mid_hair);
		hairStyle6 = (RadioButton) findViewById(R.id.radio_short_hair);
		genderboy = (RadioButton) findViewById(R.id.radio_man_up);
		gendergirl = (RadioButton) findViewById(R.id.radio_woman_up);
		step = (LinearLayout)findViewById(R.id.ll_step);
		addstep = (ImageButton)findViewById(R.id.btn_addstep);
		minustep = (ImageButton)findViewById(R.id.btn_minustep);
		
		addstep.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// The scroll is posted rather than called directly, so it runs after this click
				// returns and the new row is in the hierarchy.
				addLayout("");
				//自动滚动到最底部
				handler.post(new Runnable() {
					@Override
					public void run() {
						scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
		});
		
		minustep.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Has no effect at five rows or fewer; see minusLayout.
				minusLayout();
			}
		});
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {

			// getInt gives 0 when the key is missing, which leaves the PicCenterActivity jump off.
			fromNewshare = bundle.getInt("fromNewshare");
			String forUpdate = bundle.getString("forUpdate");
			// Update mode starts only for the text yes in any case; the pictures come from the
			// static PicSingleActivity.plist, not from the intent.
			if(forUpdate != null && "yes".equalsIgnoreCase(forUpdate)) {
				isUpdate = true;
				List<EmpPics> a = PicSingleActivity.plist;
				String title = "";
				String desc = "";
				for(EmpPics ep:a) {
					// The front picture sets zuid, title and desc unconditionally, so its values
					// win over side or back values even when it comes later in the list.
					if("zheng".equalsIgnoreCase(ep.getWtype())) {
						zuid = ep.getZuid();
						if(zuid <= 0) {
							zuid = ep.getWid();
						}
						title = ep.getWtitle();
						desc = ep.getWdesc();
						wid = ep.getWid();
						// The cached small image path is PIC_SMALL_TEMP + wid + wname; when that
						// bitmap loads it is rewritten to the slot's upload path, so the slot
						// passes the upload check without choosing again.
						oldUrl = ClientContext.PIC_SMALL_TEMP + ep.getWid() + ep.getWname(); 
						Bitmap btp = PicUtil.getPics(oldUrl, false);
						if(btp != null) {
							imageUrl = ClientContext.PIC_UPLOAD_TEMP;
							iv_show.setImageBitmap(btp);
							PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP);
						}
					} else if("ce".equalsIgnoreCase(ep.getWtype())) {
						// Side and back pictures supply zuid, title and desc only while nothing
						// usable has been found; a title or desc holding the literal text null
						// counts as missing.
						if(zuid <= 0) {
							zuid = ep.getZuid();
							if(zuid <= 0) {
								zuid = ep.getWid();
							}
						}
						if(title == null || "null".equals(title) || "".equals(title)) {
							title = ep.getWtitle();
						}
						if(desc == null || "null".equals(desc) || "".equals(desc)) {
							desc = ep.getWdesc();
						}
						widce = ep.getWid();
						oldUrl1 = ClientContext.PIC_SMALL_TEMP + ep.getWid() + ep.getWname(); 
						Bitmap btp = PicUtil.getPics(oldUrl1, false);
						if(btp != null) {
							imageUrl1 = ClientContext.PIC_UPLOAD_TEMP1;
							iv_show1.setImageBitmap(btp);
							PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP1);
						}
					} else if("bei".equalsIgnoreCase(ep.getWtype())) {
						if(zuid <= 0) {
							zuid = ep.getZuid();
							if(zuid <= 0) {
								zuid = ep.getWid();
							}
						}
						if(title == null || "null".equals(title) || "".equals(title)) {
							title = ep.getWtitle();
						}
						if(desc == null || "null".equals(desc) || "".equals(desc)) {
							desc = ep.getWdesc();
						}
						widbei = ep.getWid();
						oldUrl2 = ClientContext.PIC_SMALL_TEMP + ep.getWid() + ep.getWname(); 
						Bitmap btp = PicUtil.getPics(oldUrl2, false);
						if(btp != null) {
							imageUrl2 = ClientContext.PIC_UPLOAD_TEMP2;
							iv_show2.setImageBitmap(btp);
							PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP2);
						}
					}
				}
				//参数设置
				if(zuid != null && zuid.compareTo(0l) > 0) {
					getHeying(zuid+"");
				}
				et_title.setText(title);
				et_desc.setText(desc);
				// Update mode relabels the header and the upload button as editing.
				headtitle.setText("作品修改");
				btn_upload.setText("修改");
			}
		}

		iv_show.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				choosePic(0);
			}
		});
		iv_show1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				choosePic(1);
			}
		});
		iv_show2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				choosePic(2);
			}
		});
		iv_show3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				choosePic(3);
			}
		});

		btn_upload.setOnClickListener(new uploadPic());
		
		// Private preferences holding serverCode, which the upload sends as custId.
		sp = getSharedPreferences("EmpClient", PicUploadActivity.MODE_PRIVATE);
		// Reset here and set to true only after a successful upload; a failed upload sets it back
		// to false.
		PicCenterActivity.isfresh = false;
		
		btn_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				PicUploadActivity.this.finish();
				PicUploadActivity.this.overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});

		//带水印的图片  先强制小一些
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inSampleSize = 2;
		// inJustDecodeBounds is set and then cleared before decoding, so a real bitmap is
		// returned; inSampleSize 2 decodes at about half width and half height.
		opts.inJustDecodeBounds = false;
		watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark, opts);
		// Pads to the minimum of five step rows; in update mode getHeying later rebuilds them from
		// the fetched steps.
		if(stepcount < 5) {
			for(int i = stepcount; i < 5; i++) {
				addLayout("");
			}
		}
	}
	
	/**
	 * Appends one numbered row, a label plus a single-line EditText, to step, with a focus
	 * listener that commits its text into stepList. stepnow freezes the row number when the row is
	 * made, which is why rows are rebuilt whenever numbering has to change.
	 */
	private void addLayout(String desc) {
		stepcount ++;
		LinearLayout layout = new LinearLayout(this);
		layout.setPadding(10, 0, 10, 0);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(lp);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		TextView textView = new TextView(this);
		textView.setText(stepcount+".");
		// Label id is the zero-based row index; this class never reads it back.
		textView.setId(stepcount - 1);
		textView.setTextColor(Color.BLACK);
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.addView(textView, layoutParams);
		final EditText editText = new EditText(this);
		editText.setText(desc);
		editText.setSingleLine(true);
		layout.addView(editText, lp);
		final int stepnow = stepcount;
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Commits only on focus loss and only non-empty trimmed text, so clearing a row
				// leaves its earlier step in stepList.
				if(!v.hasFocus()) {
					String text = "";
					try {
						text = editText.getText().toString().trim();
					} catch(Exception e) {
						e.printStackTrace();
					}
					if(text.length() > 0) {
						// Compares stepList size with stepnow-1: equal means this row is the next
						// in sequence and is appended; larger means the row already has a step,
						// which is replaced; smaller means rows were skipped and is handled below.
						if(stepList.size() == (stepnow-1)) {
							F_WorkStep wStep = new F_WorkStep(stepnow, text);
							stepList.add(wStep);
						} else if (stepList.size() > (stepnow-1)){
							//如果有这个步骤，替换掉原来的步骤
							List<F_WorkStep> lst = new ArrayList<F_WorkStep>(); 
							// Iterates a copy while calling set on stepList; set keeps each step
							// at its index.
							for(F_WorkStep f_W:stepList) {
								lst.add(f_W);
							}
							for(F_WorkStep ws:lst) {
								if(stepnow == ws.getStepNo()) {
									F_WorkStep wStep = new F_WorkStep(stepnow, text);
									stepList.set(stepList.indexOf(ws), wStep);
								}
							}
						} else {
							// Skipped rows are closed up. Example: with one step saved and text
							// typed into row 4, the text becomes step 2, every row is removed and
							// rebuilt from stepList, so rows 1 and 2 show the steps and rows 3 to
							// 5 are empty.
							F_WorkStep wStep = new F_WorkStep(stepList.size()+1, text);
							stepList.add(wStep);
							//清空所有的步骤，然后重新加一次
							for(int i = stepcount; i >= 1; i --) {
								// Removes from the highest index down so lower indexes stay valid
								// during removal.
								step.removeViewAt(i);
							}
							// Reset before rebuilding because addLayout increments it for each row
							// it adds.
							stepcount = 0;
							for(F_WorkStep fws:stepList) {
								addLayout(fws.getStepDesc());
							}
							if(stepcount < 5) {
								for(int i = stepcount; i < 5; i++) {
									addLayout("");
								}
							}
						}
					}
				}
			}
		});
		step.addView(layout);
	}
	
	/**
	 * Acts only above five rows, so the form keeps at least five. Removes the last row and any
	 * stored step with its number; for example with 7 rows and 7 steps, step 7 and the view at
	 * index 7 go, leaving 6.
	 */
	private void minusLayout() {
		if(stepcount > 5) {
			List<F_WorkStep> lst = new ArrayList<F_WorkStep>(stepList);
			for(F_WorkStep ws:lst) {
				if(stepcount == ws.getStepNo()) {
					stepList.remove(ws);
				}
			}
			step.removeViewAt(stepcount);
			stepcount --;
		}
	}
	
	
	/**
	 * Resets all four slots by emptying the imageUrl fields and deleting each slot's upload and
	 * camera temp files. Each slot has its own try, so one failure does not skip the rest;
	 * File.delete on a missing file just returns false.
	 */
	private void clearPic() {
		try{
			imageUrl = "";
			File file = new File(ClientContext.PIC_UPLOAD_TEMP);
			file.delete();
			file = new File(ClientContext.PIC_PHOTOGRAPH_TEMP);
			file.delete();
		} catch(Exception e) {}
		try{
			imageUrl1 = "";
			File file = new File(ClientContext.PIC_UPLOAD_TEMP1);
			file.delete();
			file = new File(ClientContext.PIC_PHOTOGRAPH_TEMP1);
			file.delete();
		} catch(Exception e) {}
		try{
			imageUrl2 = "";
			File file = new File(ClientContext.PIC_UPLOAD_TEMP2);
			file.delete();
			file = new File(ClientContext.PIC_PHOTOGRAPH_TEMP2);
			file.delete();
		} catch(Exception e) {}
		try{
			imageUrl3 = "";
			File file = new File(ClientContext.PIC_UPLOAD_TEMP3);
			file.delete();
			file = new File(ClientContext.PIC_PHOTOGRAPH_TEMP3);
			file.delete();
		} catch(Exception e) {}
	}

	// 上传图片
	private class uploadPic implements OnClickListener {
		/**
		 * Moving focus to the title first makes any step row being edited lose focus, which runs
		 * its listener and stores its text in stepList before the worker thread checks the list.
		 */
		@Override
		public void onClick(View arg0) {
			// 上传之后返回发型中心
			et_title.requestFocus();
			progressDialog = ProgressDialog.show(PicUploadActivity.this,
					"温馨提示", "数据正在加载,请耐心等待......", true);
			progressDialog.setCancelable(true);
			// Runs the checks and both HTTP calls off the main thread; each early return cancels
			// the dialog, and messages go through showMsg.
			new Thread(new Runnable() {
				public void run() {
					// serverCode, compId and userId identify customer, company and employee in the
					// user request and in each empPicsList record.
					String custid = sp.getString("serverCode", "");
					String compid = ClientContext.getClientContext().getCompid();
					String empid = ClientContext.getClientContext().getUserId();
					String wtitle = et_title.getText().toString();
					et_desc.getText().toString();
					String wshow = "0";
					String hairAmountId = "", hairStyleId = "", gender = "";
					String createUserId = "";
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					

					if (wtitle == null || wtitle.length() == 0) {
						showMsg("请填写作品标题");
						progressDialog.cancel();
						return;
					}

					// 向服务器发送更新任务的请求
					// Post方式请求
					HttpPost post = null;
					File file = null, file1 = null, file2 = null, file3 = null;
					int fexist = 0, fexist1 = 0, fexist2 = 0, fexist3 = 0;
					HttpClient client = CustomerHttpClient.getHttpClient();
					String servURLName = "http://service.example:22009/F-ZoneService/";
					
					// wshow becomes 1 only when ClientContext reports shenhe 1, otherwise it stays
					// 0; it goes into each picture record.
					if(ClientContext.getClientContext().getShenhe() == 1) {
						wshow = "1";
					}
					
					//参数 获取用户ID
					HttpGet hg = new HttpGet(servURLName + "user/boka?"
							+ "custId=" + custid + "&compId=" + compid
							+ "&empId=" + empid);
					
					try {
						HttpResponse response = client.execute(hg);
						if (response.getStatusLine().getStatusCode() == 200) {
							String returnStr = EntityUtils.toString(response.getEntity()).trim();
							// The user id is cut from the raw text, not parsed as JSON: the body
							// is split on commas, and from the piece containing userId the part
							// between the first and second colon is kept. For
							// {"userId":12,"n":"a"} that gives 12; a quoted value keeps its
							// quotes. A non-200 reply leaves createUserId empty without stopping
							// the upload.
							String[] whatreturns = returnStr.split(",");
							for(String string : whatreturns) {
								if(string.contains("userId")) {
									String[] returnStr1 = string.split(":");
									createUserId = returnStr1[1];
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						showMsg("获取用户信息失败，请稍后重试！");
						progressDialog.cancel();
						return;
					}

					// If more than one button of a group were checked, the later test wins; none
					// checked sends an empty id.
					if (hairAmount1.isChecked()) {
						hairAmountId = "1";
					}
					if (hairAmount2.isChecked()) {
						hairAmountId = "2";
					}
					if (hairAmount3.isChecked()) {
						hairAmountId = "3";
					}
					if (hairStyle4.isChecked()) {
						hairStyleId = "4";
					}
					if (hairStyle5.isChecked()) {
						hairStyleId = "5";
					}
					if (hairStyle6.isChecked()) {
						hairStyleId = "6";
					}
					if (genderboy.isChecked()) {
						gender = "男";
					}
					if (gendergirl.isChecked()) {
						gender = "女";
					}
					
					//判断步骤是否为空
					if(stepList.size() == 0) {
						showMsg("请最少填写一个作品步骤！");
						progressDialog.cancel();
						return;
					}

					// A slot counts only if its path is set and the file exists; imageUrl fields
					// are set only after an image was saved and shown, so a slot that failed to
					// decode or display fails this check.
					if (!PicUtil.isnull(imageUrl)) {
						file = new File(imageUrl);
						if (file.exists()) {
							fexist = 1;
						}
					}
					if (!PicUtil.isnull(imageUrl1)) {
						file1 = new File(imageUrl1);
						if (file1.exists()) {
							fexist1 = 1;
						}
					}
					if (!PicUtil.isnull(imageUrl2)) {
						file2 = new File(imageUrl2);
						if (file2.exists()) {
							fexist2 = 1;
						}
					}
					if (!PicUtil.isnull(imageUrl3)) {
						file3 = new File(imageUrl3);
						if (file3.exists()) {
							fexist3 = 1;
						}
					}
					// All four images are required for both create and update, including the group
					// image.
					if ((fexist == 0) || (fexist1 == 0) || (fexist2 == 0)
							|| (fexist3 == 0)) {
						showMsg("图片获取失败，四张图片都要上传！");
						progressDialog.cancel();
						return;
					} else {
						try {
							// Update posts to the same base path with the work id appended.
							post = new HttpPost(servURLName + "work/boka");
							if(isUpdate) {
								post = new HttpPost(servURLName + "work/boka/"+workid);
							}
							MultipartEntity entity = new MultipartEntity();
							
							// Parts that may hold non-ASCII text (title, gender, step text) are
							// given UTF-8 explicitly; the others use StringBody's default charset.
							entity.addPart("FrontImg" , new FileBody(file));
							entity.addPart("SideImg" , new FileBody(file1));
							entity.addPart("BackImg" , new FileBody(file2));
							entity.addPart("GroupImg" , new FileBody(file3));
							entity.addPart("work.workTitle", new StringBody(wtitle, Charset.forName("utf-8")));
							// faceStyleId is always sent as 0.
							entity.addPart("work.faceStyleId", new StringBody("0"));
							entity.addPart("work.hairAmountId", new StringBody(hairAmountId));
							entity.addPart("work.hairStyleId", new StringBody(hairStyleId));
							entity.addPart("work.workGender", new StringBody(gender, Charset.forName("utf-8")));
							entity.addPart("work.createUserId", new StringBody(createUserId));
							if(isUpdate) {
								entity.addPart("work.workId", new StringBody(workid));
								entity.addPart("work.updateDate", new StringBody(sdf.format(new Date())));
							} else {
								entity.addPart("work.createDate", new StringBody(sdf.format(new Date())));
							}
							entity.addPart("work.fromTerminal", new StringBody("Android")); 
							
							F_WorkStep fw;
							// Sent in stepList order with each step's own stepNo; two steps give
							// workStepList[0] and workStepList[1].
							for(int i = 0; i < stepList.size(); i ++) {
								fw = stepList.get(i);
								entity.addPart("workStepList["+i+"].stepNo", new StringBody(fw.getStepNo()+""));
								entity.addPart("workStepList["+i+"].stepDesc", new StringBody(fw.getStepDesc(), Charset.forName("utf-8")));
							}
							
							// Only three picture records are sent, typed zheng, ce and bei for the
							// front, side and back images; the group image has a file part but no
							// record.
							for (int i = 0; i < 3; i++) {
								entity.addPart("empPicsList[" + i + "].custId", new StringBody(custid));
								entity.addPart("empPicsList[" + i + "].compId", new StringBody(compid));
								entity.addPart("empPicsList[" + i + "].empId", new StringBody(empid));
								entity.addPart("empPicsList[" + i + "].wTitle", new StringBody(wtitle, Charset.forName("utf-8")));
								entity.addPart("empPicsList[" + i + "].wShow", new StringBody(wshow));
							}
							entity.addPart("empPicsList[0].wType", new StringBody("zheng"));
							entity.addPart("empPicsList[1].wType", new StringBody("ce"));
							entity.addPart("empPicsList[2].wType", new StringBody("bei"));
							
							// In update mode each record carries the wId captured in onCreate and
							// the shared zuid.
							if(isUpdate) {
								entity.addPart("empPicsList[0].wId", new StringBody(wid+""));
								entity.addPart("empPicsList[1].wId", new StringBody(widce+""));
								entity.addPart("empPicsList[2].wId", new StringBody(widbei+""));
								entity.addPart("empPicsList[0].zuId", new StringBody(zuid+""));
								entity.addPart("empPicsList[1].zuId", new StringBody(zuid+""));
								entity.addPart("empPicsList[2].zuId", new StringBody(zuid+""));
							}
							
							post.setEntity(entity);
							
							// Sets the content charset parameter on the client returned by
							// CustomerHttpClient before executing.
							client.getParams().setParameter("http.protocol.content-charset", Charset.forName("UTF-8"));
							HttpResponse response = client.execute(post);
							if (response.getStatusLine().getStatusCode() == 200) {
								String content = EntityUtils.toString(response.getEntity()).trim();
								// Success needs HTTP 200 and a body that is not empty, not NODATA
								// and not false in any case; a non-200 reply shows no toast and
								// only closes the dialog in finally.
								if (content != null && !"".equals(content)
										&& !"NODATA".equals(content) && !"false".equalsIgnoreCase(content)) {
									showMsg("图片上传成功！");
									// 删除缓存
									PicUtil.removeCache(oldUrl);
									PicUtil.removeCache(oldUrl1);
									PicUtil.removeCache(oldUrl2);
									PicUtil.removeCache(oldUrl3);

									// 上传图片成功以后，删除手机中的图片源都可以删除了
									clearPic();
									PicCenterActivity.isfresh = true;
									// The screen finishes either way; fromNewshare 1 also opens
									// PicCenterActivity first.
									if (fromNewshare == 1) {
										Intent intent = new Intent();
										intent.setClass(PicUploadActivity.this,
												PicCenterActivity.class);
										PicUploadActivity.this.startActivityForResult(
												intent, 100);
									}
									PicUploadActivity.this.finish();
									PicUploadActivity.this.overridePendingTransition(
											android.R.anim.slide_in_left,
											android.R.anim.slide_out_right);
								} else {
									showMsg("图片上传失败！");
									PicCenterActivity.isfresh = false;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							showMsg("图片上传失败！");
							PicCenterActivity.isfresh = false;
						} finally {
							// Nulling the shared dialog field keeps a later dismiss from reaching
							// this dialog; abort releases the request's connection whether or not
							// the response was read.
							if (progressDialog != null) {
								progressDialog.dismiss();
								progressDialog = null;
							}
							if (post != null) {
								post.abort();
							}
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Stores the slot in tutype and offers the gallery (request code 1) or the camera (request
	 * code 2); onActivityResult reads tutype to know which slot the result belongs to.
	 */
	private void choosePic(int type) {
		tutype = type;
		new AlertDialog.Builder(this)
		.setTitle("图片源...")
		.setNegativeButton("相册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 点击了相册选择按钮
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 1);
			}
		})
		.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				String str = "";
				if (tutype == 0) {
					str = ClientContext.PIC_PHOTOGRAPH_TEMP;
				} else if (tutype == 1) {
					str = ClientContext.PIC_PHOTOGRAPH_TEMP1;
				} else if (tutype == 2) {
					str = ClientContext.PIC_PHOTOGRAPH_TEMP2;
				} else if (tutype == 3) {
					str = ClientContext.PIC_PHOTOGRAPH_TEMP3;
				}
				// The slot's camera file is deleted first so an older photo at that path is not
				// taken for the new one.
				try {
					File file = new File(str);
					file.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera write the full image to the slot's
				// PIC_PHOTOGRAPH_TEMP path, which onActivityResult reads back.
				intent
						.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(str)));
				startActivityForResult(intent, 2);
			}
		}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Both request codes run the same steps: decode with PicUtil.dealImage, rotate by the
		// degree read from the source file, add the watermark, save to the slot's upload path and
		// show it in the slot's ImageView.
		Bitmap btp = null;
		Bitmap rotaingImageView = null;
		switch (requestCode) {
		case 1:// 从相册返回 1
			// A cancelled gallery pick normally returns no data and leaves the slot as it was.
			if (data == null) {
				break;
			}
			try {
				Uri uri = data.getData();
				try {
					String[] proj = { MediaStore.Images.Media.DATA };
					// Resolves the content Uri to a file path through the MediaStore DATA column
					// so PicUtil can read both the image and its rotation.
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String imgUrl = cursor.getString(column_index);
					//处理原始图片
					btp = PicUtil.dealImage(imgUrl);
					if(btp != null) {
						//处理旋转问题
						int degree = PicUtil.readPictureDegree(imgUrl);
						//设置旋转角
						rotaingImageView = PicUtil.rotaingImageView(degree, btp);
						//添加水印
						btp = PicUtil.addWatermark(rotaingImageView);
					}
					
					// The save runs before the null check below; imageUrl changes only when a
					// non-null bitmap was produced.
					if(tutype == 0) {
						PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP);
					} else if(tutype == 1) {
						PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP1);
					} else if(tutype == 2) {
						PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP2);
					} else if(tutype == 3) {
						PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP3);
					}
					
					if (btp != null) {
						if (tutype == 0) {
							imageUrl = ClientContext.PIC_UPLOAD_TEMP;
							try{
								iv_show.setImageBitmap(btp);
							} catch (OutOfMemoryError e1) {
								imageUrl = "";
								showMsg("本张图片过大或程序转码时异常，请重新选择");
							}
						} else if (tutype == 1) {

							imageUrl1 = ClientContext.PIC_UPLOAD_TEMP1;
							try{
								iv_show1.setImageBitmap(btp);
							} catch (OutOfMemoryError e1) {
								imageUrl1 = "";
								showMsg("本张图片过大或程序转码时异常，请重新选择");
							}
						} else if (tutype == 2) {

							imageUrl2 = ClientContext.PIC_UPLOAD_TEMP2;
							try{
								iv_show2.setImageBitmap(btp);
							} catch (OutOfMemoryError e1) {
								imageUrl2 = "";
								showMsg("本张图片过大或程序转码时异常，请重新选择");
							}
						} else if (tutype == 3) {

							imageUrl3 = ClientContext.PIC_UPLOAD_TEMP3;
							try{
								iv_show3.setImageBitmap(btp);
							} catch (OutOfMemoryError e1) {
								imageUrl3 = "";
								showMsg("本张图片过大或程序转码时异常，请重新选择");
							}
						}
					}
				} catch (Exception e) {
					// Wrapping and rethrowing hands the failure to the outer catch, which clears
					// the slot path and puts back the placeholder image.
					showMsg("本张图片过大或程序转码时异常，请重新选择");
					super.onActivityResult(requestCode, resultCode, data);
					throw new RuntimeException(e);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (tutype == 0) {
					imageUrl = "";
					iv_show.setImageResource(R.drawable.atompic);
				} else if (tutype == 1) {
					imageUrl1 = "";
					iv_show1.setImageResource(R.drawable.atompic);
				} else if (tutype == 2) {
					imageUrl2 = "";
					iv_show2.setImageResource(R.drawable.atompic);
				} else if (tutype == 3) {
					imageUrl3 = "";
					iv_show3.setImageResource(R.drawable.atompic);
				}
			}
			break;
		case 2:
			// Same steps as the gallery case, reading the slot's camera file; the rotation degree
			// is read from that file before decoding.
			try {
				//获取图片旋转的角度
				if (tutype == 0) {
					int degree = PicUtil.readPictureDegree(ClientContext.PIC_PHOTOGRAPH_TEMP);
					btp = PicUtil.dealImage(ClientContext.PIC_PHOTOGRAPH_TEMP);
					if(btp != null) {
						//设置旋转角
						rotaingImageView = PicUtil.rotaingImageView(degree, btp);
						//添加水印
						btp = PicUtil.addWatermark(rotaingImageView);
						PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP);
						imageUrl = ClientContext.PIC_UPLOAD_TEMP;
						try{
							iv_show.setImageBitmap(btp);
						} catch (OutOfMemoryError e1) {
							imageUrl = "";
							showMsg("本张图片过大或程序转码时异常，请重新选择");
						}
					}
				} else if(tutype == 1) {
					int degree = PicUtil.readPictureDegree(ClientContext.PIC_PHOTOGRAPH_TEMP1);
					btp = PicUtil.dealImage(ClientContext.PIC_PHOTOGRAPH_TEMP1);
					if(btp != null) {
						//设置旋转角
						rotaingImageView = PicUtil.rotaingImageView(degree, btp);
						//添加水印
						btp = PicUtil.addWatermark(rotaingImageView);
						PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP1);	
						imageUrl1 = ClientContext.PIC_UPLOAD_TEMP1;
						try{
							iv_show1.setImageBitmap(btp);
						} catch (OutOfMemoryError e1) {
							imageUrl1 = "";
							showMsg("本张图片过大或程序转码时异常，请重新选择");
						}
					}
				} else if(tutype == 2) {
					int degree = PicUtil.readPictureDegree(ClientContext.PIC_PHOTOGRAPH_TEMP2);
					btp = PicUtil.dealImage(ClientContext.PIC_PHOTOGRAPH_TEMP2);
					if(btp != null) {
						//设置旋转角
						rotaingImageView = PicUtil.rotaingImageView(degree, btp);
						//添加水印
						btp = PicUtil.addWatermark(rotaingImageView);
						PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP2);
						imageUrl2 = ClientContext.PIC_UPLOAD_TEMP2;
						try{
							iv_show2.setImageBitmap(btp);
						} catch (OutOfMemoryError e1) {
							imageUrl2 = "";
							showMsg("本张图片过大或程序转码时异常，请重新选择");
						}
					}
				} else if(tutype == 3) {
					int degree = PicUtil.readPictureDegree(ClientContext.PIC_PHOTOGRAPH_TEMP3);
					btp = PicUtil.dealImage(ClientContext.PIC_PHOTOGRAPH_TEMP3);
					if(btp != null) {
						//设置旋转角
						rotaingImageView = PicUtil.rotaingImageView(degree, btp);
						//添加水印
						btp = PicUtil.addWatermark(rotaingImageView);
						PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP3);
						imageUrl3 = ClientContext.PIC_UPLOAD_TEMP3;
						try{
							iv_show3.setImageBitmap(btp);
						} catch (OutOfMemoryError e1) {
							imageUrl3 = "";
							showMsg("本张图片过大或程序转码时异常，请重新选择");
						}
					}
				}
			} catch (Exception e) {
				// The slot is reset to the placeholder only if showing the toast or calling super
				// itself throws.
				try {
					showMsg("本张图片过大或程序转码时异常，请重新选择");
					super.onActivityResult(requestCode, resultCode, data);
				} catch (Exception e1) {
					e1.printStackTrace();
					if (tutype == 0) {
						imageUrl = "";
						iv_show.setImageResource(R.drawable.atompic);
					} else if (tutype == 1) {
						imageUrl1 = "";
						iv_show1.setImageResource(R.drawable.atompic);
					} else if (tutype == 2) {
						imageUrl2 = "";
						iv_show2.setImageResource(R.drawable.atompic);
					} else if (tutype == 3) {
						imageUrl3 = "";
						iv_show3.setImageResource(R.drawable.atompic);
					}
				}
			}
			break;
		}
	} 
	
	/**
	 * Loads the rest of an existing work on a worker thread in three requests: the work by zuid
	 * (workid, hair and gender), its steps, and its group image. Values are captured in finals and
	 * applied to widgets through handler. It shares progressDialog with the upload and closes it
	 * in finally, also after an early return or error.
	 */
	private void getHeying(final String zuid) {
		progressDialog = ProgressDialog.show(PicUploadActivity.this,
				"温馨提示", "数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
		HttpClient client = CustomerHttpClient.getHttpClient();
		String servURLName = "http://service.example:22009/F-ZoneService/";
		HttpGet hg = new HttpGet(servURLName + "work/getByZuId?zuId="+ zuid);
		try {
			HttpResponse response = client.execute(hg);
			if (response.getStatusLine().getStatusCode() == 200) {
				String returnStr = EntityUtils.toString(response.getEntity()).trim();
				Gson gson = new Gson();
				// Gson maps the work JSON onto F_Work; an unparsable body throws here, which skips
				// the steps and the group image.
				F_Work fw = gson.fromJson(returnStr, F_Work.class);
				
				workid = fw.getWorkId()+"";
				// A workid that PicUtil.isnull rejects closes this screen before steps and images
				// are requested.
				if(PicUtil.isnull(workid)) {
					showMsg("获取作品图失败，请稍后重试！");
					//关闭作品上传
	    			finish();
					overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
					return;
				}
				
				// Read into finals before posting so the main-thread runnable needs nothing else
				// from fw.
				final long hairA = fw.getHairAmountId();
				final long hairS = fw.getHairStyleId();
				final String gend = fw.getWorkGender();
				handler.post(new Runnable() {
					public void run() {
				
				try {
					// Ids 1 to 3 select the hair amount buttons and 4 to 6 the hair style buttons,
					// the same values the upload sends back.
					if(hairA == 1l) {
						hairAmount1.setChecked(true);
					}
					if(hairA == 2l) {
						hairAmount2.setChecked(true);
					}
					if(hairA == 3l) {
						hairAmount3.setChecked(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					if(hairS == 4l) {
						hairStyle4.setChecked(true);
					}
					if(hairS == 5l) {
						hairStyle5.setChecked(true);
					}
					if(hairS == 6l) {
						hairStyle6.setChecked(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					if("男".equals(gend)) {
						genderboy.setChecked(true);
					}
					if("女".equals(gend)) {
						gendergirl.setChecked(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
					}
				});
				
				//请求作品步骤
				try {
					HttpGet hg1 = new HttpGet(servURLName + "workStep?workId="+ workid);
					HttpResponse response1 = client.execute(hg1);
					if (response1.getStatusLine().getStatusCode() == 200) {
						String returnStr1 = EntityUtils.toString(response1.getEntity()).trim();
						// TypeToken keeps the List element type so Gson builds F_WorkStep objects
						// rather than maps.
						final List<F_WorkStep> steps = gson.fromJson(returnStr1, new TypeToken<List<F_WorkStep>>(){}.getType());
						handler.post(new Runnable() {
							public void run() {
								// Runs on the main thread after onCreate has already padded to
								// five rows, so the old rows are removed before rebuilding from
								// the fetched steps and padding back to five.
								stepList = steps;
								//清空已有的步骤框，然后还原数量
								for(int i = stepcount; i >= 1; i --) {
									step.removeViewAt(i);
								}
								stepcount = 0;
								for(F_WorkStep step:stepList) {
									addLayout(step.getStepDesc());
								}
								for(int i = stepcount; i < 5; i++) {
									addLayout("");
								}
							}
						});
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				// The group image comes from the server rather than the local cache; oldUrl3 is
				// stored so a successful upload also clears its cache entry.
				oldUrl3 = servURLName + "workImage/imageByType?workId=" + workid + "&imageType=Group";
				final Bitmap btp = PicUtil.getUrlBitMap(oldUrl3, false);
				if(btp != null) {
					// Saving to the slot 3 upload path and setting imageUrl3 lets the group slot
					// pass the upload check without choosing again.
					PicUtil.savePic(btp, 100, ClientContext.PIC_UPLOAD_TEMP3);
					imageUrl3 = ClientContext.PIC_UPLOAD_TEMP3;
					handler.post(new Runnable() {
						public void run() {
							iv_show3.setImageBitmap(btp);
						}
					});
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally { 
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		 
		// System.gc is only a request to the runtime to collect.
		System.gc();
		super.onDestroy();
	}

	/**
	 * Callable from worker threads because the toast is built and shown inside a runnable posted
	 * to handler, centered and shown for the long duration.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast tt = Toast.makeText(PicUploadActivity.this, msg,
						Toast.LENGTH_LONG);
				tt.setGravity(Gravity.CENTER, 0, 0);
				tt.show();
			}

		});
	}

	// 捕获返回键和菜单键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 and 82 are KeyEvent.KEYCODE_BACK and KEYCODE_MENU; both finish with the push_right
		// animations, and returning false reports the key as not handled.
		switch (keyCode) {
		case 4:
		case 82:
			PicUploadActivity.this.finish();
			PicUploadActivity.this.overridePendingTransition(
					R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
		return false;
	}
}
