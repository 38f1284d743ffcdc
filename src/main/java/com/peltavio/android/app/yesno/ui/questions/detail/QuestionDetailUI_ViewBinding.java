/*
 * Assigns each annotated view field of a QuestionDetailUI from the source through the finder and
 * attaches debouncing click listeners that call onImageClicked, onLinkClicked and
 * onStatisticsClicked. The returned Unbinder reverses this: unbind nulls every view field, removes
 * the three listeners and drops its target reference. Required lookups throw an exception that
 * names the field or method when an id is missing or has the wrong type. unbind can succeed only
 * once; a second call throws IllegalStateException.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.BezelImageView;
import com.peltavio.android.app.yesno.widget.VotesLine;

public class QuestionDetailUI_ViewBinding<T extends QuestionDetailUI> implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as cleared.
   */
  protected T target;

  /**
   * The views that carry listeners are kept so unbind can detach them.
   */
  private View imageClickView;

  private View linkClickView;

  private View statisticsClickView;

  public QuestionDetailUI_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // One view serves both the mImage field and the click handler, so it is looked up once and
    // then cast.
    View imageClick = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onImageClicked'");
    target.mImage = finder.castView(imageClick, R.id.image, "field 'mImage'", ImageView.class);
    imageClickView = imageClick;
    // The debouncing listener suppresses rapid repeat clicks before it calls the handler.
    imageClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked();
      }
    });
    View linkClick = finder.findRequiredView(source, R.id.linkContainer, "field 'mLinkContainer' and method 'onLinkClicked'");
    target.mLinkContainer = finder.castView(linkClick, R.id.linkContainer, "field 'mLinkContainer'", ViewGroup.class);
    linkClickView = linkClick;
    linkClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClicked();
      }
    });
    target.mLinkTitle = finder.findRequiredViewAsType(source, R.id.linkTitle, "field 'mLinkTitle'", TextView.class);
    target.mLinkImage = finder.findRequiredViewAsType(source, R.id.linkImage, "field 'mLinkImage'", BezelImageView.class);
    target.mLinkLoading = finder.findRequiredViewAsType(source, R.id.imageLoading, "field 'mLinkLoading'", ProgressWheel.class);
    target.mDate = finder.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mRecipients = finder.findRequiredViewAsType(source, R.id.recipients, "field 'mRecipients'", TextView.class);
    target.mLocation = finder.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mVotes = finder.findRequiredViewAsType(source, R.id.votes, "field 'mVotes'", VotesLine.class);
    target.mVotesContainer = finder.findRequiredViewAsType(source, R.id.votesContainer, "field 'mVotesContainer'", ViewGroup.class);
    target.mYesPercentage = finder.findRequiredViewAsType(source, R.id.yesPercentage, "field 'mYesPercentage'", TextView.class);
    target.mNoPercentage = finder.findRequiredViewAsType(source, R.id.noPercentage, "field 'mNoPercentage'", TextView.class);
    target.mInfoContainer = finder.findRequiredViewAsType(source, R.id.info, "field 'mInfoContainer'", ViewGroup.class);
    target.mInfoText = finder.findRequiredViewAsType(source, R.id.infoText, "field 'mInfoText'", TextView.class);
    target.mInfoImage = finder.findRequiredViewAsType(source, R.id.infoIcon, "field 'mInfoImage'", ImageView.class);
    target.mInfoLoading = finder.findRequiredViewAsType(source, R.id.infoLoading, "field 'mInfoLoading'", ProgressWheel.class);
    target.mCategoryContainer = finder.findRequiredViewAsType(source, R.id.categoryContainer, "field 'mCategoryContainer'", LinearLayout.class);
    // showStatistics has no field; it is looked up only to attach the click.
    View statisticsClick = finder.findRequiredView(source, R.id.showStatistics, "method 'onStatisticsClicked'");
    statisticsClickView = statisticsClick;
    statisticsClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatisticsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mImage = null;
    target.mLinkContainer = null;
    target.mLinkTitle = null;
    target.mLinkImage = null;
    target.mLinkLoading = null;
    target.mDate = null;
    target.mRecipients = null;
    target.mLocation = null;
    target.mVotes = null;
    target.mVotesContainer = null;
    target.mYesPercentage = null;
    target.mNoPercentage = null;
    target.mInfoContainer = null;
    target.mInfoText = null;
    target.mInfoImage = null;
    target.mInfoLoading = null;
    target.mCategoryContainer = null;

    // Removing the listeners means the views no longer reach the target through them after
    // unbinding.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    linkClickView.setOnClickListener(null);
    linkClickView = null;
    statisticsClickView.setOnClickListener(null);
    statisticsClickView = null;

    this.target = null;
  }
}
