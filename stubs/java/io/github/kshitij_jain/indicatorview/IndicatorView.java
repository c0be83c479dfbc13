/*
 * Stand-in for IndicatorView of io.github.kshitij-jain:indicatorview (not served from Maven
 * Central): a View that draws one dot per page, the current page's dot filled, with the members
 * the app calls.
 */
package io.github.kshitij_jain.indicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int pageCount;
    private int currentPage;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStrokeWidth(radius / 2);
    }

    public void setPageIndicators(int count) {
        pageCount = count;
        currentPage = 0;
        invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 4 * radius;
        float x = getWidth() / 2f - gap * (pageCount - 1) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            dotPaint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
