/*
 * Photo-source chooser with two text options, take photo and pick from album. onCreateView
 * inflates the layout and binds the two @Bind fields through Butter Knife. setUiBeforShow then
 * attaches listeners that call click1 or click2 on the DualClickListener and dismiss the dialog.
 * The fields are null until the binding step has run.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.callback.DualClickListener;

/**
 * 选择图片，弹窗
 */

public class DialogChoosePic extends a_2<DialogChoosePic> {
    DualClickListener iShare;
    @Bind(R.id.take_photo)
    TextView takePhoto;
    @Bind(R.id.photo_album)
    TextView photoAlbum;

    public DialogChoosePic(Context context, DualClickListener iclick) {
        super(context);
        this.iShare =iclick;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new  com.flyco.a.d.a_2());
        dismissAnim(new com.flyco.a.f.a_2());
        View inflate = View.inflate(mContext, R.layout.dialog_choose_pic, null);
        // Binding happens before the view is returned, so takePhoto and photoAlbum are filled by
        // the time setUiBeforShow uses them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss; click1 stands for the camera and click2
                // for the album.
                iShare.click1();
                dismiss();
            }
        });
        photoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShare.click2();
                dismiss();
            }
        });
    }
}
