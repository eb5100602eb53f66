/*
 * Presenter for registration that submits a registration request and requests verification through
 * a lazily built AccountApiImpl, then reports to a RegisterView. Both calls register start, next
 * and error listeners on the CallbackDispatcher the model supplies; start shows loading and each
 * outcome hides it. On success, registration branches on the response's user flag and hands the
 * phone number and password from the original request back to the view. Listeners re-read
 * getView() and skip a null view.
 */
package app.register;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.entity.response.RegisterResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.BasePresenter;

import app.callback.CallbackDispatcher;

import app.service.AccountApi;
import app.service.AccountApiImpl;

public final class RegisterPresenter extends BasePresenter<RegisterView, UenBaseActivity> {
  /**
   * Kotlin property metadata for the lazy delegate; index 0 refers to accountModel.
   */
  public static final KProperty[] $$delegatedProperties;
  /**
   * Kotlin Lazy for the account API, created with the constructor's activity on the first
   * getAccountModel call and reused after that.
   */
  public final Lazy accountModel$delegate;

  public RegisterPresenter(final RegisterView view, final UenBaseActivity activity) {
    super(view, activity);

    this.accountModel$delegate = LazyKt.lazy(new Function0<AccountApiImpl>() {
      @NotNull
      public final AccountApiImpl invoke() {
        return new AccountApiImpl(activity);
      }
    });
  }

  /**
   * Submits the registration. The request object is captured so its phone number and password can
   * be passed to the view once the response arrives.
   */
  public void register(@NotNull final RegisterRequest data) {
      getAccountModel().register(data, new Function1() {

          public Object invoke(Object sub) {
              CallbackDispatcher receiver = (CallbackDispatcher) sub;

              receiver.setStartListener(new Function1() {
                  @NotNull
                  public Unit invoke(Object it) {
                      RegisterView view = getView();
                      if (view != null) {
                          view.showLoading();
                      }
                      return Unit.INSTANCE;
                  }
              });
              receiver.setNextListener(new Function1() {
                  public Object invoke(Object value) {
                      return this.invoke((CommonResponse<RegisterResponse>) value);
                  }

                  @NotNull
                  public Unit invoke(@NotNull CommonResponse<RegisterResponse> it) {
                      RegisterResponse result = it.getResult();
                      // Only the exact string "1" selects the existing-user path; a null result, a
                      // null flag or any other value goes to showNewUser, and areEqual compares
                      // null-safely.
                      if (Intrinsics.areEqual(result != null ? result.getHasUserFlag() : null, "1")) {
                          RegisterView view = getView();
                          if (view != null) {
                              view.showExistingUser(data.getPhoneNumber(), data.getUserPwd());
                          }
                      } else {
                          RegisterView view = getView();
                          if (view != null) {
                              view.showNewUser(data.getPhoneNumber(), data.getUserPwd());
                          }
                      }
                      // On success, loading is hidden after the branch's view call, whereas the
                      // error listener hides it first.
                      RegisterView view = getView();
                      if (view != null) {
                          view.hideLoading();
                      }
                      return Unit.INSTANCE;
                  }
              });
              receiver.setErrorListener(new Function1() {
                  @NotNull
                  public Unit invoke(@Nullable Object error) {
                      RegisterView view = getView();
                      if (view != null) {
                          view.hideLoading();
                      }

                      view = getView();
                      if (view != null) {
                          // A null error gives a null message; otherwise the error's toString()
                          // text is shown.
                          view.showMessage(error != null ? error.toString() : null);
                      }
                      return Unit.INSTANCE;
                  }
              });
              return Unit.INSTANCE;
          }
      });
  }

  /**
   * Calls verifyValidator with type and phoneNumber unchanged. Success ignores the response body
   * and, after hiding loading, only signals onValidateSuccess.
   */
  public void sendVerifyCode(@NotNull final String type, @NotNull final String phoneNumber) {
      getAccountModel().verifyValidator(type, phoneNumber, new Function1() {

      public Object invoke(Object sub) {
          CallbackDispatcher receiver = (CallbackDispatcher) sub;
          receiver.setStartListener(new Function1() {
              @NotNull
              public Unit invoke(Object it) {
                  RegisterView view = getView();
                  if (view != null) {
                      view.showLoading();
                  }
                  return Unit.INSTANCE;
              }
          });
          receiver.setNextListener(new Function1() {

              public Object invoke(Object value) {
                  return this.invoke((CommonResponse<ValidatorReqAndResp>) value);
              }

              @NotNull
              public Unit invoke(@NotNull CommonResponse<ValidatorReqAndResp> it) {
                  RegisterView view = getView();
                  if (view != null) {
                      view.hideLoading();
                  }

                  view = getView();
                  if (view != null) {
                      view.onValidateSuccess();
                  }

                  return Unit.INSTANCE;
              }
          });
          receiver.setErrorListener(new Function1() {
              @NotNull
              public Unit invoke(@Nullable Object error) {
                  RegisterView view = getView();
                  if (view != null) {
                      view.hideLoading();
                  }

                  view = getView();
                  if (view != null) {
                      view.showMessage(error != null ? error.toString() : null);
                  }
                  return Unit.INSTANCE;
              }
          });
            return Unit.INSTANCE;
        }
      });
  }

  /**
   * Resolves the lazy delegate as AccountApi. The first call builds AccountApiImpl and later calls
   * return the same instance.
   */
  public final AccountApi getAccountModel() {
    Lazy delegate = this.accountModel$delegate;

    KProperty property = $$delegatedProperties[0];
    return (AccountApi) delegate.getValue();
  }

  static {
    KProperty[] delegateProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegisterPresenter.class), "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/IAccountModel;"))};
    $$delegatedProperties = delegateProperties;
  }
}
