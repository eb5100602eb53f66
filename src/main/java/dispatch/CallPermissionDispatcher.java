/*
 * Guards a phone call from a CustomerServiceDialog behind the CALL_PHONE runtime permission.
 * callPhoneWithPermissionCheck calls at once when the permission is held. Otherwise it stores the
 * number and asks for the permission, showing the dialog's rationale first when Android reports
 * one is due. The dialog must forward its permission result to onRequestPermissionsResult. That
 * method places the stored call or shows the denial toast, then clears the number.
 */
package dispatch;

import com.talnevel.dgj.widget.CustomerServiceDialog;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Phone permission for the customer service dialog: granted -> call; rationale -> the tip dialog;
 * denied -> the toast.
 */
public final class CallPermissionDispatcher {
    private static final String[] PERMISSION_CALL_PHONE = new String[]{"android.permission.CALL_PHONE"};
    /**
     * onRequestPermissionsResult matches this request code and ignores results that carry any
     * other code.
     */
    private static final int REQUEST_CALL_PHONE = 4;
    /**
     * Static, so only one number can be pending; a second request made before the result arrives
     * replaces the first number.
     */
    private static String pendingPhone;

    private CallPermissionDispatcher() {
    }

    public static void callPhoneWithPermissionCheck(final CustomerServiceDialog target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CALL_PHONE)) {
            target.callPhone(phone);
            return;
        }
        pendingPhone = phone;
        if (PermissionUtils.shouldShowRequestPermissionRationale(target.requireActivity(), PERMISSION_CALL_PHONE)) {
            target.showPermissionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    target.requestPermissions(PERMISSION_CALL_PHONE, REQUEST_CALL_PHONE);
                }

                @Override
                public void cancel() {
                    target.showCallPermissionDeniedToast();
                }
            });
        } else {
            target.requestPermissions(PERMISSION_CALL_PHONE, REQUEST_CALL_PHONE);
        }
    }

    public static void onRequestPermissionsResult(CustomerServiceDialog target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CALL_PHONE) {
            return;
        }
        // A grant with no stored number goes to the denial toast instead of a call, and the number
        // is cleared on every path.
        if (PermissionUtils.verifyPermissions(grantResults) && pendingPhone != null) {
            target.callPhone(pendingPhone);
        } else {
            target.showCallPermissionDeniedToast();
        }
        pendingPhone = null;
    }
}
