/*
 * Declares one query that takes a request and a function receiving the CallbackDispatcher through
 * which a CommonResponse wrapping a list of results arrives.
 */
package app.service;

import app.callback.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import java.util.List;

public interface InvitedShareApi {

    void queryInvitedShare(InvitedShareRequest request, Function1<? super CallbackDispatcher<CommonResponse<List<InvitedShareResponse>>>, Unit> response);

}
