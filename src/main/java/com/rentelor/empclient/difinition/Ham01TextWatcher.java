/*
 * Filters contacts for the search box, keeping beans whose haa02c or haa01c text contains the key;
 * String.valueOf stops null fields from throwing.
 */
package com.rentelor.empclient.difinition;

import com.rentelor.empclient.entities.Ham01Bean;

import java.util.List;

/**
 * 联系人搜索：按员工名称或员工号筛选
 */
public class Ham01TextWatcher extends ListFilterTextWatcher<Ham01Bean> {

	public Ham01TextWatcher(ContactsAdapter adapter, List<Ham01Bean> list) {
		super(adapter, list);
	}

	@Override
	protected boolean matches(Ham01Bean bean, String key) {
		return String.valueOf(bean.getHaa02c()).contains(key) || String.valueOf(bean.getHaa01c()).contains(key);
	}
}
