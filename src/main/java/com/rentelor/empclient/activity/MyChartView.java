/*
 * Draws a chart on a custom view. The setters store data or scale and request a redraw. onDraw
 * then paints gray value labels and grid lines, followed by orange points with x labels under the
 * plot, joined by lines in the Line style. yOf places values vertically, mapping 0 to the bottom
 * margin and totalvalue to the top margin.
 */
package com.rentelor.empclient.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rentelor.empclient.util.ListUtils;
import com.rentelor.view.Geomark;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折线图: one point per map entry (key = x label, value = y), drawn left to right Geomark.gapX
 * apart. The y axis runs from 0 to totalvalue with a grid line every pjvalue, between margint
 * from the top and marginb from the bottom.
 */
public class MyChartView extends View {

	public enum Mstyle {
		Line
	}

	private static final int LEFT = 45;
	private List<HashMap<Double, Double>> map;
	private int totalvalue;
	private int pjvalue;
	private String xstr = "";
	private String ystr = "";
	private boolean isylineshow;
	private int margint;
	private int marginb;
	private Mstyle mstyle = Mstyle.Line;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(20);
	}

	public void SetTuView(List<HashMap<Double, Double>> map, int totalvalue, int pjvalue, String xstr, String ystr, boolean isylineshow) {
		this.map = map;
		this.totalvalue = totalvalue;
		this.pjvalue = pjvalue;
		this.xstr = xstr;
		this.ystr = ystr;
		this.isylineshow = isylineshow;
		invalidate();
	}

	public void setMap(List<HashMap<Double, Double>> map) {
		this.map = map;
		invalidate();
	}

	public void setTotalvalue(int totalvalue) {
		this.totalvalue = totalvalue;
		invalidate();
	}

	public void setPjvalue(int pjvalue) {
		this.pjvalue = pjvalue;
		invalidate();
	}

	public void setMargint(int margint) {
		this.margint = margint;
		invalidate();
	}

	public void setMarginb(int marginb) {
		this.marginb = marginb;
		invalidate();
	}

	public void setMstyle(Mstyle mstyle) {
		this.mstyle = mstyle;
		invalidate();
	}

	/**
	 * Example: with height 400, marginb 50, margint 20 and totalvalue 100, bottom is 350. So 0
	 * maps to 350, 100 maps to 20, and 50 maps to 350 - 330 * 0.5 = 185. This divides by
	 * totalvalue, and onDraw calls it only after rejecting totalvalue <= 0.
	 */
	private float yOf(double value) {
		int bottom = getHeight() - marginb;
		return (float) (bottom - (bottom - margint) * value / totalvalue);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A pjvalue of 0 or less would stop the grid loop from ever passing totalvalue, so nothing
		// is drawn until both values are positive.
		if (totalvalue <= 0 || pjvalue <= 0) {
			return;
		}
		int bottom = getHeight() - marginb;
		// The shared paint is reset to gray on each draw, because the previous draw left it
		// orange.
		paint.setColor(Color.GRAY);
		// y axis labels with horizontal grid lines; the vertical axis only when isylineshow.
		for (int v = 0; v <= totalvalue; v += pjvalue) {
			// With totalvalue 100 and pjvalue 30, grid lines fall at 0, 30, 60 and 90. There is no
			// line at 100 unless pjvalue divides totalvalue.
			canvas.drawLine(LEFT, yOf(v), Geomark.right, yOf(v), paint);
			canvas.drawText(String.valueOf(v), 0, yOf(v), paint);
		}
		canvas.drawText(ystr, 0, margint, paint);
		if (isylineshow) {
			canvas.drawLine(LEFT, margint, LEFT, bottom, paint);
		}
		if (ListUtils.isEmpty(map)) {
			return;
		}
		paint.setColor(Color.rgb(255, 120, 0));
		float lastX = 0, lastY = 0;
		for (int i = 0; i < map.size(); i++) {
			for (Map.Entry<Double, Double> point : map.get(i).entrySet()) {
				// All entries of the i-th map share this x, so each list element forms one column
				// spaced gapX from the last.
				float x = LEFT + Geomark.gapX * i;
				float y = yOf(point.getValue());
				canvas.drawCircle(x, y, 4, paint);
				// intValue truncates the key, so 2.9 is labelled 2.
				canvas.drawText(point.getKey().intValue() + xstr, x - 10, bottom + 30, paint);
				// Points in the first column are never joined. lastX and lastY hold the previously
				// drawn point, which for a later column's first entry is the last entry of the
				// column before.
				if (i > 0 && mstyle == Mstyle.Line) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				lastX = x;
				lastY = y;
			}
		}
	}
}
