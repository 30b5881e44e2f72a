/*
 * Shows a ranked list of employee performance for a chosen scope, category and date range, fetched
 * over HTTP. onCreate wires the scope buttons, the four category radios and the two date fields.
 * Scope and category clicks update leibieid or classid and then call queryYeji, while the date
 * fields only change the text that the next query reads. queryYeji posts a form on a worker
 * thread, picks one of two endpoints by leibieid, parses the reply into YejiPKBean objects and
 * builds empAdapter. showData and both showMsg methods then hand results back to the UI thread
 * through the shared handler.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.EmpPerformPKAdapter;
import com.rentelor.empclient.entities.YejiPKBean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.GymTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 员工业绩排名
 */
public class EmpPerformPKActivity extends Activity {
	private EditText dateFrom;
	private EditText dateTo;
	private Button searchBtn;
	private Button backBtn;
	private ImageButton classBtn;
	private DateSetListener mDateSetListener;
	private Calendar calendar;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Category code, set to 0–3 by radio_zong, radio_proj, radio_card and radio_prod; sent as
	 * classid only in the national query, but always passed to the adapter except in company
	 * scope.
	 */
	private int classid=0;
	private ListView listView;
	private View footer;
	private TextView footerTV;
	/**
	 * Query scope: 0 from btn_dian, 1 from btn_gongsi, 2 from btn_guo; picks the endpoint and the
	 * compId value in queryYeji.
	 */
	private int leibieid=0;
	private String ftitle="";
	private RadioButton radio_zong;
	private RadioButton radio_proj;
	private RadioButton radio_card;
	private RadioButton radio_prod;
	private EmpPerformPKAdapter empAdapter;
	private LinearLayout ll_date;

