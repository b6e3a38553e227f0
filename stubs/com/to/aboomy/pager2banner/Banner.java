// Stand-in for com.to.aboomy.pager2banner.Banner (Pager2Banner): a FrameLayout holding a ViewPager2
// with the adapter it is given and an optional IndicatorView at the bottom. With auto-play on it
// turns to the next page (back to the first after the last) every turning time on the main looper.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A banner over a ViewPager2: while auto-play is on and the view is attached, turn moves one page
 * per turning time and re-posts itself, wrapping from the last page to the first, and the
 * indicator is refreshed on each page selection, adapter change and indicator swap.
 */
public class Banner extends FrameLayout {
    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorView indicator;
    private long turningTime = 3000;
    private boolean autoPlay;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = itemCount();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                // With next != 0 only forward moves scroll; the wrap to page 0 jumps without
                // animation, so three pages go 0, 1, 2, then straight back to 0.
                pager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, turningTime);
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateIndicator();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateIndicator();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return pager.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = pager.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        pager.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        updateIndicator();
    }

    public Banner setAutoTurningTime(long turningTime) {
        this.turningTime = turningTime;
        return this;
    }

    public Banner setIndicator(IndicatorView indicatorView) {
        if (indicator != null) removeView(indicator);
        indicator = indicatorView;
        addView(indicatorView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        updateIndicator();
        return this;
    }

    /** Turns auto-play on (and starts turning) or off (and stops). */
    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startTurning();
        else stopTurning();
        return this;
    }

    /** Starts turning again (when auto-play is on), the first turn one turning time from now. */
    public void startTurning() {
        stopTurning();
        if (autoPlay) handler.postDelayed(turn, turningTime);
    }

    public void stopTurning() {
        handler.removeCallbacks(turn);
    }

    public Banner registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    private int itemCount() {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void updateIndicator() {
        if (indicator != null) indicator.update(itemCount(), pager.getCurrentItem());
    }
}
