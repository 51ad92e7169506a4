/*
 * Sends GET, form POST, DELETE, JSON POST and multipart uploads through one shared OkHttp client.
 * Its interceptors first redirect each request to the stored server, then add a "token" header.
 * Every response goes through send, which posts the outcome to the main thread. There answer
 * splits the {code, msg, data} envelope into success or failed.
 */
package com.valnedor.scoliosis.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.valnedor.scoliosis.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends requests with the "token" header and reads the {code, msg, data} envelope; callbacks run
 * on the main thread.
 */
public class OKHttpRequest {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each of the connect, read and write timeouts is 15 seconds. Interceptors run in the order
     * they are added: the server rewrite first, then the token header.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new ServerInterceptor())
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", SPUtils.getInstance().getString("sso_tk", "")).build()))
            .build();

    public void get(String url, HashMap<String, String> params, IRequestCallBack callBack) {
        send(new Request.Builder().url(query(url, params)).build(), callBack);
    }

    /** Form fields go in the body, so passwords never stand in the URL. */
    public void post(String url, HashMap<String, String> params, IRequestCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        // query is passed null params only to drop a trailing "?"; the fields go in the form body.
        send(new Request.Builder().url(query(url, null)).post(form.build()).build(), callBack);
    }

    public void delete(String url, IRequestCallBack callBack) {
        // Unlike get and post, the URL is used as given, so a trailing "?" is kept.
        send(new Request.Builder().url(url).delete().build(), callBack);
    }

    public void jsonPost(String url, HashMap<String, String> params, IRequestCallBack callBack) {
        // The params map becomes a JSON object of string values, for example {"a":"1"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        send(new Request.Builder().url(url).post(body).build(), callBack);
    }

    public void upload(String url, HashMap<String, String> params, File file, IRequestCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(url).post(builder.build()).build(), callBack);
    }

    private static HttpUrl query(String url, HashMap<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url.endsWith("?") ? url.substring(0, url.length() - 1) : url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    private void send(Request request, final IRequestCallBack callBack) {
        // The URL is captured after the request is built, so failures report the address as it
        // stood before the interceptors rewrote it.
        final String url = request.url().toString();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors such as a timeout or no connection report code -1, empty data and
                // a fixed message.
                handler.post(() -> callBack.failed(-1, "网络连接失败", "", url));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check; reading it also closes the
                // response.
                final String body = response.body().string();
                final int httpCode = response.code();
                // An empty HTTP reason phrase is replaced by the same fixed message that network
                // failures use.
                final String httpMsg = TextUtils.isEmpty(response.message()) ? "网络连接失败" : response.message();
                if (!response.isSuccessful()) {
                    handler.post(() -> callBack.failed(httpCode, httpMsg, "", url));
                    return;
                }
                // OkHttp delivers this callback on a background thread, so parsing and the
                // caller's callback both run on the main thread through the handler.
                handler.post(() -> answer(body, url, callBack));
            }
        });
    }

    private static void answer(String body, String url, IRequestCallBack callBack) {
        JsonElement element = null;
        try {
            element = new JsonParser().parse(body);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        // Bodies that are not a JSON object holding both "code" and "msg" count as success: the
        // raw body is handed over with an empty message.
        if (element == null || !element.isJsonObject()
                || !element.getAsJsonObject().has("code") || !element.getAsJsonObject().has("msg")) {
            callBack.success(body, "");
            return;
        }
        JsonObject object = element.getAsJsonObject();
        JsonElement data = object.get("data");
        // A missing or null data becomes "", a JSON string becomes its unquoted text, and anything
        // else becomes its JSON text. For example, {"code":0,"msg":"ok","data":{"a":1}} yields
        // success("{\"a\":1}", "ok").
        String dataText = data == null || data.isJsonNull() ? ""
                : data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() ? data.getAsString() : data.toString();
        String msg = object.get("msg").isJsonNull() ? "" : object.get("msg").getAsString();
        int code = object.get("code").getAsInt();
        // Only code 0 is success. For example, {"code":3,"msg":"x","data":"y"} yields failed(3,
        // "x", "y", url).
        if (code == 0) {
            callBack.success(dataText, msg);
        } else {
            callBack.failed(code, msg, dataText, url);
        }
    }
}
