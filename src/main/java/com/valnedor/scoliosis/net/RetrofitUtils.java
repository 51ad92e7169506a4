/*
 * Keeps one lazily created RetrofitUtils whose getRetrofit builds a fresh Retrofit, with a Gson
 * converter and fixed base URL, on every call. Each build also makes a new OkHttpClient that reads
 * the stored "sso_tk" at that moment, so a token saved later applies from the next build.
 */
package com.valnedor.scoliosis.net;

import com.valnedor.scoliosis.http.ServerInterceptor;
import com.valnedor.scoliosis.util.SPUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static RetrofitUtils retrofitClient;

    private RetrofitUtils() {

    }



    public static RetrofitUtils getInstance() {
        if (retrofitClient == null) {
            synchronized (RetrofitUtils.class) {
                // The second null check, made under the lock, stops two threads that both passed
                // the first check from each creating an instance.
                if (retrofitClient == null) {
                    retrofitClient = new RetrofitUtils();

                }
            }

        }
        return retrofitClient;

    }

    public Retrofit getRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(setOkHttpClick())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://sys.example/")
                .build();
        return retrofit;
    }

    private OkHttpClient setOkHttpClick() {
        // Read once per client; with no stored token the header carries the empty default.
        String  sso_tk = SPUtils.getInstance().getString("sso_tk","");
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new ServerInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader("token", sso_tk)
                                .addHeader("content-Type", "application/json");
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return okHttpClient;
    }
}
