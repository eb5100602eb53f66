/*
 * Declares one query keyed by relation type and organization id, whose single result reaches the
 * caller through the dispatcher handed to the response function.
 */
package app.service;

import app.callback.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;
public interface ServiceHomeApi {

    void queryServiceHomeDetails(String relationType, String orgId, Function1<? super CallbackDispatcher<CommonResponse<ServiceHomeDetailsResponse>>, Unit> response);

}
