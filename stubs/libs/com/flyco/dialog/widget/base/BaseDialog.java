// Stand-in for BaseDialog of the FlycoDialog library.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A dialog whose content comes from onCreateView(); setUiBeforShow() runs each time it is shown. It is
 * widthScale of the screen wide and plays the show and dismiss animations it is given.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    private float widthScale = 1;
    private BaseAnimatorSet showAnim, dismissAnim;
    private View content;
    private boolean dismissing;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        content = onCreateView();
        setContentView(content);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUiBeforShow();
        // Only the width is scaled; the height always wraps the content, while the library's
        // BaseDialog also offers heightScale.
        getWindow().setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showAnim != null) {
            showAnim.playOn(content, null);
        } else {
            BaseAnimatorSet.reset(content);
        }
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float scale) {
        widthScale = scale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return (T) this;
    }

    /** Plays the dismiss animation, if any, before the dialog goes. */
    @Override
    public void dismiss() {
        if (dismissAnim == null || content == null || !isShowing()) {
            super.dismiss();
        } else if (!dismissing) {
            dismissing = true;
            dismissAnim.playOn(content, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissing = false;
                    BaseDialog.super.dismiss();
                }
            });
        }
    }
}