    /**
     * Created with the activity on the main thread, so runnables posted from the query thread
     * update views there.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;
    /**
     * Target of the shared date listener: 0 writes dateFrom, 1 writes dateTo.
     */
    private int dateFlag;
    private SharedPreferences sp;
	private RadioButton btn_dian, btn_gongsi, btn_guo;
	private RadioGroup radio_all;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_performace_pk);
		
		// Read in queryYeji for "serverCode", sent as custid to the national endpoint.
		sp = getSharedPreferences("EmpClient", MODE_PRIVATE);
		
		btn_dian = (RadioButton) findViewById(R.id.btn_dian);
		btn_gongsi = (RadioButton)findViewById(R.id.btn_gongsi);
		btn_guo = (RadioButton)findViewById(R.id.btn_guo);
		radio_zong=(RadioButton)findViewById(R.id.radio_zong);
		radio_proj=(RadioButton)findViewById(R.id.radio_proj);
		radio_card=(RadioButton)findViewById(R.id.radio_card);
		radio_prod=(RadioButton)findViewById(R.id.radio_prod);
		radio_all = (RadioGroup)findViewById(R.id.radio_all);
		ll_date=(LinearLayout)findViewById(R.id.ll_date_pk);
		dateFrom = (EditText)findViewById(R.id.dataFrom_pk);
		dateTo = (EditText)findViewById(R.id.dateTo_pk);
		searchBtn = (Button)findViewById(R.id.emp_performace_search_pk);
		backBtn = (Button)findViewById(R.id.btn_back_pk);
		classBtn = (ImageButton)findViewById(R.id.class_change_pk);
		footer = getLayoutInflater().inflate(R.layout.footer_init, null); 
		listView = (ListView)findViewById(R.id.emp_perform_pk_listView);
		// The footer stays in the list for every adapter set later; its text reports empty or
		// failed results.
		listView.addFooterView(footer);
		footerTV = (TextView) findViewById(R.id.footerTV);
		searchBtn.setOnClickListener(new searchButtonOnClickListener());
		classBtn.setOnClickListener(new viewChange());
		backBtn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {		
				EmpPerformPKActivity.this.finish();
				EmpPerformPKActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}	
		});
		//设置默认日期
		String curDate = GymTool.getDateMask(GymTool.getCurrDate());
		dateFrom.setText(curDate);
		dateTo.setText(curDate);
		mDateSetListener = new DateSetListener();
		dateFrom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// dateFlag must be set before showDialog, because the single DateSetListener reads
				// it only when a date is picked.
				dateFlag = 0;
				hideIM(v);
				showDialog(0);
				
			}
		});
		dateTo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dateFlag = 1;
				hideIM(v);
				showDialog(1);
				
			}
		});
		// Unlike dateFrom, dateTo also opens its picker when it gains focus, not only on click.
		dateTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					dateFlag = 1;
					hideIM(v);
					showDialog(1);
				}
			}
		});
		radio_zong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				classid=0;
				queryYeji();
				
			}
		});
		radio_proj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				classid=1;
				queryYeji();
			}
		});
		radio_card.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				classid =2;
				queryYeji();
			}
		});
		radio_prod.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				classid=3;
				queryYeji();
			}
		});
		
		// First load uses national scope and total category with today's dates, before the scope
		// buttons get their listeners.
		leibieid=2;
		classid=0;
		queryYeji();
		
		btn_dian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Store and company scopes show the date row and hide the category controls;
				// classid keeps its last value and still reaches the adapter in store scope.
				leibieid=0;
				ftitle="本店";
				ll_date.setVisibility(View.VISIBLE);
				classBtn.setVisibility(View.GONE);
				radio_all.setVisibility(View.GONE);
				queryYeji();
			}
		});
		
		btn_gongsi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				leibieid=1;
				ftitle="本公司";
				ll_date.setVisibility(View.VISIBLE);
				classBtn.setVisibility(View.GONE);
				radio_all.setVisibility(View.GONE);
				queryYeji();
				
			}
		});
		
		btn_guo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// National scope resets the category to total, hides the date row and shows the
				// category group; the query still sends whatever text the date fields hold.
				classid = 0;
				leibieid=2;
				ftitle="全国";
				ll_date.setVisibility(View.GONE);
				radio_all.setVisibility(View.VISIBLE);
				queryYeji();
				
			}
		});
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// With managed dialogs, this runs only on the first showDialog for an id, so later
		// openings reuse that dialog with its last picked date. Ids 0 and 1 get separate dialogs,
		// so each field keeps its own; any other id returns null.
		Dialog mDialog = null;
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		switch (id) {
			case 0:
			{
				mDialog = new DatePickerDialog(this, this.mDateSetListener, mYear, mMonth,
						mDay);
				break;
			}
			case 1:
			{
				mDialog = new DatePickerDialog(this, this.mDateSetListener, mYear, mMonth,
						mDay);
				break;
			}
			default:
				break;
		}
		return mDialog;
	}
	private final class DateSetListener implements DatePickerDialog.OnDateSetListener{

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			String str_month=null;
			String str_day = null;
			// monthOfYear is zero-based, so 1 is added before padding: monthOfYear 2 gives "03",
			// day 7 gives "07", day 15 stays "15"; parts join as year-MM-dd.
			int month = monthOfYear + 1;
			if (month <= 9) {
				str_month = "0" + month;
			}else {
				str_month = String.valueOf(month);
			}
			if (dayOfMonth <= 9) {
				str_day = "0" + dayOfMonth;
			}else {
				str_day = String.valueOf(dayOfMonth);
			}
			if (dateFlag == 0) {
				dateFrom.setText(new StringBuilder().append(String.valueOf(year)).
						append("-").append(str_month).append("-").append(str_day));
			}else {
				dateTo.setText(new StringBuilder().append(String.valueOf(year)).
						append("-").append(str_month).append("-").append(str_day));
			}
			
			
		}
		
	}
	
	private final class searchButtonOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			hideIM(v);
			queryYeji();
			
		}
		
	}
	/**
	 * Hides the soft keyboard only while the view is attached to a window; any exception is
	 * swallowed so the dialog or query that follows still runs.
	 */
	private void hideIM(View edt) {
		try {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			IBinder windowToken = edt.getWindowToken();  
			if (windowToken != null) {  
				im.hideSoftInputFromWindow(windowToken, 0);  
			}  
		} catch (Exception e) {
				
		}  
	}
	
	
	private void queryYeji() {	    									
    	// The progress dialog can be cancelled with back; the worker's finally block dismisses it
    	// and clears the field.
    	progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......", true);
    	progressDialog.setCancelable(true);
    	
		 new Thread(new Runnable(){
	    		public void run() {
	    		HttpPost request = null;    
	    		try{  
					String custid = sp.getString("serverCode","");
					String compid = ClientContext.getClientContext().getCompid();
					final String empid = ClientContext.getClientContext().getUserId();
					final String date1 = dateFrom.getText().toString();
					final String date2 = dateTo.getText().toString();
					List<NameValuePair> params = new ArrayList();
					// National scope goes to the push server with lowercase parameter names and
					// includes the category; other scopes go to the store endpoint without it.
					if(leibieid == 2){
						request=new HttpPost(ClientContext.getPushMsgServerUrlContextname()+"/yeji.do?action=queryYeji");
						params.add(new BasicNameValuePair("custid",custid));
						params.add(new BasicNameValuePair("compid",compid));
						params.add(new BasicNameValuePair("empid",empid));
						params.add(new BasicNameValuePair("classid",classid+""));
						params.add(new BasicNameValuePair("datefrom",date1));
						params.add(new BasicNameValuePair("dateto",date2));
					}else{
						request = new HttpPost(ClientContext.getURL_PREFIX()+"/queryDianYeji.action");

						// Company scope sends the literal "001" as compId and store scope the
						// user's own compid; any other leibieid would send no compId.
						if(leibieid == 1)
						{
							params.add(new BasicNameValuePair("compId","001"));
						}
				        else if(leibieid == 0)
				        {
				        	params.add(new BasicNameValuePair("compId",compid));
				        }
				        
						params.add(new BasicNameValuePair("empIdFrom", empid));
						params.add(new BasicNameValuePair("dateFrom", date1));
						params.add(new BasicNameValuePair("dateTo",date2));
					}
					
					// These login and terminal fields are appended for both endpoints.
					params.add(new BasicNameValuePair("custId", CommonTools.getServerCode(EmpPerformPKActivity.this)));
					params.add(new BasicNameValuePair("logCompId", ClientContext.getClientContext().getCompid()));
					params.add(new BasicNameValuePair("logUserId", ClientContext.getClientContext().getUserId()));
					params.add(new BasicNameValuePair("userType", "2"));
					params.add(new BasicNameValuePair("termType", "4"));
					
					HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");   
					request.setEntity(entity);
					HttpResponse response = CustomerHttpClient.getHttpClient().execute(request); 
					List<YejiPKBean> staffPerList = new ArrayList();
					// A non-200 status leaves the list unchanged; only the progress dialog is
					// dismissed.
					if(HttpStatus.SC_OK == response.getStatusLine().getStatusCode()){
						String temp = EntityUtils.toString(response.getEntity()).trim();
						// Bodies "", "NODATA" or "1" mean failure, "2" a start date over two
						// months back, "3" a range over two months; anything else is parsed as
						// JSON.
						if(temp == null || "".equals(temp) || "NODATA".equals(temp) || "1".equals(temp)){	
							showMsg("查询失败！");
						}else if("2".equals(temp)){
							showMsg("开始日期不能超过当前日期2个月！");
						}else if("3".equals(temp)){
							showMsg("日期间隔不能超过2个月！");
						}else{
							Gson gson=new Gson();
							try {
								JSONObject jsonObj=new JSONObject(temp);
								String result=jsonObj.getString("listMess");
								System.out.println("listMess---"+result);
								// A "NODATA" listMess or a JSON error leaves the list empty, which
								// showData reports as no data.
								if(!result.equals("NODATA")){
									staffPerList = gson.fromJson(result, new TypeToken<List<YejiPKBean>> (){}.getType());//集合解析
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// Company scope passes 99 to the adapter in place of classid.
						if(leibieid == 1)
							empAdapter = new EmpPerformPKAdapter(EmpPerformPKActivity.this,staffPerList,R.layout.emp_performace_pk_item,99);
						else
							empAdapter = new EmpPerformPKAdapter(EmpPerformPKActivity.this,staffPerList,R.layout.emp_performace_pk_item,classid);
						
						// Also reached after the failure codes, so the empty list sets the no-data
						// footer next to the toast.
						showData(staffPerList);
					}
					
					
				}catch(UnsupportedEncodingException e){
					e.printStackTrace();	
				}catch(ClientProtocolException e) {
					e.printStackTrace();
					showMsg();
				}catch(ParseException e) {
					e.printStackTrace();
				}catch (IOException e) {
					e.printStackTrace();
	                showMsg();
				}finally{
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if(request!=null){
						request.abort();
					}
					
					
				} 
		 }  
	         
	    }).start();
		
		

	}
	
	private class viewChange implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			
			
		}
	}


	
    /**
     * Both branches install empAdapter built by the caller; only the footer differs, shown with a
     * hint for a null or empty list.
     */
    public void showData(List<YejiPKBean> list) {
    	
    	final List<YejiPKBean> list2=list;
    	
    	handler.post(new Runnable() {
    		
    		@Override
    		public void run() {
    			
    			if(list2==null || list2.size()==0)
    			{							    			
    				listView.setAdapter(empAdapter);
    				footerTV.setText("没有数据！请更换查询条件，点击查询");
    				footerTV.setVisibility(View.VISIBLE);
    			}
    			else
    			{
    				listView.setAdapter(empAdapter);
    				// 8 is the value of View.GONE, so the footer takes no space.
    				footerTV.setVisibility(8);
    			}
    			
    			
    			
    		}
    	});
   
    }
    
    /**
     * Network-failure path: replaces the list with an empty adapter for the current classid and
     * shows the error in the footer.
     */
    public void showMsg()
    {
    	handler.post(new Runnable() {
    		@Override
    		public void run() {
    			Toast.makeText(EmpPerformPKActivity.this, "网络异常", 2000).show();
    			listView.setAdapter(new EmpPerformPKAdapter(EmpPerformPKActivity.this,new ArrayList(),R.layout.emp_performace_pk_item,classid));
    			footerTV.setText("网络异常，请检查网络！");
    			footerTV.setVisibility(View.VISIBLE);
    			
    			
    		}
    	});
    }
    
    /**
     * Shows only a toast; the list and footer are left to showData.
     */
    public void showMsg(final String msg)
    {
    	handler.post(new Runnable() {
    		@Override
    		public void run() {
    			Toast.makeText(EmpPerformPKActivity.this, msg, 2000).show();
    			
    			
    		}
    	});
    }

    
    
    
}
