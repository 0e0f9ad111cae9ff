package com.valvatec.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.valvatec.api.MediaCore;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.model.FolderEntry;

/**
 * The folder grid of ExploreFolder: each cell shows the folder's name, its file count, its first
 * picture and the selection mark.
 */
class ExploreFolder$2 extends CListViewAdaptor {
    final ExploreFolder activity;

    ExploreFolder$2(ExploreFolder activity, CListViewScroller scroller, int layout) {
        super(scroller, layout);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.itemCount;
    }

    @Override
    protected Object createHolder(View view) {
        return view;
    }

    @Override
    protected void bindItem(int position, Object holder, boolean isScrolling) {
        View cell = (View) holder;
        FolderEntry entry = (FolderEntry) activity.files.get(position);
        ((TextView) cell.findViewById(R.id.appName)).setText(entry.name);
        ((TextView) cell.findViewById(R.id.count)).setText(String.valueOf(entry.getFiles().size()));
        MediaCore.getImageProvider().load(entry.getFilePath(0), (ImageView) cell.findViewById(R.id.icon));
        cell.findViewById(R.id.encrypted).setVisibility(activity.fileEditor.isSelected(position) ? View.VISIBLE : View.GONE);
    }
}
