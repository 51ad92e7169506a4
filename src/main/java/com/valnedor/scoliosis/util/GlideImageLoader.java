/*
 * Loads each banner image through Glide into the given ImageView.
 */
package com.valnedor.scoliosis.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    // 使用 Glide 加载 banner 图片
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String; any other type throws ClassCastException here.
        Glide.with(context)
                .load((String) path)
                .into(imageView);
    }

}
