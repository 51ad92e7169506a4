/*
 * Sets up process-wide services at app start: the HTTP layer, routing, popup styling, OkGo and the
 * WeChat API. It keeps a static reference to itself, hands out one lazily made video cache proxy,
 * and builds per-user photo file paths on external storage, creating their folder when needed.
 */
package com.valnedor.scoliosis.application;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.OKHttpRequest;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.util.Utils;

import java.io.File;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before that.
     */
    private static MyApplication instance;
    public static String PROCESS_NAME_XXXX="process_name_xxxx";
    /**
     * Created and registered in onCreate, then unregistered and set to null in onTerminate.
     */
    public static IWXAPI mWxApi;
    private HttpProxyCacheServer proxy;
    /**
     * Cached folder for the current mobile number, rebuilt by getIdCardSavePath when the stored
     * number changes.
     */
    private String idCardSavePath = null;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load during
        // startup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(getApplicationContext());
        HttpRequestPresenter.init(new OKHttpRequest());
        instance = this;
        ARouter.openLog();
        ARouter.init(this);
        XPopup.setShadowBgColor(getResources().getColor(R.color.a_33013243));
        OkGo.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void initLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
        if (mWxApi != null) {
            mWxApi.unregisterApp();
            mWxApi = null;
        }
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        // The first call builds the proxy and keeps it on the application; later calls return that
        // same object.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    public HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    //获取身份证存储地址
    public String getIdCardSavePath(String flag){
        //判断路径是否查寻过一次
        String mobile = SPUtils.getInstance().getString("mobile","");
        // The cached path is kept only if it ends with the current number. With mobile 123 it must
        // end in /head/123; otherwise it is rebuilt as external storage /tiyu/head/123.
        if (TextUtils.isEmpty(idCardSavePath) || !idCardSavePath.endsWith("/head/" + mobile)){
            //如果路径为空，获取路径
            idCardSavePath =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/tiyu/head/"+ mobile;
        }
        //判断返回路径文件是否存在
        if (!new File(idCardSavePath).exists()){
            new File(idCardSavePath).mkdirs();
        }
        // The flag prefixes the file name, so flag front under mobile 123 gives
        // .../tiyu/head/123/frontphoto_img.jpg.
        return idCardSavePath + "/"+flag+"photo_img.jpg";
    }

    //获取路径
    public String getPhotoPath(String flag){
        return getIdCardSavePath(flag);
    }
}
