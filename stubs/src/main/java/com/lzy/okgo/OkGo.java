// Stand-in for OkGo: only init is called; the app makes its requests with OkHttp/Retrofit.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {

    public static void init(Application app) {
    }
}
