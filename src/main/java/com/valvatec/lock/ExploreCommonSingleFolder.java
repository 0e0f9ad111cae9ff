/*
 * Shows the files of one stored folder entry, chosen by the index from the intent, reusing
 * ExploreCommonFolder's screen setup. It replaces setupAdapter and loadEntries, so the list reads
 * file paths from a single FolderEntry instead of the folder list. It also turns off help, editing
 * and opening of rows. The loader fetches the entry and sets the count and title. It closes the
 * screen with RESULT_OK if the entry is empty or cannot be read.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.model.FolderEntry;

public class ExploreCommonSingleFolder extends ExploreCommonFolder {

    int entryIndex;
    FolderEntry folderEntry;

    @Override
    protected boolean showHelp() {
        return false;
    }

    @Override
    protected int getHomeIconRes() {
        return R.drawable.ic_action_back_dark;
    }

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        // A missing extra means entry 0; the value is saved and restored with instance state under
        // the same key.
        entryIndex = intent.getIntExtra("entry", 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("entry", entryIndex);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        entryIndex = savedInstanceState.getInt("entry");
    }

    @Override
    protected void loadEntries() {
        rootLayout.setLock(true);
        // Clearing addButton makes the inherited onEditStart and onEditEnd skip it. Zeroing
        // entryCount gives the adapter no rows until the loader sets the count.
        addButton = null;
        entryCount = 0;
        SafeApi.getInstance(this).load(loader);
    }

    @Override
    protected void setupAdapter() {
        listView.setAdapter(new CListViewAdaptor(new CListViewScroller(listView), R.layout.list_item_dir) {
            @Override
            protected void bindHolder(int position, Object holder, boolean isScrolling) {
                ViewHolder h = (ViewHolder) holder;
                h.icon.setImageResource(R.drawable.ic_action_view_as_list);
                String str = folderEntry.getFilePath(position);
                // Only the part after the last slash is shown: a/b/c.jpg gives c.jpg. A path
                // without a slash gives lastIndexOf -1, so substring(0) keeps it whole.
                h.appName.setText(str.substring(str.lastIndexOf('/') + 1));
                if (fileEditor.isSelected(position))
                    h.encrypted.setVisibility(View.VISIBLE);
                else
                    h.encrypted.setVisibility(View.GONE);
            }

            @Override
            protected Object createHolder(View v) {
                return new ViewHolder(v);
            }

            @Override
            public int getCount() {
                return entryCount;
            }
        });
    }

    @Override
    public void openEntry(int position) {

    }

    @Override
    public int getEntryIndex() {
        return entryIndex;
    }

    @Override
    public boolean canEdit() {
        return false;
    }

    private Runnable loader = new Runnable() {
        @Override
        public void run() {
            listView.setVisibility(View.VISIBLE);
            try {
                // A failed fetch and the empty check both land in the catch, which sets RESULT_OK
                // and finishes; the parent's request-code-1000 handling then reloads its list.
                folderEntry = SafeApi.getInstance(getApplicationContext()).getFolder(2, entryIndex);
                entryCount = folderEntry.getFiles().size();
                // an empty folder closes the screen
                if (entryCount == 0)
                    throw new RuntimeException();
                ((TextView) findViewById(R.id.title)).setText(folderEntry.name);
                fileEditor.clearSelection();
                fileEditor.setItemCount(entryCount);
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_OK);
                finish();
                return;
            }
            Utils.refreshView(listView);
            progressBar.setVisibility(View.GONE);
        }
    };
}
