/*
 * Adds pull-to-refresh to the list set up by LoadingListFragment. onCreateView inflates the view
 * and passes it to initViews, which runs the parent setup first, then finds the SwipeRefreshLayout
 * and attaches it to the recycler view when there is one. Each helper checks the layout for null,
 * so calling one before initViews has run does nothing, and isRefreshing then returns false.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltavio.android.app.yesno.R;

public abstract class SwipeLoadingListFragment<T extends IBasePresenter>
    extends LoadingListFragment<T> {

  private SwipeRefreshLayout refreshLayout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(2130968701, container, false);
    // The refresh field is set here, before onCreateView returns, so the helpers below can use it
    // from then on; getReferences supplies the parent's view references.
    initViews(v, getReferences());
    return v;
  }

  @Override
  protected void initViews(View v, LoadingListFragment.References references) {
    // Parent setup runs first so getRecyclerView can return the list before the swipe layout is
    // attached to it.
    super.initViews(v, references);

    refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
    refreshLayout.setColorSchemeResources(2131689481);

    if (getRecyclerView() != null) {
      getRecyclerView().setSwipeLayout(refreshLayout);
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    // A spinner still running when the fragment stops is switched off; when nothing is refreshing,
    // the check skips the call.
    if (isRefreshing()) setSwipeRefreshing(false);
  }

  protected final void setRefreshEnabled(boolean enabled) {
    if (refreshLayout != null) refreshLayout.setEnabled(enabled);
  }

  protected final void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
    if (refreshLayout != null) refreshLayout.setOnRefreshListener(listener);
  }

  public final void setSwipeRefreshing(boolean refreshing) {
    if (refreshLayout != null) refreshLayout.setRefreshing(refreshing);
  }

  protected final boolean isRefreshing() {
    return refreshLayout != null && refreshLayout.isRefreshing();
  }
}
