/*
 * Passes each click on the attached view to handleClick on the N_PhoneCooler_Chart given at
 * construction.
 */
package app.ui;

import android.view.View;

import com.selnoto.phone.coolermaster.N_PhoneCooler_Chart;

public class ChartClickListener implements View.OnClickListener {
    public final N_PhoneCooler_Chart chart;

    public ChartClickListener(N_PhoneCooler_Chart chart) { this.chart = chart; }

    @Override
    public void onClick(View view) {
        chart.handleClick();
    }
}
