/*
 * Loads images into ImageViews through Glide from one shared instance, choosing grey, rounded,
 * oval or user-head placeholder and error images for each kind of call. Every load method first
 * checks its context, activity or fragment, and when that check fails it only logs under TAG and
 * starts no load. The Activity overloads also require an activity that is not destroyed, and the
 * Fragment overloads require an attached activity, since Glide refuses loads for those hosts. With
 * a usable host, a non-empty url goes to Glide. An empty url either sets a fallback image directly
 * or does nothing, depending on the method. The two private helpers map a corner radius of 4 or 8
 * to matching grey drawables.
 */
package com.valnedor.scoliosis.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseFragment;

public class GlideLoadUtils {
    /**
     * Log tag for the messages written when a load is skipped because its host is null, destroyed
     * or detached.
     */
    private String TAG = "ImageLoader";

    /**
     * @return GlideLoadUtils
     */
    public static GlideLoadUtils getInstance() {
        // Returns the single instance kept in the nested holder class, which the JVM initialises
        // once on first use, so no locking is needed here.
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * @param context     context
     * @param url         url
     * @param assignViews assignViews
     */
    public void glideLoad(Context context, String url, ImageView assignViews) {
        if (context != null) {
            // The grey colour is both the placeholder while loading and the error image if the
            // request fails.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.color.a_d8d8d8)
                    .error(R.color.a_d8d8d8);
            // An empty or null url skips Glide and shows the same grey directly instead of
            // starting a request.
            if (!TextUtils.isEmpty(url))
                Glide.with(context).load(url).apply(requestOptions).into(assignViews);
            else
                assignViews.setImageResource(R.color.a_d8d8d8);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * @param context     context
     * @param url         url
     * @param assignViews assignViews
     */
    public void glideLoadAndError(Context context, String url, ImageView assignViews, int id) {
        if (context != null) {
            // errorOf builds options whose only setting is the given drawable id as the error
            // image, so nothing is shown as a placeholder while loading.
            RequestOptions requestOptions = RequestOptions.errorOf(id);
            // Unlike glideLoad, an empty or null url is handed to Glide unchanged, so what it
            // shows is left to Glide's failure handling.
            Glide.with(context).load(url).apply(requestOptions).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * @param context       context
     * @param bgCornerRadio bgCornerRadio
     * @param url           url
     * @param options       options
     * @param assignViews   assignViews
     */
    public void glideCornersLoad(Context context, int bgCornerRadio, String url, RequestOptions options, ImageView assignViews) {
        if (context != null) {
            //圆角
            setCornerBg(bgCornerRadio, options);
            // With a radius other than 4 or 8, neither helper does anything. For a radius of 6,
            // for example, a url loads with the caller's options as passed, and an empty url
            // leaves the view showing whatever it had.
            if (!TextUtils.isEmpty(url))
                Glide.with(context).load(url).apply(options).into(assignViews);
            else
                setCornerNullBg(bgCornerRadio, assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }


    /**
     * @param context     context
     * @param url         url
     * @param assignViews assignViews
     */
    public void glideVideoFirstImage(Context context, String url, ImageView assignViews) {
        if (context != null) {
            RequestOptions options = new RequestOptions();
            // frame asks Glide's video decoder for the frame at 1000000 microseconds, one second
            // into the video. Disk caching is off, and the rounded grey shape is both the
            // placeholder and the error image.
            options
                    .frame(1000000)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.shape_solid_d8d8d8_8)
                    .placeholder(R.drawable.shape_solid_d8d8d8_8)
                    .set(VideoDecoder.FRAME_OPTION, 3);
            // These options become the default options of the request manager for this context,
            // instead of being applied to this one request. An empty url shows the grey shape
            // directly.
            if (!TextUtils.isEmpty(url))
                Glide.with(context).setDefaultRequestOptions(options).load(url).into(assignViews);
            else
                assignViews.setImageResource(R.drawable.shape_solid_d8d8d8_8);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * @param fragmentm fragment
     * @param url       url
     * @param image     image
     */
    public void glideCornersLoad(BaseFragment fragmentm, String url, ImageView image) {
        // Guards against null only. The placeholder and error drawable are the same ones
        // setCornerBg uses for radius 8, and an empty url sets that drawable directly.
        if (fragmentm != null) {
            //圆角
            RequestOptions options = new RequestOptions();
            options
                    .error(R.drawable.shape_solid_d8d8d8_8)
                    .placeholder(R.drawable.shape_solid_d8d8d8_8);
            if (!TextUtils.isEmpty(url))
                Glide.with(fragmentm).load(url).apply(options).into(image);
            else
                image.setImageResource(R.drawable.shape_solid_d8d8d8_8);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }


    /**
     * 设置圆角背景
     *
     * @param bgCornerRadio bgCornerRadio
     * @param options       options
     */
    private void setCornerBg(int bgCornerRadio, RequestOptions options) {
        // Only radii 4 and 8 are mapped, each to a grey drawable used for both error and
        // placeholder. Any other value, such as 0 or 6, leaves options untouched, so whatever the
        // caller set stays in effect.
        switch (bgCornerRadio) {
            case 4://4圆角
                options
                        .error(R.drawable.shape_solid_d8d8d8_4)
                        .placeholder(R.drawable.shape_solid_d8d8d8_4);
                break;
            case 8://8圆角
                options
                        .error(R.drawable.shape_solid_d8d8d8_8)
                        .placeholder(R.drawable.shape_solid_d8d8d8_8);
                break;
        }
    }

    /**
     * 设置圆角图片
     * 直接加载url为空的图片
     *
     * @param bgCornerRadio bgCornerRadio
     * @param assignViews   assignViews
     */
    private void setCornerNullBg(int bgCornerRadio, ImageView assignViews) {
        // Mirrors setCornerBg for an empty url: 4 and 8 put the matching drawable on the view, and
        // any other radius changes nothing on it.
        switch (bgCornerRadio) {
            case 4://4圆角
                assignViews.setImageResource(R.drawable.shape_solid_d8d8d8_4);
                break;
            case 8://8圆角
                assignViews.setImageResource(R.drawable.shape_solid_d8d8d8_8);
                break;
        }
    }

    /**
     * @param context     context
     * @param bitmap      bitmap
     * @param options     options
     * @param assignViews assignViews
     */
    public void glideCornersLoad(Context context, Bitmap bitmap, RequestOptions options, ImageView assignViews) {
        if (context != null) {
            // Loads an in-memory bitmap with the caller's options as given. No placeholder or
            // error image is added here.
            Glide.with(context).load(bitmap).apply(options).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * @param context         context
     * @param url             url
     * @param options         options
     * @param isCircularImage isCircularImage
     * @param assignViews     assignViews
     */
    public void glideLoad(Context context, String url, RequestOptions options, boolean isCircularImage, ImageView assignViews) {
        if (context != null) {
            // A circular image gets the user head icon as both error and placeholder. Otherwise
            // only a grey placeholder is set, and any error image must come from the caller's
            // options.
            if (isCircularImage) {
                options.error(R.mipmap.icon_user_headpic);
                options.placeholder(R.mipmap.icon_user_headpic);
            } else {
                options.placeholder(R.color.a_d8d8d8);
            }
            // An empty url starts no request and leaves the view unchanged, unlike the
            // three-argument glideLoad, which sets grey.
            if (!TextUtils.isEmpty(url))
                Glide.with(context).load(url).apply(options).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * @param context     context
     * @param url         url
     * @param options     options
     * @param assignViews assignViews
     */
    public void glideUserHeadLoad(Context context, String url, RequestOptions options, ImageView assignViews) {
        if (context != null) {
            // Acts like glideLoad with isCircularImage true: the head icon is the error and
            // placeholder image, and an empty url does nothing.
            options.error(R.mipmap.icon_user_headpic);
            options.placeholder(R.mipmap.icon_user_headpic);
            if (!TextUtils.isEmpty(url))
                Glide.with(context).load(url).apply(options).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * @param context     context
     * @param url         url
     * @param options     options
     * @param assignViews assignViews
     */
    public void glideOvalLoad(Context context, String url, RequestOptions options, ImageView assignViews) {
        if (context != null) {
            // The oval grey shape is the error and placeholder image. An empty url loads nothing
            // and leaves the view as it was.
            options.error(R.drawable.shape_oval_d8d8d8);
            options.placeholder(R.drawable.shape_oval_d8d8d8);
            if (!TextUtils.isEmpty(url))
                Glide.with(context).load(url).apply(options).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     *
     * @param context  context
     * @param url  url
     * @param options  options
     * @param assignViews  assignViews
     * @param id  id
     */
    public void glideLoadAndError(Context context, String url, RequestOptions options, ImageView assignViews, int id) {
        // The id is the error drawable, applied over the given options.
        if (context != null) {
            // An empty url starts no request and leaves the view unchanged.
            if (!TextUtils.isEmpty(url))
                Glide.with(context).load(url).apply(options).apply(RequestOptions.errorOf(id)).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     *
     * @param activity  activity
     * @param url  url
     * @param assignViews  assignViews
     */
    public void glideLoadRound(Activity activity, String url, ImageView assignViews) {
        // The destroyed check matters because Glide rejects loads for a destroyed activity. The
        // url loads with no request options, so there is no placeholder or error image.
        if (activity != null && !activity.isDestroyed()) {
            if (!TextUtils.isEmpty(url))
                Glide.with(activity).load(url).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * @param activity    activity
     * @param url         url
     * @param assignViews assignViews
     */
    public void glideLoad(Activity activity, String url, ImageView assignViews) {
        // Uses the same grey placeholder and error image as the Context overload, but an empty url
        // leaves the view unchanged instead of setting grey.
        if (activity != null && !activity.isDestroyed()) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.color.a_d8d8d8)
                    .error(R.color.a_d8d8d8);
            if (!TextUtils.isEmpty(url))
                Glide.with(activity).load(url).apply(requestOptions).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     *
     * @param activity  activity
     * @param url  url
     * @param options  options
     * @param isUserHead  isUserHead
     * @param assignViews assignViews
     */
    public void glideLoad(Activity activity, String url, RequestOptions options, boolean isUserHead, ImageView assignViews) {
        if (activity != null && !activity.isDestroyed()) {
            // Makes the same choice as the Context overload: the head icon for a user head,
            // otherwise a grey placeholder only.
            if (isUserHead) {
                options.error(R.mipmap.icon_user_headpic);
                options.placeholder(R.mipmap.icon_user_headpic);
            } else {
                options.placeholder(R.color.a_d8d8d8);
            }
            if (!TextUtils.isEmpty(url))
                Glide.with(activity).load(url).apply(options).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     *
     * @param fragment  fragment
     * @param url  url
     * @param assignViews  assignViews
     */
    public void glideLoad(Fragment fragment, String url, ImageView assignViews) {
        // Requires an activity because Glide cannot start a load for a fragment that is not
        // attached. Only a grey placeholder is set, with no error image.
        if (fragment != null && fragment.getActivity() != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.color.a_d8d8d8);
            if (!TextUtils.isEmpty(url))
                Glide.with(fragment).load(url).apply(requestOptions).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     *
     * @param fragment  fragment
     * @param url  url
     * @param options  options
     * @param assignViews  assignViews
     */
    public void glideLoad(Fragment fragment, String url, RequestOptions options, ImageView assignViews) {
        if (fragment != null && fragment.getActivity() != null) {
            // Always uses the head icon for both placeholder and error, with no flag to choose
            // grey.
            options.placeholder(R.mipmap.icon_user_headpic);
            options.error(R.mipmap.icon_user_headpic);
            if (!TextUtils.isEmpty(url))
                Glide.with(fragment).load(url).apply(options).into(assignViews);
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * GlideLoadUtilsHolder
     */
    private static class GlideLoadUtilsHolder {
        /**
         * Created when GlideLoadUtilsHolder is first initialised, which happens on the first
         * getInstance call.
         */
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }
}
