/*
 * Builds a simple table as a vertical LinearLayout. setHeader and addRow only record strings.
 * refresh then discards all child views and rebuilds one horizontal row per line, so changes
 * appear only after refresh. Inside a row, every cell has width 0 and weight 1, so the cells share
 * the width equally.
 */
package com.talnevel.dgj.widget.taableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain table: a header row and data rows of equal-width cells. Rows are drawn by refresh().
 */
public class TableView extends LinearLayout {

    /**
     * Held separately from the views so that refresh can rebuild the table from scratch at any
     * time.
     */
    private final List<String> header = new ArrayList<>();
    private final List<List<String>> rows = new ArrayList<>();

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void clear() {
        header.clear();
        rows.clear();
        removeAllViews();
    }

    /**
     * Replaces any previous header; an empty call removes the header row on the next refresh.
     */
    public void setHeader(String... titles) {
        header.clear();
        header.addAll(Arrays.asList(titles));
    }

    /**
     * Returns this so that calls can be chained. Rows are not checked against the header, and a
     * row with fewer cells gets wider cells.
     */
    public TableView addRow(String... cells) {
        rows.add(Arrays.asList(cells));
        return this;
    }

    public void refresh() {
        // Removing all views first means repeated refresh calls never duplicate rows.
        removeAllViews();
        if (!header.isEmpty()) {
            addLine(header, true);
        }
        for (List<String> row : rows) {
            addLine(row, false);
        }
    }

    private void addLine(List<String> cells, boolean isHeader) {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(HORIZONTAL);
        for (String cell : cells) {
            TextView text = new TextView(getContext());
            text.setText(cell);
            text.setGravity(Gravity.CENTER);
            text.setPadding(4, 12, 4, 12);
            text.setTextColor(isHeader ? Color.parseColor("#4A4A4A") : Color.parseColor("#666666"));
            // Width 0 with weight 1 splits a row evenly, so 4 cells on a 400 px row get 100 px
            // each. Padding is in raw pixels.
            line.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
