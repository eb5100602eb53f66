/*
 * Pending call-phone request kept while the CALL_PHONE permission is resolved: proceed asks the
 * system for the permission, grant dials the stored number, and cancel does nothing.
 */
package app.message.details;

import android.support.v4.app.ActivityCompat;

import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

public final class CallPhonePermissionCallback implements GrantableRequest {

	public final String phoneNumber;
	/**
	 * Weak so the statically held pending callback does not keep the activity reachable; once the
	 * activity has been collected, proceed and grant return without doing anything.
	 */
	public final WeakReference<MessageDetailsActivity> activityRef;

	@Override
	public void proceed() {

		final MessageDetailsActivity weakTarget = activityRef.get();
		if (weakTarget == null) {
			return;
		}
		MessageDetailsActivity messageDetailsActivity = weakTarget;

		String[] perms = CallPhonePermissionsKt.getCallPhonePermissions();
		// Uses the same request code that onRequestPermissionsResult checks, so the system's
		// answer leads back to grant.
		ActivityCompat.requestPermissions(messageDetailsActivity, perms, CallPhonePermissionsKt.getCallPhoneRequestCode());
	}

	@Override
	public void grant() {

		final MessageDetailsActivity weakTarget = activityRef.get();
		if (weakTarget == null) {
			return;
		}
		MessageDetailsActivity messageDetailsActivity = weakTarget;

		messageDetailsActivity.dialPhone(phoneNumber);
	}


	@Override
	public void cancel() {
	}

	public CallPhonePermissionCallback(MessageDetailsActivity target, String phoneNumber) {
		this.phoneNumber = phoneNumber;
		this.activityRef = new WeakReference(target);

	}
}
