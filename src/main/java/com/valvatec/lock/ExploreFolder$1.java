package com.valvatec.lock;

import android.view.View;

import com.applock.app.lock.R;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;

/**
 * Runs when a folder load completes. It fills the folder list and switches between the grid and
 * the empty tips.
 */
class ExploreFolder$1 implements Runnable {
    final ExploreFolder folder;

    ExploreFolder$1(final ExploreFolder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        // While the editor is busy the result is dropped, and the loading bar stays visible until
        // a later refresh.
        if (!this.folder.fileEditor.isBusy()) {
            this.folder.loadingBar.setVisibility(View.GONE);
            // Normal mode reads the device folders; hidden mode reads the protected folders of the
            // current file type.
            this.folder.files = this.folder.normalMode ? NormalApi.getInstance(this.folder.getApplicationContext()).getFolders() : SafeApi.getInstance(this.folder.getApplicationContext()).getFolders(this.folder.getFileType());
            this.folder.itemCount = this.folder.files.size();
            this.folder.fileCount = this.folder.files.size();
            this.folder.fileEditor.setItemCount(this.folder.itemCount);
            this.folder.fileEditor.updateViews();
            if (this.folder.itemCount == 0) {
                if (this.folder.videoMode) {
                    // Both media types use the same text; only the image differs.
                    this.folder.tipsTextView.setText(R.string.no_encrypted_file);
                    this.folder.tips_im.setImageResource(R.drawable.tip_video);
                }
                else {
                    this.folder.tipsTextView.setText(R.string.no_encrypted_file);
                    this.folder.tips_im.setImageResource(R.drawable.tip_image);
                }
                if (this.folder.normalMode) {
                    // In normal mode the tip image is hidden and only the text shows.
                    this.folder.tips_im.setVisibility(View.GONE);
                }
                else {
                    this.folder.tips_im.setVisibility(View.VISIBLE);
                }
                this.folder.gridView.setVisibility(View.GONE);
                this.folder.tipsTextView.setVisibility(View.VISIBLE);
                this.folder.tips_ll.setVisibility(View.VISIBLE);
            }
            else {
                this.folder.tipsTextView.setVisibility(View.GONE);
                this.folder.tips_im.setVisibility(View.GONE);
                this.folder.tips_ll.setVisibility(View.GONE);
                this.folder.gridView.setVisibility(View.VISIBLE);
                // The grid is redrawn so the adapter reads the new item count.
                Utils.refreshView(this.folder.gridView);
            }
        }
    }
}
