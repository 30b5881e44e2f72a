/*
 * Shows today's service entries as recycler rows, one ServiceEmp each, and moves each entry from
 * status 0 through 1 to 2 with a single button. Tapping the row asks the listener to show a
 * dialog. Tapping the button in status 0 or 1 stamps the entry, moves it on and reports the new
 * status to the listener. While an entry is in status 1, getTim gives its elapsed seconds since
 * updateDate, and fortime turns seconds into the HH:MM:SS-style text stored when the service ends.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.view.View;

import com.rentelor.empclient.callback.ServiceEmpListener;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.TodayServiceItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.util.ListUtils;

import java.util.Locale;

public class TodayServiceAdapter extends BaseBindingRecyclerAdapter<ServiceEmp> {

    private ServiceEmpListener listener;

    public TodayServiceAdapter(Context context,  ServiceEmpListener listener) {
        // No list is given here; rows come from whatever data the base class holds.
        super(context, R.layout.today_service_item);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, final int position) {
        TodayServiceItemBinding binding = (TodayServiceItemBinding) holder.binding;

        final ServiceEmp serviceEmp = getItem(position);
        if (serviceEmp != null) {
            binding.setEmp(serviceEmp);
            binding.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickShowDialog(serviceEmp);
                }
            });

            // Defaults are written before the checks so a recycled row never keeps the previous
            // entry's name, card view or timer text.
            binding.tvCname.setText("散客");
            binding.tvCard.setVisibility(View.GONE);
            // Only a type 0 entry with a non-blank user name shows that name and the card view.
            if (serviceEmp.getType() == 0) {
                if (!ListUtils.isBlank(serviceEmp.getUserName())) {
                    binding.tvCname.setText(serviceEmp.getUserName());
                    binding.tvCard.setVisibility(View.VISIBLE);
                }
            }

            binding.tvDtime.setText("计时中");
            binding.tvDtimeshow.setText("计时中");

            // Status 1 shows the running timer view; every other status shows the fixed duration
            // text.
            if (serviceEmp.getStatus() == 1) {
                binding.tvDtimeshow.setVisibility(View.VISIBLE);
                binding.tvDtime.setVisibility(View.GONE);
            } else {
                binding.tvDtimeshow.setVisibility(View.GONE);
                binding.tvDtime.setVisibility(View.VISIBLE);
            }


            if (serviceEmp.getStatus() == 0) {
                binding.tvStatus.setText("开始");
                binding.ivCircle.setImageResource(R.mipmap.circle_gold);
                binding.llStatus.setBackgroundResource(R.drawable.note_gold);
                binding.llStatus.setClickable(true);
                binding.llStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The start time becomes updateDate, which getTim later measures from.
                        serviceEmp.setUpdateDate(System.currentTimeMillis());
                        serviceEmp.setStatus(1);
                        listener.onClickChangeStatus(1,serviceEmp);
                    }
                });
                binding.tvDtime.setText("00:00:00");
            } else if (serviceEmp.getStatus() == 1) {
                binding.tvStatus.setText("结束");
                binding.tvDtimeshow.setTttt(getTim(serviceEmp));
                binding.ivCircle.setImageResource(R.mipmap.circle_green);
                binding.llStatus.setBackgroundResource(R.drawable.note_green);
                binding.llStatus.setClickable(true);
                binding.llStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The duration is frozen as text at the moment the service ends, so status
                        // 2 can show it without a running clock.
                        serviceEmp.setDurationTime(fortime(getTim(serviceEmp)));
                        serviceEmp.setStatus(2);
                        listener.onClickChangeStatus(2,serviceEmp);
                    }
                });
            } else if (serviceEmp.getStatus() == 2) {
                binding.ivCircle.setImageResource(R.mipmap.circle_red);
                binding.llStatus.setBackgroundResource(R.drawable.note_grey);
                binding.llStatus.setClickable(false);
                binding.tvStatus.setText("服务完成");
                binding.tvDtime.setText(serviceEmp.getDurationTime());
                // If no duration text was stored, the time since updateDate is shown instead.
                if (ListUtils.isBlank(serviceEmp.getDurationTime())) {
                    binding.tvDtime.setText(fortime(getTim(serviceEmp)));
                }

            } else {
                binding.ivCircle.setImageResource(R.mipmap.circle_gray);
                binding.llStatus.setBackgroundResource(R.drawable.note_grey);
                binding.llStatus.setClickable(false);
                binding.tvStatus.setText("服务完成");
            }
        }

    }


    private int getTim(ServiceEmp serviceEmp) {
        int time = 0;
        // When updateDate is earlier than createDate the result stays 0. Otherwise the
        // milliseconds since updateDate are cast to int, which holds up to 2^31-1 ms (about 24.8
        // days), and then truncated to whole seconds; for example, 90,500 ms gives 90.
        if ((serviceEmp.getUpdateDate() - serviceEmp.getCreateDate()) >= 0) {
            long ti = System.currentTimeMillis() - serviceEmp.getUpdateDate();
            time = (int) ti;
        }
        time = time / 1000;
        return time;


    }


    private String fortime(int time) {
        // Hours are not wrapped: 3725 seconds gives 1, 2 and 5, shown as "01:02:05", and 360000
        // seconds shows 100 hours.
        String tim = String.format(Locale.CHINA, "%s:%s:%s", add0(time / 60 / 60), add0(time / 60 % 60), add0(time % 60));
        return tim;
    }

    private String add0(int t) {
        if (t < 10) {
            return "0" + t;
        } else {
            return t + "";
        }
    }


}
