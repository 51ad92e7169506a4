// Stand-in for AndroidVideoCache's HttpProxyCacheServer: only the constructor is used; it caches nothing.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }
}
