/*
 * Shows reservations still awaiting confirmation, one recycled row each, and lets staff accept or
 * refuse them over the network. getView fills a row from the reservation at that position and
 * wires its buttons. Refusing first opens one reason dialog that all rows share. Each action sends
 * a Reserve wrapping a single ProjectType that carries only the reservation id, and shows the
 * host's progress dialog. On a parsed success it removes that reservation from the list and
 * redraws. The context must be a BaseActivity, because it is cast to one for dialogs, error
 * handling and the HTTP tag.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.BaseActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.ProjectType;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.dialog.RefuseReasonDialog;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 还未确认预约的页面
 */
public class AcceptedListAdapter extends ArrayAdapter<Reserve> {
    /**
     * Backing list that getCount and getView read. setData can replace it, and each successful
     * accept or refuse removes an entry from it.
     */
    private List<Reserve> appointmentDatas;//预约数据
    /**
     * Layout id inflated for every new row.
     */
    private int resource;
    /**
     * Created once in the constructor and reused for every row; each popup replaces its commit
     * listener.
     */
    private RefuseReasonDialog refuseReasonDialog;//拒绝原因填写框

    public AcceptedListAdapter(Context context, int resource, List<Reserve> data) {
        super(context, resource, data);
        this.resource = resource;
        this.appointmentDatas=data;
        refuseReasonDialog = new RefuseReasonDialog(context, R.layout.refuse_info_layout, R.style.pop_dialog);
    }

