package com.valvatec.lock.meta;

import android.view.View;
import android.widget.ImageView;

import com.applock.app.lock.R;

/**
 * Views of one theme cell (theme_grid_it): the preview, the in-use mark and the crop mark.
 */
public class ThemeGridHolder {
    public final ImageView preview;
    public final View selected;
    public final View crop_sele;

    /**
     * Lookups run once per cell. A missing id leaves its field null.
     */
    public ThemeGridHolder(View view) {
        preview = (ImageView) view.findViewById(R.id.preview);
        selected = view.findViewById(R.id.selected);
        crop_sele = view.findViewById(R.id.crop_sele);
    }
}
