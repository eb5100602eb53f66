/*
 * Configures the Anko alert that explains the call permission: as a one-argument Kotlin function
 * it receives the AlertBuilder and adds one positive button whose click proceeds with the held
 * permission request.
 */
package com.talnevel.dgj.ui.business.user.message;

import android.content.DialogInterface;

import org.jetbrains.anko.AlertBuilder;

import permissions.dispatcher.PermissionRequest;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * 通话权限说明弹窗的按钮配置
 */
public final class PermissionDialogSetup extends Lambda implements Function1 {
    /**
     * The pending request that the confirm button resumes.
     */
    public final PermissionRequest request;

    public PermissionDialogSetup(PermissionRequest permissionRequest) {
        // Arity 1 matches Function1.
        super(1);
        this.request = permissionRequest;
    }

    @Override
    public Object invoke(Object obj) {
        // Anko calls this with the builder, and Unit is returned as a Kotlin function must.
        setup((AlertBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void setup(AlertBuilder<? extends DialogInterface> dialogBuilder) {
        final class ConfirmClickListener extends Lambda implements Function1 {
            public ConfirmClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onConfirm((DialogInterface) obj);
                return Unit.INSTANCE;
            }

            public final void onConfirm(DialogInterface dialogInterface) {
                // Lets the permission request continue, so the system permission prompt follows
                // the explanation.
                PermissionDialogSetup.this.request.proceed();
            }
        }
        dialogBuilder.positiveButton("我知道了", new ConfirmClickListener());
    }
}
