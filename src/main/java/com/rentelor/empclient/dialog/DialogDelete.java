/*
 * Delete confirmation with a delete action and a cancel action. The animateView given to the
 * constructor goes to the superclass constructor. An optional subs string replaces the delete
 * button's label. Delete calls click1 on the DualClickListener and then dismisses; cancel only
 * dismisses.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.b_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogDeleteBinding;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.util.ListUtils;

public class DialogDelete extends b_2<DialogDelete>{
    
    DualClickListener iclick;
    DialogDeleteBinding binding;
    String subs;
    public DialogDelete(Context context, View animateView, DualClickListener iclick) {
        // Passes an empty subs string, so the label from the layout is kept unless
        // ListUtils.isEmpty rejects it.
        this(context,animateView,"",iclick);
    }

    public DialogDelete(Context context, View animateView,String subs, DualClickListener iclick) {
        super(context, animateView);
        this.iclick =iclick;
        this.subs=subs;
    }

    @Override
    public View onCreateView() {
        showAnim(new com.flyco.a.c.a_2());
        dismissAnim(null);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_delete, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        // Only a subs value that ListUtils.isEmpty does not treat as empty overrides the layout's
        // label.
        if(!ListUtils.isEmpty(subs)) {
            binding.tvDelete.setText(subs);
        }

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iclick.click1();
                dismiss();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never calls the listener, so the caller hears only about a confirmed
                // delete.
                dismiss();
            }
        });

    }
}
