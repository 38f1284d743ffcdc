/*
 * Looks up the activity's views in source, stores them in its fields, and wires the yes, no and
 * add-comment clicks to the activity's methods. Each lookup is required, so a missing view or a
 * wrong type fails, and the text names the field or method for that failure. The base binding runs
 * first and binds the views of the base activity.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_ViewBinding;
import com.peltavio.android.app.yesno.widget.ActionDoneEditText;
import com.peltavio.android.app.yesno.widget.SwipeRecyclerView;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Hold the three clickable views; nothing else in this class reads them.
   */
  private View yesBtnView;
  private View noBtnView;
  private View addCommentView;

  public QuestionDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", SwipeRecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mBtns = finder.findRequiredViewAsType(source, R.id.btns, "field 'mBtns'", ViewGroup.class);
    view = finder.findRequiredView(source, R.id.yes_btn, "field 'mYesBtn' and method 'onYesClicked'");
    target.mYesBtn = finder.castView(view, R.id.yes_btn, "field 'mYesBtn'", Button.class);
    yesBtnView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap submits one answer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onYesClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.no_btn, "field 'mNoBtn' and method 'onNoClicked'");
    target.mNoBtn = finder.castView(view, R.id.no_btn, "field 'mNoBtn'", Button.class);
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoClicked();
      }
    });
    target.mCommentText = finder.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentText'", ActionDoneEditText.class);
    target.mComments = finder.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", ViewGroup.class);
    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressWheel.class);
    // The add-comment button has no field and is bound only for its click.
    view = finder.findRequiredView(source, R.id.add_comment_btn, "method 'onAddCommentClicked'");
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddCommentClicked();
      }
    });
  }
}
