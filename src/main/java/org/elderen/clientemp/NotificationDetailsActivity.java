/*
 * Shows a pushed notification whose fields arrive as intent extras keyed by Constants. The title
 * and unread-count rows are shown or hidden according to their extras, and the message fills the
 * body. The id decides between recording a kick-out flag in the private preferences and loading
 * the notification's picture. The Yes button leaves for MainActivity, and the Cancel button is
 * hidden.
 */
package org.elderen.clientemp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.MainActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.difinition.GetPicsTask;
import com.rentelor.empclient.service.ClientContext;

/**
 * This activity serves as the Notification Details Activity when the user clicks on a Notification in the Notification Bar.
 */
public class NotificationDetailsActivity extends Activity {

    private Button btnYes;
    private Button btnCancel;
	private TextView textDetails;
	private TextView textTitle;
	private TextView textMsgCount;
	private TextView textAuthorTime;
	private ImageView img;
	private LinearLayout msg_title_linearLayout;
	private LinearLayout msg_count_linearLayout;
    
    /**
     * Shows a pushed notification from its intent extras. The Yes button opens MainActivity and
     * closes this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationdetails);
        setTitle(com.kanak.emptylayout.R.string.app_name);
        img = (ImageView)this.findViewById(R.id.iv_show_noti);
        
        msg_title_linearLayout = (LinearLayout)this.findViewById(R.id.msg_title_linearLayout);
        msg_count_linearLayout = (LinearLayout)this.findViewById(R.id.msg_count_linearLayout);
        
        textTitle = (TextView) findViewById(R.id.msg_title);
        textMsgCount = (TextView) findViewById(R.id.msg_count);
        textDetails = (TextView) findViewById(R.id.msg_message);
        btnYes = (Button) findViewById(R.id.btn_yes);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        // With Cancel gone, Yes is the only on-screen way out; the Cancel listener below stays
        // attached.
        btnCancel.setVisibility(View.GONE);
        
        // Opened before the branch but used only when the id is "-1".
        SharedPreferences sp = getSharedPreferences(Constants.SHARED_PREFERENCE_NAME,
    			Context.MODE_PRIVATE);

        Intent intent = getIntent();
        String notificationId = intent.getStringExtra(Constants.NOTIFICATION_ID);
        intent.getStringExtra(Constants.NOTIFICATION_API_KEY);
        String notificationTitle = intent.getStringExtra(Constants.NOTIFICATION_TITLE);
        String notificationMessage = intent.getStringExtra(Constants.NOTIFICATION_MESSAGE);
        String notificationUri = intent.getStringExtra(Constants.NOTIFICATION_URI);
        
        // Only an exact empty string hides the title row; a missing (null) title fails equals and
        // still shows the row.
        if("".equals(notificationTitle)){
        	msg_title_linearLayout.setVisibility(View.GONE);
        }else {
        	msg_title_linearLayout.setVisibility(View.VISIBLE);
            textTitle.setText(notificationTitle);
		}
        
        // The URI extra holds an unread count: "" or "0" hides the row, while for example "3"
        // shows 您有【3】条未读消息！.
        if("".equals(notificationUri) || "0".equals(notificationUri)){
        	msg_count_linearLayout.setVisibility(View.GONE);
        }else {
        	msg_count_linearLayout.setVisibility(View.VISIBLE);
        	textMsgCount.setText("您有【"+notificationUri+"】条未读消息！");
		}
        textDetails.setText(notificationMessage);

        //(-1为踢出讯息)
        if(("-1").equals(notificationId)){
        	// commit writes synchronously, so the stored "-1" is on disk before this screen can
        	// close; no picture is loaded for a kick-out.
        	SharedPreferences.Editor editor = sp.edit();
        	editor.putString("kickout", notificationId);
        	editor.commit();
        }else{
        	// Builds the task argument from the temp picture prefix, the id and a fixed suffix: id
        	// "42" gives PIC_TUISONG_TEMP + "42.jpg::tui".
        	String excuteStr = ClientContext.PIC_TUISONG_TEMP+notificationId+".jpg"+"::"+"tui";
        	System.out.println(excuteStr);
    		new GetPicsTask(img,null).execute(excuteStr);
        }
       
        
        btnYes.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
            	// Opens MainActivity with request code 100 and finishes this activity, so it is
            	// removed from the back stack.
            	Intent intent = new Intent(NotificationDetailsActivity.this,MainActivity.class);
            	startActivityForResult(intent, 100);
                finish();
			}
        });
        
        btnCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
                finish();
			}
        });
    }  
    
}
