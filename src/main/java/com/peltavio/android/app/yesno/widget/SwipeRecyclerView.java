/*
 * A RecyclerView that starts with a vertical LinearLayoutManager and forwards endless-scroll page
 * requests to an OnLoadMoreListener. Each time a LinearLayoutManager is set, the scroll listener
 * built for the previous manager is removed and a new one is made for the new manager. Requests
 * reach the listener only while one is set and loading is enabled.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.peltavio.android.app.yesno.adapter.EndlessRecyclerViewScrollListener;

public class SwipeRecyclerView extends RecyclerView {

    private SwipeRefreshLayout swipeLayout;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;
    private boolean scrollListenerEnabled = true;


    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);

        if(layout instanceof LinearLayoutManager) {
            // On the first call scrollListener is still null, so nothing is removed.
            removeOnScrollListener(scrollListener);
            addEndlessScrollListener((LinearLayoutManager) layout);
        }
    }

    private void addEndlessScrollListener(final LinearLayoutManager layoutManager) {
        // Stored so the next setLayoutManager can remove it.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // While loading is disabled the request is dropped here, not queued; this flag is
                // checked only here and doesn't touch the scroll listener's own page counting.
                if(loadMoreListener != null && scrollListenerEnabled) {
                    loadMoreListener.onLoadMore(page, totalItemsCount);
                }
            }
        };
        addOnScrollListener(scrollListener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Only gates the forwarding in onLoadMore; the scroll listener stays attached.
     */
    public void setOnScrollListenerEnabled(boolean enabled) {
        scrollListenerEnabled = enabled;
    }

    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }
}
