/*
 * Runs the screen where the user picks, crops and saves a square picture for one tag. onCreate
 * resolves the tag, lays out the screen and loads up to three tagged bitmaps into pictureView.
 * Tapping the choose button or the picture opens CropDialog; its callbacks start the album
 * (request 1) or camera (request 2), and onActivityResult passes the result to the system crop
 * intent (request 3), whose PNG output becomes editBitmap. The sure button writes editBitmap on a
 * background thread and hands the tag to pictureView before finishing, and onDestroy recycles
 * every bitmap still held.
 */
package com.norvomex.module.cropview.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvomex.module.cropview.R;
import com.norvomex.module.cropview.myinterface.OnCropDialogListener;
import com.norvomex.module.cropview.util.CropViewConstant;
import com.norvomex.module.cropview.util.FileHelper;
import com.norvomex.module.cropview.util.FileRealPath;
import com.norvomex.module.cropview.util.StatuBarUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CropPictureActivity extends Activity implements View.OnClickListener,OnCropDialogListener{
    private Uri albumUri;
    private Uri cameraUri;
    /**
     * Set by startCrop and read in onActivityResult case 3, so it always names where the latest
     * crop was told to write.
     */
    private Uri cropUri;
    private String cameraPicturePath;
    private String albumPicturePath;
    private CropDialog cropDialog;
    String cropTag;
    private String cacheDir;
    private Bitmap backgroundImage;
    private ImageView chooseButton;
    private ImageView sureButton;
    private ImageView refreshButton;
    private LinearLayout pictureLayout;
    private CropPictureView pictureView;
    /**
     * The current cropped picture, or null when none was loaded or decoded; saving is refused
     * while it is null.
     */
    Bitmap editBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap frameBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the package lookup fails the exception is only printed and cacheDir stays null.
        try {
            cacheDir = Environment.getExternalStorageDirectory()+
                    "/.android/.mycache/." + this.getPackageName()
                    + getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode + "/";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        cropDialog = new CropDialog(this);
        cropDialog.setListener(this);
        cropTag = getIntent().getStringExtra("CropTag");
        // Without the extra the tag is "Default", so every file name below still gets a tag
        // prefix.
        if (cropTag == null)
        {
            cropTag = "Default";
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.setContentView(R.layout.com_norvomex_module_cropview_layout_picturescrop);
        int statusBarHeight = StatuBarUtil.getStatusBarHeight(this);
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.com_norvomex_module_cropview_id_picture_layout);
        FrameLayout.LayoutParams par = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the status bar, so the picture layout
        // is pushed down by the value from StatuBarUtil.getStatusBarHeight plus 35 px.
        par.setMargins(0, statusBarHeight + 35, 0, 0);
        layout.setLayoutParams(par);
        layout.setOnClickListener(this);
        initViews();
    }
    private void initViews(){
        pictureView = (CropPictureView) findViewById(R.id.com_norvomex_module_cropview_id_picture_view);
        sureButton = (ImageView) this.findViewById(R.id.com_norvomex_module_cropview_id_picture_sure);
        chooseButton = (ImageView) this.findViewById(R.id.com_norvomex_module_cropview_id_picture_choose);
        refreshButton = (ImageView) this.findViewById(R.id.com_norvomex_module_cropview_id_picture_refresh);
        pictureLayout = (LinearLayout) this.findViewById(R.id.com_norvomex_module_cropview_id_picture_layout);
        pictureView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // decodeStream returns null for unreadable data rather than throwing; the IOException can
        // only come from closing the stream.
        try (InputStream raw = getResources().
                openRawResource(R.raw.com_norvomex_module_cropview_raw_picture_activity)) {
            backgroundImage = BitmapFactory.decodeStream(raw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.getWindow().getDecorView()
                .setBackgroundDrawable(new BitmapDrawable(backgroundImage));
        File file = new File(CropViewConstant.CACHE_DIR);
        if (!file.exists())
        {
            file.mkdirs();
        }
        // Both URIs point at fixed file names, so each new album crop or camera shot overwrites
        // the last one.
        albumPicturePath = "file:///" + CropViewConstant.TEMP_PICTURE_DIR + "UriAlbumPicture.jpg";
        cameraPicturePath = "file:///" + CropViewConstant.TEMP_PICTURE_DIR + "UriCameraPicture.jpg";
        cameraUri = Uri.parse(cameraPicturePath);
        albumUri = Uri.parse(albumPicturePath);
        loadBitmaps();
    }
    private void loadBitmaps()
    {
        // Each picture file is looked for by tag; a missing or undecodable file leaves its bitmap
        // null, and pictureView gets all three together, nulls included.
        File editPictureFile = new File(CropViewConstant.EDIT_PICTURE_DIR + cropTag + "_EditPicture.PNG");
        File backgroundPictureFile = new File(CropViewConstant.CROP_RESOURCE_DIR
                + cropTag + "_picturebackground.PNG");
        File framePictureFile = new File(CropViewConstant.CROP_RESOURCE_DIR
                + cropTag + "_pictureframe.PNG");
        if (editPictureFile.exists())
        {
            editBitmap = BitmapFactory.decodeFile(CropViewConstant.EDIT_PICTURE_DIR + cropTag + "_EditPicture.PNG");
        }
        else
        {
            editBitmap = null;
        }
        if (backgroundPictureFile.exists())
        {
            backgroundBitmap = BitmapFactory.decodeFile(CropViewConstant.CROP_RESOURCE_DIR
                    + cropTag + "_picturebackground.PNG");
        }
        else
        {
            backgroundBitmap = null;
        }
        if (framePictureFile.exists())
        {
            frameBitmap = BitmapFactory.decodeFile(CropViewConstant.CROP_RESOURCE_DIR
                    + cropTag + "_pictureframe.PNG");
        }
        else
        {
            frameBitmap = null;
        }
        Log.i("croptest","Activity中的frame is null");
        pictureView.setBitmaps(backgroundBitmap,frameBitmap,editBitmap);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request codes 1, 2 and 3 come from openAlbum, openCamera and startCrop; any other code
        // is ignored.
        switch (requestCode) {
            case 1:
                // An album pick starts a crop only when a result intent came back; album images
                // are cropped to 560 by 560 into albumUri, so the picked image itself is not
                // overwritten.
                if(data != null){
                    FileRealPath.getRealPath(this,data.getData());
                    startCrop(data.getData(),560,560,3,true);
                }
                break;
            // A camera shot is cropped in place, reading and writing cameraUri.
            case 2:
                // A cancelled camera shot starts no crop.
                if (resultCode == RESULT_OK)
                    startCrop(cameraUri,560,560,3,false);
                break;
            case 3:
                // A cancelled crop keeps the current picture.
                if (resultCode != RESULT_OK)
                    break;
                // The output is opened before the current picture is dropped, so a missing file
                // keeps it.
                try (InputStream in = this.getContentResolver().openInputStream(cropUri)) {
                    if(editBitmap != null){
                        editBitmap = null;
                    }
                    // If the crop output cannot be decoded, editBitmap becomes null and the sure
                    // button asks for a picture again.
                    editBitmap = BitmapFactory.decodeStream(in);
                    pictureView.setEditBitmap(editBitmap);
                    // For a camera shot the crop overwrote this same file and its pixels are now
                    // in editBitmap, so it is deleted; album crops leave albumUri in place.
                    File cameraFile = new File(CropViewConstant.TEMP_PICTURE_DIR + "UriCameraPicture.jpg");
                    if (cameraFile.exists())
                    {
                        cameraFile.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:break;
        }
    }
    /**
     * With flag true the source becomes a file URI built from the path FileRealPath.getRealPath
     * returns, and output goes to albumUri; with flag false the image at uri is cropped onto
     * itself. The crop is fixed at a 1:1 aspect ratio and outputX by outputY pixels.
     */
    public void startCrop(final Uri uri,int outputX,int outputY,int requestcode,Boolean flag){
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri sUri = uri;
        if(flag){
            sUri = Uri.parse("file:///" + FileRealPath.getRealPath(this,uri));
            cropUri = albumUri;
        }else{
            cropUri = uri;
        }
        intent.setDataAndType(sUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false the crop tool writes to the output URI instead of putting a
        // bitmap in the result intent, which is why case 3 reads cropUri.
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        // Both callers pass 3, so the result always arrives in case 3.
        startActivityForResult(intent, requestcode);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //有可能有的图片未被初始化，所以先判断是否为空
        if (editBitmap != null && !editBitmap.isRecycled())
        {
            editBitmap.recycle();
            editBitmap = null;
        }
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
        {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (frameBitmap != null && !frameBitmap.isRecycled())
        {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        if (backgroundImage != null && !backgroundImage.isRecycled()) {
            backgroundImage.recycle();
            backgroundImage = null;
        }
        System.gc();        //回收垃圾
    }
    @Override
    public void takePhoto() {
        // The camera is launched before the dialog is dismissed; the photo arrives later in
        // onActivityResult case 2.
        openCamera();
        cropDialog.dismiss();
    }
    @Override
    public void pickFromAlbum() {
        openAlbum();
        cropDialog.dismiss();
    }
    private void openAlbum(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The chosen image's content URI comes back as the result intent's data, which case 1
        // reads.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        startActivityForResult(intent,1);
    }
    private void openCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full image to cameraUri rather than return a
        // thumbnail, and that is the file case 2 crops.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri);
        startActivityForResult(intent,2);
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.com_norvomex_module_cropview_id_picture_choose)
        {
            cropDialog.show();
        }
        else if(v.getId() == R.id.com_norvomex_module_cropview_id_picture_sure)
        {
            // Until a crop has produced editBitmap, the sure button only shows a hint and stays on
            // this screen.
            if (editBitmap == null)
            {
                Toast.makeText(this,R.string.choose_picture_first,Toast.LENGTH_SHORT).show();
            }
            else
            {
                // The edit picture is written on a background thread while the activity finishes,
                // so the file may not exist yet when finish() returns. The thread saves a copy,
                // since onDestroy recycles editBitmap.
                final Bitmap savedBitmap = editBitmap.copy(editBitmap.getConfig(), false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileHelper.saveBitmap(savedBitmap,cropTag
                                + "_EditPicture.PNG",CropViewConstant.EDIT_PICTURE_SAVE_DIR);
                    }
                }).start();
                pictureView.saveFinalPicture(cropTag);
                Toast.makeText(this,R.string.set_picture_success,Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        else if(v.getId() == R.id.com_norvomex_module_cropview_id_picture_refresh)
        {
            pictureView.refresh();
        }
        else if(v.getId() == R.id.com_norvomex_module_cropview_id_picture_layout)
        {
            // Taps that a child button or pictureView handles do not reach this layout, so only
            // taps on its bare area close the screen without saving.
            finish();
        }
        else if (v.getId() == R.id.com_norvomex_module_cropview_id_picture_view)
        {
            // Tapping the picture itself reopens the source dialog, like the choose button.
            cropDialog.show();
        }
    }
}
