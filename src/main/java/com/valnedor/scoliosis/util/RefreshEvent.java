/*
 * Fixed set of constants naming which part of the app should refresh.
 */
package com.valnedor.scoliosis.util;

public enum RefreshEvent {
    CHANGE_DRAWER,REFRESH_LOGIN_INFO, REFRESH_LOGOUT,REFRESH_MY,REFRESH_MAIN,REFRESH_NOTE_TYPE
}
