/*
 * Turns a bitmap into JPEG bytes and turns such bytes back into a bitmap; the two static methods
 * keep no state between calls.
 */
package com.brirovo.dps.Native.StudentProfile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Converts the profile photo to the bytes stored in Student_Profile_Table and back.
 */
public class ImageConverterToByte {

    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the top JPEG setting, but JPEG is still lossy and has no alpha, so a
        // round trip need not give back the same pixels.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    // A profile stored without a photo has no bytes, which gives no bitmap
    public static Bitmap convertByteToBitmap(byte[] image) {
        if (image == null) {
            return null;
        }
        // Bytes that do not decode as an image also give null.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }
}
