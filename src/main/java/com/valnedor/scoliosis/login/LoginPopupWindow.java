/*
 * Hands out one lazily created LoginPopupWindow through getInstance, which uses double-checked
 * locking.
 */
package com.valnedor.scoliosis.login;

import android.content.Context;

import com.valnedor.scoliosis.net.RetrofitUtils;

import retrofit2.Retrofit;

public class LoginPopupWindow {
    private Context context;
    private static LoginPopupWindow retrofitClient = null;

    private LoginPopupWindow() {
    }

    public static LoginPopupWindow getInstance() {
        if (retrofitClient == null) {
            // Locks on RetrofitUtils.class rather than on this class, so creation here is
            // serialized with any other code that locks on that class.
            synchronized (RetrofitUtils.class) {
                if (retrofitClient == null) {
                    retrofitClient = new LoginPopupWindow();
                }
            }
        }
        return retrofitClient;
    }

    public Retrofit getRetrofit() {
        return null;
    }
}
