// Stand-in for com.to.aboomy.pager2banner.IndicatorView (Pager2Banner): a row of dots, one a page,
// the current page's dot in the selector colour.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot = 6 * getResources().getDisplayMetrics().density;
    private int color = Color.GRAY;
    private int selectorColor = Color.WHITE;
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectorColor = color;
        invalidate();
        return this;
    }

    /** Called by the Banner when its page count or current page changes. */
    void update(int count, int selected) {
        boolean resize = count != this.count;
        this.count = count;
        this.selected = selected;
        if (resize) requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot (diameter dot) is centred in a square cell of side 2 * dot.
        int width = (int) Math.ceil(dot * 2 * count);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(dot * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectorColor : color);
            canvas.drawCircle(dot * (2 * i + 1), dot, dot / 2, paint);
        }
    }
}
