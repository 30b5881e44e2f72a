/*
 * Common base for every bean: Serializable, observable through data binding, and cloneable, where
 * clone copies fields shallowly via Object.clone.
 */
package com.rentelor.empclient.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * 实体基类: 可序列化、可克隆, 可被数据绑定观察
 */
public class BaseBean extends BaseObservable implements Serializable, Cloneable {
	public static final long serialVersionUID = 1L;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Because Cloneable is implemented here, Object.clone does not throw for subclasses, and
		// nested lists and beans end up shared between the original and the copy.
		return super.clone();
	}
}
