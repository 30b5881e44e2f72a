/*
 * A worker thread calls ServiceImp's loading methods in a fixed order. Before each group of calls,
 * it sends a stage number to a Handler on the main thread, which updates the progress bar and
 * text. Stage 5 is sent only after every call has returned; its handler clears
 * FileCacheService.bUserChanged, opens MainActivity and finishes this screen.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentelor.empclient.service.FileCacheService;
import com.rentelor.empclient.service.ServiceImp;

import java.util.Timer;

/**
 * Splash screen that loads data on a worker thread, reports progress, then replaces itself with
 * MainActivity.
 */
public class WelcomActivity extends Activity {
	private ProgressBar progressBar;
	private TextView progressText;
	private SharedPreferences sp;
	Timer timer = new Timer();
	
	/**
	 * Built during field initialization on the main thread, so handleMessage runs there and may
	 * touch the views, which the worker must not.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Stage 1 only changes the text; from stage 2 on, the bar moves 25 per stage and
			// reaches 100 at stage 5.
			case 1:
				progressText.setText("数据加载中.");
				break;
			case 2:
				progressBar.setProgress(25);
				progressText.setText("数据加载中..");
				break;
			case 3:
				progressBar.setProgress(50);
				progressText.setText("数据加载中...");
				break;
			case 4:
				progressBar.setProgress(75);
				progressText.setText("数据加载中.....");
				break;
			case 5:
				progressBar.setProgress(100);
				progressText.setText("启动程序");
				FileCacheService.bUserChanged = false;
				Intent intent =new Intent();
				intent.setClass(WelcomActivity.this, MainActivity.class);
				startActivity(intent);
				// Finishing removes the splash screen, so going back from MainActivity does not
				// return here.
				WelcomActivity.this.finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	Thread thread = new Thread() {
		public void run() {
			// Gives the worker its own Looper; prepare may be called only once per thread, and
			// this thread is started once, from onCreate.
			Looper.prepare();
			try{
				Intent intent = getIntent();
				// Requires a "compid" extra. Any exception in the block is caught, stage 5 is
				// never sent, and the screen is closed.
				String compid = intent.getExtras().getString("compid");
				ServiceImp service = new ServiceImp(WelcomActivity.this, compid);				
				Message message = new Message();
	            message.what = 1;
	            handler.sendMessage(message);
	            service.loadComp();
	            service.queryFucompid();
	            service.getGdm01Data();
				
				Message message2 = new Message();
				message2.what = 2;
				handler.sendMessage(message2);
				service.getEmployData();
				service.loadEmpInfo();
				
				Message message3 = new Message();
				message3.what = 3;
				handler.sendMessage(message3);				
				service.getGsm01Data();
				service.getGsm02Data();
				service.queryFzoneUserId();
				service.queryLLZGId();
				service.getFJType();
				
				Message message4 = new Message();
				message4.what = 4;
				handler.sendMessage(message4);
				service.getGfm01Data();
								
				Message message5 = new Message();
				message5.what = 5;
				handler.sendMessage(message5);			
			}catch(Exception e){
				e.printStackTrace();
				WelcomActivity.this.finish();
			}
			// The looper is told to quit first, so loop() returns and this thread ends after loading.
			Looper.myLooper().quit();
			Looper.loop();
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressText = (TextView) findViewById(R.id.progress_text);
		thread.start();
		
	}

	@Override
	protected void onDestroy() {
		// Only the timer is cancelled; the loading thread keeps running until its calls return.
		timer.cancel();
		super.onDestroy();
	}
		
}
