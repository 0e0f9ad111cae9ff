package com.norvomex.module.cropview.myinterface;

/**
 * Receives the choice made in CropDialog: a picture from the album or a new photo.
 */
public interface OnCropDialogListener {
    /**
     * The user chose the album; takePhoto means the camera.
     */
    void pickFromAlbum();
    void takePhoto();
}
