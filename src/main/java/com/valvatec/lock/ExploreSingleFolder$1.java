package com.valvatec.lock;

import android.view.View;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;

class ExploreSingleFolder$1 implements Runnable {
    final ExploreSingleFolder folder;

    ExploreSingleFolder$1(final ExploreSingleFolder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        // While the editor is busy the result is dropped, as in the folder list task.
        if (!this.folder.fileEditor.isBusy()) {
            this.folder.loadingBar.setVisibility(View.GONE);
            this.folder.gridView.setVisibility(View.VISIBLE);
            try {
                // An index that is out of range or gives a null entry throws, and the catch closes
                // the screen.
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
                // RESULT_OK makes the parent reload, since the folder may have gone.
                this.folder.setResult(-1);
                this.folder.finish();
                return;
            }
            Utils.refreshView(this.folder.gridView);
        }
    }
}
