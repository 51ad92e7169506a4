// Stand-in for uCrop's UCropActivity: only its gesture constants are used (the stand-in crops without a screen).
package com.yalantis.ucrop;

public class UCropActivity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;
}
