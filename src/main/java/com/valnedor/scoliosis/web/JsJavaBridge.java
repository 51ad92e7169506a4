/*
 * Gives page script a set of callable methods, each of which only shows a short toast. The
 * activity and view are stored at construction; of the two, only the activity is read, in
 * handleToPage.
 */
package com.valnedor.scoliosis.web;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valnedor.scoliosis.util.ToastUtils;

/**
 * Class: JsJavaBridge<br>
 * Description: 与js交互的类
 *
 */
public class JsJavaBridge {

    private Activity activity;
    private WebView webView;

    public JsJavaBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void handleToPutQuestion() {
        ToastUtils.showShort("问答被点击了");
    }
    /**
     * message: 分享文章
     */
    @JavascriptInterface
    public void ShareArticle() {
        ToastUtils.showShort("分享被点击了");
    }

    @JavascriptInterface
    public void ToDetailsUrl() {
        ToastUtils.showShort("推荐文章条目被点击了");
    }

    /**
     * message: 点赞
     */
    @JavascriptInterface
    public void changeLike(boolean isSelect) {
        ToastUtils.showShort("分享被点击了");

    }


    /**
     * message: 收藏
     */
    @JavascriptInterface
    public void storeUp(boolean isSelect) {
        ToastUtils.showShort("推荐文章条目被点击了");

    }

    /**
     * message: 取消收藏
     */
    @JavascriptInterface
    public void storeUpDelect(boolean isSelect) {
       ToastUtils.showShort("分享被点击了");

    }


    @JavascriptInterface
    public void handleToPage(String page) {
        // The page name from script is logged and appended to the toast text.
        Log.i("wwwwwwwwwwwwww",page);
        ToastUtils.showShort("营养被点击了"+page);
        if (activity instanceof WebViewActivity) {

        }
    }


}
