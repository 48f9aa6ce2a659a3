/*
 * Formats chart Y-axis labels with grouped thousands and exactly one decimal place. With comma
 * grouping, 1234.56 becomes 1,234.6 and 0.04 becomes 0.0.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class MyYAxisValueFormatter implements YAxisValueFormatter{
	
	private DecimalFormat mFormat;
	
	public MyYAxisValueFormatter() {
		mFormat = new DecimalFormat("###,###,##0.0");
	}
	
	@Override
	public String getFormattedValue(float value, YAxis yAxis) {
		return mFormat.format(value);
	}

}
