/*
 * Lets the user browse directories from MCommonFile.rootDir downward, with row selection kept by a
 * VCommonFileEditor. The reloader lists currentDir into items and itemCount, which the adapter
 * reads for its rows and count, and resets the editor's selection and size each time. openItem
 * descends into directories, while goUp and onBackPressed climb back toward the root.
 * onFileChanged marks the screen changed, so leaving it returns RESULT_OK. normalMode and
 * currentDir are kept across instance-state saves.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.applock.app.lock.R;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lock.meta.MCommonFile;
import com.valvatec.lock.view.Help;
import com.valvatec.lock.view.VCommonFileEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExploreCommonFile extends AbsActivity implements VCommonFileEditor.ICommonFileEditorTarget {
    /**
     * items holds File objects, and itemCount is copied from its size only after a reload
     * finishes; because the adapter reports itemCount, the two change together.
     */
    List items;
    int itemCount;
    @InjectView(R.id.abs_list)
    ListView listView;
    VCommonFileEditor fileEditor;
    @InjectView(R.id.progressBar)
    View progressBar;
    @InjectView(R.id.tips)
    View tips;
    @InjectView(R.id.title)
    TextView title;
    boolean normalMode;
    File currentDir;
    boolean changed;

    @Override
    protected int getHomeIconRes() {
        return R.drawable.ic_action_back_dark;
    }

    @Override
    protected void readIntent(Intent intent) {
        normalMode = intent.getBooleanExtra("normal", false);
        // The intent only decides normalMode; the starting directory set here is always the root.
        currentDir = MCommonFile.rootDir;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("normal", normalMode);
        // File is Serializable, so the directory being browsed survives recreation, and
        // restoreState reads it back under the same key.
        outState.putSerializable("root", currentDir);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        normalMode = savedInstanceState.getBoolean("normal");
        currentDir = (File) savedInstanceState.getSerializable("root");
    }

    @OnClick(R.id.select_all)
    public void onAdd() {
        startActivityForResult(new Intent(this, ExploreCommonFile.class).putExtra("normal", true), 1000);
    }

    @Override
    protected boolean showHelp() {
        Help.show(shareBar, helpScrollView,
                R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode,
                R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_files,
                R.drawable.ic_action_secure_help, 1, R.string.help_lock_file);

        return true;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.mat_list_v_nor);
        ButterKnife.inject(this);
        setupTitle(R.string.hide_file);
        findViewById(R.id.search_button).setVisibility(View.GONE);
        rootLayout.setLock(true);
        // The editor must exist before the first reload, because reloader calls clearSelection and
        // setItemCount on it.
        fileEditor = new VCommonFileEditor(rootLayout, this);

        listView.setAdapter(new CListViewAdaptor(new CListViewScroller(listView), R.layout.list_item_dir) {
            @Override
            protected void bindHolder(int position, Object holder, boolean isScrolling) {
                File file = (File) items.get(position);
                ViewHolder h = (ViewHolder) holder;
                if (file.isDirectory())
                    h.icon.setImageResource(R.drawable.ic_action_collection);
                else
                    h.icon.setImageResource(R.drawable.ic_action_view_as_list);
                h.appName.setText(file.getName());
                // The encrypted view marks rows the editor has selected, and is hidden again on
                // reused holders whose row is not selected.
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
                return itemCount;
            }
        });
        reloader.run();
    }

    @Override
    public byte getFileType() {
        // File type 2 here matches the value ExploreCommonFolder returns.
        return 2;
    }

    @Override
    public boolean canEncrypt() {
        return true;
    }

    @Override
    public boolean canEdit() {
        return true;
    }

    @Override
    public boolean isFolderMode() {
        return false;
    }

    @Override
    public int getEntryIndex() {
        return 0;
    }

    @Override
    public void openItem(int position) {
        // Only directories respond: the title switches to the folder name with a back arrow on its
        // left, and the list reloads for that folder. Tapping a plain file does nothing.
        File file = (File) items.get(position);
        if (file.isDirectory()) {
            rootLayout.setLock(true);
            title.setText(file.getName());
            title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_action_back_dark), null, null, null);
            currentDir = file;
            reloader.run();
        }
    }

    @Override
    public void onEditStart() {

    }

    @Override
    public void onEditEnd() {

    }

    @Override
    public void onFileChanged() {
        changed = true;
        reloader.run();
    }

    @Override
    public void onBackPressed() {
        // Back is offered to the editor first, then used to climb one directory. Only at the root
        // does the screen close, returning RESULT_OK if any file changed.
        if (fileEditor == null || !fileEditor.handleBack()) {
            if (!goUp()) {
                if (changed)
                    setResult(RESULT_OK);
                super.onBackPressed();
            }
        }
    }

    // Moves to the parent directory; false when already at the root.
    boolean goUp() {
        // Paths are compared as absolute strings, so distinct File objects for the same directory
        // still match. With root /r and current /r/a/b, one call moves to /r/a and titles it a,
        // the next reaches /r and restores the default title, and the third returns false.
        if (currentDir.getAbsolutePath().equals(MCommonFile.rootDir.getAbsolutePath()))
            return false;
        currentDir = currentDir.getParentFile();
        if (currentDir.getAbsolutePath().equals(MCommonFile.rootDir.getAbsolutePath()))
            setupTitle(R.string.hide_file);
        else
            title.setText(currentDir.getName());
        reloader.run();
        return true;
    }

    Runnable reloader = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            items = new ArrayList();
            // listFiles returns null when currentDir cannot be listed; both loops then add nothing
            // and the tips view is shown.
            File[] files = currentDir.listFiles();
            // directories first, then files
            if (files != null)
                for (File file : files) {
                    // Two passes over the same array keep listFiles order within each group:
                    // [b.txt, x, c.txt, y], with x and y directories, becomes [x, y, b.txt,
                    // c.txt]. Entries that are neither files nor directories are dropped.
                    if (file.isDirectory())
                        items.add(file);
                }
            if (files != null)
                for (File file : files)
                    if (file.isFile())
                        items.add(file);

            itemCount = items.size();
            // Selection is cleared before the new count is set, since the selected positions
            // referred to the previous list.
            fileEditor.clearSelection();
            fileEditor.setItemCount(itemCount);
            if (itemCount == 0) {
                listView.setVisibility(View.GONE);
                tips.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                tips.setVisibility(View.GONE);
                Utils.refreshView(listView);
            }
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public File getCurrentDir() {
        return currentDir;
    }

    @Override
    public List getItems() {
        return items;
    }
}
