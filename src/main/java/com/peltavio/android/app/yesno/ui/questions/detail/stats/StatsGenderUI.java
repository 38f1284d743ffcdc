/*
 * Fills the gender breakdown of a question's statistics: a women block and a men block, plus an
 * unspecified-gender row. Each gender block has a voted percentage, a plural total, yes and no
 * counts and a VotesLine; the unspecified row has counts and a percentage only. The Builder
 * supplies the Context and parent, the constructor binds the views, and showStats can then be
 * repeated with new Stats.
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

public class StatsGenderUI {

    /**
     * Package-private so that StatsGenderUI_ViewBinding can assign and null them.
     */
    @BindView(R.id.percentage_women_voted) TextView mWomenPercentage;
    @BindView(R.id.women_count) TextView mWomenCount;
    @BindView(R.id.women_votes_line) VotesLine mWomenLine;
    @BindView(R.id.women_votes_yes) TextView mWomenYesCount;
    @BindView(R.id.women_votes_no) TextView mWomenNoCount;

    @BindView(R.id.percentage_men_voted) TextView mMenPercentage;
    @BindView(R.id.men_count) TextView mMenCount;
    @BindView(R.id.men_votes_line) VotesLine mMenLine;
    @BindView(R.id.men_votes_yes) TextView mMenYesCount;
    @BindView(R.id.men_votes_no) TextView mMenNoCount;

    @BindView(R.id.gender_unspecified_yes_count) TextView mGenderUnspecYesCount;
    @BindView(R.id.gender_unspecified_no_count) TextView mGenderUnspecNoCount;
    @BindView(R.id.percentage_gender_unspecified) TextView mGenderUnspecPercentage;


    private Context context;

    public StatsGenderUI(Builder builder) {
        // ButterKnife throws here if parent lacks any bound id, so parent must contain the full
        // gender layout.
        ButterKnife.bind(this, builder.parent);
        this.context = builder.context;
    }

    /**
     * Each gender block reads five Stats fields. For example, femaleCount 50, femaleYesCount 30
     * and femaleNoCount 20 give a plural text chosen and filled by 50, formatted counts 30 and 20,
     * and setVotes(30, 20). Unlike the age lines, no overall total is passed, so each line gets
     * only its own pair.
     */
    public void showStats(Stats stats) {
        mWomenPercentage.setText(context.getString(R.string.n_perc_rounded_voted, stats.femalePercent));
        mWomenCount.setText(context.getResources().getQuantityString(R.plurals.n_votes, stats.femaleCount, stats.femaleCount));
        mWomenYesCount.setText(context.getString(R.string.yes_count, Utils.formatNumber(stats.femaleYesCount)));
        mWomenNoCount.setText(context.getString(R.string.no_count, Utils.formatNumber(stats.femaleNoCount)));
        mWomenLine.setVotes(stats.femaleYesCount, stats.femaleNoCount);

        mMenPercentage.setText(context.getString(R.string.n_perc_rounded_voted, stats.malePercent));
        mMenCount.setText(context.getResources().getQuantityString(R.plurals.n_votes, stats.maleCount, stats.maleCount));
        mMenYesCount.setText(context.getString(R.string.yes_count, Utils.formatNumber(stats.maleYesCount)));
        mMenNoCount.setText(context.getString(R.string.no_count, Utils.formatNumber(stats.maleNoCount)));
        mMenLine.setVotes(stats.maleYesCount, stats.maleNoCount);

        mGenderUnspecYesCount.setText(context.getString(R.string.yes_count, Utils.formatNumber(stats.unknownGenderYesCount)));
        mGenderUnspecNoCount.setText(context.getString(R.string.no_count, Utils.formatNumber(stats.unknownGenderNoCount)));
        // The unspecified percentage uses n_perc, not the rounded string that the gender blocks
        // use.
        mGenderUnspecPercentage.setText(context.getString(R.string.n_perc, stats.unknownGenderPercent));
    }

    public static class Builder {

        private Context context;
        private ViewGroup parent;

        public Builder(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }

        public StatsGenderUI build() {
            return new StatsGenderUI(this);
        }
    }
}
