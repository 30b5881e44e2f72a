/*
 * Draws an animated diagram of a centre point joined by lines to four labelled circular nodes, and
 * lets a tap select one. The first draw derives a grid from a tenth of the view's width and
 * height. Each node whose position is still null gets a ValueAnimator from the centre to its
 * target. Each step stores the new point and invalidates, so onDraw draws the node there. Touches
 * hit-test the stored positions, record the choice in selectedStage and report it to the
 * OnStageClickListener. selectedStage also drives node colours.
 */
package com.rentelor.empclient.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * CRM档案回访工单图形
 *
 */
public class CRMView extends View {

    int radius;                   // 圆型半径
    Point center;                 // 圆型位置
    Point archivePos;             // 档案位置
    Point revisitPos;             // 回访位置
    Point contactPos;             // 沟通位置
    Point bookingPos;             // 预约位置
    int unitWidth; //单位矩形宽
    int unitHeight;//单位矩形高
    int iconSize;//图标宽和高

    long animDuration = 1000;       // 动画时长
    OnStageClickListener clickListener;

    private Paint paint;
    /**
     * -1 before any selection, which highlights node 1; 0 draws every node in the normal colour; 1
     * to 4 name the selected node. setChange writes it without requesting a redraw.
     */
    int selectedStage = -1;  //默认选中项
    int colorNormal = Color.parseColor("#0586E4");
    int colorSelected = Color.parseColor("#1BBBB9");
    /**
     * Becomes 1 after the first draw computes the grid, so units, radius and centre stay fixed
     * from then on, even if the view is resized.
     */
    int layoutReady = 0;

    public CRMView(Context context) {
        super(context);
        initPaint();
    }

    public CRMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CRMView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CRMView(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
        initPaint();
    }

