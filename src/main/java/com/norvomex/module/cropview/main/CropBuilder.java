/*
 * Starts the crop activity for a tag and finds the final picture file saved for that tag; callers
 * share the single instance from getInstance.
 */
package com.norvomex.module.cropview.main;

import android.content.Context;
import android.content.Intent;

import com.norvomex.module.cropview.util.CropViewConstant;

import java.io.File;

public class CropBuilder {
    public static CropBuilder instance = new CropBuilder();
    private Context context;

    public static CropBuilder getInstance() {
        return instance;
    }
    private CropBuilder(){
    }
    //这个方法只是一个启动代理本裁剪类的一个Activity类的方法，字符串是该页面的标记
    public void startCrop(Context context, String cropTag){
        Intent intent = new Intent(context, CropPictureActivity.class);
        intent.putExtra("CropTag",cropTag);
        context.startActivity(intent);
    }
    public void setContext(Context context){
        this.context = context;
    }
    /**
     * The path is the final-picture directory plus tag plus a fixed suffix, e.g. tag "Avatar"
     * gives ...Avatar_FinalPicture.PNG; the result is null until that file exists.
     */
    public String getFinalPicturePath(String cropTag) {
        String finalPicturePath = CropViewConstant.FINAL_PICTURE_DIR + cropTag + "_FinalPicture.PNG";
        if (!new File(finalPicturePath).exists())
        {
            return null;
        }
        else
        {
            return finalPicturePath;
        }
    }
}
