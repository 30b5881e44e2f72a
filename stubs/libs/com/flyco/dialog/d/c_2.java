// Stand-in for FlycoDialog's NormalListDialog under the shrunk name the app uses (a = title / titleBgColor / setOnOperItemClickL).
package com.flyco.dialog.d;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A title bar over a list of items; tapping an item calls the item listener (or dismisses without one).
 */
public class c_2 extends BaseDialog<c_2> {

    private final String[] items;
    private String title = "提示";
    private int titleBgColor = Color.parseColor("#303030");
    private OnOperItemClickL listener;
    private TextView titleView;

    public c_2(Context context, String[] items) {
        super(context);
        this.items = items;
        widthScale(0.8f);
    }

    public c_2 a(String title) {
        this.title = title;
        return this;
    }

    public c_2 a(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public void a(OnOperItemClickL listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(mContext);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(17);
        titleView.setPadding(pad, pad, pad, pad);
        ListView list = new ListView(mContext);
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(titleView);
        root.addView(list);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setText(title);
        titleView.setBackgroundColor(titleBgColor);
    }
}
