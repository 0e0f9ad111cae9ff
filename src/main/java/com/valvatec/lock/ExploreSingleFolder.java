package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;

import com.applock.app.lock.R;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.model.FolderEntry;

/**
 * Shows the files of one folder, picked by the "entry" index, with the same modes as the parent
 * screen. It has no help overlay and cannot add.
 */
public class ExploreSingleFolder extends ExploreFolder {
    int entryIndex;
    FolderEntry folderEntry;
    private Runnable loadTask;

    public ExploreSingleFolder() {
        this.loadTask = new ExploreSingleFolder$1(this);
    }

    @Override
    protected boolean showHelpOverlay() {
        return false;
    }

    @Override
    protected int getHomeIconRes() {
        return R.drawable.ic_action_back_dark;
    }

    @Override
    protected void readIntentExtras(final Intent i) {
        super.readIntentExtras(i);
        this.entryIndex = i.getIntExtra("entry", 0);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("entry", this.entryIndex);
    }

    @Override
    protected void restoreState(final Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        this.entryIndex = savedInstanceState.getInt("entry");
    }

    @Override
    protected void refresh() {
        lockManager.setLock(true);
        // The reference is cleared so the base add-button calls do nothing on this screen.
        this.addButton = null;
        this.itemCount = 0;
        if (this.normalMode) {
            // Invalidating first makes the normal loader reread the data rather than reuse its
            // earlier result.
            NormalApi.getInstance(this).invalidate();
            NormalApi.getInstance(this).load(this.getFileType(), this.loadTask);
        }
        else {
            SafeApi.getInstance(this).load(this.loadTask);
        }
    }

    @Override
    protected void setupAdapter() {
        this.gridView.setAdapter(new ExploreSingleFolder$2(this, new CListViewScroller(this.gridView), R.layout.grid_item_file));
    }

    @Override
    public void openItem(final int position) {
        // The viewer gets the folder index, file position, name and id; name and id come from the
        // entry the loader set.
        this.startActivityForResult(new Intent(this, this.videoMode ? VideoViewer.class : PictureViewer.class).putExtra("normal", this.normalMode).putExtra("entry", this.entryIndex).putExtra("file", position).putExtra("name", this.folderEntry.getName(position)).putExtra("id", this.folderEntry.getId(position)), 1001);
    }

    @Override
    public int getEntryIndex() {
        return this.entryIndex;
    }

    @Override
    public boolean canAdd() {
        // Adding is only possible from the folder list screen.
        return false;
    }
}
