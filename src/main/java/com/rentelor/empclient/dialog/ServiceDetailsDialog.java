/*
 * Inflates the client_log_item layout once through data binding and refills it from a
 * ConsumeSession on each bindData call. bindData clears and rebuilds the project rows and resets
 * each of the three thumbnail slots. The same dialog can therefore be bound again with another
 * session before show.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.ClientLogItemBinding;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.bean.CustomerCommunicationBean;
import com.rentelor.empclient.bean.ShopImage;
import com.rentelor.empclient.callback.ThumbnailClickListener;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows one earlier communication record (who, when, comments, served projects and up to three
 * thumbnails) in the client_log_item row layout. A tapped thumbnail goes to the listener.
 */
public class ServiceDetailsDialog {
    private Context context;
    private Dialog dialog;
    private ClientLogItemBinding binding;
    private ThumbnailClickListener thumbnailClickListener;

    public ServiceDetailsDialog(Context context, int style) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.client_log_item, null, false);
        dialog = new Dialog(context, style);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setThumbnailImageClickListener(ThumbnailClickListener thumbnailClickListener) {
        this.thumbnailClickListener = thumbnailClickListener;
    }

    public void bindData(ConsumeSession session) {
        // The name reads empId-empName, with the job level appended in parentheses when it is not
        // empty; empId 12, empName A and level 3 give 12-A(3).
        String name = session.getEmpId() + "-" + session.getEmpName();
        if (!ListUtils.isEmpty(session.getJobLevel())) {
            name += "(" + session.getJobLevel() + ")";
        }
        binding.tvName.setText(name);
        // getCreateDate is read as epoch milliseconds by new Date and shown to the minute.
        binding.dataTimeTv.setText(DateUtils.format3(new Date(session.getCreateDate()), "yyyy-MM-dd HH:mm"));
        binding.commentsTv.setText(session.getContent());
        // Cleared first so that rows from an earlier bindData do not pile up.
        binding.serversProjectLayout.removeAllViews();
        // getConsumeRecord is dereferenced without a check, so each session passed in must carry a
        // consume record.
        if (!ListUtils.isEmpty(session.getConsumeRecord().getProjects())) {
            for (CustomerCommunicationBean.ProjectsEntity entity : session.getConsumeRecord().getProjects()) {
                View view = LayoutInflater.from(context).inflate(R.layout.service_item_layout, null);
                ((TextView) ButterKnife.findById(view, R.id.servers_name_tv)).setText(entity.getName());
                binding.serversProjectLayout.addView(view);
            }
        }
        ImageView[] slots = {binding.iv1, binding.iv2, binding.iv3};
        List<ShopImage> images = session.getImages();
        // The whole image row is hidden when the session has no images.
        binding.rowImg.setVisibility(ListUtils.isEmpty(images) ? View.GONE : View.VISIBLE);
        final ArrayList<String> urls = new ArrayList<>();
        if (!ListUtils.isEmpty(images)) {
            for (ShopImage image : images) {
                urls.add(image.getUrl());
            }
        }
        for (int i = 0; i < slots.length; i++) {
            final int index = i;
            // A slot shows only when a url exists at its index and is not empty. With two images,
            // slots 0 and 1 show, and slot 2 turns INVISIBLE, so it keeps its space in the row.
            boolean shown = i < urls.size() && !ListUtils.isEmpty(urls.get(i));
            slots[i].setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            if (shown) {
                // Requested at 200 by 200 through ImageUtils.
                ImageUtils.loadImage(context, urls.get(i), slots[i], 200, 200);
                slots[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the tapped url, its slot index and the whole url list, which
                        // holds every image and not just the three shown. thumbnailClickListener
                        // must be set before any tap.
                        thumbnailClickListener.clickThumbnailImage(urls.get(index), index, urls);
                    }
                });
            }
        }
    }

    /**
     * bindData should be called first; otherwise the layout shows unfilled views.
     */
    public void show() {
        dialog.show();
    }
}
