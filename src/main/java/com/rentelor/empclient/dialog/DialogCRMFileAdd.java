/*
 * Collects a title and a content text for a CRM remark, either blank or pre-filled from an
 * existing remark, and hands the two strings to a MultiValueListener once they pass length checks.
 * onCreateView inflates the layout into the binding field, and setUiBeforShow reads that field, so
 * it relies on onCreateView having run first. When an existing remark is edited, its list position
 * is also passed back as a third string so the caller can tell which entry changed.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogFileAddBinding;
import com.rentelor.empclient.bean.CRMRemark;
import com.rentelor.empclient.callback.MultiValueListener;
import com.rentelor.empclient.util.UiUtils;

public class DialogCRMFileAdd extends a_2<DialogCRMFileAdd>{
    
    MultiValueListener iare;
    CRMRemark remark;
    DialogFileAddBinding binding;
    /**
     * Set only by the editing constructor and sent back only when remark is non-null; in the add
     * case it stays 0 and is never read.
     */
    int position;
    public DialogCRMFileAdd(Context context, MultiValueListener iclick) {
        super(context);
        this.iare =iclick;
    }

    public DialogCRMFileAdd(Context context, MultiValueListener iclick, CRMRemark remark, int position) {
        this(context,iclick);
        this.remark=remark;
        this.position=position;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new  com.flyco.a.d.a_2());
        dismissAnim(null);
        setCanceledOnTouchOutside(false);
        // Kept in a field because setUiBeforShow and the click handlers read the views through it;
        // it is null until this method runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_file_add, null, false);
        return binding.getRoot();
    }
    @Override
    public void setUiBeforShow() {
        // Pre-fills both fields only in edit mode; the character counter is not touched here,
        // because the watcher is attached afterwards.
        if(remark!=null){
            binding.etTitle.setText(remark.getRkey());
            binding.etContent.setText(remark.getRvalue());
        }
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current content length against the 200 limit, for example 37
                // characters gives "37/200"; empty text gives "0/200".
                if(!TextUtils.isEmpty(binding.etContent.getText())){
                    binding.tvZi.setText(binding.etContent.getText().length()+"/200");
                }else{
                    binding.tvZi.setText("0/200");
                }
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (empty title, title over 10 characters, empty
                // content, content over 200 characters), and the first failure shows a toast and
                // leaves the dialog open.
                if(TextUtils.isEmpty(binding.etTitle.getText())){
                    UiUtils.showShortToast(getContext(),"请输入标题");
                }else if(binding.etTitle.getText().length()>10){
                    UiUtils.showShortToast(getContext(),"标题最多10个字");
                }
                else if(TextUtils.isEmpty(binding.etContent.getText())){
                    UiUtils.showShortToast(getContext(),"请输入内容");
                }else if(binding.etContent.getText().length()>200){
                    UiUtils.showShortToast(getContext(),"内容太长了");
                }else{
                    // A null remark means add mode and sends two values; edit mode adds the
                    // position as a decimal string, for example position 3 gives "3".
                    if(remark==null){
                        iare.clicking(binding.etTitle.getText().toString(),binding.etContent.getText().toString());
                    }else {
                        iare.clicking(binding.etTitle.getText().toString(),binding.etContent.getText().toString(),position+"");
                    }
                    dismiss();
                }
            }
        });

    }
}
