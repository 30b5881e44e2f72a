/*
 * Shows every image in the device's media store as a three-column grid, newest first. The user
 * toggles up to four, and the activity returns them in click order once exactly four are chosen.
 * One list holds the selection and is shared by the grid's drawing, its click handler and the done
 * button.
 */
package com.rentelor.empclient.multialbum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 从手机图库多选照片（正、侧、背、合影四张），以 "multiImages" 返回所选路径
 */
public class MultiAlbumActivity extends Activity {

	private static final int MAX = 4;
	private final ArrayList<String> selected = new ArrayList<String>();
	/**
	 * Assigned after the click listener is set, which works because clicks only arrive after
	 * onCreate has returned.
	 */
	private Button done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ArrayList<String> paths = new ArrayList<String>();
		// The DATA column holds each image's file path.
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the grid empty.
		if (c != null) {
			while (c.moveToNext()) paths.add(c.getString(0));
			c.close();
		}
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		// Resource id 0 is never inflated, because getView is overridden.
		grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView iv = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
				// The row height is a third of the grid's width, which gives square cells.
				iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Recycled views must reset their alpha, or a fresh cell could look selected.
				iv.setAlpha(selected.contains(getItem(position)) ? 0.4f : 1f);
				Constants.imageLoader.displayImage("file://" + getItem(position), iv, Constants.image_display_options);
				return iv;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				// Removes the path if it is present, otherwise adds it only below four; with four
				// chosen, a fifth tap does nothing, while tapping a chosen one drops the count to
				// 3/4.
				if (!selected.remove(path) && selected.size() < MAX) selected.add(path);
				view.setAlpha(selected.contains(path) ? 0.4f : 1f);
				done.setText("完成(" + selected.size() + "/" + MAX + ")");
				done.setEnabled(selected.size() == MAX);
			}
		});
		done = new Button(this);
		done.setText("完成(0/" + MAX + ")");
		done.setEnabled(false);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putStringArrayListExtra("multiImages", selected));
				finish();
			}
		});
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(done);
		// Height 0 with weight 1 lets the grid fill the space under the button.
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}
}
