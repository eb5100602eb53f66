/*
 * Connects a CommonDialog choice to a pending WebView SSL error. Confirming lets the load proceed,
 * and cancelling aborts it. With a null handler, both choices do nothing.
 */
package com.talnevel.dgj.ui.base;

import android.webkit.SslErrorHandler;

import com.talnevel.dgj.widget.dialog.CommonDialog;

public final class SslDialogCallback implements CommonDialog.CommonDialogListener {

    public final SslErrorHandler errorHandler;

    public SslDialogCallback(SslErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onConfirm() {
        if (errorHandler != null) errorHandler.proceed();
    }

    @Override
    public void cancel() {
        if (errorHandler != null) errorHandler.cancel();
    }
}
