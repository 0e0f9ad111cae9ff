package com.valvatec.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Builds the news page of the charging screen. */
public class GetNewBuilder {

    /**
     * The news page: progress while the feed loads, the retry panel when it cannot. The feed comes
     * from a news service this app does not have, so loading ends at the retry panel.
     */
    public static View build(Context context) {
        // The page is inflated without a parent, so its root layout params are not applied. The
        // caller gets it unattached.
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewGroup page = (ViewGroup) inflater.inflate(R$layout.ivynews_layout_main, null);
        // Inflated against page but not attached, so it gets page's layout params before the
        // explicit addView below.
        final View retryPanel = inflater.inflate(R$layout.ivynews_layout_retry_connect, page, false);
        retryPanel.setVisibility(View.GONE);
        page.addView(retryPanel);
        // Every tap runs the same load again. Nothing else resets the panel.
        retryPanel.findViewById(R$id.ivynews_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load(page, retryPanel);
            }
        });
        load(page, retryPanel);
        return page;
    }

    /**
     * The progress bar is looked up in page, so it must be part of ivynews_layout_main.
     */
    private static void load(View page, View retryPanel) {
        // No news service: the load fails at once.
        page.findViewById(R$id.ivynews_progressBar).setVisibility(View.GONE);
        retryPanel.setVisibility(View.VISIBLE);
    }
}
