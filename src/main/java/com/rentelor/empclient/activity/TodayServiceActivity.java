/*
 * Shows today's service list, per-status counters, and a profile header taken from
 * AppGlobalData.userInfoData. onCreate binds the layout and builds the adapter with a listener
 * whose callbacks either open an order-detail dialog or send a status update. It also wires
 * refresh (page 1 plus counters) and load-more (next page only). pageNum is shared by the list
 * callbacks: refresh resets it to 1, and each non-empty page advances it. After a status update
 * completes, the counters are adjusted locally rather than fetched again.
 */
package com.rentelor.empclient.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.activity.databinding.TodayServiceBBinding;
import com.rentelor.empclient.activity.databinding.TodayServiceDialogBinding;
import com.rentelor.empclient.adapter.TodayServiceAdapter;
import com.rentelor.empclient.adapter.TodayServiceItemAdapter;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.bean.TodayServiceInfo;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.ServiceEmpListener;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日服务
 */
public class TodayServiceActivity extends BaseActivity {

    private TodayServiceBBinding binding;
    private TodayServiceAdapter adapter;
    /**
     * Next page to request; reset on refresh, incremented after a non-empty page, and passed to
     * the recycler view's a, b and c calls.
     */
    private int pageNum=1;
    /**
     * binding2, dialog and tadapter belong to the most recent detail dialog and are replaced each
     * time showService runs.
     */
    TodayServiceDialogBinding binding2;
    Dialog dialog;
    TodayServiceItemAdapter tadapter;
    private LayoutInflater inflater;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.today_service_b);
        setTitle("今日服务", true);

        inflater = LayoutInflater.from(context);

        // Adapter rows report taps through this listener: one path fetches the order before
        // showing the dialog, and the other sends a status update.
        ServiceEmpListener listener = new ServiceEmpListener() {
            @Override
            public void onClickShowDialog(ServiceEmp data) {
                getBilling(data);
            }

            @Override
            public void onClickChangeStatus(int typ, ServiceEmp emp) {
                changeStatus(typ,emp);
            }
        };
        adapter = new TodayServiceAdapter(this,listener);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                // Refresh restarts at page 1 and also reloads the counters; load-more fetches only
                // the next list page.
                pageNum = 1;
                getServiceList();
                getServiceTimes();
            }

            @Override
            public void loadMore() {
                getServiceList();
            }
        });

        binding.recyclerView.a();

        getUserInfo();
    }

    private void getUserInfo() {
        // When no user data is held globally, the header keeps its layout defaults; otherwise the
        // avatar is requested as a 150x150 thumbnail.
        if (AppGlobalData.userInfoData != null) {
            binding.tvId.setText(AppGlobalData.userInfoData.userId);
            binding.tvName.setText(AppGlobalData.userInfoData.userName);
            String barbarHeadImg = ImageUtils.buildThumbnailUrl(150,150,AppGlobalData.userInfoData.userHeadUrl);
            ImageUtils.loadImageWithTransform(context, barbarHeadImg, binding.ivAvatar, 0, 0);
            binding.tvJob.setText(AppGlobalData.userInfoData.jobLevel);
        }
    }

    //获取今日服务数据
    private void getServiceList(){
        // Without a network no request is made and pageNum stays as it is.
        if(!haveNet(true)){
            return;
        }
        addSubscription(ApiClient.getInstance().request("查询今日服务"
                , ApiClient.getInstance().service.getServiceList(pageNum)
                , new ResponseObserver<List<ServiceEmp>>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e,msg);
                // On error pageNum is unchanged, so the next load-more asks for the same page
                // again.
                binding.recyclerView.a(pageNum);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<ServiceEmp> data) {
                // An empty page clears the rows only on page 1 and leaves pageNum alone. A
                // non-empty page is passed to setData with its own number before pageNum advances:
                // page 1 with 8 rows calls setData(1, rows), and the next load-more asks for page
                // 2.
                if(ListUtils.isEmpty(data)){
                    if(pageNum==1){
                        adapter.clear();
                    }
                    binding.recyclerView.b(pageNum);
                }else {
                    binding.recyclerView.c(pageNum);
                    adapter.setData(pageNum,data);
                    pageNum++;
                }
            }

            @Override
            public void onNullException(Throwable thr) {
                // A null result is handled the same way as an empty page.
                if (pageNum == 1) {
                    adapter.clear();
                }
                binding.recyclerView.b(pageNum);
            }
        }));
    }

    private void getServiceTimes(){
        if(!haveNet(true)){
            return;
        }
        addSubscription(ApiClient.getInstance().request("今日服务次数"
                , ApiClient.getInstance().service.getServiceTimes()
                , new ResponseObserver<List<TodayServiceInfo>>() {
            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<TodayServiceInfo> data) {
                // Statuses 0, 1, 2 and 4 fill tv1 to tv4; other statuses are ignored, and a
                // counter with no matching entry keeps its previous text.
                if(!ListUtils.isEmpty(data)){
                    for (TodayServiceInfo info: data) {
                        if(info.getStatus()==0){
                            binding.tv1.setText(info.getNumber());
                        }
                        if (info.getStatus()==1){
                            binding.tv2.setText(info.getNumber());
                        }
                        if (info.getStatus()==2){
                            binding.tv3.setText(info.getNumber());
                        }
                        if (info.getStatus()==4){
                            binding.tv4.setText(info.getNumber());
                        }
                    }
                }
            }

            @Override
            public void onNullException(Throwable thr) {

            }
        }));
    }

    private void showService(Billing billing,ServiceEmp emp) {
        // A new dialog and binding are built on each call; OK and close both just dismiss it, and
        // tapping outside also cancels it.
        dialog = new Dialog(context, R.style.dialog_common);
        binding2 = DataBindingUtil.inflate(inflater, R.layout.today_service_dialog ,null ,false);
        binding2.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding2.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        binding2.setEmp(emp);
        String name = "";
        // Type 1 uses the fixed 散客 label. Otherwise the name is the user name followed by the card
        // type in parentheses, with each part skipped when blank: name A with card B gives A(B),
        // and a blank name with card B gives (B).
        if(emp.getType()==1){
            name = "散客";
        }else {
            if(!ListUtils.isBlank(emp.getUserName())){
                name += emp.getUserName();
            }
            if(!ListUtils.isBlank(emp.getCardTypeName())){
                name = name +"("+emp.getCardTypeName()+")";
            }
        }
        binding2.tvCustom.setText(name);

        // Only gender 1 switches the icons; other values keep the layout's default visibility.
        if(billing.getGender()==1){
            binding2.ivBoy.setVisibility(View.VISIBLE);
            binding2.ivGirl.setVisibility(View.GONE);
        }

        // Starts from a new empty list and switches to the billing's service items only when that
        // list is not empty.
        List serviceInfos = new ArrayList<>();
        if(!ListUtils.isEmpty(billing.getServiceInfos())){
            serviceInfos = billing.getServiceInfos();
        }
        tadapter = new TodayServiceItemAdapter(context,serviceInfos);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding2.rvPrj.setLayoutManager(mLayoutManager);
        binding2.rvPrj.setHasFixedSize(true);
        binding2.rvPrj.setAdapter(tadapter);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(binding2.getRoot());
        dialog.show();
    }

    //获取订单详情
    private void getBilling(final ServiceEmp emp){
        String id = emp.getBillingId();
        // A blank billing id returns before the progress dialog is shown, so no progress dialog is
        // opened for it.
        if(ListUtils.isBlank(id)){
            return;
        }
        showDialog();
        addSubscription(ApiClient.getInstance().request("获取订单详情"
                , ApiClient.getInstance().service.getBillingDetail(id)
                ,new ResponseObserver<Billing>() {
                    @Override
                    public void onError(Throwable e, String msg) {
                        outPutApiError(e,msg);
                    }

                    @Override
                    public void onCompleted() {
                        // The progress dialog is hidden on completion or on a null result; the
                        // detail dialog opens from onNext only when data arrives.
                        hideDialog();
                    }

                    @Override
                    public void onNext(Billing data) {
                        showService(data,emp);
                    }

                    @Override
                    public void onNullException(Throwable thr) {
                        hideDialog();
                    }
                }
        ));
    }

    //改变状态
    private void changeStatus(final int typ,ServiceEmp emp){
        // Without a network the update is not sent and the counters stay as they are.
        if(!haveNet(true)){
            return;
        }
        addSubscription(ApiClient.getInstance().request("更新今日服务状态"
                , ApiClient.getInstance().service.updateServiceStatus(emp)
                , new ResponseObserver<Object>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e,msg);
            }

            @Override
            public void onCompleted() {
                // Once the update completes, the rows are redrawn and the counters shifted
                // according to typ; an error only reports the API failure.
                adapter.notifyDataSetChanged();
                changeTimes(typ);
            }

            @Override
            public void onNext(Object data) {

            }

            @Override
            public void onNullException(Throwable thr) {

            }
        }));
    }

    /**
     * Moves one count between neighbouring counters: typ 1 takes one from tv1 and adds it to tv2,
     * typ 2 moves one from tv2 to tv3, and other values change nothing. Example: tv1 3 and tv2 5
     * with typ 1 become 2 and 6.
     */
    private void changeTimes(int typ){
        try {
            if(typ==1){
                binding.tv1.setText(String.valueOf(NumberUtils.parseIntSafe(binding.tv1.getText().toString())-1));
                binding.tv2.setText(String.valueOf(NumberUtils.parseIntSafe(binding.tv2.getText().toString())+1));
            }
            if(typ==2) {
                binding.tv2.setText(String.valueOf(NumberUtils.parseIntSafe(binding.tv2.getText().toString()) - 1));
                binding.tv3.setText(String.valueOf(NumberUtils.parseIntSafe(binding.tv3.getText().toString()) + 1));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
