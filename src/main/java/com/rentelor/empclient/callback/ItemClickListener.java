/*
 * Reports a tap on a list entry, identified by its position.
 */
package com.rentelor.empclient.callback;

/**
 * 子项单击回调
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
