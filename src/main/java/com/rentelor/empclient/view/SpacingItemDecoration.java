/*
 * Gives every RecyclerView item the same left and right offsets in pixels and leaves the top and
 * bottom at 0.
 */
package com.rentelor.empclient.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项左右间距（像素）
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;

    public SpacingItemDecoration(int left, int right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items' offsets add up, so two items in a horizontal row sit right plus left
        // pixels apart.
        outRect.left = left;
        outRect.right = right;
    }
}
