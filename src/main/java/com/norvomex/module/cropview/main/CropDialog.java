/*
 * Shows a centered popup with an album button and a camera button and forwards each tap to the
 * listener from setListener. The layout is inflated and wired once in the constructor but attached
 * only in show(), after super.show(), which then sizes the window to a quarter of the screen
 * height and three quarters of its width.
 */
package com.norvomex.module.cropview.main;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norvomex.module.cropview.R;
import com.norvomex.module.cropview.myinterface.OnCropDialogListener;
import com.norvomex.module.cropview.util.DisplayMetricsUtil;

public class CropDialog extends AlertDialog implements View.OnClickListener{
    private FrameLayout cameraButton;
    private FrameLayout albumButton;
    private LayoutInflater inflater;
    private RelativeLayout layout;
    private WindowManager.LayoutParams layoutParams;
    private OnCropDialogListener listener;
    protected CropDialog(Context context){
        super(context);
        inflater = LayoutInflater.from(context);
        this.getWindow().setGravity(Gravity.CENTER);
        initViews();
    }
    public void initViews(){
        layout = (RelativeLayout) inflater.inflate(R.layout.com_norvomex_module_cropview_layout_croplayout, null);
        albumButton = (FrameLayout) layout.findViewById(R.id.com_norvomex_module_cropview_id_from_album);
        cameraButton = (FrameLayout) layout.findViewById(R.id.com_norvomex_module_cropview_id_from_camera);
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
    }
    @Override
    public void show(){
        super.show();
        // Called after super.show(), once the AlertDialog has built its own window content, so
        // this layout is the one left in place; each show also reapplies background, animation and
        // size.
        setContentView(layout);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setWindowAnimations(R.style.fivestar_dialog_animation);
        layoutParams = this.getWindow().getAttributes();
        // Example: a 1920 by 1080 px screen gives a window 480 px high and 810 px wide; integer
        // division drops any remainder.
        layoutParams.height = DisplayMetricsUtil.getScreenHeight(this.getWindow().getWindowManager()) / 4 ;
        layoutParams.width = DisplayMetricsUtil.getScreenWidth(this.getWindow().getWindowManager()) * 3 / 4;
        this.getWindow().setAttributes(layoutParams);
    }
    @Override
    public void onClick(View v) {
        // Both branches do nothing while no listener is set.
        if (v.getId() == R.id.com_norvomex_module_cropview_id_from_album)
        {
            if (listener != null) {
                listener.pickFromAlbum();
            }
        }
        else if(v.getId() == R.id.com_norvomex_module_cropview_id_from_camera){
            if(listener == null){
                return;
            }
            listener.takePhoto();
        }
    }
    public void setListener(OnCropDialogListener listener){
        this.listener = listener;
    }
}
