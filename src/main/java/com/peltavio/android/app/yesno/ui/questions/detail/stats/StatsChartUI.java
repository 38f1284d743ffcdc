/*
 * Shows the overall yes/no totals as plural vote counts, rounded percentages and a two-slice pie
 * chart. The constructor binds the views, turns off the chart's entry labels, description and
 * legend, and resolves the yes and no colors once. showStats then refreshes the text on every
 * call, but rebuilds the chart data only when a count differs from the one stored at the last
 * rebuild.
 */
package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Stats;
import com.peltavio.android.app.yesno.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class StatsChartUI {
    /**
     * Counts from the last chart rebuild. Because they start at 0, a first Stats with 0 yes and 0
     * no votes sets no chart data.
     */
    private int lastYesCount = 0;
    private int lastNoCount = 0;

    @BindView(R.id.pie_chart) PieChart mChart;
    @BindView(R.id.stats_yes_count) TextView mYesCount;
    @BindView(R.id.stats_no_count) TextView mNoCount;
    @BindView(R.id.stats_yes_percentage) TextView mYesPercentage;
    @BindView(R.id.stats_no_percentage) TextView mNoPercentage;

    /**
     * Slice colors: index 0 for yes, 1 for no.
     */
    private int[] colors;
    private Context context;

    public StatsChartUI(Builder builder) {
        ButterKnife.bind(this, builder.parent);
        context = builder.context;

        mChart.setDrawEntryLabels(false);
        mChart.setDescription(null);
        mChart.setUsePercentValues(false);
        mChart.getLegend().setEnabled(false);

        colors = new int[2];
        colors[0] = UIUtils.getColor(context, R.color.yes);
        colors[1] = UIUtils.getColor(context, R.color.no);
    }

    public void showStats(Stats stats) {
        // The count both picks the plural form and fills its placeholder, so the wording follows
        // the locale's plural rules for that number.
        mYesCount.setText(context.getResources().getQuantityString(R.plurals.n_votes, stats.yesCount, stats.yesCount));
        mNoCount.setText(context.getResources().getQuantityString(R.plurals.n_votes, stats.noCount, stats.noCount));
        mYesPercentage.setText(context.getString(R.string.n_perc_rounded, stats.yesPercent));
        mNoPercentage.setText(context.getString(R.string.n_perc_rounded, stats.noPercent));

        // Only rebuild and animate the chart when the vote counts changed
        if (lastYesCount != stats.yesCount || lastNoCount != stats.noCount) {
            // For example, after a rebuild at 10 yes and 5 no, a call with 10 and 6 rebuilds,
            // while a call with 10 and 5 again updates only the text.
            List<PieEntry> entries = new ArrayList<>();
            // Entries are added yes first, then no, as the colors are.
            entries.add(new PieEntry(stats.yesCount));
            entries.add(new PieEntry(stats.noCount));

            // The empty label is never shown because the legend is disabled; values are not drawn
            // on the slices, and a spacing of 5f separates them.
            PieDataSet pieDataSet = new PieDataSet(entries, "");
            pieDataSet.setDrawValues(false);
            pieDataSet.setSliceSpace(5f);
            pieDataSet.setColors(colors);

            PieData data = new PieData(pieDataSet);
            mChart.setData(data);

            mChart.invalidate();

            // Stored only after the new data is set, so a later call with the same counts skips
            // this block.
            lastNoCount = stats.noCount;
            lastYesCount = stats.yesCount;

            // Animates the slices along the Y axis over 1400 ms with an ease-in-out curve.
            mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        }
    }

    public static class Builder {
        private Context context;
        private ViewGroup parent;

        public Builder(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }

        public StatsChartUI build() {
            return new StatsChartUI(this);
        }
    }
}
