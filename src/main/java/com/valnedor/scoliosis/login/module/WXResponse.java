/*
 * One class serves several answers, so for any one answer only the fields it carries are set; the
 * rest stay null, or 0 for the int fields. Being Serializable, an instance can travel as an Intent
 * or Bundle extra.
 */
package com.valnedor.scoliosis.login.module;

import java.io.Serializable;

/**
 * WeChat OAuth answers (token, user info, errcode/errmsg) and the register-status answer (code).
 */
public class WXResponse implements Serializable {
    private String access_token;
    private String refresh_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String errmsg;
    private int errcode;
    private int code;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public int getCode() {
        return code;
    }
}
