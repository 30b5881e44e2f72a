/*
 * Reports that the item at a position became selected or deselected.
 */
package com.rentelor.empclient.callback;

/**
 * 选中状态改变回调
 */
public interface SelectChangeListener {
    void onSelectChange(int position, boolean isSelected);
}
