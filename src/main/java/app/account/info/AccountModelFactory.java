/*
 * Kotlin zero-argument function that builds an account API bound to the personal-info activity; it
 * is handed to a lazy delegate so the API is created only on first use.
 */
package app.account.info;

import app.service.AccountApiImpl;

import com.talnevel.dgj.ui.account.info.PersonalInfoActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountModelFactory extends Lambda<AccountApiImpl> implements Function0<AccountApiImpl> {
	public final PersonalInfoActivity activity;

	@Override
	public final AccountApiImpl invoke() {
		return new AccountApiImpl(activity);
	}

	public AccountModelFactory(PersonalInfoActivity activity) {
		super(0);
		this.activity = activity;
	}
}
