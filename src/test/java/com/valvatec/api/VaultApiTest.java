/*
 * Robolectric test of NormalApi and SafeApi over empty files on the emulated external storage.
 * Every load gets a callback that increments the shared counter done, so await(n) takes the
 * running total of finished loads, not a count for one call.
 */
package com.valvatec.api;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;

import com.valvatec.lock.VaultTest;
import com.valvatec.model.FolderEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VaultApiTest {
    final File ext = Environment.getExternalStorageDirectory();
    final Context app = RuntimeEnvironment.getApplication();
    final AtomicInteger done = new AtomicInteger();

    /**
     * Creates an empty file, with its parent directories, under external storage and returns its
     * full path.
     */
    String file(String path) throws Exception {
        File f = new File(ext, path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f.getPath();
    }

    /**
     * Turns each FolderEntry into "name:count", so folder grouping is compared as one list.
     */
    static List<String> names(List folders) {
        List<String> names = new ArrayList<String>();
        for (Object o : folders)
            names.add(((FolderEntry) o).name + ":" + ((FolderEntry) o).getFiles().size());
        return names;
    }

    void await(int count) throws Exception {
        VaultTest.waitFor(() -> done.get() == count);
    }

    @Test
    public void groupsFilesByFolder() throws Exception {
        // The expected lists show type 0 taking .jpg and .PNG regardless of case but not .txt,
        // skipping the dot-folder, and keeping the two Cam folders apart though they share a name;
        // type 1 takes only the mp4.
        String a1 = file("A/1.jpg"), a2 = file("A/2.PNG");
        file("A/notes.txt");
        file(".hidden/4.jpg");
        String cam1 = file("X/Cam/p.jpg"), cam2 = file("Y/Cam/p.jpg"), video = file("V/v.mp4");
        NormalApi normal = NormalApi.getInstance(app);
        // Invalidates before loading, so files made by this test are scanned.
        normal.invalidate();
        normal.load((byte) 0, done::incrementAndGet);
        await(1);
        assertEquals(List.of("A:2", "Cam:1", "Cam:1"), names(normal.getFolders()));
        normal.load((byte) 1, done::incrementAndGet);
        await(2);
        assertEquals(List.of("V:1"), names(normal.getFolders()));

        SafeApi safe = SafeApi.getInstance(app);
        for (String path : List.of(a1, cam1, a2, cam2))
            assertTrue(safe.hide(path, 0));
        assertTrue(safe.hide(video, 1));
        safe.load(done::incrementAndGet);
        await(3);
        assertEquals(List.of("A:2", "Cam:1", "Cam:1"), names(safe.getFolders(0)));
        assertEquals(List.of("V:1"), names(safe.getFolders(1)));
        // Folder index 2 of type 0 is the Cam folder holding cam2: once hidden, its file sits at a
        // new path and the source is gone; restore puts it back at the source path.
        FolderEntry cam = safe.getFolder(0, 2);
        assertTrue(new File(cam.getFilePath(0)).exists() && !new File(cam2).exists());
        assertTrue(safe.restore(cam, 0));
        assertTrue(new File(cam2).exists());
    }
}
