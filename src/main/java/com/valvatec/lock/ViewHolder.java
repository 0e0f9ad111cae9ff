package com.valvatec.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.app.lock.R;

/**
 * The views of a list_item_dir row: icon, name and the selection mark.
 */
class ViewHolder {
    ImageView icon;
    TextView appName;
    View encrypted;

    /**
     * A row without one of these ids leaves that field null.
     */
    ViewHolder(View v) {
        icon = (ImageView) v.findViewById(R.id.icon);
        appName = (TextView) v.findViewById(R.id.appName);
        encrypted = v.findViewById(R.id.encrypted);
    }
}
