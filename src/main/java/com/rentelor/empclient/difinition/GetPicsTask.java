/*
 * Loads one bitmap off the UI thread and swaps it into an ImageView, with an optional progress
 * bar. onPreExecute clears and hides the image and shows the bar. doInBackground fetches by the
 * string passed to execute. onPostExecute hides the bar and shows either the bitmap or the atompic
 * placeholder. The ImageView must be non-null; the progress bar may be null.
 */
package com.rentelor.empclient.difinition;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.util.PicUtil;

public class GetPicsTask extends AsyncTask<String, Integer, Bitmap> {
	private ImageView mImageView;	//需要被修改的ImageView
	private ProgressBar mProgressBar;	//需要被修改的进度条

	public GetPicsTask(ImageView mImageView, ProgressBar mProgressBar) {
		super();

		this.mImageView = mImageView;
		// A null bar leaves the field null, and every later use checks for that.
		if (mProgressBar != null) {
			this.mProgressBar = mProgressBar;
		}
	}

	/**
	 * 线程运行前执行的代码
	 */
	@Override
	protected void onPreExecute() {
		mImageView.setImageBitmap(null);
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
		mImageView.setVisibility(View.GONE);
	}

	/**
	 * 线程运行中执行的代码
	 */
	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			// A parameter like "abc::tui" goes to PicUtil.getTuiPic("abc"). A string without "::"
			// makes strs[1] throw; the empty catch swallows that, as it does any exception from
			// getTuiPic, and the whole string goes to getPics, e.g. "abc" becomes getPics("abc",
			// false).
			String[] strs = params[0].split("::");
			if ("tui".equals(strs[1])) {
				return PicUtil.getTuiPic(strs[0]);
			}
		} catch (Exception ex) {
		}
		return PicUtil.getPics(params[0], false);
	}

	/**
	 * 线程运行完毕后执行的代码
	 */
	@Override
	protected void onPostExecute(Bitmap result) {
		if (result != null) {
			try {
				mImageView.setImageBitmap(result);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}

			// Show images
			mImageView.setVisibility(View.VISIBLE);
		} else {
			// On failure the placeholder is set and shown, and the progress bar is hidden.
			mImageView.setImageResource(R.drawable.atompic);

			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}

			// Show placeholder
			mImageView.setVisibility(View.VISIBLE);
		}

	}
}
