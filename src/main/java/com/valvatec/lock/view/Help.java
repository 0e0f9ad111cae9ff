/*
 * Fills helpScrollView with rows built from a flat int array read three at a time (drawable
 * resource, repeat count, string resource) and shows it. The share bar is hidden until a tap on
 * the rows hides the help and shows the bar again.
 */
package com.valvatec.lock.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The help overlay: helpScrollView shows one row per (icon, count, text) triple, the icon drawn
 * count times before the text; a tap closes it. The share bar, when there is one, is hidden
 * meanwhile.
 */
public class Help {
    public static void show(final View shareBar, final ScrollView helpScrollView, int... items) {
        Context context = helpScrollView.getContext();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels: at density 2.0 this gives 32, and each row gets half of it,
        // 16, above and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        rows.setPadding(padding, padding, padding, padding);
        // The bound i + 2 < length stops at the last full triple: with 7 items only indices 0 to 5
        // are used and the seventh is ignored.
        for (int i = 0; i + 2 < items.length; i += 3) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(0, padding / 2, 0, padding / 2);
            // A count of zero or less draws no icon, leaving only the text.
            for (int k = 0; k < items[i + 1]; k++) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(items[i]);
                row.addView(icon);
            }
            TextView text = new TextView(context);
            text.setText(items[i + 2]);
            text.setTextColor(0xFFFFFFFF);
            text.setPadding(padding, 0, 0, 0);
            row.addView(text);
            rows.addView(row);
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpScrollView.setVisibility(View.GONE);
                if (shareBar != null)
                    shareBar.setVisibility(View.VISIBLE);
            }
        };
        rows.setOnClickListener(close);
        // Earlier content is removed first because a ScrollView holds a single child.
        helpScrollView.removeAllViews();
        helpScrollView.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        helpScrollView.setVisibility(View.VISIBLE);
        if (shareBar != null)
            shareBar.setVisibility(View.GONE);
    }
}
