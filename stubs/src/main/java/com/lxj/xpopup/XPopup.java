// Stand-in for XPopup: only the shadow colour setting is called, and no XPopup popup exists here, so it does nothing.
package com.lxj.xpopup;

public class XPopup {

    public static void setShadowBgColor(int color) {
    }
}
