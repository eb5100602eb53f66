/*
 * Presenter for the personal-info screen, holding an account API that is created lazily from the
 * activity the presenter receives.
 */
package app.account.info;

import com.talnevel.dgj.ui.account.info.PersonalInfoActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import presenter.BasePresenter;

/**
 * 个人信息页控制器
 */
public final class PersonalInfoPresenter extends BasePresenter<PersonalInfoView, PersonalInfoActivity> {

	/**
	 * Holds the AccountModelFactory until the first getValue call; the AccountApiImpl it creates
	 * then is cached and returned on every later call.
	 */
	public final Lazy accountModel$delegate;
	/**
	 * Kotlin property metadata naming the delegated accountModel property and its getter
	 * signature, kept as they stand.
	 */
	public static final KProperty[] $$delegatedProperties =
			new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
					PersonalInfoPresenter.class), "accountModel",
					"getAccountModel()Lcom/talnevel/dgj/service/model/IAccountModel;"))};

	public PersonalInfoPresenter(PersonalInfoView view, PersonalInfoActivity activity) {
		super(view, activity);
		this.accountModel$delegate = LazyKt.lazy(new AccountModelFactory(activity));
	}

}
