/*
 * Turns every fling into a single directional key press, so the gallery moves exactly one item.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 一次滑动只翻一张的 Gallery（幻灯片浏览）
 */
public class GalleryExt extends Gallery {

	public GalleryExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward swipe sends DPAD_LEFT and shows the previous item; returning true stops the
		// normal momentum scroll.
		onKeyDown(e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
