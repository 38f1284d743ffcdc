/*
 * Assigns the thirteen view fields of a StatsGenderUI by resource id and clears them again. Each
 * findRequiredViewAsType call throws if source has no view with that id or the view is not the
 * given class, and the quoted string names the field in that error. unbind nulls every field and
 * then target, so the views are released and a repeated unbind throws IllegalStateException.
 */
package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.VotesLine;

public class StatsGenderUI_ViewBinding<T extends StatsGenderUI> implements Unbinder {
  /**
   * Holds the bound StatsGenderUI until unbind sets it to null.
   */
  protected T target;

  public StatsGenderUI_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must match the @BindView on the same field in StatsGenderUI; a mismatch binds the
    // wrong view or fails the lookup.
    target.mWomenPercentage = finder.findRequiredViewAsType(source, R.id.percentage_women_voted, "field 'mWomenPercentage'", TextView.class);
    target.mWomenCount = finder.findRequiredViewAsType(source, R.id.women_count, "field 'mWomenCount'", TextView.class);
    target.mWomenLine = finder.findRequiredViewAsType(source, R.id.women_votes_line, "field 'mWomenLine'", VotesLine.class);
    target.mWomenYesCount = finder.findRequiredViewAsType(source, R.id.women_votes_yes, "field 'mWomenYesCount'", TextView.class);
    target.mWomenNoCount = finder.findRequiredViewAsType(source, R.id.women_votes_no, "field 'mWomenNoCount'", TextView.class);
    target.mMenPercentage = finder.findRequiredViewAsType(source, R.id.percentage_men_voted, "field 'mMenPercentage'", TextView.class);
    target.mMenCount = finder.findRequiredViewAsType(source, R.id.men_count, "field 'mMenCount'", TextView.class);
    target.mMenLine = finder.findRequiredViewAsType(source, R.id.men_votes_line, "field 'mMenLine'", VotesLine.class);
    target.mMenYesCount = finder.findRequiredViewAsType(source, R.id.men_votes_yes, "field 'mMenYesCount'", TextView.class);
    target.mMenNoCount = finder.findRequiredViewAsType(source, R.id.men_votes_no, "field 'mMenNoCount'", TextView.class);
    target.mGenderUnspecYesCount = finder.findRequiredViewAsType(source, R.id.gender_unspecified_yes_count, "field 'mGenderUnspecYesCount'", TextView.class);
    target.mGenderUnspecNoCount = finder.findRequiredViewAsType(source, R.id.gender_unspecified_no_count, "field 'mGenderUnspecNoCount'", TextView.class);
    target.mGenderUnspecPercentage = finder.findRequiredViewAsType(source, R.id.percentage_gender_unspecified, "field 'mGenderUnspecPercentage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, StatsGenderUI.showStats would throw NullPointerException on the first field it
    // touches.
    target.mWomenPercentage = null;
    target.mWomenCount = null;
    target.mWomenLine = null;
    target.mWomenYesCount = null;
    target.mWomenNoCount = null;
    target.mMenPercentage = null;
    target.mMenCount = null;
    target.mMenLine = null;
    target.mMenYesCount = null;
    target.mMenNoCount = null;
    target.mGenderUnspecYesCount = null;
    target.mGenderUnspecNoCount = null;
    target.mGenderUnspecPercentage = null;

    // Cleared last so that the null check above rejects any later unbind.
    this.target = null;
  }
}
