// Stand-in for the Android-wheel library's WheelView, kept by the app under com.talnoto.com.wheelview: a simple wheel of text items.
package com.talnoto.com.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoto.com.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current item between its neighbours. Dragging moves one item per row height, a
 * fling moves further; the scrolling listeners hear when a move starts and when the finger lifts.
 */
public class WheelView extends LinearLayout {

    private final List<OnWheelScrollListener> mListeners = new ArrayList<>();
    private final GestureDetector mGestures;
    private WheelViewAdapter mAdapter;
    private int mCurrent;
    private int mTextSize;
    private boolean mCyclic;
    private boolean mScrolling;
    private float mPending;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mPending += dy;
                int steps = (int) (mPending / rowHeight());
                mPending -= steps * rowHeight();
                move(steps);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                move(Math.round(-vy / (rowHeight() * 10)));
                return true;
            }
        });
    }

    /** Sets the items; the current item is kept if it still exists, else the last one. */
    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        mCurrent = Math.max(0, Math.min(mCurrent, adapter.getItemsCount() - 1));
        showItems();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mListeners.add(listener);
    }

    /** Text size of the items, in sp. */
    public void setTextSize(int size) {
        mTextSize = size;
        showItems();
    }

    /** A cyclic wheel wraps from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        showItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return false;
        }
        mGestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPending = 0;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(mListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        return true;
    }

    private float rowHeight() {
        return Math.max(getHeight() / 3f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
    }

    /** Moves the current item by steps (positive: towards later items). */
    private void move(int steps) {
        int count = mAdapter.getItemsCount();
        if (steps == 0 || count == 0) {
            return;
        }
        int target = mCyclic ? ((mCurrent + steps) % count + count) % count
                : Math.max(0, Math.min(count - 1, mCurrent + steps));
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(mListeners)) {
                listener.onScrollingStarted(this);
            }
        }
        if (target != mCurrent) {
            mCurrent = target;
            showItems();
        }
    }

    /** Lays out the previous, current and next item (a blank row where there is none). */
    private void showItems() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getItemsCount();
        for (int offset = -1; offset <= 1; offset++) {
            int index = mCyclic && count > 0 ? ((mCurrent + offset) % count + count) % count : mCurrent + offset;
            boolean shown = index >= 0 && index < count && (offset == 0 || index != mCurrent);
            View item = shown ? mAdapter.getItem(index, null, this, getWidth(), (int) rowHeight()) : new TextView(getContext());
            if (item instanceof TextView && mTextSize > 0) {
                ((TextView) item).setTextSize(mTextSize);
            }
            item.setAlpha(offset == 0 ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
