/*
 * Robolectric tests that drive CropPictureActivity the way CropBuilder launches it, answering the
 * album, camera and crop apps' result intents by hand and then pressing the sure button. Each test
 * uses its own tag, which prefixes the resource, edit and final picture file names in the shared
 * directories, so tests do not see each other's files. Checks cover the toast, whether the screen
 * finishes, the final path CropBuilder keeps and the pixels and sizes of the pictures written to
 * disk.
 */
package com.norvomex.module.cropview.main;

import static com.norvomex.module.cropview.util.CropViewConstant.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.norvomex.module.cropview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Native graphics give real pixel storage, PNG encoding and decoding, which the pixel and size
 * assertions depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPictureActivityTest {
    static Bitmap bitmap(int size, int color) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Closes the stream, so each call needs a fresh one; quality 100 is ignored by the lossless
     * PNG format.
     */
    static void write(Bitmap b, OutputStream out) throws Exception {
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Builds the activity from the intent startCrop actually started on a plain host, so it gets
     * the same extras as in use; setup() runs it through create, start and resume.
     */
    static ActivityController<CropPictureActivity> start(String tag) {
        Activity host = Robolectric.setupActivity(Activity.class);
        CropBuilder.getInstance().startCrop(host, tag);
        return Robolectric.buildActivity(CropPictureActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
    }

    @Test
    public void albumAndCropGiveEditAndFinalPictures() throws Exception {
        // Tag t gets a 200 px blue background and a 100 px red frame whose 80x80 middle is
        // cleared, leaving a 10 px red border.
        new File(CROP_RESOURCE_DIR).mkdirs();
        write(bitmap(200, Color.BLUE), new FileOutputStream(CROP_RESOURCE_DIR + "t_picturebackground.PNG"));
        Bitmap frame = bitmap(100, Color.RED);
        // An all-zero ARGB pixel is fully transparent, so the picture behind shows through the
        // middle.
        frame.setPixels(new int[80 * 80], 0, 80, 10, 10, 80, 80); // clear middle
        write(frame, new FileOutputStream(CROP_RESOURCE_DIR + "t_pictureframe.PNG"));
        ActivityController<CropPictureActivity> controller = start("t");
        CropPictureActivity a = controller.get();

        a.findViewById(R.id.com_norvomex_module_cropview_id_picture_choose).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.com_norvomex_module_cropview_id_from_album).performClick();
        assertFalse(d.isShowing());
        IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File picked = new File(a.getExternalCacheDir(), "picked.png");
        write(bitmap(60, Color.GREEN), new FileOutputStream(picked));
        // The album answers with a file URI to a 60 px green picture.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Play the crop app: write the cropped picture to the output the intent names.
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop request must use code 3 and name the picked file as its data.
        assertEquals(3, crop.requestCode);
        assertEquals(picked.getPath(), new File(crop.intent.getData().getPath()).getPath());
        Uri out = crop.intent.getParcelableExtra("output");
        // Writes 560 px to the output URI, as a crop app would, so the edit picture's width can be
        // checked below.
        write(bitmap(560, Color.GREEN), a.getContentResolver().openOutputStream(out));
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // A pipe holds the saving thread until the screen is destroyed.
        File edit = new File(EDIT_PICTURE_DIR + "t_EditPicture.PNG");
        edit.getParentFile().mkdirs();
        edit.delete();
        // The pipe's exit status must be 0, so the test needs a system that has mkfifo.
        assertEquals(0, new ProcessBuilder("mkfifo", edit.getPath()).start().waitFor());
        a.findViewById(R.id.com_norvomex_module_cropview_id_picture_sure).performClick();
        controller.destroy();
        assertEquals(a.getString(R.string.set_picture_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        String path = CropBuilder.getInstance().getFinalPicturePath("t");
        assertEquals(FINAL_PICTURE_DIR + "t_FinalPicture.PNG", path);
        Bitmap fin = BitmapFactory.decodeFile(path);
        // The final picture keeps the 200 px background size, and the assertions expect the 100 px
        // frame centred on it: its border spans x 50 to 60, so x 55 is red, its clear middle spans
        // 60 to 140, so x 100 is the green edit picture, and 20,20 lies outside the frame on blue.
        assertEquals(200, fin.getWidth());
        assertEquals(Color.GREEN, fin.getPixel(100, 100)); // edit picture inside the frame
        assertEquals(Color.RED, fin.getPixel(55, 100));    // the frame
        assertEquals(Color.BLUE, fin.getPixel(20, 20));    // the background
        // Reading the pipe takes the bytes the saving thread wrote into it; their width of 560
        // shows the edit picture is the cropped output unscaled.
        byte[] saved = Files.readAllBytes(edit.toPath());
        edit.delete();
        assertEquals(560, BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());
    }

    @Test
    public void cancelledCameraOrCropKeepsThePicture() throws Exception {
        // Tag c already has a 50 px edit picture, which a cancelled camera or crop must leave
        // usable.
        new File(EDIT_PICTURE_DIR).mkdirs();
        write(bitmap(50, Color.GREEN), new FileOutputStream(EDIT_PICTURE_DIR + "c_EditPicture.PNG"));
        CropPictureActivity a = start("c").get();
        // Drops what startup queued, so the next read returns the camera request.
        shadowOf(a).clearNextStartedActivities();
        a.takePhoto();
        IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancelled camera must not go on to start a crop.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        a.takePhoto();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        // With the camera file gone, only the earlier edit picture can make the sure button
        // succeed after the crop is cancelled.
        new File(TEMP_PICTURE_DIR + "UriCameraPicture.jpg").delete();
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.com_norvomex_module_cropview_id_picture_sure).performClick();
        assertEquals(a.getString(R.string.set_picture_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * With no edit picture for tag r, sure must refuse: a prompt toast, the screen stays open, no
     * final path is stored and no edit picture is written.
     */
    @Test
    public void sureWithoutPictureRefuses() {
        CropPictureActivity a = start("r").get();
        a.findViewById(R.id.com_norvomex_module_cropview_id_picture_sure).performClick();
        assertEquals(a.getString(R.string.choose_picture_first), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(CropBuilder.getInstance().getFinalPicturePath("r"));
        assertFalse(new File(EDIT_PICTURE_DIR + "r_EditPicture.PNG").exists());
    }
}
