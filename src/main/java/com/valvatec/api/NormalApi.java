package com.valvatec.api;

import android.content.Context;
import android.os.Environment;

import com.valvatec.common.SafeDB;
import com.valvatec.model.FolderEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The device's pictures or videos: external storage scanned by extension, hidden folders skipped,
 * one entry per folder that holds any; the result is kept until invalidate or a load of the other
 * type.
 */
public class NormalApi {
    static final List PICTURES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    static final List VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm", "wmv", "flv", "m4v");

    private static NormalApi instance;
    /**
     * One thread runs every load in turn, so two scans never run at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile List folders = new ArrayList();
    private volatile boolean valid;
    private byte type;

    public static synchronized NormalApi getInstance(Context context) {
        if (instance == null)
            instance = new NormalApi();
        return instance;
    }

    /** Scans for files of type (0 pictures, 1 videos) unless kept, then runs done on the main thread. */
    public void load(final byte type, final Runnable done) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Rescans when invalidated or when the kept list is of the other type; otherwise
                // done runs on the kept list.
                if (!valid || NormalApi.this.type != type) {
                    // Set before scanning, so an invalidate arriving mid-scan is kept and forces
                    // the next load to scan again.
                    valid = true;
                    NormalApi.this.type = type;
                    List found = new ArrayList();
                    scan(Environment.getExternalStorageDirectory(), type == 1 ? VIDEOS : PICTURES, found);
                    // Swapped in whole: readers see the old or the new list, never a half-filled
                    // one.
                    folders = found;
                }
                SafeDB.getHandler().post(done);
            }
        });
    }

    static void scan(File dir, List extensions, List found) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        // Sorted, so files within a folder, and then its subfolders, come in path order.
        Arrays.sort(files);
        FolderEntry entry = null;
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".") || !file.isFile())
                continue;
            // A name without '.' is compared whole; lowercasing with Locale.US lets "IMG.JPG"
            // match "jpg".
            if (!extensions.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US)))
                continue;
            // The entry is made on the first match, so folders with none get no entry. Two folders
            // of the same name give two entries of that name.
            if (entry == null) {
                entry = new FolderEntry(dir.getName());
                found.add(entry);
            }
            // -1 marks a file outside the vault; its own path serves as file and original path.
            entry.add(-1, file.getPath(), file.getPath());
        }
        // Subfolders come after this folder's files, so each folder's entry precedes those of its
        // subfolders.
        for (File file : files)
            if (file.isDirectory() && !file.getName().startsWith("."))
                scan(file, extensions, found);
    }

    public List getFolders() {
        return folders;
    }

    public FolderEntry getFolder(int index) {
        return (FolderEntry) folders.get(index);
    }

    /** Makes the next load scan again. */
    public void invalidate() {
        valid = false;
    }
}
