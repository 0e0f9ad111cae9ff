package com.valvatec.lock.view;

import android.view.View;

import com.valvatec.api.SafeApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The file editor over the files and directories of a browsed directory: the same selection as
 * VFileEditor, and encrypt hides the marked files as type getFileType().
 */
public class VCommonFileEditor extends VFileEditor {
    /** ExploreCommonFile's side: the items (File) of getCurrentDir(). */
    public interface ICommonFileEditorTarget {
        byte getFileType();

        boolean canEncrypt();

        boolean canEdit();

        boolean isFolderMode();

        int getEntryIndex();

        void openItem(int position);

        void onEditStart();

        void onEditEnd();

        void onFileChanged();

        File getCurrentDir();

        List getItems();
    }

    private final ICommonFileEditorTarget target;

    public VCommonFileEditor(View root, ICommonFileEditorTarget target) {
        super(root);
        this.target = target;
        // Called here, not in the base constructor, because canEdit() reads target, which is set
        // only at this point.
        updateViews();
    }

    @Override
    protected Runnable action(List<Integer> positions) {
        final SafeApi safe = SafeApi.getInstance(context);
        final byte type = target.getFileType();
        // Paths are collected now, on the main thread, from the current items; the runnable only
        // hides them later on the worker thread.
        final List<String> paths = new ArrayList<String>();
        for (int position : positions) {
            // Every item must be a File; any other type throws here.
            File file = (File) target.getItems().get(position);
            // Directories can be marked, but only files are hidden.
            if (file.isFile())
                paths.add(file.getPath());
        }
        return new Runnable() {
            @Override
            public void run() {
                for (String path : paths)
                    safe.hide(path, type);
            }
        };
    }

    @Override
    protected void actionDone() {
        // Runs on the main thread after the hide, unless the editor was destroyed first.
        target.onFileChanged();
    }

    @Override
    protected boolean canEdit() {
        return target.canEdit();
    }

    @Override
    protected void open(int position) {
        target.openItem(position);
    }

    @Override
    protected void onEditStart() {
        target.onEditStart();
    }

    @Override
    protected void onEditEnd() {
        target.onEditEnd();
    }
}
