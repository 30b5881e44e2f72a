/*
 * On each keystroke, narrows the adapter's own backing list in place and then tells the adapter to
 * redraw; subclasses decide what matches.
 */
package com.rentelor.empclient.difinition;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框筛选：list 只留下与输入相符的项。搜索框为空时记下的全部项是筛选的来源
 */
public abstract class ListFilterTextWatcher<T> implements TextWatcher {

	private final BaseAdapter adapter;
	private final List<T> list;
	/**
	 * Snapshot of the full list, taken whenever editing starts from an empty box. It stays null
	 * until then, so the watcher must be attached while the box is empty.
	 */
	private List<T> all;

	public ListFilterTextWatcher(BaseAdapter adapter, List<T> list) {
		this.adapter = adapter;
		this.list = list;
	}

	protected abstract boolean matches(T item, String key);

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (s.length() == 0) all = new ArrayList<T>(list);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String key = s.toString().trim();
		// Refills from the snapshot rather than from list, so deleting characters brings items
		// back.
		list.clear();
		for (T item : all) {
			if (matches(item, key)) list.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
