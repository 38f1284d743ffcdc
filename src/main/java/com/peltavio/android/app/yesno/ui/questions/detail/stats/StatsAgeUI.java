/*
 * Fills the age breakdown of a question's vote statistics: four age bands, each with a yes count,
 * a no count, a percentage and a VotesLine, plus an unspecified-age row that has no line. A
 * Builder carries the Context and the parent ViewGroup, and build() runs the constructor, which
 * binds the views. After that, showStats can be called any number of times with fresh Stats. Text
 * comes from string resources through the stored Context, with counts passed through
 * Utils.formatNumber first.
 */
package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Stats;
import com.peltavio.android.app.yesno.util.Utils;
import com.peltavio.android.app.yesno.widget.VotesLine;

public class StatsAgeUI {

    /**
     * Views for one age band; the fields are package-private so that StatsAgeUI_ViewBinding in the
     * same package can assign them and clear them.
     */
    @BindView(R.id.percentage_age1524) TextView mAge1524Percentage;
    @BindView(R.id.age1524_line) VotesLine mAge1524Line;
    @BindView(R.id.age1524_yes_count) TextView mAge1524YesCount;
    @BindView(R.id.age1524_no_count) TextView mAge1524NoCount;

    @BindView(R.id.percentage_age2534) TextView mAge2534Percentage;
    @BindView(R.id.age2534_line) VotesLine mAge2534Line;
    @BindView(R.id.age2534_yes_count) TextView mAge2534YesCount;
    @BindView(R.id.age2534_no_count) TextView mAge2534NoCount;

    @BindView(R.id.percentage_age3544) TextView mAge3544Percentage;
    @BindView(R.id.age3544_line) VotesLine mAge3544Line;
    @BindView(R.id.age3544_yes_count) TextView mAge3544YesCount;
    @BindView(R.id.age3544_no_count) TextView mAge3544NoCount;

    @BindView(R.id.percentage_age4554) TextView mAge4554Percentage;
    @BindView(R.id.age4554_line) VotesLine mAge4554Line;
    @BindView(R.id.age4554_yes_count) TextView mAge4554YesCount;
    @BindView(R.id.age4554_no_count) TextView mAge4554NoCount;

    @BindView(R.id.percentage_age_unspecified) TextView mAgeUnspecPercentage;
    @BindView(R.id.age_unspecified_yes_count) TextView mAgeUnspecYesCount;
    @BindView(R.id.age_unspecified_no_count) TextView mAgeUnspecNoCount;

    /**
     * Used only to resolve string resources in showStats.
     */
    private Context context;

    public StatsAgeUI(Builder builder) {
        // Fills every @BindView field from views under parent. ButterKnife throws here if a
        // required id is missing or has the wrong type, so the parent must hold the whole age
        // layout.
        ButterKnife.bind(this, builder.parent);
        this.context = builder.context;
    }

    /**
     * Each band array is read by position: index 0 is the yes count and index 1 the no count, both
     * narrowed to int, and index 2 is the percentage given to n_perc_rounded. An array shorter
     * than three throws ArrayIndexOutOfBoundsException. For example, ageGroup15To24 = {120, 80,
     * 60} shows formatted 120 and 80, a rounded 60, and calls setVotes(120, 80, stats.total), so
     * every band's line receives the same overall total.
     */
    public void showStats(Stats stats) {
        mAge1524YesCount.setText(context.getString(R.string.yes_count_s, Utils.formatNumber((int) stats.ageGroup15To24[0])));
        mAge1524NoCount.setText(context.getString(R.string.no_count_s, Utils.formatNumber((int) stats.ageGroup15To24[1])));
        mAge1524Percentage.setText(context.getString(R.string.n_perc_rounded, stats.ageGroup15To24[2]));
        mAge1524Line.setVotes((int) stats.ageGroup15To24[0], (int) stats.ageGroup15To24[1], stats.total);

        mAge2534YesCount.setText(context.getString(R.string.yes_count_s, Utils.formatNumber((int) stats.ageGroup25To34[0])));
        mAge2534NoCount.setText(context.getString(R.string.no_count_s, Utils.formatNumber((int) stats.ageGroup25To34[1])));
        mAge2534Percentage.setText(context.getString(R.string.n_perc_rounded, stats.ageGroup25To34[2]));
        mAge2534Line.setVotes((int) stats.ageGroup25To34[0], (int) stats.ageGroup25To34[1], stats.total);

        mAge3544YesCount.setText(context.getString(R.string.yes_count_s, Utils.formatNumber((int) stats.ageGroup35To44[0])));
        mAge3544NoCount.setText(context.getString(R.string.no_count_s, Utils.formatNumber((int) stats.ageGroup35To44[1])));
        mAge3544Percentage.setText(context.getString(R.string.n_perc_rounded, stats.ageGroup35To44[2]));
        mAge3544Line.setVotes((int) stats.ageGroup35To44[0], (int) stats.ageGroup35To44[1], stats.total);

        mAge4554YesCount.setText(context.getString(R.string.yes_count_s, Utils.formatNumber((int) stats.ageGroup45To54[0])));
        mAge4554NoCount.setText(context.getString(R.string.no_count_s, Utils.formatNumber((int) stats.ageGroup45To54[1])));
        mAge4554Percentage.setText(context.getString(R.string.n_perc_rounded, stats.ageGroup45To54[2]));
        mAge4554Line.setVotes((int) stats.ageGroup45To54[0], (int) stats.ageGroup45To54[1], stats.total);

        // The unspecified row uses the yes_count, no_count and n_perc strings rather than the _s
        // and rounded variants, takes its counts without an int cast, and has no VotesLine.
        mAgeUnspecYesCount.setText(context.getString(R.string.yes_count, Utils.formatNumber(stats.unknownAgeYesCount)));
        mAgeUnspecNoCount.setText(context.getString(R.string.no_count, Utils.formatNumber(stats.unknownAgeNoCount)));
        mAgeUnspecPercentage.setText(context.getString(R.string.n_perc, stats.unknownAgePercent));
    }

    /**
     * Collects the Context and parent that the constructor reads; neither is checked for null.
     */
    public static class Builder {

        private Context context;
        private ViewGroup parent;

        public Builder(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }

        public StatsAgeUI build() {
            return new StatsAgeUI(this);
        }
    }
}
