/*
 * Fills the pie chart and four TextView fields of a StatsChartUI by id from source, throwing on a
 * missing or mistyped view, and clears them in unbind. target goes null after the first unbind, so
 * a second call throws IllegalStateException.
 */
package com.peltavio.android.app.yesno.ui.questions.detail.stats;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.PieChart;
import com.peltavio.android.app.yesno.R;

public class StatsChartUI_ViewBinding<T extends StatsChartUI> implements Unbinder {
  protected T target;

  public StatsChartUI_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // StatsChartUI's constructor configures mChart right after binding, so this assignment must
    // succeed before that setup runs.
    target.mChart = finder.findRequiredViewAsType(source, R.id.pie_chart, "field 'mChart'", PieChart.class);
    target.mYesCount = finder.findRequiredViewAsType(source, R.id.stats_yes_count, "field 'mYesCount'", TextView.class);
    target.mNoCount = finder.findRequiredViewAsType(source, R.id.stats_no_count, "field 'mNoCount'", TextView.class);
    target.mYesPercentage = finder.findRequiredViewAsType(source, R.id.stats_yes_percentage, "field 'mYesPercentage'", TextView.class);
    target.mNoPercentage = finder.findRequiredViewAsType(source, R.id.stats_no_percentage, "field 'mNoPercentage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.mYesCount = null;
    target.mNoCount = null;
    target.mYesPercentage = null;
    target.mNoPercentage = null;

    this.target = null;
  }
}
