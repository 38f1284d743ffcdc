/*
 * Binds a MainActivity's views from a layout source. The base binding runs first. Then the pager,
 * the add button, the bottom navigation and the shadow view are looked up and assigned to the
 * activity's fields. The add button also gets a click listener that calls onAddClicked.
 */
package com.peltavio.android.app.yesno.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.github.clans.fab.FloatingActionButton;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_ViewBinding;
import com.peltavio.android.app.yesno.widget.SwipeViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the same view object that is assigned to mAddBtn, and it is the view that gets the click
   * listener.
   */
  private View addButtonView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", SwipeViewPager.class);
    // Looked up once as a plain View so it can serve both the field cast and the click listener.
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'onAddClicked'");
    target.mAddBtn = finder.castView(view, R.id.addBtn, "field 'mAddBtn'", FloatingActionButton.class);
    addButtonView = view;
    // Butter Knife's DebouncingOnClickListener ignores repeat clicks that come in before the
    // current one is done, so a burst of taps calls onAddClicked once.
    addButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClicked();
      }
    });
    target.mBottomNavigation = finder.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'mBottomNavigation'", AHBottomNavigation.class);
    // findRequiredView and findRequiredViewAsType throw when the id is absent, so all four views
    // must exist in the layout.
    target.mShadow = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
  }
}
