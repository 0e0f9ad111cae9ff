package com.valvatec.lock.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.applock.app.lock.R;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.BaseApp;
import com.valvatec.api.lib.Utils;
import com.valvatec.model.FolderEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Selection over the list of a screen's root (abs_list): the edit button toggles edit mode, where a
 * tap marks or unmarks an item, select_all marks all and encrypt hides or restores the marked items
 * off the main thread; outside edit mode a tap opens the item.
 */
public class VFileEditor {
    /** ExploreCommonFolder's side: folders of hidden files of type getFileType(). */
    public interface IFileEditorTarget {
        byte getFileType();

        boolean canEncrypt();

        boolean canEdit();

        /** True when the list holds the files of folder getEntryIndex(), false for the folders. */
        boolean isFolderMode();

        int getEntryIndex();

        void openEntry(int position);

        void onEditStart();

        void onEditEnd();

        void onFolderChanged();
    }

    /** ExploreFolder's side: media folders (or the files of folder getEntryIndex()), hidden or not. */
    public interface IMediaEditorTarget {
        byte getFileType();

        boolean isNormalMode();

        boolean canAdd();

        boolean isSingleEntry();

        int getEntryIndex();

        void openItem(int position);

        void hideAddButton();

        void showAddButton();

        void markDataChanged();
    }

    protected final View root;
    protected final Context context;
    protected final AbsListView list;
    final View editButton;
    final View selectAllButton;
    final View encryptButton;
    /**
     * Kept sorted so setItemCount can drop every mark at or past the new count with one tailSet.
     */
    final TreeSet<Integer> selected = new TreeSet<Integer>();
    boolean editMode;
    int itemCount;
    /**
     * True from runAction until the posted completion runs; taps, the edit button and encrypt do
     * nothing meanwhile.
     */
    volatile boolean busy;
    /**
     * Set by destroy; a completion that arrives later still clears busy but leaves edit mode and
     * the target alone.
     */
    boolean destroyed;
    /**
     * The public constructors set exactly one of these; a subclass leaves both null and must
     * override every method that reads them.
     */
    private IMediaEditorTarget media;
    private IFileEditorTarget folders;

    public VFileEditor(View root, IMediaEditorTarget target) {
        this(root);
        // The target is set before updateViews, because canEdit reads it.
        media = target;
        updateViews();
    }

    public VFileEditor(View root, IFileEditorTarget target) {
        this(root);
        folders = target;
        updateViews();
    }

