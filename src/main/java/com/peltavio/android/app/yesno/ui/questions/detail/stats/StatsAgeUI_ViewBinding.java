/*
 * Assigns and later clears the nineteen view fields of a StatsAgeUI. The constructor looks up each
 * field by resource id in source through the Finder and casts it to the field's type. unbind sets
 * every field back to null and then drops the target. The instance is the Unbinder returned from
 * ButterKnife.bind, so one object serves one bind and at most one successful unbind.
 */
package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.VotesLine;

public class StatsAgeUI_ViewBinding<T extends StatsAgeUI> implements Unbinder {
  /**
   * The bound StatsAgeUI, or null once unbind has run; the null doubles as the already-cleared
   * marker.
   */
  protected T target;

  public StatsAgeUI_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted string names the field in that error, so a broken layout points to the
    // right member.
    target.mAge1524YesCount = finder.findRequiredViewAsType(source, R.id.age1524_yes_count, "field 'mAge1524YesCount'", TextView.class);
    target.mAge1524NoCount = finder.findRequiredViewAsType(source, R.id.age1524_no_count, "field 'mAge1524NoCount'", TextView.class);
    // An id and its field must match the @BindView annotation in StatsAgeUI; changing one without
    // the other binds the wrong view or fails the lookup.
    target.mAge1524Percentage = finder.findRequiredViewAsType(source, R.id.percentage_age1524, "field 'mAge1524Percentage'", TextView.class);
    target.mAge1524Line = finder.findRequiredViewAsType(source, R.id.age1524_line, "field 'mAge1524Line'", VotesLine.class);
    target.mAge2534YesCount = finder.findRequiredViewAsType(source, R.id.age2534_yes_count, "field 'mAge2534YesCount'", TextView.class);
    target.mAge2534NoCount = finder.findRequiredViewAsType(source, R.id.age2534_no_count, "field 'mAge2534NoCount'", TextView.class);
    target.mAge2534Percentage = finder.findRequiredViewAsType(source, R.id.percentage_age2534, "field 'mAge2534Percentage'", TextView.class);
    target.mAge2534Line = finder.findRequiredViewAsType(source, R.id.age2534_line, "field 'mAge2534Line'", VotesLine.class);
    target.mAge3544YesCount = finder.findRequiredViewAsType(source, R.id.age3544_yes_count, "field 'mAge3544YesCount'", TextView.class);
    target.mAge3544NoCount = finder.findRequiredViewAsType(source, R.id.age3544_no_count, "field 'mAge3544NoCount'", TextView.class);
    target.mAge3544Percentage = finder.findRequiredViewAsType(source, R.id.percentage_age3544, "field 'mAge3544Percentage'", TextView.class);
    target.mAge3544Line = finder.findRequiredViewAsType(source, R.id.age3544_line, "field 'mAge3544Line'", VotesLine.class);
    target.mAge4554YesCount = finder.findRequiredViewAsType(source, R.id.age4554_yes_count, "field 'mAge4554YesCount'", TextView.class);
    target.mAge4554NoCount = finder.findRequiredViewAsType(source, R.id.age4554_no_count, "field 'mAge4554NoCount'", TextView.class);
    target.mAge4554Percentage = finder.findRequiredViewAsType(source, R.id.percentage_age4554, "field 'mAge4554Percentage'", TextView.class);
    target.mAge4554Line = finder.findRequiredViewAsType(source, R.id.age4554_line, "field 'mAge4554Line'", VotesLine.class);
    target.mAgeUnspecYesCount = finder.findRequiredViewAsType(source, R.id.age_unspecified_yes_count, "field 'mAgeUnspecYesCount'", TextView.class);
    target.mAgeUnspecNoCount = finder.findRequiredViewAsType(source, R.id.age_unspecified_no_count, "field 'mAgeUnspecNoCount'", TextView.class);
    target.mAgeUnspecPercentage = finder.findRequiredViewAsType(source, R.id.percentage_age_unspecified, "field 'mAgeUnspecPercentage'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws IllegalStateException instead of silently doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views so StatsAgeUI no longer holds them; calling showStats
    // afterwards throws NullPointerException.
    target.mAge1524YesCount = null;
    target.mAge1524NoCount = null;
    target.mAge1524Percentage = null;
    target.mAge1524Line = null;
    target.mAge2534YesCount = null;
    target.mAge2534NoCount = null;
    target.mAge2534Percentage = null;
    target.mAge2534Line = null;
    target.mAge3544YesCount = null;
    target.mAge3544NoCount = null;
    target.mAge3544Percentage = null;
    target.mAge3544Line = null;
    target.mAge4554YesCount = null;
    target.mAge4554NoCount = null;
    target.mAge4554Percentage = null;
    target.mAge4554Line = null;
    target.mAgeUnspecYesCount = null;
    target.mAgeUnspecNoCount = null;
    target.mAgeUnspecPercentage = null;

    // Clearing target last marks the binding as used up for the check above.
    this.target = null;
  }
}
