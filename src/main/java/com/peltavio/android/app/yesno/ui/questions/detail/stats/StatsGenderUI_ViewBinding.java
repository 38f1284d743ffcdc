package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.VotesLine;

public class StatsGenderUI_ViewBinding<T extends StatsGenderUI> implements Unbinder {
  protected T target;

  public StatsGenderUI_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWomenPercentage = finder.b(source, R.id.percentage_women_voted, "field 'mWomenPercentage'", TextView.class);
    target.mWomenCount = finder.b(source, R.id.women_count, "field 'mWomenCount'", TextView.class);
    // Line fields need VotesLine views; the rest need TextViews.
    target.mWomenLine = finder.b(source, R.id.women_votes_line, "field 'mWomenLine'", VotesLine.class);
    target.mWomenYesCount = finder.b(source, R.id.women_votes_yes, "field 'mWomenYesCount'", TextView.class);
    target.mWomenNoCount = finder.b(source, R.id.women_votes_no, "field 'mWomenNoCount'", TextView.class);
    target.mMenPercentage = finder.b(source, R.id.percentage_men_voted, "field 'mMenPercentage'", TextView.class);
    target.mMenCount = finder.b(source, R.id.men_count, "field 'mMenCount'", TextView.class);
    target.mMenLine = finder.b(source, R.id.men_votes_line, "field 'mMenLine'", VotesLine.class);
    target.mMenYesCount = finder.b(source, R.id.men_votes_yes, "field 'mMenYesCount'", TextView.class);
    target.mMenNoCount = finder.b(source, R.id.men_votes_no, "field 'mMenNoCount'", TextView.class);
    // Assignment order differs from the field declarations; each is independent, so it does not
    // matter.
    target.mGenderUnspecYesCount = finder.b(source, R.id.gender_unspecified_yes_count, "field 'mGenderUnspecYesCount'", TextView.class);
    target.mGenderUnspecNoCount = finder.b(source, R.id.gender_unspecified_no_count, "field 'mGenderUnspecNoCount'", TextView.class);
    target.mGenderUnspecPercentage = finder.b(source, R.id.percentage_gender_unspecified, "field 'mGenderUnspecPercentage'", TextView.class);
  }
}
