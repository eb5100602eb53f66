/*
 * Attaches the card-number or phone-number formatting watcher to an EditText. Each call adds a new
 * watcher bound to that field, and nothing here removes watchers, so calling twice stacks two.
 */
package app.core;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class InputFormatters {

    /**
     * 添加银行卡号格式
     */
    public final void addBankCardFormatter(EditText mEditText) {
        Intrinsics.checkParameterIsNotNull(mEditText, "mEditText");
        mEditText.addTextChangedListener(new BankCardTextWatcher(mEditText));
    }

    /**
     * 添加手机号码格式
     */
    public final void addPhoneFormatter(EditText mEditText) {
        Intrinsics.checkParameterIsNotNull(mEditText, "mEditText");
        mEditText.addTextChangedListener(new PhoneTextWatcher(mEditText));
    }

    public static final InputFormatters instance = new InputFormatters();
}
