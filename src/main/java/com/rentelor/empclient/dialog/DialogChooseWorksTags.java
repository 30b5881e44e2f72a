/*
 * Shows a caller-supplied list of tags in a four-column grid so they can be picked, and on confirm
 * returns the adapter's data to a TagSelectListener. The list given to the constructor goes
 * straight to MyWorksUploadAdapter_tags, so any selection state lives in the Tag objects the
 * adapter holds. onCreateView must run first because setUiBeforShow reads the binding it creates.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogChooseWorkstagsBinding;
import com.rentelor.empclient.adapter.MyWorksUploadAdapter_tags;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.callback.TagSelectListener;

import java.util.List;

public class DialogChooseWorksTags extends a_2<DialogChooseWorksTags>{
    
    List<Tag> tagls;
    TagSelectListener iClick;
    DialogChooseWorkstagsBinding binding;
    MyWorksUploadAdapter_tags adapter;
    public DialogChooseWorksTags(Context context, List<Tag> tagls, TagSelectListener iClick) {
        super(context);
        this.tagls=tagls;
        this.iClick=iClick;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        showAnim(new  com.flyco.a.d.a_2());
        dismissAnim(new com.flyco.a.f.a_2());
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_choose_workstags, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        // Four tags per row.
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(mContext, 4);
        binding.rvTags.setHasFixedSize(true);
        binding.rvTags.setLayoutManager(linearLayoutManager1);
        adapter = new MyWorksUploadAdapter_tags(mContext, tagls);
        binding.rvTags.setAdapter(adapter);
        
        binding.tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever list getData returns without filtering it here, so reading which
                // tags are selected is left to the listener. The dialog is dismissed right after
                // the callback.
                iClick.clickOK(adapter.getData());
                dismiss();
            }
        });
    }
}