    /**
     * Only this field changes, not the list handed to ArrayAdapter's constructor. The redraw works
     * because getCount and getView read this field.
     */
    public void setData(List<Reserve> appointmentDatas) {
        this.appointmentDatas = appointmentDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counting this field keeps the row count in step with setData; an empty list by
        // ListUtils' test gives zero rows.
        return ListUtils.isEmpty(appointmentDatas) ? 0 : appointmentDatas.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Reserve reserve = appointmentDatas.get(position);
        ViewHolder viewHolder = null;
        // A null convertView means no row to recycle, so a new one is inflated and its holder
        // stored as the tag. Recycled rows reuse that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every row in this list shows the same status label.
        viewHolder.type.setText("预约中");
        viewHolder.name.setText(reserve.getUserRealName());
        String tel = reserve.getUserMobile();
        // Mode 0 masks the number with "*" before display; any other mode shows it as received.
        if (MainApp.mobileDisplayMode == 0) tel = ListUtils.maskMobile(tel, "*");
        viewHolder.telPhone.setText(tel);
        // View mode hides only the refuse button; accept stays usable.
        if (MainApp.viewMode) {//查看模式,拒绝预约不可用
            viewHolder.refuse.setVisibility(View.GONE);
        } else {
            viewHolder.refuse.setVisibility(View.VISIBLE);
            // Listeners are reset on each bind because recycled rows would otherwise keep an old
            // row's position.
            viewHolder.refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//拒绝预约
                    popRefuseReasonDialog(position);
                }
            });
        }
        viewHolder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//接受预约
                // Without a network, the activity reports the error and no request or progress
                // dialog starts.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ((BaseActivity) getContext()).netError();
                    return;
                }
                acceptAppointment(position);
            }
        });
        // reserveDate is passed to Date as epoch milliseconds, and the pattern puts four spaces
        // between date and time.
        viewHolder.time.setText(DateUtils.format3(new Date(reserve.getReserveDate()), "MM-dd    HH:mm"));
        viewHolder.notes.setText(reserve.getTagsName());//设置备注
        return convertView;
    }
    /** 拒绝预约原因 对话框 */
    private void popRefuseReasonDialog(final int currentIndex) {
        // Setting the title and commit listener on every popup makes the shared dialog act on this
        // row's index.
        refuseReasonDialog.getTitle().setText("请输入拒绝原因");
        refuseReasonDialog.getCommit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank after trimming shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(refuseReasonDialog.getRefuseInput().getText().toString().trim())) {
                    UiUtils.showShortToast(getContext(), "不能为空!");
                    return;
                }
                // The dialog closes before the network check, so with no network the typed reason
                // stays in the input for the next popup.
                refuseReasonDialog.dismiss();
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ((BaseActivity) getContext()).netError();
                    return;
                }
                refuseAppointment(currentIndex);
            }
        });
        refuseReasonDialog.show();
    }
    /** 拒绝预约*/
    private void refuseAppointment(final int currentIndex) {
        ((BaseActivity) getContext()).showDialog();
        // The reason is read untrimmed from the shared dialog's input, so trimming only decides
        // whether input is accepted.
        String reason = refuseReasonDialog.getRefuseInput().getText().toString();
        LogUtils.logError("currentIndex=" + currentIndex);
        // The object is taken now so the success callback removes this reservation even if
        // positions shift meanwhile.
        final Reserve target = appointmentDatas.get(currentIndex);
        String id = target.getId();//获取预约的ID
        // The request body is a Reserve whose only project entry holds the reservation id, plus
        // the reason.
        Reserve reserveInfo = new Reserve();
        List<ProjectType> projectInfos = new ArrayList<ProjectType>();
        ProjectType projectInfo = new ProjectType();
        projectInfo.setReserveId(id);
        projectInfos.add(projectInfo);
        reserveInfo.setProjectTypes(projectInfos);
        reserveInfo.setReason(reason);
        ApiClient.refuseReserve(reserveInfo, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                ((BaseActivity) getContext()).printfSuccessData("拒绝预约", response);
                ((BaseActivity) getContext()).hideDialog();
                // The reply is parsed as a BaseResponse wrapping a String, and parseResponse sends
                // the outcome to success or failed.
                Type type = new TypeToken<BaseResponse<String>>() {}.getType();
                ApiClient.parseResponse("拒绝预约", response, type, new ResultCallback<String>() {
                    @Override
                    public void success(String result, String message) {
                        UiUtils.showShortToast(getContext(), "拒绝预约成功!");
                        // Removes the reservation captured when the button was tapped, then redraws.
                        if (appointmentDatas != null) appointmentDatas.remove(target);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void failed(String result, int code, String message) {
                        ((BaseActivity) getContext()).otherError(result, code, message);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) getContext()).serverError(error, "拒绝预约");
            }
        }, ((BaseActivity) getContext()).getHttpTag());
    }

    /* 接受预约 */
    private void acceptAppointment(final int currentIndex) {
        ((BaseActivity) getContext()).showDialog();
        // As with refusing, the object is captured up front, and remove(target) later deletes by
        // equality rather than by index.
        final Reserve target = appointmentDatas.get(currentIndex);
        final String id = target.getId();
        Reserve reserveInfo = new Reserve();
        List<ProjectType> projectInfos = new ArrayList<ProjectType>();
        ProjectType projectInfo = new ProjectType();
        projectInfo.setReserveId(id);
        projectInfos.add(projectInfo);
        reserveInfo.setProjectTypes(projectInfos);
        // Same request shape as refusing, but with no reason field.
        ApiClient.acceptReserve(reserveInfo, new Response.Listener<String>() {//接受预约

            @Override
            public void onResponse(String response) {
                ((BaseActivity) getContext()).printfSuccessData("接受预约", response);
                ((BaseActivity) getContext()).hideDialog();
                Type type = new TypeToken<BaseResponse<String>>() {}.getType();
                ApiClient.parseResponse("接受预约", response, type, new ResultCallback<String>() {
                    @Override
                    public void success(String result, String message) {
                        UiUtils.showShortToast(getContext(), "接受预约成功!");
                        // Guards against a null list left by setData before the reply arrives.
                        if (appointmentDatas != null) appointmentDatas.remove(target);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void failed(String result, int code, String message) {
                        ((BaseActivity) getContext()).otherError(result, code, message);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) getContext()).serverError(error, "接受预约");
            }
        }, ((BaseActivity) getContext()).getHttpTag());
    }


    /**
     * Fields are filled by ButterKnife.bind through the generated binder for this class, with one
     * TextView per row element.
     */
    final static class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tel_phone)
        TextView telPhone;
        @Bind(R.id.type)
        TextView type;
        @Bind(com.quaviro.R.id.time)
        TextView time;//预约的服务时间
        @Bind(R.id.notes)
        TextView notes;//备注
        @Bind(R.id.refuse)
        TextView refuse;//拒绝
        @Bind(R.id.accept)
        TextView accept;//接受
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
