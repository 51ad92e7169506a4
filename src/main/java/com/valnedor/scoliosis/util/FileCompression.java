/*
 * Image helpers: getimage decodes a file at a reduced sample size and passes the bitmap to
 * compressImage, which lowers JPEG quality until the data is near 100 KB; saveBitmapFile writes a
 * bitmap as a JPEG to one fixed path, and startCrop launches uCrop for a square crop of an image
 * URI.
 */
package com.valnedor.scoliosis.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCompression {

    public static File saveBitmapFile(Bitmap bitmap){
        // Every call writes to the same fixed path, so a later call replaces the earlier file. When
        // writing fails, null is returned.
        File file=new File("/storage/emulated/0/hl.jpg");//将要保存图片的路径
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // Quality 100 keeps full JPEG quality; try-with-resources closes the stream on both
            // success and failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /***
     * 图片的缩放方法
     *
     * @param imgPath :图片的路径
     * @return
     */
    public static Bitmap getimage(String imgPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // Bounds-only pass: decoding fills outWidth and outHeight without allocating pixels, so
        // the size can be checked before the real decode.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, newOpts);// 此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        int be = 1;// be=1表示不缩放
        // Example: a 4000x3000 landscape photo gives 4000/480 = 8; a 3000x4000 portrait gives
        // 4000/800 = 5, which the decoder rounds down to the power of two 4.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例

        // 重新读入图片
        // 注意此时把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(imgPath, newOpts);

        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    /***
     * 压缩图片的大小
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Quality steps 90, 80, 70 and so on down to 0 until the JPEG is at most 100 KB. Integer
        // division means up to 100 KB plus 1023 bytes passes.
        int options = 90;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The result is decoded from the final JPEG bytes, so it keeps the input's pixel size and
        // only carries that quality's artifacts.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    public static void startCrop(Uri uri, Activity activity) {
        //__自定义缓存头像路径
        UCrop.Options options = new UCrop.Options();
        // Output always goes to uCrop.jpg in the external cache, replacing the previous crop.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getExternalCacheDir(), "uCrop.jpg")));
        uCrop.withAspectRatio(1, 1);

        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(Color.parseColor("#ffffff"));
        options.setCropFrameColor(Color.parseColor("#ffffff"));
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.SCALE);
        options.setMaxScaleMultiplier(5);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);

        // All settings are made before withOptions and start so that they reach UCropActivity.
        uCrop.withOptions(options);
        // uCrop returns the cropped image to the activity's onActivityResult under
        // UCrop.REQUEST_CROP.
        uCrop.start(activity);
    }

}
