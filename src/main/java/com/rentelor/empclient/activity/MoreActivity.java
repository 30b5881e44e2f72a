/*
 * Shows the employee's "more" screen: their name and avatar, a message badge, buttons that open
 * other activities, an update check and a picture-cache wipe. Changing the avatar runs from the
 * choosePic dialog to the gallery or camera, then onActivityResult, which writes the picture to
 * PIC_UPLOAD_TEMP. It then calls staff() and uploadPic(), which each post to a different server on
 * their own background threads. Those threads share the fields imageUrl, staffThread and
 * progressDialog, and send UI work through handler. The badge is driven by the "msgnum" value in
 * the "EmpClient" preferences.
 */
package com.rentelor.empclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jeff.view.BadgeView;
import com.rentelor.empclient.R;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.entities.View_Rank;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.update.UpdateManager;
import com.rentelor.empclient.util.PicUtil;
import com.rentelor.view.ShapeImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

@SuppressLint({ "HandlerLeak", "SdCardPath" })
public class MoreActivity extends Activity {

	private Button changeAccountBtn;
	private Button priceListBtn, checkUpdateBtn, changePwdBtn, shareBtn;
	private Button workScheduleBtn, clearPicBtn, customBtn, adviseBtn;
	private Button information_notification;
	private TextView empname, levdesc;
	private TextView work_count_fz, fans_count_fz, row_number_fz;
	private RatingBar work_score_fz;
	private List<View_Rank> fList;
	// Created when the activity is constructed on the main thread, so every runnable posted to it,
	// including showMsg toasts, runs on the UI thread.
	private Handler handler = new Handler();
	private Timer timer = null;
	private String compid, wpid;
	public static final String FILE_NAME = "/logo.jpg";
	// Set by initImagePath to the placeholder logo's path, or to null if preparing that file
	// throws.
	public static String TEST_IMAGE;
	private ShapeImageView head;// 用户头像
	BadgeView bvmsg;
	private SharedPreferences sp;// 用户信息
	// Path of the picture waiting to be uploaded; an empty string means there is nothing new to
	// upload, which uploadPic checks first.
	private String imageUrl;
	private ProgressDialog progressDialog = null;
	// Volatile so the upload thread reads the latest thread started by staff() before joining it.
	private volatile Thread staffThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		sp = getSharedPreferences("EmpClient", Context.MODE_PRIVATE); // 读取用户信息
		String serverCode = CommonTools.getServerCode(this);
		serverCode.equalsIgnoreCase("XGLL");
		changeAccountBtn = (Button) findViewById(R.id.change_account_btn);
		priceListBtn = (Button) findViewById(R.id.price_list_ll);
		head = (ShapeImageView) findViewById(R.id.emp_headshot_more);
		shareBtn = (Button) findViewById(R.id.share_center_ll);
		checkUpdateBtn = (Button) findViewById(R.id.check_update_ll);
		changePwdBtn = (Button) findViewById(R.id.change_password_ll);
		workScheduleBtn = (Button) findViewById(R.id.work_schedule_ll);
		clearPicBtn = (Button) findViewById(R.id.clear_pic_ll);
		customBtn = (Button) findViewById(R.id.custom_info_ll);
		adviseBtn = (Button) findViewById(R.id.advise_ll);
		information_notification = (Button) findViewById(R.id.information_notification);
		empname = (TextView) findViewById(R.id.tv_empname_more);
		levdesc = (TextView) findViewById(R.id.tv_levdesc_more);
		work_count_fz = (TextView) findViewById(R.id.work_count_fz_z);
		work_score_fz = (RatingBar) findViewById(R.id.work_score_fz_z);
		fans_count_fz = (TextView) findViewById(R.id.fans_count_fz_z);
		row_number_fz = (TextView) findViewById(R.id.row_number_fz_z);

