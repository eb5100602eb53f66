/*
 * Runtime permission flow for placing a call from the message details screen.
 * dialPhoneWithPermissionCheck dials at once if CALL_PHONE is already held; otherwise it stores a
 * callback and either shows the rationale dialog with it or asks the system directly. The activity
 * must forward its permission results to onRequestPermissionsResult, which dials through the
 * stored callback or shows a rejection toast.
 */
package app.message.details;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity;

import java.util.Arrays;

import permissions.dispatcher.GrantableRequest;

import permissions.dispatcher.PermissionUtils;

public final class CallPhonePermissionsKt {

	public static final int callPhoneRequestCode = 12;

	public static final String[] callPhonePermissions = new String[]{"android.permission.CALL_PHONE"};
	/**
	 * Only one request is tracked: a new check replaces any earlier pending callback, and a result
	 * for code 12 clears it.
	 */
	public static GrantableRequest pendingPermissionCallback;

	public static final String[] getCallPhonePermissions() {
		return callPhonePermissions;
	}

	public static final int getCallPhoneRequestCode() {
		return callPhoneRequestCode;
	}

	public static final void dialPhoneWithPermissionCheck(
			MessageDetailsActivity activity, String phoneNumber) {
		String[] perms = callPhonePermissions;

		if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(perms, perms.length))) {
			activity.dialPhone(phoneNumber);
		} else {
			pendingPermissionCallback = new CallPhonePermissionCallback(activity, phoneNumber);

			perms = callPhonePermissions;
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perms[0])) {
				GrantableRequest pending = pendingPermissionCallback;
				if (pending != null) {
					GrantableRequest req = pending;

					activity.showCallPermissionDialog(req);
				}
			} else {
				perms = callPhonePermissions;
				ActivityCompat.requestPermissions(activity, perms, callPhoneRequestCode);
			}
		}
	}

	public static final void onRequestPermissionsResult(
			MessageDetailsActivity activity, int requestCode, int[] grantResults) {

		// Results for other request codes are ignored and leave the pending callback in place.
		if (requestCode == callPhoneRequestCode) {
			if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
				GrantableRequest pending = pendingPermissionCallback;
				if (pending != null) {
					GrantableRequest req = pending;

					req.grant();
				}
			} else {
				activity.showRejectCallPermissionToast();
			}

			// Cleared whether the permission was granted or denied, so a later result cannot dial
			// the old number.
			pendingPermissionCallback = null;
		}

	}
}
