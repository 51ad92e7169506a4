/*
 * Central helpers for opening screens: by ARouter path with a bundle, by class within this app's
 * own package, or behind a login check. The login gate sends the user to LoginActivity with a page
 * extra when the stored "sso_tk" value is empty, and otherwise opens the requested class. Every
 * class-based launch passes through the two private overloads: one builds an explicit ACTION_VIEW
 * intent, the other picks the task flag and whether animation options are used.
 */
package com.valnedor.scoliosis.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valnedor.scoliosis.login.activity.LoginActivity;

/**
 * 页面统一管理
 */
public class ActivityUtils {
    /**
     * 跳转ARouter界面
     *
     * @param path 路由
     */
    public static void startARouterActivity(String path, Bundle bundle) {
        // No context is passed, so ARouter starts the route from its own context.
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation();
    }

    /**
     * 跳转界面
     *
     * @param cls        跳转页面
     */
    public static void startActivity(Class<?> cls) {

        Context context = Utils.getTopActivityOrApp();
        // The package name is taken from the chosen context, so cls must belong to this app.
        startActivity(context, null, context.getPackageName(), cls.getName(), null);

    }

    /**
     * 跳转界面
     *
     * @param page       登录页面隐藏tab
     * @param cls        跳转页面
     */
    public static void startLoginActivity(int page, Class<?> cls) {
        // A missing or empty token routes to login; cls is then ignored, and only page reaches
        // LoginActivity.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("sso_tk"))) {
            Context context = Utils.getTopActivityOrApp();
            Bundle bundle = new Bundle();
            bundle.putInt("page", page);
            startActivity(context, bundle, context.getPackageName(),
                    LoginActivity.class.getName(), null);

        } else {
            Context context = Utils.getTopActivityOrApp();
            startActivity(context, null, context.getPackageName(),
                    cls.getName(), null);
        }
    }

    /**
     * 启动指定包中的组件
     *
     * @param packageName 包路径
     * @param className   组件名
     */
    private static void startActivity(Context context, Bundle bundle, String packageName,
                                      String className, Bundle option) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The explicit component decides the target, so the VIEW action does not bring up a
        // chooser.
        intent.setComponent(new ComponentName(packageName, className));
        startActivity(intent, context, option);
    }

    /**
     * 启动Activity
     *
     * @param intent   意图
     * @param context  上下文
     * @param options  启动Activity的动画等
     */
    private static void startActivity(Intent intent, Context context, Bundle options) {
        if (!(context instanceof Activity)) {
            // Android refuses to start an activity from a non-Activity context unless NEW_TASK is
            // set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity with an options bundle exists only from API 16, so older devices start
        // without options.
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options);
        } else {
            context.startActivity(intent);
        }
    }
}
