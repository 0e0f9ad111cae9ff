/*
 * Shows one picture chosen by intent extras. readIntent keeps the extras, and initViews, which
 * AbsActivity.onCreate calls after it, finds the folder in NormalApi or, for the vault, in SafeApi
 * with the type from getFileType. Subclasses override getFileType and show to display another kind
 * of file.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.valvatec.api.MediaCore;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.model.FolderEntry;

/**
 * Shows one picture: file "file" of folder "entry" of the device's pictures ("normal") or of the
 * vault's, titled with "name".
 */
public class PictureViewer extends AbsActivity {
    boolean normalMode;
    int entryIndex;
    int fileIndex;
    String name;

    @Override
    protected void readIntent(Intent intent) {
        normalMode = intent.getBooleanExtra("normal", false);
        entryIndex = intent.getIntExtra("entry", 0);
        fileIndex = intent.getIntExtra("file", 0);
        name = intent.getStringExtra("name");
    }

    byte getFileType() {
        return 0;
    }

    @Override
    public void initViews() {
        FolderEntry entry = normalMode ? NormalApi.getInstance(this).getFolder(entryIndex) : SafeApi.getInstance(this).getFolder(getFileType(), entryIndex);
        // show runs before the title is set because show calls setContentView, which replaces the
        // views that findViewById searches.
        show(entry.getFilePath(fileIndex));
        ((TextView) findViewById(R.id.title)).setText(name);
    }

    void show(String path) {
        setContentView(R.layout.picture_viewer);
        MediaCore.getImageProvider().load(path, (ImageView) findViewById(R.id.image));
    }
}
