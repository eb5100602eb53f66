/*
 * Shows a confirmation dialog before asking for permissions. The positive button requests the
 * permissions stored in the fragment arguments, using the stored request code. The negative button
 * only shows the stored not-granted message as a toast.
 */
package com.talnevel.camera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.talnevel.sxzfzs.R;

public class ConfirmationDialogFragment extends DialogFragment {
    public static ConfirmationDialogFragment newInstance(int message,
                                                         String[] permissions,
                                                         int requestCode,
                                                         int notGrantedMessage) {
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        // Values go into the arguments Bundle rather than fields, so they survive when the system
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("message", message);
        args.putStringArray("permissions", permissions);
        args.putInt("request_code", requestCode);
        args.putInt("not_granted_message", notGrantedMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        final Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getInt("message"))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is made on the hosting activity, so the answer arrives in
                        // that activity's onRequestPermissionsResult under the same request code.
                        String[] permissions = args.getStringArray("permissions");
                        if (permissions == null) {
                            throw new IllegalArgumentException();
                        }
                        ActivityCompat.requestPermissions(getActivity(), permissions, args.getInt("request_code"));
                    }
                })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining requests nothing; it only shows the stored message.
                                Toast.makeText(getActivity(), args.getInt("not_granted_message"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        })
                .create();
    }
}
