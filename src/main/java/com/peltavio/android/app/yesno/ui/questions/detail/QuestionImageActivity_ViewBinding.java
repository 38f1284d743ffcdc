/*
 * Extends the base activity binding, which runs first, and then assigns the image screen's views
 * and attaches four debouncing click listeners. voteUp and voteUpBtn both call onVoteUpClicked,
 * and voteDown and voteDownBtn both call onVoteDownClicked. The four listener views are kept in
 * fields. Each required lookup throws when its id is missing or has the wrong type.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.wang.avi.AVLoadingIndicatorView;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_ViewBinding;

public class QuestionImageActivity_ViewBinding<T extends QuestionImageActivity> extends BaseActivity_ViewBinding<T> {
  private View voteUpClickView;

  private View voteDownClickView;

  private View voteUpBtnClickView;

  private View voteDownBtnClickView;

  public QuestionImageActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding assigns the base activity's views before this class's fields are set.
    super(target, finder, source);

    target.mLoading = finder.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", AVLoadingIndicatorView.class);
    target.mImage = finder.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = finder.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    // Looked up once and then cast, because this view both fills mVoteUp and receives the click.
    View voteUpClick = finder.findRequiredView(source, R.id.voteUp, "field 'mVoteUp' and method 'onVoteUpClicked'");
    target.mVoteUp = finder.castView(voteUpClick, R.id.voteUp, "field 'mVoteUp'", ImageButton.class);
    voteUpClickView = voteUpClick;
    voteUpClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteUpClicked();
      }
    });
    // Same as voteUp: one lookup serves both the field and the listener.
    View voteDownClick = finder.findRequiredView(source, R.id.voteDown, "field 'mVoteDown' and method 'onVoteDownClicked'");
    target.mVoteDown = finder.castView(voteDownClick, R.id.voteDown, "field 'mVoteDown'", ImageButton.class);
    voteDownClickView = voteDownClick;
    voteDownClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteDownClicked();
      }
    });
    target.mYesCount = finder.findRequiredViewAsType(source, R.id.yesCount, "field 'mYesCount'", TextView.class);
    target.mNoCount = finder.findRequiredViewAsType(source, R.id.noCount, "field 'mNoCount'", TextView.class);
    // voteUpBtn is a plain View, so no cast is needed; a tap on it or on mVoteUp submits yes,
    // subject to votingClosed.
    target.voteUpBtn = finder.findRequiredView(source, R.id.voteUpBtn, "field 'voteUpBtn' and method 'onVoteUpClicked'");
    voteUpBtnClickView = target.voteUpBtn;
    voteUpBtnClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteUpClicked();
      }
    });
    // Mirrors voteUpBtn for the no vote.
    target.voteDownBtn = finder.findRequiredView(source, R.id.voteDownBtn, "field 'voteDownBtn' and method 'onVoteDownClicked'");
    voteDownBtnClickView = target.voteDownBtn;
    voteDownBtnClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteDownClicked();
      }
    });
  }
}
