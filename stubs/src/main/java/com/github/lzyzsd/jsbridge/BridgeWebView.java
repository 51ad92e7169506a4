// Stand-in for JsBridge's BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page calls a registered handler through the JavaScript object WebViewJavascriptBridge:
 * WebViewJavascriptBridge.callHandler(name, dataString, callbackName). The handler runs on the main thread and its
 * answer is passed (as a JS string) to the page's global function callbackName, if one is given.
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), "WebViewJavascriptBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public class Bridge {
        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackName) {
            new Handler(Looper.getMainLooper()).post(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler != null) {
                    handler.handler(data, answer -> {
                        if (!TextUtils.isEmpty(callbackName)) {
                            evaluateJavascript(callbackName + "(" + JSONObject.quote(answer) + ")", null);
                        }
                    });
                }
            });
        }
    }
}
