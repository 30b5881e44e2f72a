/*
 * Filters works for the search box, keeping those whose name or employee id contains the typed
 * text; an empty key keeps every item.
 */
package com.rentelor.empclient.difinition;

import com.rentelor.empclient.entities.View_Work;

import java.util.List;

/**
 * 作品搜索：按员工姓名或员工号筛选
 */
public class EmpPicTextWatcher extends ListFilterTextWatcher<View_Work> {

	public EmpPicTextWatcher(FPicGridAdapter adapter, List<View_Work> list) {
		super(adapter, list);
	}

	@Override
	protected boolean matches(View_Work work, String key) {
		return String.valueOf(work.getRealName()).contains(key) || String.valueOf(work.getEmpId()).contains(key);
	}
}
