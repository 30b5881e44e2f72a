/*
 * Looks up and keeps the child views of one grid cell built from a fixed layout. Each getter calls
 * findViewById on the wrapped base view the first time it is asked and returns the stored
 * reference afterwards, so each lookup runs at most once per cell. Nothing here fills the views;
 * callers fetch them through the getters and set the content themselves.
 */
package com.rentelor.empclient.difinition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class GridViewCache {
	/**
	 * The cell view that every lookup searches; it must contain the pgrid ids, or the getters
	 * return null.
	 */
	private View baseView;
	private ImageView iV_xiaoshow;
	private TextView tV_custid_pgrid = null; 
	private TextView tV_compid_pgrid = null; 
	private TextView tV_empid_pgrid = null;  
	private TextView tV_wid_pgrid = null; 
	private TextView tV_zuid_pgrid = null;  
	private TextView tV_wname_pgrid =null;  
	private TextView tV_title_pgrid =null;  
	private TextView tV_desc_pgrid = null; 
	private TextView tV_dtime_pgrid = null; 
	private TextView tV_zancount  = null; 
	/**
	 * No getter replaces baseView, so one cache serves exactly one cell view for its whole life.
	 */
	public GridViewCache(View baseView) {
		this.baseView = baseView;
	}

	public ImageView getImageView() {
		// A null result from findViewById leaves the field null, so a missing id is searched again
		// on every call.
		if (iV_xiaoshow == null) {
			iV_xiaoshow = (ImageView) baseView.findViewById(R.id.iV_xiaoshow_pgrid);
		}
		return iV_xiaoshow;
	}
	
	public TextView getCustid_pgrid(){
		if(tV_custid_pgrid == null){
			tV_custid_pgrid = (TextView) baseView.findViewById(R.id.tV_custid_pgrid);
		}
		return tV_custid_pgrid;
	}
	public TextView getCompid_pgrid(){
		if(tV_compid_pgrid == null){
			tV_compid_pgrid = (TextView) baseView.findViewById(R.id.tV_compid_pgrid);
		}
		return tV_compid_pgrid;
	}
	public TextView getEmpid_pgrid(){
		if(tV_empid_pgrid == null){
			tV_empid_pgrid = (TextView) baseView.findViewById(R.id.tV_empid_pgrid);
		}
		return tV_empid_pgrid;
	}
	public TextView getWid_pgrid(){
		if(tV_wid_pgrid == null){
			tV_wid_pgrid = (TextView) baseView.findViewById(R.id.tV_wid_pgrid);
		}
		return tV_wid_pgrid;
	}
	public TextView getZuid_pgrid(){
		if(tV_zuid_pgrid == null){
			tV_zuid_pgrid = (TextView) baseView.findViewById(R.id.tV_zuid_pgrid);
		}
		return tV_zuid_pgrid;
	}
	public TextView getWname_pgrid(){
		if(tV_wname_pgrid == null){
			tV_wname_pgrid = (TextView) baseView.findViewById(R.id.tV_wname_pgrid);
		}
		return tV_wname_pgrid;
	}
	public TextView getTitle_pgrid(){
		if(tV_title_pgrid == null){
			tV_title_pgrid = (TextView) baseView.findViewById(R.id.tV_title_pgrid);
		}
		return tV_title_pgrid;
	}
	public TextView getDesc_pgrid(){
		if(tV_desc_pgrid == null){
			tV_desc_pgrid = (TextView) baseView.findViewById(R.id.tV_desc_pgrid);
		}
		return tV_desc_pgrid;
	}
	public TextView getDtime_pgrid(){
		if(tV_dtime_pgrid == null){
			tV_dtime_pgrid = (TextView) baseView.findViewById(R.id.tV_dtime_pgrid);
		}
		return tV_dtime_pgrid;
	}
	/**
	 * Follows the same lazy pattern; this one reads the id tV_zancount_pgrid.
	 */
	public TextView getTV_zancount() {
		if (tV_zancount == null) {
			tV_zancount = (TextView) baseView.findViewById(R.id.tV_zancount_pgrid);
		}
		return tV_zancount;
	}


	
	
}
