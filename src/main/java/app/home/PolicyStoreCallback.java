/*
 * Success listener for the policy request: it stores the returned list in PolicyCache, then posts
 * CODE_REFRESH_USER_POLICY on the default EventBus, so listeners find the cache already updated.
 * It holds no state, so one static instance serves every request.
 */
package app.home;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import config.PolicyCache;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PolicyStoreCallback extends Lambda implements Function1 {
  public static final PolicyStoreCallback INSTANCE = new PolicyStoreCallback();
  public PolicyStoreCallback() { super(1); }
  public final void storePolicies(CommonResponse<? extends List<SelectPolicyInfoResponse>> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    PolicyCache.INSTANCE.setPolicyDetail((List<SelectPolicyInfoResponse>) it.getResult());
    EventBus.getDefault().post(new CommonEvent(EventCode.CODE_REFRESH_USER_POLICY, null, null));
  }
  @Override
  public Object invoke(Object p1) {
    storePolicies((CommonResponse<List<SelectPolicyInfoResponse>>)p1);
    return Unit.INSTANCE;
  }
}
