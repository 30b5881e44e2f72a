/*
 * Loads one customer's CRM profile by card id, shows it through data binding, and lets the user
 * edit it and post it back. getCustomerFiles fills the bean, the marriage radio buttons, the
 * remark list and a birthday label. Remarks are key/value pairs held in rlist and handed to
 * CRMInfoAdapter, and iclick adds or replaces entries when the add/edit dialog reports back. save
 * copies the edited fields and the adapter's remarks into the same bean and submits it. setCardId
 * has to be called before the first load, because the request uses cardId.
 */
package com.rentelor.empclient.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CrmFilesInfoBinding;
import com.rentelor.empclient.activity.databinding.CrmFilesInfoItemBinding;
import com.rentelor.empclient.bean.CRMRemark;
import com.rentelor.empclient.bean.CustomerFiles;
import com.rentelor.empclient.callback.MultiValueListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.dialog.DialogCRMFileAdd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CRMInfoFragment extends BaseFragment {

	CrmFilesInfoBinding binding;
	String cardId;
	/**
	 * Holds the last loaded profile. save returns at once while it is null, so nothing is posted
	 * before a load succeeds.
	 */
	CustomerFiles bean;
	/**
	 * Shared with the adapter: setData stores this same list reference, so iclick's edits to rlist
	 * change both what the adapter shows and what save reads back.
	 */
	List<CRMRemark> rlist;
	CRMInfoAdapter adapter;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.crm_files_info, container, false);
		return binding.getRoot();
	}

	@Override
	public void initView() {
		super.initView();
		// Marks the view ready and tries the load at once. lazyLoad fetches only when the fragment
		// is also visible and has not loaded yet, so otherwise a later visibility change starts
		// the load.
		isPrepared = true;
		lazyLoad();
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		// mHasLoadedOnce is set only after a response arrives and is cleared on an empty one, so
		// an empty load is retried on the next lazyLoad.
		if (!isPrepared || !isVisible || mHasLoadedOnce) {
			return;
		} else {
			getCustomerFiles();
		}
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		binding.llAdd.setOnClickListener(this);
		binding.tvOk.setOnClickListener(this);
		adapter = new CRMInfoAdapter(getBaseActivity());
		binding.rvRemark.setAdapter(adapter);
		binding.rvRemark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passing the entry and its position puts the dialog in edit mode, so its answer
				// replaces that row through iclick instead of appending a new one.
				CRMRemark rm = adapter.getItem(position);
				new DialogCRMFileAdd(getBaseActivity(), iclick, rm, position).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_ok:
			save();
			break;
		case R.id.ll_add:
			new DialogCRMFileAdd(getBaseActivity(), iclick).show();
			break;
		default:
			break;
		}
	}

	// 客户CRM信息
	private void getCustomerFiles() {
		showDialog();
		addSubscription(ApiClient.getInstance().getCustomerFiles(cardId, new ResponseObserver<CustomerFiles>() {
			@Override
			public void onError(Throwable e, String err) {
				getBaseActivity().outPutApiError(e, err);
			}

			@Override
			public void onCompleted() {
				hideDialog();
			}

			@Override
			public void onNext(CustomerFiles t) {
				mHasLoadedOnce = true;
				// A null or 0 marriage value both count as unmarried; any other number checks yes.
				if (t.getMarriage() == null || t.getMarriage() == 0) {
					binding.rbNo.setChecked(true);
				} else {
					binding.rbYes.setChecked(true);
				}
				bean = t;
				binding.setBean(bean);
				// Rebuilds the remark list from the category map, one CRMRemark per key, in the
				// map's own iteration order. A null map gives an empty list.
				rlist = new ArrayList<>();
				Map<String, String> categoryMap = bean.getCategoryMap();
				if (categoryMap != null) {
					Set<String> keys = categoryMap.keySet();
					for (String string : keys) {
						CRMRemark cr = new CRMRemark(string, categoryMap.get(string));
						rlist.add(cr);
					}
				}
				adapter.setData(rlist);
				// Scrolls the page back to the top 500 ms after the list has been filled.
				binding.svInfo.postDelayed(new Runnable() {
					@Override
					public void run() {
						binding.svInfo.fullScroll(ScrollView.FOCUS_UP);
					}
				}, 500);
				if (ListUtils.isEmpty(bean.getBirthday())) {
					binding.tvBirthnow.setVisibility(View.GONE);
				} else {
					Calendar now = Calendar.getInstance();// 当前日期
					now.setTime(new Date());
					Calendar birth = Calendar.getInstance();// 生日
					birth.setTime(DateUtils.parse2(bean.getBirthday(), "yyyy-MM-dd"));
					// Moves the birthday into the current year, so days is the distance to this
					// year's date. A birthday 3 days ahead gives 3 and shows "3天后生日"; one already
					// past this year gives a negative count.
					birth.set(Calendar.YEAR, now.get(Calendar.YEAR));
					String textBirth = "";
					int days = DateUtils.daysBetween(new Date(), birth.getTime());
					if (days == 0) {
						textBirth = "今天";
					} else if (days > 0 && days < 7) {
						textBirth = days + "天后";
					} else if (days == 7) {
						textBirth = "一周后";
					}
					// Only counts from 0 to 7 produce a label. Any other count leaves textBirth
					// empty and hides the view.
					if (ListUtils.isEmpty(textBirth)) {
						binding.tvBirthnow.setVisibility(View.GONE);
					} else {
						binding.tvBirthnow.setText(textBirth + "生日");
						binding.tvBirthnow.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onNullException(Throwable e) {
				// An empty response clears the loaded flag so that a later lazyLoad tries again.
				mHasLoadedOnce = false;
			}
		}));
	}

	private void save() {
		// 保存客户信息
		if (bean == null) {
			return;
		}
		if (binding.rbYes.isChecked()) {
			bean.setMarriage(1);
		} else {
			bean.setMarriage(0);
		}
		// An empty field leaves the bean's existing value in place, so clearing a field on screen
		// does not blank that value in the bean that is posted.
		if (!TextUtils.isEmpty(binding.etAddr.getText())) {
			bean.setAddress(binding.etAddr.getText().toString());
		}
		if (!TextUtils.isEmpty(binding.etCompany.getText())) {
			bean.setCompany(binding.etCompany.getText().toString());
		}
		if (!TextUtils.isEmpty(binding.etJob.getText())) {
			bean.setCareer(binding.etJob.getText().toString());
		}
		if (!TextUtils.isEmpty(binding.etWorkyear.getText())) {
			bean.setWorkYears(binding.etWorkyear.getText().toString());
		}
		if (!TextUtils.isEmpty(binding.etEat.getText())) {
			bean.setDiet(binding.etEat.getText().toString());
		}
		if (!TextUtils.isEmpty(binding.etFancy.getText())) {
			bean.setPreferences(binding.etFancy.getText().toString());
		}
		// Replaces the whole category map with the adapter's entries, sorted by key in a TreeMap;
		// for a duplicate key the later value wins. With no remarks, the map loaded earlier is
		// sent unchanged.
		if (!ListUtils.isEmptyList(adapter.getData())) {
			// 刷新map
			Map<String, String> map = new TreeMap<>();
			rlist = adapter.getData();
			for (CRMRemark cr : rlist) {
				map.put(cr.getRkey(), cr.getRvalue());
			}
			bean.setCategoryMap(map);
		}

		// 提交保存
		showDialog();
		// Success is reported in onCompleted, not onNext, so the success toast appears only once
		// the call completes.
		addSubscription(ApiClient.getInstance().saveCustomerFiles(bean, new ResponseObserver<Object>() {
			@Override
			public void onError(Throwable e, String err) {
				getBaseActivity().outPutApiError(e, err);
				hideDialog();
				showToast("保存失败");
			}

			@Override
			public void onCompleted() {
				hideDialog();
				showToast("保存成功");
			}

			@Override
			public void onNext(Object t) {
			}

			@Override
			public void onNullException(Throwable e) {
			}
		}));
	}

	/**
	 * A ListView adapter over CRMRemark items that shows each key as the title and each value as
	 * the content.
	 */
	class CRMInfoAdapter extends BaseAdapter {
		CrmFilesInfoItemBinding binding;
		LayoutInflater inflater;
		List<CRMRemark> datalist;

		public CRMInfoAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null or empty list counts as zero rows. getItem, however, still needs a non-null
			// list.
			return ListUtils.isEmptyList(datalist) ? 0 : datalist.size();
		}

		@Override
		public CRMRemark getItem(int position) {
			return datalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row keeps its binding as the view tag, so a recycled row is not inflated again.
			if (convertView == null) {
				binding = DataBindingUtil.inflate(inflater, R.layout.crm_files_info_item, parent, false);
				convertView = binding.getRoot();
				convertView.setTag(binding);
			} else {
				binding = (CrmFilesInfoItemBinding) convertView.getTag();
			}
			CRMRemark remark = getItem(position);
			binding.tvTitle.setText(remark.getRkey());
			binding.tvContent.setText(remark.getRvalue());
			return convertView;
		}

		public List<CRMRemark> getData() {
			return datalist;
		}

		public void setData(List<CRMRemark> data) {
			this.datalist = data;
			notifyDataSetChanged();
		}
	}

	MultiValueListener iclick = new MultiValueListener() {
		@Override
		public void clicking(String... params) {
			// params: key, value, optional list position to replace
			CRMRemark cRMRemark = new CRMRemark(params[0], params[1]);
			// params[2] is read inside the try. When only key and value are passed, the index
			// error is swallowed, obj stays empty and the remark is appended. With a position such
			// as "2", the entry at index 2 is removed and the new one is inserted there.
			String obj = "";
			try {
				obj = params[2];
			} catch (Exception e) {
			}
			// rlist can still be null if the dialog adds a remark before any load has finished.
			if (rlist == null) {
				rlist = new ArrayList<>();
			}
			if (ListUtils.isEmpty(obj)) {
				rlist.add(cRMRemark);
			} else {
				int pos = NumberUtils.parseIntSafe(obj);
				rlist.remove(pos);
				rlist.add(pos, cRMRemark);
			}
			adapter.setData(rlist);
		}
	};

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

}