		compid = ClientContext.getClientContext().getCompid();
		wpid = ClientContext.getClientContext().getUserId();
		// The name falls back to "---" when reading the employee bean fails for any reason.
		try {
			Ham01Bean h01 = ClientContext.getClientContext().getHam01Bean();
			empname.setText(h01.getHaa02c());
		} catch (Exception e) {
			empname.setText("---");
		}
		head.setOnClickListener(new choosePic());
		// The badge on the notification button is a 17x17 marker with a single-space text, shown
		// or hidden only by setHint.
		bvmsg = new BadgeView(this, information_notification);
		bvmsg.setText(" ");
		bvmsg.setHeight(17);
		bvmsg.setWidth(17);
		information_notification.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The badge is refreshed, "msgnum" is reset to 0, and it is refreshed again so it
				// hides once the messages screen is opened.
				setHint();
				startActivityForResult(new Intent(MoreActivity.this,
						InformationActivity.class), 1);
				Editor ed = sp.edit();
				ed.putInt("msgnum", 0);
				ed.commit();
				setHint();
			}
		});

		adviseBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MoreActivity.this,
						AdviseActivity.class));
			}
		});

		customBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MoreActivity.this,
						CustomInfoActivity.class));
			}
		});

		changeAccountBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginActivity.changeAccount = 1;
				startActivity(new Intent(MoreActivity.this, LoginActivity.class));
				MoreActivity.this.finish();
			}
		});

		priceListBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MoreActivity.this,
						PriceListActivity.class));
			}
		});

		changePwdBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MoreActivity.this,
						ChangePassWordActivity.class));
			}
		});

		shareBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MoreActivity.this,
						ShareQRCodeActivity.class));
			}
		});

		checkUpdateBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// UpdateManager is built on a worker thread that first gets its own Looper, so
				// handlers it creates there can work. Looper.loop then blocks, keeping the thread
				// alive to process that looper's messages.
				new Thread(new Runnable() {
					public void run() {
						Looper.prepare();
						UpdateManager mUpdateManger = new UpdateManager(
								MoreActivity.this, "http://app-server.example:22002");
						mUpdateManger.checkUpdate(1);
						Looper.loop();
					}
				}).start();
			}
		});

		workScheduleBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MoreActivity.this,
						MyWorkScheduleActivity.class));
			}
		});
		clearPicBtn.setOnClickListener(new clearPic());
		// The cached avatar is loaded off the UI thread under the key PIC_EMP_TEMP::compid::wpid.
		// It is applied through handler only when a bitmap comes back, so otherwise the layout's
		// default image stays.
		new Thread() {
			public void run() {
				MoreActivity.this.initImagePath();
				String imur = ClientContext.PIC_EMP_TEMP + "::" + compid + "::"
						+ wpid;
				final Bitmap btp = PicUtil.getPicMess(3, imur, true, true);
				if (btp != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							head.setImageBitmap(btp);
							setHeadImg(btp);
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 设置头像
	 * 
	 * @param bitmap
	 */
	private void setHeadImg(Bitmap bitmap) {
		// A null bitmap switches to the bundled headshot drawable as the background instead.
		if (bitmap != null) {
			head.setImageBitmap(bitmap);
		} else {
			head.setBackgroundResource(R.drawable.headshot);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri;
		// Request code 1 is the gallery pick, also used when opening InformationActivity, and code
		// 2 is the camera; other codes are ignored.
		switch (requestCode) {
		// 在相册中选取照片
		case 1:
			try {
				// The branch does anything only when a result Intent with data is returned.
				if (data != null) {
					uri = data.getData();
					try {
						// The picked content URI is resolved to a file path through the MediaStore
						// DATA column of the first cursor row.
						String[] proj = { MediaStore.Images.Media.DATA };
						@SuppressWarnings("deprecation")
						Cursor cursor = managedQuery(uri, proj, null, null,
								null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String img_path = cursor.getString(column_index);
						Bitmap bm = PicUtil.dealImage(img_path, 1,
								ClientContext.PIC_UPLOAD_TEMP);// 根据路径获取选取的图片
						// imageUrl is set only after a bitmap is produced, so a failed decode
						// leaves no upload pending.
						if (bm != null) {
							imageUrl = ClientContext.PIC_UPLOAD_TEMP;
							try {
								head.setImageBitmap(bm);
								// staff() must run before uploadPic(): it sets staffThread, which
								// the upload thread joins before deleting the shared temporary
								// file.
								staff();
								uploadPic();
							} catch (OutOfMemoryError e) {
								imageUrl = "";
								showMsg("本张图片过大或程序转码时异常，请重新选择");
							}
						}
					} catch (Exception e) {
						super.onActivityResult(requestCode, resultCode, data);
					}
				}
			} catch (Exception e) {
				imageUrl = "";
			}

			break;
		// 拍照获取照片，按照片方向旋转后保存
		case 2:
			try {
				// The camera wrote its image to PIC_PHOTOGRAPH_TEMP, the EXTRA_OUTPUT set in
				// choosePic. Its orientation is read from that file before decoding so the bitmap
				// can be turned upright.
				int degree = PicUtil
						.readPictureDegree(ClientContext.PIC_PHOTOGRAPH_TEMP);
				try {
					Bitmap bitmap = PicUtil
							.dealImage(ClientContext.PIC_PHOTOGRAPH_TEMP);
					if (bitmap != null) {
						bitmap = PicUtil.rotaingImageView(degree, bitmap);
						// The rotated bitmap is written to PIC_UPLOAD_TEMP, the file that both
						// upload methods send.
						PicUtil.savePic(bitmap, 70,
								ClientContext.PIC_UPLOAD_TEMP);
						imageUrl = ClientContext.PIC_UPLOAD_TEMP;
						try {
							head.setImageBitmap(bitmap);
							staff();
							uploadPic();
						} catch (OutOfMemoryError e) {
							imageUrl = "";
							showMsg("本张图片过大或程序转码时异常，请重新选择");
						}
					}
				} catch (Exception e) {
					showMsg("本张图片过大或程序转码时异常，请重新选择");
					super.onActivityResult(requestCode, resultCode, data);
				}

			} catch (Exception e) {
				imageUrl = "";
			}
			break;
		}
	}

	/**
	 * 上传头像
	 */
	private void uploadPic() {
		// The dialog is cancellable, so the user can dismiss it while the upload thread keeps
		// running.
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......",
				true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
				String serverUrl = ClientContext.getURL_PREFIX()
						+ "/uploadPic.action";
				// These guards run on the worker thread, so their messages go through showMsg and
				// the dialog is cancelled before returning.
				if (PicUtil.isnull(imageUrl)) {
					showMsg("图片没有改变，请重新选择！");
					progressDialog.cancel();
					return;
				}
				File file = new File(imageUrl);
				if (!file.exists()) {
					showMsg("图片获取失败，请重新选择图片！");
					progressDialog.cancel();
					return;
				}
				HttpPost postt = null;
				try {
					postt = new HttpPost(serverUrl);
					MultipartEntity reqEntity = new MultipartEntity();
					// The multipart body carries the fixed type "3", the company and user ids, and
					// the image file as "pimg".
					reqEntity.addPart("stype", new StringBody("3"));
					reqEntity.addPart("compid", new StringBody(compid));
					reqEntity.addPart("wpid", new StringBody(wpid));
					reqEntity.addPart("pimg", new FileBody(file));
					postt.setEntity(reqEntity);
					final HttpClient httpClienttt = CustomerHttpClient
							.getHttpClient();
					HttpResponse responsett = httpClienttt.execute(postt);
					if (responsett.getStatusLine().getStatusCode() == 200) {
						String contentt = EntityUtils.toString(
								responsett.getEntity()).trim();
						// An upload counts as accepted only for HTTP 200 with a body that is
						// neither empty nor "ERROR"; other replies leave the temp files in place.
						if (contentt != null && !"".equals(contentt)
								&& !"ERROR".equals(contentt)) {
							try {
								// The uploaded image is processed into PIC_EMP_TEMP +
								// compid_wpid.jpg for this employee, alongside the server copy.
								PicUtil.dealImage(imageUrl,
										ClientContext.PIC_EMP_TEMP + compid
												+ "_" + wpid + ".jpg");
								handler.post(new Runnable() {
									@Override
									public void run() {
									}
								});
								// Clearing imageUrl means a later uploadPic without a new picture
								// stops at the "picture unchanged" check.
								imageUrl = "";
								// The join waits for staff()'s request, which reads
								// PIC_UPLOAD_TEMP as its avatar part, so that file is not deleted
								// while it is being sent.
								Thread st = staffThread;
								if (st != null) {
									st.join();
								}
								File fileP = new File(
										ClientContext.PIC_UPLOAD_TEMP);
								// 删除缓存文件
								fileP.delete();
								try {
									File delf = new File(
											ClientContext.PIC_PHOTOGRAPH_TEMP);
									delf.delete();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} catch (Exception e) {
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMsg("图片上传失败！");
				} finally {
					// Whether the upload succeeds, fails or throws, the dialog is dismissed and
					// nulled and the request is aborted to release its connection.
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (postt != null) {
						postt.abort();
					}
					System.gc();
				}
			}
		}).start();
	}

	// Recursively deletes every file under path. Subdirectories are emptied but not removed, and
	// the results of nested calls are ignored. It returns true whenever the top level could be
	// listed, even if some deletes failed, and false when path is missing or not a directory.
	private boolean delAllFile(String path) {
		boolean flag = false;
		try {
			File file = new File(path);
			File[] tempList = file.listFiles();
			if (tempList != null) {
				for (int i = 0; i < tempList.length; i++) {
					File temp = tempList[i];
					if (temp.isFile()) {
						temp.delete();
					}
					if (temp.isDirectory()) {
						// 先删除文件夹里面的文件
						delAllFile(temp.getPath());
					}
				}
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			showMsg("清空失败！");
		}
		return flag;
	}

	// Places the placeholder logo under PIC_TEMP when external storage is mounted and present,
	// otherwise in the app's internal files directory. It writes the launcher icon there as a JPEG
	// only if the file does not exist yet, so later calls keep the existing file.
	private void initImagePath() {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				TEST_IMAGE = ClientContext.PIC_TEMP + FILE_NAME;
			} else {
				TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath()
						+ FILE_NAME;
			}
			File file = new File(TEST_IMAGE);
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.ic_launcher);
				FileOutputStream fos = new FileOutputStream(file);
				try {
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			TEST_IMAGE = null;
		}
	}

	// Safe to call from any thread because the toast is posted to the UI-thread handler.
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MoreActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	// Offers the gallery, as request 1, or the camera, as request 2 with output to
	// PIC_PHOTOGRAPH_TEMP, as sources for the new avatar.
	private class choosePic implements OnClickListener {
		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(MoreActivity.this)
					.setTitle("员工头像设置...")
					.setNegativeButton("相册",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Intent intent = new Intent(
											Intent.ACTION_PICK, null);
									intent.setDataAndType(
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											"image/*");
									startActivityForResult(intent, 1);
								}
							})
					.setPositiveButton("拍照",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									Intent intent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									intent.putExtra(
											MediaStore.EXTRA_OUTPUT,
											Uri.fromFile(new File(
													ClientContext.PIC_PHOTOGRAPH_TEMP)));
									startActivityForResult(intent, 2);
								}
							}).show();
		}
	}

	// Asks for confirmation before wiping everything under PIC_TEMP, and confirms with a toast
	// only when delAllFile reports true.
	private class clearPic implements OnClickListener {
		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(MoreActivity.this)
					.setTitle("确认框")
					.setMessage(
							"该操作会清空本地所有的图片缓存，如果您只想删除部分图片，您可以到目录【"
									+ ClientContext.PIC_TEMP
									+ "】下手动删除，您确定要全部删除吗？")
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									boolean b = delAllFile(ClientContext.PIC_TEMP);
									if (b) {
										showMsg("已清空！");
									}
								}
							}).setNegativeButton("取消", null).show();
		}
	}

	/**
	 * 上传员工资料及头像到发界
	 */
	public void staff() {
		// Sends the employee's name, mobile number, salon name and address, with the text parts
		// except the mobile number encoded as UTF-8, plus the avatar, to this user's profile path.
		// The user is identified by the FzoneUserId. The reply is only logged, and errors are
		// printed without informing the user.
		staffThread = new Thread(new Runnable() {
			public void run() {
				HttpPost postt;
				// 发送请求
				Log.i("main", "获取该员工在发界中的作品数，评分等 ");

				String serverCode = sp.getString("serverCode", "");
				// This local shadows the field and always points at PIC_UPLOAD_TEMP, whatever the
				// field holds.
				String imageUrl = ClientContext.PIC_UPLOAD_TEMP;
				String UserId = ClientContext.getClientContext().getFzoneUserId();
				Ham01Bean h01 = ClientContext.getClientContext().getHam01Bean();
				String CompJName = ClientContext.getClientContext().getCompJName();
				String CompJSite = ClientContext.getClientContext().getCompJSite();
				String serverUrl = "http://app-server.example:22009"
						+ "/F-ZoneService/user/" + UserId;

				postt = new HttpPost(serverUrl);

				MultipartEntity reqEntity = new MultipartEntity();

				try {
					reqEntity.addPart("realName", new StringBody(h01.getHaa02c(),
							Charset.forName("utf-8")));
					reqEntity.addPart("mobile", new StringBody(h01.getHaa20c()));
					reqEntity.addPart("salonName", new StringBody(CompJName,
							Charset.forName("utf-8")));
					reqEntity.addPart("salonAddress", new StringBody(CompJSite,
							Charset.forName("utf-8")));
					if (imageUrl != null) {
						File file = new File(imageUrl);
						if (file != null) {
							reqEntity.addPart("avatarImage", new FileBody(file));
						}
					}

					postt.setEntity(reqEntity);
					final HttpClient httpClienttt = CustomerHttpClient
							.getHttpClient();
					HttpResponse responsett = httpClienttt.execute(postt);
					if (responsett.getStatusLine().getStatusCode() == 200) {
						String contentt = EntityUtils.toString(
								responsett.getEntity()).trim();
						Log.i("main", "content1" + contentt);
						if (contentt != null && !"".equals(contentt)
								&& !"ERROR".equals(contentt)) {
							Log.i("main", "发界资料上传成功");
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		});
		staffThread.start();
	}

	/**
	 * 设置信息提示
	 */
	private void setHint() {
		// The badge shows only when "msgnum" is exactly 1; any other value, including the default
		// 0, hides it.
		if (sp.getInt("msgnum", 0) == 1) {
			bvmsg.show();
		} else {
			bvmsg.hide();
		}
		// After updating its own badge, the activity broadcasts the "setHint" action so other
		// receivers can refresh their hints too.
		Intent intent = new Intent("setHint");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies the badge each time the screen returns, for example after InformationActivity
		// closes.
		setHint();
	}
}
