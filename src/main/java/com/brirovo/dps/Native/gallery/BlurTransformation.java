/*
 * Glide bitmap transformation that blurs an image with RenderScript's intrinsic blur. Each
 * instance creates one RenderScript context in its constructor and reuses it for every transform
 * call.
 */
package com.brirovo.dps.Native.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private RenderScript rs;
    public BlurTransformation(Context context) {
        super();
        rs = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The copy is a mutable ARGB_8888 bitmap, so it matches the four-byte U8_4 element the
        // blur script expects and can receive the result. The source bitmap is left untouched.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(rs, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        // The output shares the input's type, so the blurred pixels copy back into a bitmap of the
        // same size.
        Allocation output = Allocation.createTyped(rs, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);

        // Set the blur radius
        script.setRadius(20);

        // Start the ScriptIntrinisicBlur
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        // The pool and the requested output size are unused, so the result keeps the input's
        // dimensions.
        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is a fixed string, so every instance shares one disk-cache key for this
        // transformation.
        messageDigest.update("blur transformation".getBytes());
    }
}