    public void setOnClick(OnStageClickListener click) {
        this.clickListener = click;
    }

    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);              // 抗锯齿
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        paint.setTextSize(25);
        setBackgroundColor(colorNormal);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example for a 1000×600 view: unitWidth 100, unitHeight 60, radius 100/3*2 = 66 in
        // integer division, iconSize 66/3*2 = 44, centre (500, 240); the node targets become
        // (150,120), (850,120), (250,480) and (750,480).
        if (layoutReady == 0) {
            unitWidth = this.getWidth() / 10;
            unitHeight = this.getHeight() / 10;
            radius = unitWidth / 3 * 2;
            iconSize = radius / 3 * 2;
            //中心圆
            center = new Point(unitWidth * 5, unitHeight * 4);
            layoutReady = 1;
        }
        // 节点位置未确定时从中心开始动画，否则直接绘制
        if (archivePos == null) {
            animateNode(1, center, new Point((int) (unitWidth * 1.5), unitHeight * 2));
        } else {
            drawNode(1, canvas, archivePos);
        }
        if (revisitPos == null) {
            animateNode(2, center, new Point((int) (unitWidth * 8.5), unitHeight * 2));
        } else {
            drawNode(2, canvas, revisitPos);
        }
        if (contactPos == null) {
            animateNode(3, center, new Point((int) (unitWidth * 2.5), unitHeight * 8));
        } else {
            drawNode(3, canvas, contactPos);
        }
        if (bookingPos == null) {
            animateNode(4, center, new Point((int) (unitWidth * 7.5), unitHeight * 8));
        } else {
            drawNode(4, canvas, bookingPos);
        }
        // The nodes above were all drawn in the selected colour. The chosen node is redrawn while
        // selectedStage is still positive. The reset to 0 then repaints the others in the normal
        // colour, and the selection is restored afterwards for later frames.
        if (selectedStage > 0) {
            int chosen = selectedStage;
            if (selectedStage == 1) {
                drawNode(1, canvas, archivePos);
                selectedStage = 0;
                drawNode(2, canvas, revisitPos);
                drawNode(3, canvas, contactPos);
                drawNode(4, canvas, bookingPos);
            } else if (selectedStage == 2) {
                drawNode(2, canvas, revisitPos);
                selectedStage = 0;
                drawNode(1, canvas, archivePos);
                drawNode(3, canvas, contactPos);
                drawNode(4, canvas, bookingPos);
            } else if (selectedStage == 3) {
                drawNode(3, canvas, contactPos);
                selectedStage = 0;
                drawNode(2, canvas, revisitPos);
                drawNode(1, canvas, archivePos);
                drawNode(4, canvas, bookingPos);
            } else if (selectedStage == 4) {
                drawNode(4, canvas, bookingPos);
                selectedStage = 0;
                drawNode(2, canvas, revisitPos);
                drawNode(3, canvas, contactPos);
                drawNode(1, canvas, archivePos);
            }
            selectedStage = chosen;
        }
    }

    /**
     * Draws a white line from the centre and a white disc, then an inner disc 2 px smaller and a
     * square of half-side iconSize in the node colour, then the label centred in that square. The
     * colour test reads selectedStage at call time, which lets onDraw switch colours between
     * calls.
     */
    private void drawNode(int stage, Canvas canvas, Point location) {
        int x = location.x;
        int y = location.y;
        // 先绘制节点连线
        paint.setColor(Color.WHITE);
        //连线
        canvas.drawLine(center.x, center.y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);//小白
        // 内层颜色
        paint.setColor(colorNormal); //小蓝
        if (selectedStage > 0 || (stage == 1 && selectedStage == -1)) {
            paint.setColor(colorSelected);
        }
        canvas.drawCircle(x, y, radius - 2, paint);     // 内层
        Rect r = new Rect(x - iconSize, y - iconSize, x + iconSize, y + iconSize);
        canvas.drawRect(r, paint);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the text vertically in r: the square's midpoint minus the midpoint of the font's
        // top and bottom metrics, which are measured from the baseline.
        int baseline = (r.bottom + r.top - fontMetrics.bottom - fontMetrics.top) / 2;
        //绘制文字
        String text = "";
        if (stage == 1) {
            text = "档案";
        } else if (stage == 2) {
            text = "回访";
        } else if (stage == 3) {
            text = "沟通";
        } else if (stage == 4) {
            text = "预约";
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTextSize(iconSize);
        canvas.drawText(text, r.centerX(), baseline, paint);
    }

    /**
     * 动画展示节点从起点移动到终点的过程
     *
     * @param stage node num
     * @param begin begin location
     * @param end   final location
     */
    private void animateNode(final int stage, Point begin, Point end) {
        // Each call starts its own one-second animator; its updates overwrite the position field
        // for the given stage and request a redraw, and that redraw takes the non-null branch in
        // onDraw.
        ValueAnimator animator = ValueAnimator
                .ofObject(new PointEvaluator(), begin, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                if (stage == 1) {
                    archivePos = (Point) animation.getAnimatedValue();
                } else if (stage == 2) {
                    revisitPos = (Point) animation.getAnimatedValue();
                } else if (stage == 3) {
                    contactPos = (Point) animation.getAnimatedValue();
                } else if (stage == 4) {
                    bookingPos = (Point) animation.getAnimatedValue();
                }
                // 不断重绘界面
                invalidate();
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

    /**
     * 点位移插值器
     */
    public class PointEvaluator implements TypeEvaluator {
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (Point) startValue, (Point) endValue);
        }

        // 不同的fraction获得不同的Point，其实就是在begin~end之间取值就是了
        public Point interpolate(float fraction, Point begin, Point end) {
            float x = begin.x + fraction * (end.x - begin.x);
            float y = begin.y + fraction * (end.y - begin.y);
            return new Point((int) x, (int) y);
        }
    }

    public interface OnStageClickListener {
        public void click(int change);
    }

    /**
     * Runs for every motion event, moves and release included, so one gesture can select and
     * report several times; the event still goes on to View's own handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectNodeAt(event.getX(), event.getY());
        return super.onTouchEvent(event);
    }

    /**
     * Hit-tests a square of side 2·radius around each node, in order 1 to 4, and takes the first
     * match. A touch outside all of them leaves selectedStage unchanged, so an earlier selection
     * is redrawn and reported again. A touch before the positions exist throws on the null fields
     * and is only logged.
     */
    private void selectNodeAt(float x, float y) {
        try {
            if (x <= archivePos.x + radius && x >= archivePos.x - radius
                    && y <= archivePos.y + radius && y >= archivePos.y - radius) {
                selectedStage = 1;
            } else if (x <= revisitPos.x + radius && x >= revisitPos.x - radius
                    && y <= revisitPos.y + radius && y >= revisitPos.y - radius) {
                selectedStage = 2;
            } else if (x <= contactPos.x + radius && x >= contactPos.x - radius
                    && y <= contactPos.y + radius && y >= contactPos.y - radius) {
                selectedStage = 3;
            } else if (x <= bookingPos.x + radius && x >= bookingPos.x - radius
                    && y <= bookingPos.y + radius && y >= bookingPos.y - radius) {
                selectedStage = 4;
            }
            if (selectedStage > 0) {
                invalidate();
                if (clickListener != null) {
                    clickListener.click(selectedStage);
                }
            }
        } catch (Exception ex) {
            Log.e("CRMView", "selectNodeAt failed", ex);
        }
    }

    public int getChange() {
        return selectedStage;
    }

    public void setChange(int stage) {
        selectedStage = stage;
    }
}
