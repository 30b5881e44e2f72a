/*
 * Reports a long press on a list entry, identified by its position.
 */
package com.rentelor.empclient.callback;

/**
 * 子项长按回调
 */
public interface ItemLongClickListener {
    void onItemLongClick(int position);
}
