/*
 * Holds one shared UMShareListener that shows a short toast through ToastUtils when a share
 * succeeds, fails or is cancelled. The start of a share shows nothing.
 */
package com.valnedor.scoliosis.util;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share callback: tells the user how a share ended.
 */
public final class WXshare {
    /**
     * Static, so every share action given this listener reports through the same toasts.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    };

    private WXshare() {
    }
}
