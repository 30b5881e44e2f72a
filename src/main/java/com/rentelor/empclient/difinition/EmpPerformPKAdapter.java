/*
 * Builds a performance ranking list in which each YejiPKBean row shows rank badges or digits, the
 * rank text, the name, amounts and a head photo. classid picks which amount column is made
 * visible. getView inflates a fresh row per call, colours the first three positions, and greys the
 * signed-in user's own row, matched through ClientContext and the stored serverCode preference. It
 * loads the photo through a shared AsyncImageLoaderm keyed by server code, company and employee
 * id. Tapping the photo opens a full-screen popup, held in mPopupWin, that loads the image again
 * through the same loader.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.YejiPKBean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.util.PicUtil;

import java.text.DecimalFormat;
import java.util.List;

public class EmpPerformPKAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private int resource;
	/**
	 * Selects the amount column: 0 total, 1 project, 2 card, 3 product; 99 shows company name and
	 * total. Any other value leaves all four with the visibility the layout gives them.
	 */
	private int classid;
	private AsyncImageLoaderm asyncImageLoader;
	/**
	 * Private preferences file "EmpClient", whose "serverCode" entry getView compares with each
	 * row's code to find the user's own row.
	 */
	SharedPreferences sp;
	/**
	 * Only one popup is tracked at a time; each photo tap replaces it, and it is set back to null
	 * once dismissed.
	 */
	PopupWindow mPopupWin;
	
	public EmpPerformPKAdapter(Context context, List<YejiPKBean> staffPerList,
			int resource, int classid) {
		this.staffPerList = staffPerList;
		this.resource = resource;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.classid = classid;
		this.asyncImageLoader = new AsyncImageLoaderm();
		this.sp = context.getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
	}
	
	private List<YejiPKBean> staffPerList;
	
	@Override
	public int getCount() {
		return staffPerList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return staffPerList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * pos is the 0-based list position, not getMingci(). Positions 0–2 show one badge in im1 and
	 * hide im2 and im3. From 3 on, the views show the hundreds, tens and units digits of the rank
	 * pos + 1, e.g. pos 57 gives 0, 5, 8. pos 1234 shows only 2, 3, 5.
	 */
	public void setRanking(TextView im1, TextView im2, TextView im3, int pos) {
		if (pos == 0) {
			im1.setBackgroundResource(R.drawable.kemp);
			im2.setVisibility(View.GONE);
			im3.setVisibility(View.GONE);
		} else if (pos == 1) {
			im1.setBackgroundResource(R.drawable.runner);
			im2.setVisibility(View.GONE);
			im3.setVisibility(View.GONE);
		} else if (pos == 2) {
			im1.setBackgroundResource(R.drawable.thirdly);
			im2.setVisibility(View.GONE);
			im3.setVisibility(View.GONE);
		} else {
			// pos is at least 3 here, so rank is at least 4 and each digit passed to setFigure is
			// 0 to 9.
			int rank = pos + 1;
			int x = rank % 10;
			int y = (rank / 10) % 10;
			int z = (rank / 100) % 10;
			setFigure(im1, z);
			setFigure(im2, y);
			setFigure(im3, x);
		}
	}
	
	/**
	 * Sets the digit drawable for i from 0 to 9; any other value leaves the background as it was.
	 */
	public void setFigure(TextView im, int i) {
		if (i == 0) {
			im.setBackgroundResource(R.drawable.zero);
		} else if (i == 1) {
			im.setBackgroundResource(R.drawable.one);
		} else if (i == 2) {
			im.setBackgroundResource(R.drawable.two);
		} else if (i == 3) {
			im.setBackgroundResource(R.drawable.three);
		} else if (i == 4) {
			im.setBackgroundResource(R.drawable.four);
		} else if (i == 5) {
			im.setBackgroundResource(R.drawable.five);
		} else if (i == 6) {
			im.setBackgroundResource(R.drawable.six);
		} else if (i == 7) {
			im.setBackgroundResource(R.drawable.seven);
		} else if (i == 8) {
			im.setBackgroundResource(R.drawable.eight);
		} else if (i == 9) {
			im.setBackgroundResource(R.drawable.nine);
		}
	}
	
	static class ViewCache {
		public TextView mingci_textView;
		public TextView nicheng_textView;
		public TextView compname_textView;
		public TextView projamt_textView;
		public TextView cardamt_textView;
		public TextView prodamt_textView;
		public TextView totalamt_textView;
		public ImageView headIV;
		TextView mingci_im1, mingci_im2, mingci_im3;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row, so the visibility and colours set below start from the
		// layout's own values and never carry over from another position.
		convertView = inflater.inflate(resource, null);
		
		ViewCache cache = null;
		cache = new ViewCache();
		
		cache.mingci_im1 = (TextView) convertView.findViewById(R.id.mingci_im1);
		cache.mingci_im2 = (TextView) convertView.findViewById(R.id.mingci_im2);
		cache.mingci_im3 = (TextView) convertView.findViewById(R.id.mingci_im3);
		
		cache.mingci_textView = (TextView) convertView.findViewById(R.id.mingci_textView);
		cache.nicheng_textView = (TextView) convertView.findViewById(R.id.empname_textView);
		cache.compname_textView = (TextView) convertView.findViewById(R.id.compname_textView);
		cache.projamt_textView = (TextView) convertView.findViewById(R.id.projamt_textView);
		cache.cardamt_textView = (TextView) convertView.findViewById(R.id.cardamt_textView);
		cache.prodamt_textView = (TextView) convertView.findViewById(R.id.prodamt_textView);
		cache.totalamt_textView = (TextView) convertView.findViewById(R.id.totalamt_textView);
		cache.headIV = (ImageView) convertView.findViewById(R.id.empheadshot_iV);
		
		convertView.setTag(cache);
		
		// A final copy of the row, so the image callback can search this row for the ImageView by
		// its tag.
		final View view = convertView;
		if (classid == 0) {
			cache.totalamt_textView.setVisibility(View.VISIBLE);
		} else if (classid == 1) {
			cache.projamt_textView.setVisibility(View.VISIBLE);
		} else if (classid == 2) {
			cache.cardamt_textView.setVisibility(View.VISIBLE);
		} else if (classid == 3) {
			cache.prodamt_textView.setVisibility(View.VISIBLE);
		}
		
		YejiPKBean yejiPKBean = staffPerList.get(position);
		
		// Badges follow the list position, while mingci_textView shows getMingci as given, with no
		// check that the two match.
		setRanking(cache.mingci_im1, cache.mingci_im2, cache.mingci_im3, position);
		String mingci = yejiPKBean.getMingci();
		
		// One decimal place with no forced integer digit: 1234.56 becomes "1234.6" and 0.5 becomes
		// ".5".
		DecimalFormat df = new DecimalFormat("####.0");
		
		cache.mingci_textView.setText(mingci);
		
		cache.nicheng_textView.setText(yejiPKBean.getEmpname());
		cache.projamt_textView.setText(df.format(Double.valueOf(yejiPKBean.getProjamt())));
		cache.cardamt_textView.setText(df.format(Double.valueOf(yejiPKBean.getCardamt())));
		cache.prodamt_textView.setText(df.format(Double.valueOf(yejiPKBean.getProdamt())));
		cache.totalamt_textView.setText(df.format(Double.valueOf(yejiPKBean.getTotalamt())));
		
		if (classid == 99) {
			cache.compname_textView.setText(yejiPKBean.getCompname());
			cache.compname_textView.setVisibility(View.VISIBLE);
			cache.totalamt_textView.setVisibility(View.VISIBLE);
		}
		
		// Positions 0, 1 and 2 get red, #C301C3 and #00A0E9 text on the rank, name and amount
		// views; later rows keep the layout's colour.
		if (position == 0) {
			cache.mingci_textView.setTextColor(Color.RED);
			cache.nicheng_textView.setTextColor(Color.RED);
			cache.projamt_textView.setTextColor(Color.RED);
			cache.cardamt_textView.setTextColor(Color.RED);
			cache.prodamt_textView.setTextColor(Color.RED);
			cache.totalamt_textView.setTextColor(Color.RED);
		} else if (position == 1) {
			cache.mingci_textView.setTextColor(Color.parseColor("#C301C3"));
			cache.nicheng_textView.setTextColor(Color.parseColor("#C301C3"));
			cache.projamt_textView.setTextColor(Color.parseColor("#C301C3"));
			cache.cardamt_textView.setTextColor(Color.parseColor("#C301C3"));
			cache.prodamt_textView.setTextColor(Color.parseColor("#C301C3"));
			cache.totalamt_textView.setTextColor(Color.parseColor("#C301C3"));
		} else if (position == 2) {
			cache.mingci_textView.setTextColor(Color.parseColor("#00A0E9"));
			cache.nicheng_textView.setTextColor(Color.parseColor("#00A0E9"));
			cache.projamt_textView.setTextColor(Color.parseColor("#00A0E9"));
			cache.cardamt_textView.setTextColor(Color.parseColor("#00A0E9"));
			cache.prodamt_textView.setTextColor(Color.parseColor("#00A0E9"));
			cache.totalamt_textView.setTextColor(Color.parseColor("#00A0E9"));
		}
		
		final String custid = yejiPKBean.getCustid();
		final String compid = yejiPKBean.getCompid();
		final String empid = yejiPKBean.getEmpid();
		String serverCode2 = sp.getString("serverCode", "");
		
		String serverCode;
		// A custid of "teshuboka", in any case, is replaced by the stored serverCode. For such a
		// row serverCode equals serverCode2, so the server check below always passes.
		if ("teshuboka".equalsIgnoreCase(custid)) {
			serverCode = serverCode2;
		} else {
			serverCode = custid;
		}
		// Greys the row only when company id, user id and server code all match, ignoring case;
		// getCompid and getUserId must be non-null or this throws.
		if (ClientContext.getClientContext().getCompid().equalsIgnoreCase(compid) && ClientContext
				.getClientContext().
				getUserId().equalsIgnoreCase(empid) && serverCode2.equalsIgnoreCase(serverCode)) {
			// 传入指定的颜色值当做参数
			view.setBackgroundColor(Color.parseColor("#CCCCCC"));
		}
		
		// The photo is requested only when PicUtil.isnull rejects none of the three parts;
		// otherwise headIV keeps the layout's image and gets no click listener.
		if (!PicUtil.isnull(serverCode) && !PicUtil.isnull(compid) && !PicUtil.isnull(empid)) {
			// The key joins the parts with "::", e.g. server A1, company 02 and employee 7 give
			// "A1::02::7".
			final String imageUrl = serverCode + "::" + compid + "::" + empid;
			
			// The tag lets the callback find this ImageView again with findViewWithTag; if no view
			// in the row carries the key, the loaded image is dropped.
			cache.headIV.setTag(imageUrl);
			Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl,
					true,
					new AsyncImageLoaderm.ImageCallback() {
						
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) view.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
							}
						}
					});
			
			// A null return is treated as an image not ready yet, so the default headshot shows
			// until the callback sets the loaded one.
			if (cachedImage == null) {
				cache.headIV.setImageResource(R.drawable.headshot);
			} else {
				cache.headIV.setImageDrawable(cachedImage);
			}
			
			cache.headIV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each tap builds a new full-screen popup and stores it in mPopupWin,
					// replacing any earlier reference.
					View contentView = inflater.inflate(R.layout.headshot_popwindow, null);
					mPopupWin = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					mPopupWin.setAnimationStyle(R.style.inandout);
					final ImageView img_iv = (ImageView) contentView.findViewById(R.id.iv_img_hp);
					// If loading runs out of memory or throws, the popup is dismissed and cleared
					// before it is ever shown, and the tap does nothing more.
					try {
						Drawable cachedImage = asyncImageLoader.loadDrawable(
								imageUrl, false,
								new AsyncImageLoaderm.ImageCallback() {
									
									@Override
									public void imageLoaded(Drawable imageDrawable, String imageUrl) {
										img_iv.setImageDrawable(imageDrawable);
									}
								});
						
						if (cachedImage == null) {
							img_iv.setImageResource(R.drawable.headshot);
						} else {
							img_iv.setImageDrawable(cachedImage);
						}
					} catch (OutOfMemoryError e) {
						mPopupWin.dismiss();
						mPopupWin = null;
						return;
					} catch (Exception e) {
						e.printStackTrace();
						mPopupWin.dismiss();
						mPopupWin = null;
						return;
					}
					
					// Focusable lets the popup take the key events that the listener below uses to
					// close it; it is placed at the centre of the tapped view's window, offset by
					// -20 in y.
					mPopupWin.setFocusable(true);
					mPopupWin.update();
					mPopupWin.showAtLocation(v, Gravity.CENTER, 0, -20);
					img_iv.setFocusableInTouchMode(true);
					img_iv.setOnKeyListener(new View.OnKeyListener() {
						@Override
						public boolean onKey(
								View v, int keyCode, KeyEvent event) {
							// Back or Menu closes and clears the popup; returning false still
							// passes the key on to other handlers.
							if (keyCode == KeyEvent.KEYCODE_BACK
									|| keyCode == KeyEvent.KEYCODE_MENU) {
								if (mPopupWin != null && mPopupWin.isShowing()) {
									mPopupWin.dismiss(); // 销毁弹出框
									mPopupWin = null;
								}
							}
							
							return false;
						}
					});
				}
			});
		}
		
		return convertView;
	}
}
