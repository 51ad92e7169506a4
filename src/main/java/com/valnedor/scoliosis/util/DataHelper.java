/*
 * Holds the preference key names for the signed-in user and writes or removes them through the
 * SPUtils singleton: saveToken stores the SSO token, saveUserInfo copies fields from a user JSON
 * object, and clearUserInfo deletes the session keys.
 */
package com.valnedor.scoliosis.util;

import org.json.JSONObject;

public class DataHelper {
    /**
     * These are key names, not values; they name entries in SPUtils storage, so renaming one stops
     * the code from reading data already saved under the old name.
     */
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String VALIDITY = "validity";
    public static final String REFRESH_VALDITY = "refresh_validity";
    public static final String SSO_TK = "sso_tk";
    public static final String UID = "uid";
    public static final String IMG = "img";
    public static final String NAME = "username";
    public static final String MOBILE = "mobile";
    public static final String AVATAR = "avatar";
    public static final String REALNAME = "realname";

    public static final String ISCKCARD = "isckcard";
    public static final String ISOPENFINGER = "isOpenFinger";
    public static final String ISSETHANDPWD = "issethandpwd";
    public static final String ISHANDPWD = "ishandpwd";

    public static final String POINT_LV = "pointslv";
    public static final String FINGER_ID = "fingerid";
    public static final String SIGNPG = "signPg";
    public static final String CARD_NUM = "cardnum";
    public static final String VIP = "vip";

    public static void saveToken(String token) {
        SPUtils.getInstance().put(SSO_TK, token);
    }

    public static void saveUserInfo(JSONObject userInfo) {
        // A null object writes nothing, leaving any earlier values in place.
        if (userInfo == null) return;
        // JSON field names differ from some keys: "id" is stored under "uid" and "headSculpture"
        // under "avatar"; a missing field is stored as "" by optString, or as 0 for vip by optInt.
        SPUtils.getInstance().put(UID, userInfo.optString("id"));
        SPUtils.getInstance().put(NAME, userInfo.optString("username"));
        SPUtils.getInstance().put(MOBILE, userInfo.optString(MOBILE));
        SPUtils.getInstance().put(AVATAR, userInfo.optString("headSculpture"));
        SPUtils.getInstance().put("deptId", userInfo.optString("deptId"));
        SPUtils.getInstance().put("deptName", userInfo.optString("deptName"));
        SPUtils.getInstance().put(VIP,userInfo.optInt(VIP));
    }

    public static void clearUserInfo() {
        // Removal is per key, so a key newly written in saveUserInfo must also be listed here to
        // be cleared.
        SPUtils.getInstance().remove(REFRESH_TOKEN);
        SPUtils.getInstance().remove(VALIDITY);
        SPUtils.getInstance().remove(REFRESH_VALDITY);
        SPUtils.getInstance().remove(SSO_TK);
        SPUtils.getInstance().remove(UID);
        SPUtils.getInstance().remove(IMG);
        SPUtils.getInstance().remove(NAME);
        SPUtils.getInstance().remove(MOBILE);
        SPUtils.getInstance().remove(REALNAME);
        SPUtils.getInstance().remove(ISCKCARD);
        SPUtils.getInstance().remove(ISOPENFINGER);
        SPUtils.getInstance().remove(ISSETHANDPWD);
        SPUtils.getInstance().remove(ISHANDPWD);
        SPUtils.getInstance().remove(POINT_LV);
        SPUtils.getInstance().remove(FINGER_ID);
        SPUtils.getInstance().remove(ISOPENFINGER);
        SPUtils.getInstance().remove(SIGNPG);
        SPUtils.getInstance().remove(CARD_NUM);
        SPUtils.getInstance().remove(AVATAR);
        SPUtils.getInstance().remove(VIP);
    }

}
