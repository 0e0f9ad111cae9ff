/*
 * Shows the files of one folder, picked by the "entry" index passed from ExploreFolder, and reuses
 * that screen's views, editor and mode flags. refresh loads through the same APIs but hands them
 * LoadTask. LoadTask fetches the FolderEntry at entryIndex, sets the item count and title, and
 * closes the screen with RESULT_OK when the folder is empty or reading it fails. FileGridAdapter
 * reuses the parent's count and holder logic, and opening an item starts the picture or video
 * viewer.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.valvatec.api.MediaCore;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.model.FolderEntry;

public class ExploreSingleFolder extends ExploreFolder {
    int entryIndex;
    FolderEntry folderEntry;
    private Runnable loadTask;

    public ExploreSingleFolder() {
        // The parent constructor has already created refreshTask; this screen's refresh passes
        // loadTask instead.
        this.loadTask = new LoadTask(this);
    }

    @Override
    protected boolean showHelp() {
        return false;
    }

    @Override
    protected int getHomeIconRes() {
        return R.drawable.ic_action_back_dark;
    }

    @Override
    protected void readIntent(final Intent intent) {
        super.readIntent(intent);
        // entryIndex defaults to 0 when the extra is missing.
        this.entryIndex = intent.getIntExtra("entry", 0);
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
        rootLayout.setLock(true);
        // addButton is cleared in both modes, so hideAddButton and showAddButton skip it. This
        // refresh never touches the prompt counters.
        this.addButton = null;
        this.itemCount = 0;
        if (this.normalMode) {
            NormalApi.getInstance(this).invalidate();
            NormalApi.getInstance(this).load(this.getFileType(), this.loadTask);
        }
        else {
            SafeApi.getInstance(this).load(this.loadTask);
        }
    }

    @Override
    protected void setupAdapter() {
        this.gridView.setAdapter(new FileGridAdapter(this, new CListViewScroller(this.gridView), R.layout.grid_item_file));
    }

    @Override
    public void openItem(final int position) {
        // The viewer receives the folder index, the file position, and that file's name and id.
        // folderEntry is set only after LoadTask has succeeded once.
        this.startActivityForResult(new Intent(this, this.videoMode ? VideoViewer.class : PictureViewer.class).putExtra("normal", this.normalMode).putExtra("entry", this.entryIndex).putExtra("file", position).putExtra("name", this.folderEntry.getName(position)).putExtra("id", this.folderEntry.getId(position)), 1001);
    }

    @Override
    public int getEntryIndex() {
        return this.entryIndex;
    }

    @Override
    public boolean canAdd() {
        // Returns false, unlike the parent screen, which returns true.
        return false;
    }

    static class LoadTask implements Runnable {
        final ExploreSingleFolder folder;

        LoadTask(final ExploreSingleFolder folder) {
            this.folder = folder;
        }

        @Override
        public void run() {
            // As in RefreshTask, the whole update is skipped while the editor is busy.
            if (!this.folder.fileEditor.isBusy()) {
                this.folder.loadingBar.setVisibility(View.GONE);
                this.folder.gridView.setVisibility(View.VISIBLE);
                try {
                    // entryIndex selects the folder from the same list ExploreFolder showed. Any
                    // exception from here to the title update leads to the catch.
                    this.folder.folderEntry = (this.folder.normalMode ? NormalApi.getInstance(this.folder.getApplicationContext()).getFolder(this.folder.entryIndex) : SafeApi.getInstance(this.folder.getApplicationContext()).getFolder(this.folder.getFileType(), this.folder.entryIndex));
                    this.folder.itemCount = this.folder.folderEntry.getFiles().size();
                    // An empty folder closes this screen through the catch below.
                    if (this.folder.itemCount == 0) {
                        throw new RuntimeException();
                    }
                    this.folder.fileEditor.setItemCount(this.folder.itemCount);
                    this.folder.fileEditor.updateViews();
                    ((TextView)this.folder.findViewById(R.id.title)).setText(this.folder.folderEntry.name);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // RESULT_OK makes ExploreFolder's handleActivityResult reload its folder list
                    // once this screen closes.
                    this.folder.setResult(RESULT_OK);
                    this.folder.finish();
                    return;
                }
                // Reached only when the folder loaded and has at least one file.
                Utils.refreshView(this.folder.gridView);
            }
        }
    }

    /**
     * The file grid of ExploreSingleFolder: each cell shows the file's thumbnail and the selection mark.
     */
    static class FileGridAdapter extends FolderGridAdapter {
        FileGridAdapter(ExploreSingleFolder activity, CListViewScroller scroller, int layout) {
            super(activity, scroller, layout);
        }

        @Override
        protected void bindHolder(int position, Object holder, boolean isScrolling) {
            View cell = (View) holder;
            // getCount and createHolder are inherited. The cast is valid because the constructor
            // accepts only an ExploreSingleFolder.
            MediaCore.getImageProvider().load(((ExploreSingleFolder) activity).folderEntry.getFilePath(position), (ImageView) cell.findViewById(R.id.icon));
            cell.findViewById(R.id.encrypted).setVisibility(activity.fileEditor.isSelected(position) ? View.VISIBLE : View.GONE);
        }
    }
}
