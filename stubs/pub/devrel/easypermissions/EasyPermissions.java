package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/** Stand-in for EasyPermissions (served only for AndroidX), over the support Fragment. */
public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike EasyPermissions, which reports already granted permissions to the host without
     * asking, this stub always requests them.
     */
    public static void requestPermissions(PermissionRequest request) {
        Fragment fragment = request.fragment;
        Runnable ask = () -> fragment.requestPermissions(request.perms, request.requestCode);
        for (String perm : request.perms) {
            if (fragment.shouldShowRequestPermissionRationale(perm)) {
                new AlertDialog.Builder(fragment.getActivity()).setMessage(request.rationale)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> ask.run()).show();
                return;
            }
        }
        ask.run();
    }
}
