/*
 * Plain holder that wraps a header or footer view as it is, with no binding logic.
 */
package com.quaviro.pulltorefresh.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

    public HeaderFooterViewHolder(View itemView) {
        super(itemView);
    }
}
