package com.valvatec.lock;

import android.view.View;
import android.widget.ImageView;

import com.applock.app.lock.R;
import com.valvatec.api.MediaCore;
import com.valvatec.api.lib.controller.CListViewScroller;

/**
 * The file grid of ExploreSingleFolder: each cell shows the file's thumbnail and the selection mark.
 */
class ExploreSingleFolder$2 extends ExploreFolder$2 {
    ExploreSingleFolder$2(ExploreSingleFolder activity, CListViewScroller scroller, int layout) {
        super(activity, scroller, layout);
    }

    @Override
    protected void bindItem(int position, Object holder, boolean isScrolling) {
        View cell = (View) holder;
        MediaCore.getImageProvider().load(((ExploreSingleFolder) activity).folderEntry.getFilePath(position), (ImageView) cell.findViewById(R.id.icon));
        cell.findViewById(R.id.encrypted).setVisibility(activity.fileEditor.isSelected(position) ? View.VISIBLE : View.GONE);
    }
}
