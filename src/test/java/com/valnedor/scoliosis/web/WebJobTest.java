/*
 * Logs in as user "2", opens WebViewActivity on article 3, and checks that the web view loaded the
 * given URL and that the share button is shown. It then shares twice: once from the toolbar
 * button, and once from a ShareArticle call sent through the page's JavaScript bridge. Each time
 * the share helper taps an entry of the latest popup and returns the record the server stored.
 * Finally it checks that volume-up leaves the activity open while back finishes it.
 */
package com.valnedor.scoliosis.web;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: WebViewActivity loads its URL, shares through the popup and serves the page's ShareArticle call. */
public class WebJobTest extends AppTestBase {
    /**
     * Shared links point at the share page with the article id appended, not at the URL the web
     * view loaded.
     */
    private static final String SHARE_URL = "http://app.portal.example/pages/communication/article-detail-share?id=";

    /** Taps one share entry of the latest popup; the share stand-in fails and the record reaches the server. */
    private static JsonObject share(int entry) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Counting the records before the tap lets the helper wait for exactly one new record and
        // return that one.
        int before = server.shares.size();
        click(popup.getContentView().findViewById(entry));
        waitFor(() -> server.shares.size() == before + 1);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        return server.shares.get(before);
    }

    @Test
    public void loadsUrlSharesAndServesShareArticle() throws Exception {
        loginAs("2");
        String url = "http://app.portal.example/pages/communication/article-detail?id=3";
        Intent intent = WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), url, 3, "每天十分钟的背部拉伸").putExtra("id", "3");
        WebViewActivity activity = start(WebViewActivity.class, intent);
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.findViewById(R.id.m_web_view));
        assertEquals(url, web.getLastLoadedUrl());
        View shareButton = activity.findViewById(R.id.share);
        assertEquals(View.VISIBLE, shareButton.getVisibility());

        click(shareButton);
        JsonObject record = share(R.id.weixin);
        assertEquals(SHARE_URL + "3", record.get("href").getAsString());
        assertEquals("微信好友", record.get("shareChannel").getAsString());
        assertEquals("每天十分钟的背部拉伸", record.get("shareTitle").getAsString());
        // A toolbar share carries module 5 and the article id from the intent as markId.
        assertEquals(5, record.get("module").getAsInt());
        assertEquals("3", record.get("markId").getAsString());
        assertEquals("2", record.get("userId").getAsString());
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // The bridge is fetched by its registered name as a plain Object. callHandler is therefore
        // reached by reflection, with the handler name, the JSON data and the callback name as
        // arguments.
        Object bridge = web.getJavascriptInterface("WebViewJavascriptBridge");
        bridge.getClass().getMethod("callHandler", String.class, String.class, String.class)
                .invoke(bridge, "ShareArticle", "{\"id\":\"1\",\"title\":\"脊柱侧弯的早期信号\"}", "onShared");
        // Idling the main looper runs everything queued on the main thread before share looks for
        // the popup.
        shadowOf(Looper.getMainLooper()).idle();
        record = share(R.id.pyq);
        assertEquals(SHARE_URL + "1", record.get("href").getAsString());
        assertEquals("微信朋友圈", record.get("shareChannel").getAsString());
        assertEquals("脊柱侧弯的早期信号", record.get("shareTitle").getAsString());
        assertEquals("2", record.get("userId").getAsString());
        // A share started by the page sends no markId, unlike the toolbar share.
        assertFalse(record.has("markId"));

        // Volume-up leaves the activity running, while back finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
