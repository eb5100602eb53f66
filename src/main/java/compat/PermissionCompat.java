package compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.app.AppOpsManagerCompat;

public final class PermissionCompat {
  public static int checkSelfPermission(Context context, String permission) {
    return checkPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
  }

  /**
   * Returns PERMISSION_DENIED, PERMISSION_GRANTED, or -2 when the manifest permission is granted
   * but the app op mode is not MODE_ALLOWED.
   */
  public static int checkPermission(Context context, String permission, int pid, int uid, String pkg) {
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
      return PackageManager.PERMISSION_DENIED;
    } else {
      String op = AppOpsManagerCompat.permissionToOp(permission);
      if (op == null) {
        // No app op for this manifest permission, no way to deny.
        return PackageManager.PERMISSION_GRANTED;
      } else {
        if (pkg == null) {
          // No package given, use the first package of the uid.
          String[] packages = context.getPackageManager().getPackagesForUid(uid);
          // Null or empty package list denies rather than checking an app op without a package.
          if (packages == null || packages.length <= 0) {
            // Weird. No packages for this uid, deny.
            return PackageManager.PERMISSION_DENIED;
          }
          // Only the first package is checked, even when several packages share the uid.
          pkg = packages[0];
        }

        int mode = AppOpsManagerCompat.noteProxyOp(context, op, pkg);
        if (mode != AppOpsManagerCompat.MODE_ALLOWED) {
          // Denied by the app op.
          return -2;
        }
        return PackageManager.PERMISSION_GRANTED;
      }
    }
  }
}
