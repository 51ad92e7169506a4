/*
 * The compressFile variants share one path. decodeScaled decodes with a power-of-two sample size,
 * scale resizes to the exact bound, and toJpeg encodes within the size limit. The JPEG bytes are
 * then decoded back, so the result shows the compression loss. saveFile, getOrientation and
 * rotateBitmap stand alone.
 */
package com.valnedor.scoliosis.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload. maxWidth/maxHeight bound the long and the short side whatever the
 * orientation; maxSizeKb bounds the JPEG size, lowering its quality in steps of 10.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap compressFile(String path, float maxWidth, float maxHeight, int maxSizeKb) {
        Bitmap bitmap = decodeScaled(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return null;
        }
        byte[] jpeg = toJpeg(scale(bitmap, maxWidth, maxHeight), maxSizeKb);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * Also writes the compressed JPEG to fileName; a failed write does not change the result.
     */
    public static Bitmap compressFile(Bitmap bitmap, String fileName, float maxWidth, float maxHeight, int maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        byte[] jpeg = toJpeg(scale(bitmap, maxWidth, maxHeight), maxSizeKb);
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(jpeg);
        } catch (IOException ignored) {
            // The copy at fileName is optional.
        }
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public static Bitmap compressFile(String path, String fileName, float maxWidth, float maxHeight, int maxSizeKb) {
        return compressFile(decodeScaled(path, maxWidth, maxHeight), fileName, maxWidth, maxHeight, maxSizeKb);
    }

    /**
     * Writes the bitmap as a JPEG into the cache folder; null when there is no bitmap or the write
     * fails.
     */
    public static File saveFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = Utils.getApp().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache is used instead; quality is a fixed 90, with no size limit.
        File file = new File(dir != null ? dir : Utils.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The rotation (90, 180 or 270) that the JPEG's EXIF orientation asks for, -1 for none.
     */
    public static int getOrientation(byte[] jpeg) {
        // The InputStream constructor of android.media.ExifInterface exists only from API 24 (N),
        // so older devices always get -1.
        if (jpeg == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return -1;
        }
        try {
            int orientation = new ExifInterface(new ByteArrayInputStream(jpeg))
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return -1;
            }
        } catch (IOException e) {
            return -1;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A turn of 90 or 270 swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The long side is paired with the larger bound and the short side with the smaller, and the
     * result is capped at 1 so small images are not enlarged. Example: 4000x3000 with bounds 1280
     * and 720 gives 0.32 and 0.24, so 0.24.
     */
    private static float scaleFor(int width, int height, float maxWidth, float maxHeight) {
        float longScale = Math.max(maxWidth, maxHeight) / Math.max(width, height);
        float shortScale = Math.min(maxWidth, maxHeight) / Math.min(width, height);
        return Math.min(1f, Math.min(longScale, shortScale));
    }

    private static Bitmap decodeScaled(String path, float maxWidth, float maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A size of 0 or less means the file is missing or cannot be decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        float scale = scaleFor(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size only while the decoded image stays at least the target size. For
        // 0.24, sample size 2 gives 0.48 and 4 gives 0.96, but 8 would give 1.92, so 4000x3000
        // decodes at 4 to 1000x750.
        while (options.inSampleSize * 2 * scale <= 1f) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap scale(Bitmap bitmap, float maxWidth, float maxHeight) {
        float scale = scaleFor(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight);
        // Continuing the example, 1000x750 gets 0.96 and becomes 960x720; Math.max keeps each side
        // at least 1 px.
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static byte[] toJpeg(Bitmap bitmap, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() / 1024 > maxSizeKb && quality > 0);
        return out.toByteArray();
    }
}
