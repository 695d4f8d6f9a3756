// Stand-in for com.smarteist.autoimageslider.SliderView (the image slider library is not served here):
// shows one page of its adapter at a time with a row of indicator dots, moves to the next page every
// scrollTimeInSec seconds while auto-cycling (right, left or back and forth), and on a horizontal fling
// or a tap on a dot. Indicator and page animations are not drawn.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

public class SliderView extends FrameLayout {

    private static final int RIGHT = 0, LEFT = 1, BACK_AND_FORTH = 2;

    private final FrameLayout pages;
    private final LinearLayout indicator;
    private final GestureDetector flings;
    private SliderViewAdapter adapter;
    private DrawController.ClickListener indicatorClickListener;
    private int current;
    private int direction = RIGHT;
    private boolean forward = true;
    private boolean autoCycle;
    private int scrollTimeInSec = 2;
    private int selectedColor = Color.WHITE, unselectedColor = Color.GRAY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPages();
        }
    };

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (autoCycle) {
                moveOn();
                postDelayed(this, scrollTimeInSec * 1000L);
            }
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        // Slider attributes set in XML are not read here; the library's SliderView reads its own
        // attributes, such as auto-cycle and scroll time, from them.
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        flings = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY) || count() == 0) {
                    return false;
                }
                show((current + (velocityX < 0 ? 1 : count() - 1)) % count());
                return true;
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        current = 0;
        showPages();
    }

    /** Accepted; the stand-in's dots do not animate. */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    /** Accepted; the stand-in changes pages without a transformation. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        colourDots();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        colourDots();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        autoCycle = true;
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        indicatorClickListener = listener;
    }

    public int getCurrentPagePosition() {
        return current;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pages change here only on a horizontal fling; the library's ViewPager also lets a page
        // follow a drag.
        return flings.onTouchEvent(event) | super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void moveOn() {
        int n = count();
        if (n < 2) {
            return;
        }
        if (direction == BACK_AND_FORTH) {
            if (current == n - 1) {
                forward = false;
            } else if (current == 0) {
                forward = true;
            }
            show(forward ? current + 1 : current - 1);
        } else {
            show(direction == LEFT ? (current + n - 1) % n : (current + 1) % n);
        }
    }

    /** Rebuilds the dots and the current page after the adapter's data changed. */
    private void showPages() {
        int n = count();
        indicator.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < n; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            final int position = i;
            dot.setOnClickListener(v -> {
                show(position);
                if (indicatorClickListener != null) {
                    indicatorClickListener.onIndicatorClicked(position);
                }
            });
            indicator.addView(dot, params);
        }
        show(n == 0 ? 0 : Math.min(current, n - 1));
    }

    @SuppressWarnings("unchecked")
    private void show(int position) {
        current = position;
        pages.removeAllViews();
        if (position < count()) {
            // Builds a fresh holder for each page shown and keeps only that page, where the
            // library's ViewPager keeps the neighbouring pages built as well.
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(pages);
            adapter.onBindViewHolder(holder, position);
            pages.addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        colourDots();
    }

    private void colourDots() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? selectedColor : unselectedColor);
            indicator.getChildAt(i).setBackground(dot);
        }
    }
}
