package com.valvatec.api;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.valvatec.common.SafeDB;
import com.valvatec.model.FolderEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The vault: hidden files of each type grouped by the folder they came from, read from SafeDB off
 * the main thread; hide moves a file into the vault folder, restore moves it back.
 */
public class SafeApi {
    private static SafeApi instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context context;
    // One list of folders per type, replaced whole by each load.
    private volatile List[] folders = { new ArrayList(), new ArrayList(), new ArrayList() };

    private SafeApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SafeApi getInstance(Context context) {
        if (instance == null)
            instance = new SafeApi(context);
        return instance;
    }

    /** Rereads the table off the main thread, then runs done on the main thread. */
    public void load(final Runnable done) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // All types are reread and the array replaced at once, so getFolders never mixes
                // two loads.
                List[] read = new List[folders.length];
                for (int type = 0; type < read.length; type++)
                    read[type] = read(type);
                folders = read;
                SafeDB.getHandler().post(done);
            }
        });
    }

    List read(int type) {
        // LinkedHashMap keeps folders in the order of their first row, which the query sorts by
        // id.
        Map<String, FolderEntry> groups = new LinkedHashMap<String, FolderEntry>();
        Cursor c = SafeDB.getInstance().query(type);
        try {
            while (c.moveToNext()) {
                // Columns follow SafeDB.query: 0 id, 1 original path, 2 vault path. Files are
                // grouped by their original folder.
                File parent = new File(c.getString(1)).getParentFile();
                // Keyed by the full path but named by the last part, so same-named folders stay
                // apart.
                FolderEntry entry = groups.get(parent.getPath());
                if (entry == null) {
                    entry = new FolderEntry(parent.getName());
                    groups.put(parent.getPath(), entry);
                }
                // The file shown is the vault copy; the original path is kept for restore.
                entry.add(c.getLong(0), c.getString(2), c.getString(1));
            }
        } finally {
            c.close();
        }
        return new ArrayList(groups.values());
    }

    public List getFolders(int type) {
        return folders[type];
    }

    public FolderEntry getFolder(int type, int index) {
        return (FolderEntry) folders[type].get(index);
    }

    static File vaultDir() {
        return new File(Environment.getExternalStorageDirectory(), ".vault");
    }

    /** Moves the file at path into the vault and records it as type; false when it cannot move. */
    public boolean hide(String path, int type) {
        File file = new File(path);
        SafeDB db = SafeDB.getInstance();
        // The row comes first because its id names the vault folder; it is deleted again if the
        // move fails.
        long id = db.insert(type, file.getAbsolutePath());
        // Each file gets a vault folder named by its row id, so files of the same name never clash.
        File vault = new File(vaultDir(), id + "/" + file.getName());
        vault.getParentFile().mkdirs();
        // renameTo does not copy; on false the file stays where it was.
        if (!file.renameTo(vault)) {
            db.delete(id);
            return false;
        }
        // The vault path is set only after the move, and query skips rows without one, so a
        // half-done hide is never listed.
        db.setVaultPath(id, vault.getPath());
        // Otherwise the normal list would still show the moved file.
        NormalApi.getInstance(context).invalidate();
        return true;
    }

    /** Moves file i of entry back to where it came from and drops its row. */
    public boolean restore(FolderEntry entry, int i) {
        File vault = new File(entry.getFilePath(i));
        File original = new File(entry.getOriginalPath(i));
        original.getParentFile().mkdirs();
        if (!vault.renameTo(original))
            return false;
        // Removes the per-id folder; File.delete removes only an empty one.
        vault.getParentFile().delete();
        // The row is dropped only once the file is back in place.
        SafeDB.getInstance().delete(entry.getId(i));
        NormalApi.getInstance(context).invalidate();
        return true;
    }
}
