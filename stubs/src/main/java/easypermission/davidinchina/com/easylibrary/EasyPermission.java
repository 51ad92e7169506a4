// Stand-in for EasyPermission: asks for the dangerous permissions the manifest declares that are not granted yet.
package easypermission.davidinchina.com.easylibrary;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {
    private final Activity activity;
    private int code;

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission code(int code) {
        this.code = code;
        return this;
    }

    /**
     * Requests the missing ones; when none is missing, answers onRequestPermissionsResult at once with empty arrays.
     * A permission the platform can't describe (e.g. under a test host) counts as dangerous.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        try {
            String[] declared = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String p : declared == null ? new String[0] : declared) {
                boolean dangerous = true;
                try {
                    PermissionInfo info = pm.getPermissionInfo(p, 0);
                    dangerous = (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (dangerous && ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (missing.isEmpty()) {
            activity.onRequestPermissionsResult(code, new String[0], new int[0]);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), code);
        }
    }

    /** Nothing to dispatch: the stand-in keeps no per-permission callbacks. */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
