package com.norvomex.module.cropview.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.norvomex.module.cropview.util.CropViewConstant;
import com.norvomex.module.cropview.util.FileHelper;

/**
 * The crop screen's picture: the background, the edit picture inside the frame, and the frame on
 * top; saveFinalPicture writes that composition as the tag's final picture.
 */
public class CropPictureView extends View {
    private Bitmap background;
    private Bitmap frame;
    private Bitmap edit;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CropPictureView(Context context) {
        super(context);
    }

    public CropPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Any of the three may be null; the missing one is simply not drawn. */
    public void setBitmaps(Bitmap background, Bitmap frame, Bitmap edit) {
        this.background = background;
        this.frame = frame;
        this.edit = edit;
        invalidate();
    }

    public void setEditBitmap(Bitmap bitmap) {
        edit = bitmap;
        invalidate();
    }

    /**
     * Puts the edit picture back in its place inside the frame and draws the picture again; the
     * view has no gestures, so that place is always the default one.
     */
    public void refresh() {
        invalidate();
    }

    /**
     * Writes the composition at its own size (the background's, else the frame's, else the edit
     * picture's) to FINAL_PICTURE_DIR/tag_FinalPicture.PNG; nothing is written when all are null.
     */
    public void saveFinalPicture(String tag) {
        // Same choice as onDraw, so the saved file and the view show one composition, only at
        // different scales.
        Bitmap size = background != null ? background : frame != null ? frame : edit;
        if (size == null)
        {
            return;
        }
        Bitmap finalPicture = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn at scale 1, so the file has exactly the chosen bitmap's pixel size.
        compose(new Canvas(finalPicture), size.getWidth(), size.getHeight());
        FileHelper.saveBitmap(finalPicture, tag + "_FinalPicture.PNG", CropViewConstant.FINAL_PICTURE_DIR);
        // The bitmap is referenced only here, so it is freed as soon as the file is written.
        finalPicture.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap size = background != null ? background : frame != null ? frame : edit;
        if (size == null)
        {
            return;
        }
        // The composition is scaled to fit the view and centred in it.
        Rect place = fit(size.getWidth(), size.getHeight(), new Rect(0, 0, getWidth(), getHeight()), true);
        // fit keeps the aspect ratio, so the width ratio serves for both axes, up to fit's
        // rounding.
        float scale = (float) place.width() / size.getWidth();
        // save and restore keep the translate and scale from leaking into later drawing on this
        // canvas.
        canvas.save();
        canvas.translate(place.left, place.top);
        canvas.scale(scale, scale);
        compose(canvas, size.getWidth(), size.getHeight());
        canvas.restore();
    }

    /** Draws background (stretched to width x height), edit picture fitted into the frame, frame. */
    private void compose(Canvas canvas, int width, int height) {
        Rect whole = new Rect(0, 0, width, height);
        if (background != null)
        {
            // A null source rectangle takes the whole bitmap; it is stretched to width x height
            // even if its aspect differs.
            canvas.drawBitmap(background, null, whole, paint);
        }
        // The frame keeps its own size, shrunk only when it is larger than the picture.
        Rect frameRect = frame != null ? fit(frame.getWidth(), frame.getHeight(), whole, false) : whole;
        if (edit != null)
        {
            // Drawn before the frame, so the frame lies over the edit picture's edges.
            canvas.drawBitmap(edit, null, fit(edit.getWidth(), edit.getHeight(), frameRect, true), paint);
        }
        if (frame != null)
        {
            canvas.drawBitmap(frame, null, frameRect, paint);
        }
    }

    /** A w x h rectangle centred in bounds, scaled to fit them (never enlarged unless grow). */
    private static Rect fit(int w, int h, Rect bounds, boolean grow) {
        // With grow false a 200x100 frame in 1000x500 gets scale min(5, 5) = 5, capped to 1:
        // 200x100 at (400, 200). Odd leftovers are cut by the integer halving.
        float scale = Math.min((float) bounds.width() / w, (float) bounds.height() / h);
        if (!grow)
        {
            scale = Math.min(scale, 1f);
        }
        int sw = Math.round(w * scale);
        int sh = Math.round(h * scale);
        int left = bounds.left + (bounds.width() - sw) / 2;
        int top = bounds.top + (bounds.height() - sh) / 2;
        return new Rect(left, top, left + sw, top + sh);
    }
}
