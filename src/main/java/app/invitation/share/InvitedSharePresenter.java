/*
 * Loads the invited-share list through a lazily built share service and drives an InvitedShareView
 * from the request's start, success and error handlers. requestInvitedShare registers those three
 * handlers on the CallbackDispatcher the service supplies. Start shows loading. Success hides
 * loading and shows the list with the given URL set on every item. Error hides loading and shows
 * the exception text. The service is created once, on first access, from the activity given to the
 * constructor.
 */
package app.invitation.share;

import app.callback.CallbackDispatcher;
import app.service.InvitedShareApi;
import app.service.InvitedShareServiceImpl;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import exception.ApiException;
import presenter.BasePresenter;

import io.reactivex.disposables.Disposable;
public final class InvitedSharePresenter extends BasePresenter<InvitedShareView, UenBaseActivity> {

  /**
   * Both arguments must be non-null or the checks throw before any request is made; shareUrl is
   * captured by the success handler so the same URL is set on every returned item.
   */
  public void requestInvitedShare(InvitedShareRequest data, final String shareUrl) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    Intrinsics.checkParameterIsNotNull(shareUrl, "shareUrl");
    this.getShareModel().queryInvitedShare(data,
      new Function1() {

      // Only registers the three handlers on the dispatcher it receives; nothing here sends the
      // request itself.
      public final void invoke(CallbackDispatcher<CommonResponse<List<InvitedShareResponse>>> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.onStart((new Function1() {
          public final void invoke(Disposable it) {
            InvitedShareView view = (InvitedShareView)InvitedSharePresenter.this.getView();
            if (view != null) {
              view.showLoading();
            }

          }

          // Untyped Function1 entry point: casts the argument to the typed overload and returns
          // Unit, as the Kotlin function type requires.
          public Object invoke(Object arg) {
            this.invoke((Disposable)arg);
            return Unit.INSTANCE;
          }
        }));
        receiver.onSuccess(new Function1() {
          public final void invoke(CommonResponse<List<InvitedShareResponse>> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            InvitedShareView view = (InvitedShareView)InvitedSharePresenter.this.getView();
            if (view != null) {
              view.hideLoading();
            }

            // A fresh list is filled, so a null result still reaches the view as an empty list
            // rather than as nothing.
            ArrayList<InvitedShareResponse> shareList = new ArrayList<InvitedShareResponse>();
            Iterable result = it.getResult();
            if (result != null) {
              for (Object element : result) {
                InvitedShareResponse item = (InvitedShareResponse)element;

                // Each response object is changed in place before it is added.
                item.setShareUrl(shareUrl);
                shareList.add(item);
              }
            }

            // The view is read again rather than reused, and the step is skipped when getView
            // returns null.
            view = (InvitedShareView)InvitedSharePresenter.this.getView();
            if (view != null) {
              view.showShareList(shareList);
            }

          }

          public Object invoke(Object arg) {
            this.invoke((CommonResponse)arg);
            return Unit.INSTANCE;
          }
        });
        receiver.onError((Function1)(new Function1() {
          public final void invoke(ApiException it) {
            InvitedShareView view = (InvitedShareView)InvitedSharePresenter.this.getView();
            if (view != null) {
              view.hideLoading();
            }

            view = (InvitedShareView)InvitedSharePresenter.this.getView();
            if (view != null) {
              // Shows the exception's toString text, or passes null when the handler got no
              // exception.
              view.showMessage(it != null ? it.toString() : null);
            }

          }

          public Object invoke(Object arg) {
            this.invoke((ApiException)arg);
            return Unit.INSTANCE;
          }
        }));


      }

      public Object invoke(Object arg) {
        this.invoke((CallbackDispatcher)arg);
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * The service is created on the first call through the lazy holder, and the same instance is
   * returned afterwards.
   */
  public final InvitedShareApi getShareModel() {
    Lazy lazy = this.shareModelLazy;
    KProperty property = $$delegatedProperties[0];
    return (InvitedShareApi)lazy.getValue();
  }

  public final Lazy shareModelLazy;
  public static final KProperty[] $$delegatedProperties;

  static {
    // One-entry property reference array; the getter reads index 0.
    $$delegatedProperties = (new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InvitedSharePresenter.class), "sModel", "getSModel()Lcom/talnevel/dgj/service/model/IShareModel;"))});
  }

  public InvitedSharePresenter(InvitedShareView view, final UenBaseActivity activity) {
    // The base constructor runs before the null checks, so a null view or activity reaches
    // BasePresenter before the checks throw.
    super(view, activity);
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    // Defers building InvitedShareServiceImpl until getShareModel first runs; the activity
    // parameter is captured for that call.
    this.shareModelLazy = LazyKt.lazy((Function0)(new Function0() {


      public final InvitedShareServiceImpl invoke() {
        return new InvitedShareServiceImpl(activity);
      }
    }));
  }
}
