/*
 * Wraps a Dialog around an inflated layout whose title, delete and replace views are bound by
 * ButterKnife, so callers set text and listeners through the getters. The constructor inflates and
 * binds before initDialog attaches the view, and show and dismiss act only when the showing state
 * calls for it. setContentView rebinds the fields to a new view and puts it in the same dialog.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class OperationImageDialog {
    private Dialog chooseImageDialog;
    private int resource;
    private int style;
    private View contentView;
    private Context context;
    @Bind(R.id.dialog_title)
    TextView dialogTitle;
    @Bind(R.id.delete_image)
    TextView deleteImage;
    @Bind(R.id.replace_image)
    TextView replaceImage;

    public OperationImageDialog(Context context, int resource, int style) {
        this.resource = resource;
        this.style = style;
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.operation_image_dialog_layout, null);
        ButterKnife.bind(this, contentView);
        initDialog();
    }

    /**
     * Builds a new Dialog from the current style on each call, replacing the old one; setStyle
     * alone leaves an existing dialog unchanged.
     */
    public void initDialog() {
        chooseImageDialog = new Dialog(context, style);
        chooseImageDialog.setContentView(contentView);
        chooseImageDialog.setCanceledOnTouchOutside(true);
    }

    public TextView getDialogTitle() {
        return dialogTitle;
    }

    public TextView getDeleteImage() {
        return deleteImage;
    }

    public TextView getReplaceImage() {
        return replaceImage;
    }

    public Dialog getChooseImageDialog() {
        return chooseImageDialog;
    }

    /**
     * The given dialog does not receive contentView; show, dismiss and isShowing act on it from
     * then on.
     */
    public void setChooseImageDialog(Dialog chooseImageDialog) {
        this.chooseImageDialog = chooseImageDialog;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        // Fields are cleared first, then found again in the new view, which must hold all three
        // ids.
        ButterKnife.unbind(this);
        ButterKnife.bind(this, this.contentView);
        chooseImageDialog.setContentView(this.contentView);
    }

    public boolean isShowing() {
        return chooseImageDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            chooseImageDialog.dismiss();
        }
    }

    public void show() {
        if (!isShowing()) {
            chooseImageDialog.show();
        }
    }
}
