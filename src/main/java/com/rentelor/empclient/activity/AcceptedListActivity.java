/*
 * Shows pending reservations passed in by the caller: bindDataToView parses the reserveData intent
 * extra as a JSON list of Reserve and hands it to an AcceptedListAdapter on the list view.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.adapter.AcceptedListAdapter;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.util.GsonUtils;

import java.util.List;

public class AcceptedListActivity extends BaseActivity {

    @Bind(R.id.list_view)
    ListView acceptedListView;

    private AcceptedListAdapter appointmentListAdapter;
    private List<Reserve> reserves;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accepted_list_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("待接受");
        setLeftButtonIcon(R.mipmap.icon_return, 0);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // Without a non-empty reserveData extra, reserves stays null and the adapter is built with
        // null.
        if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra("reserveData"))) {
            reserves = GsonUtils.fromJsonList(getIntent().getStringExtra("reserveData"),
                    new TypeToken<List<Reserve>>() {
                    }.getType());
        }
        // A new adapter is created on each bindDataToView call, replacing any earlier one on the
        // list.
        appointmentListAdapter = new AcceptedListAdapter(context,
                R.layout.my_accepted_appointment, reserves);
        acceptedListView.setAdapter(appointmentListAdapter);
    }

}