    /**
     * Only finds the views and wires listeners; root must hold abs_list (an AbsListView), edit,
     * select_all and encrypt.
     */
    protected VFileEditor(View root) {
        this.root = root;
        context = root.getContext();
        list = (AbsListView) root.findViewById(R.id.abs_list);
        editButton = root.findViewById(R.id.edit);
        selectAllButton = root.findViewById(R.id.select_all);
        encryptButton = root.findViewById(R.id.encrypt);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (busy)
                    return;
                if (!editMode) {
                    open(position);
                    return;
                }
                // remove returns false when the position was not marked, so each tap toggles it.
                if (!selected.remove(position))
                    selected.add(position);
                refreshList();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!busy)
                    setEditMode(!editMode);
            }
        });
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks 0 to itemCount-1, where itemCount comes from setItemCount; before the
                // first call it is 0, so nothing is marked.
                for (int i = 0; i < itemCount; i++)
                    selected.add(i);
                refreshList();
            }
        });
        encryptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!busy && editMode && !selected.isEmpty())
                    runAction();
            }
        });
    }

    void runAction() {
        // The work is built on the main thread from a copy of the marks, before busy is set and
        // the thread starts.
        final Runnable work = action(new ArrayList<Integer>(selected));
        busy = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } finally {
                    // In finally, so the completion is posted and busy cleared even when the work
                    // throws.
                    BaseApp.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            busy = false;
                            if (destroyed)
                                return;
                            // Leaving edit mode clears the marks, whose positions may no longer
                            // match the changed list.
                            setEditMode(false);
                            actionDone();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The work for the marked positions, read on the main thread and run off it: hide when the
     * target is in normal mode or can encrypt, else restore.
     */
    protected Runnable action(List<Integer> positions) {
        final SafeApi safe = SafeApi.getInstance(context);
        // Decided once here, on the main thread, for all marked items.
        final boolean hide = media != null ? media.isNormalMode() : folders.canEncrypt();
        final byte type = media != null ? media.getFileType() : folders.getFileType();
        List entries = media != null && media.isNormalMode() ? NormalApi.getInstance(context).getFolders() : safe.getFolders(type);
        // The media list holds folders when it can add (ExploreFolder), else the files of one entry.
        boolean folderList = media != null ? media.canAdd() && !media.isSingleEntry() : !folders.isFolderMode();
        int entryIndex = media != null ? media.getEntryIndex() : folders.getEntryIndex();
        final List<FolderEntry> files = new ArrayList<FolderEntry>();
        final List<Integer> indexes = new ArrayList<Integer>();
        for (int position : positions) {
            if (folderList) {
                // A marked folder adds all its files: a folder of 3 files gives (entry, 0),
                // (entry, 1) and (entry, 2).
                FolderEntry entry = (FolderEntry) entries.get(position);
                for (int i = 0; i < entry.getFiles().size(); i++) {
                    files.add(entry);
                    indexes.add(i);
                }
            } else {
                // In a file list the position is a file index within the one entry
                // getEntryIndex().
                files.add((FolderEntry) entries.get(entryIndex));
                indexes.add(position);
            }
        }
        return new Runnable() {
            @Override
            public void run() {
                for (int k = 0; k < files.size(); k++) {
                    // Hide goes by the file's current path, restore by its entry and index.
                    if (hide)
                        safe.hide(files.get(k).getFilePath(indexes.get(k)), type);
                    else
                        safe.restore(files.get(k), indexes.get(k));
                }
            }
        };
    }

    /** Tells the target that the files changed; runs on the main thread after the action. */
    protected void actionDone() {
        if (media != null)
            media.markDataChanged();
        else
            folders.onFolderChanged();
    }

    protected boolean canEdit() {
        return media != null || folders.canEdit();
    }

    protected void open(int position) {
        if (media != null)
            media.openItem(position);
        else
            folders.openEntry(position);
    }

    protected void onEditStart() {
        if (media != null)
            media.hideAddButton();
        else
            folders.onEditStart();
    }

    protected void onEditEnd() {
        if (media != null)
            media.showAddButton();
        else
            folders.onEditEnd();
    }

    void setEditMode(boolean on) {
        // No-op when unchanged, so the start and end callbacks never run twice in a row.
        if (editMode == on)
            return;
        editMode = on;
        // Marks never carry across a mode change.
        selected.clear();
        updateViews();
        refreshList();
        if (on)
            onEditStart();
        else
            onEditEnd();
    }

    void refreshList() {
        Utils.refreshView(list);
    }

    /** Sets the number of items in the list and unlocks the root, whose load has ended. */
    public void setItemCount(int count) {
        itemCount = count;
        // Drops marks at or past count: with count 3, marks {1, 4} become {1}.
        selected.tailSet(count).clear();
        // Only a LockableLayout root is unlocked; any other root is left as it is.
        if (root instanceof LockableLayout)
            ((LockableLayout) root).setLock(false);
        updateViews();
    }

    /** Shows the edit button when there is something to edit, select all and encrypt in edit mode. */
    public void updateViews() {
        // Edit stays visible in edit mode even with no items, so the user can still leave it.
        editButton.setVisibility(canEdit() && (itemCount > 0 || editMode) ? View.VISIBLE : View.GONE);
        selectAllButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        encryptButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    public void clearSelection() {
        // Clears marks without leaving edit mode or refreshing the list.
        selected.clear();
    }

    /** Leaves edit mode; true when it did. */
    public boolean handleBack() {
        // false lets the caller handle back itself.
        if (!editMode)
            return false;
        setEditMode(false);
        return true;
    }

    public void destroy() {
        destroyed = true;
        // Only item taps are unhooked; a completion posted later sees destroyed and skips the
        // views.
        list.setOnItemClickListener(null);
    }
}
