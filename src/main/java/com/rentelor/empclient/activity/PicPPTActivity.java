/*
 * Shows the pictures held in PicCenterActivity1.plist in a GalleryExt, starting at the position
 * passed in the intent. A tap opens PicSingleActivity for the tapped picture. When there are no
 * pictures, it shows a toast and closes itself.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.rentelor.empclient.difinition.GalleryExt;
import com.rentelor.empclient.difinition.PicPPTAdapter;
import com.rentelor.empclient.entities.EmpPics;

import java.util.List;

/**
 * @description:图片PPT查看
 */
@SuppressWarnings("all")
public class PicPPTActivity extends Activity {

	private Handler handler = new Handler();
	private DisplayMetrics dm;// 屏幕显示器
	public int i_position = 0;// 初始选中位置
	/**
	 * Read from the static list when the activity is constructed, so that list must already be
	 * filled before this screen starts.
	 */
	private List<EmpPics> elist = PicCenterActivity1.plist; // 承载最新分享图片的列表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_view_ppt);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GalleryExt ga = (GalleryExt) findViewById(R.id.ga);
		i_position = getIntent().getIntExtra("position", 0);
		// A null or empty list ends the activity right after queuing the toast.
		if (elist != null && elist.size() > 0) {
			PicPPTAdapter adapter = new PicPPTAdapter(this, elist);
			ga.setAdapter(adapter);
			ga.setSelection(i_position);
			ga.setOnItemClickListener(new toSinglePic());
		} else {
			showMsg("没有任何图片");
			finish();
		}
	}

	/**
	 * 
	 * @description:进入单张图片
	 */
	private class toSinglePic implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			// Items whose id is -1 are ignored. The position indexes elist directly, and wid and
			// zuid are passed on as strings.
			if (arg3 != -1) {
				EmpPics bean = elist.get(arg2);
				if (bean != null) {
					String empid = bean.getEmpid();
					Long wid = bean.getWid();
					Long zuid = bean.getZuid();
					String wname = bean.getWname();
					Intent intent = new Intent(PicPPTActivity.this,PicSingleActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("empid", empid);
					bundle.putString("wid", wid.toString());
					bundle.putString("zuid", zuid.toString());
					bundle.putString("wname", wname);

					intent.putExtras(bundle);
					startActivityForResult(intent, 100);// 注意使用startActivityForResult进行跳转
				}
			}
		}
	}

	/**
	 * Posts the toast to the handler, which is created on the UI thread.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(PicPPTActivity.this, msg,
						Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}
}
