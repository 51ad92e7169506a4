package com.valnedor.scoliosis.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valnedor.scoliosis.application.MyApplication;

/**
 * WeChat's SDK opens this class with the answer to a sign-in request; a granted sign-in is handed
 * on as the "authlogin" broadcast, whose code MyFragment turns into a login. Sender and receiver
 * both need the app's signature permission AUTH_LOGIN, so no other app takes part.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent("authlogin").putExtra("code", ((SendAuth.Resp) resp).code), "com.valnedor.scoliosis.permission.AUTH_LOGIN");
        }
    }
}
