package com.valvatec.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A folder of media or files: its name and, per file, where the file is now, where it came from
 * and its vault row id (-1 for a file that is not hidden).
 */
public class FolderEntry {
    public String name;
    /**
     * Parallel lists: index i of files, originals and ids describes the same file, and add keeps
     * them in step.
     */
    final List files = new ArrayList();
    final List originals = new ArrayList();
    final List ids = new ArrayList();

    public FolderEntry(String name) {
        this.name = name;
    }

    public void add(long id, String path, String original) {
        files.add(path);
        originals.add(original);
        // Boxed to Long here; getId unboxes it.
        ids.add(id);
    }

    /** The paths where the files are now. */
    public List getFiles() {
        return files;
    }

    public String getFilePath(int i) {
        return (String) files.get(i);
    }

    /** Where the file was before it was hidden (its own path for a file that is not hidden). */
    public String getOriginalPath(int i) {
        return (String) originals.get(i);
    }

    public String getName(int i) {
        // The display name comes from the original path, not from where the file is now.
        return new File(getOriginalPath(i)).getName();
    }

    public long getId(int i) {
        return (Long) ids.get(i);
    }
}
