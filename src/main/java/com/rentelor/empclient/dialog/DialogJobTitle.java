/*
 * Lets the user pick a job title from a three-column grid and returns that entry's code through a
 * MultiValueListener. On confirm it scans the adapter's data for checked entries and takes the
 * code from getGsb02c. If nothing is checked it shows a toast instead of calling the listener.
 * Confirm never dismisses the dialog, the back key is blocked and outside taps are off, so closing
 * is left to the listener.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogJobTitleBinding;
import com.rentelor.empclient.adapter.JobTitleAdapter;
import com.rentelor.empclient.bean.JobTitle;
import com.rentelor.empclient.callback.MultiValueListener;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.UiUtils;

import java.util.List;

public class DialogJobTitle extends a_2<DialogJobTitle>{
    private DialogJobTitleBinding binding;
    private MultiValueListener iclick;
    private List<JobTitle> datals;
    private JobTitleAdapter adapter;
    public DialogJobTitle(Context context, List<JobTitle> datals, MultiValueListener iclick) {
        super(context);
        this.datals=datals;
        this.iclick=iclick;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.a.d.a_2());
        dismissAnim(null);
        setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_job_title, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        binding.rvList.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.rvList.setLayoutManager(manager);
        adapter = new JobTitleAdapter(getContext(), datals);
        binding.rvList.setAdapter(adapter);
        binding.tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<JobTitle> data = adapter.getData();
                // The loop has no break, so the last checked entry wins; with entries 1 and 4
                // checked, entry 4's code is sent.
                String code = "";
                for (JobTitle d : data) {
                    if (d.ischeck) {
                        code = d.getGsb02c();
                    }
                }
                // An empty code after the scan means no selection; a toast asks the user to choose
                // a title and the dialog stays open.
                if (ListUtils.isEmpty(code)) {
                    UiUtils.showShortToast(getContext(), "请选择一个职称");
                } else {
                    // Sends the single code string; the dialog is left open for the caller to
                    // close.
                    iclick.clicking(code);
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for the back key skips the superclass's back handling; every other key
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
