/*
 * Declares four paged query operations with one shared shape: each takes its own request type plus
 * a RequestPage and a callback. Each reports a CommonResponse wrapping a list of
 * QueryDetailResponse. Every method returns void, so results reach the caller only through the
 * CallbackDispatcher that the callback is given.
 */
package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.QueryCashBackRequest;
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest;
import com.talnevel.dgj.entity.request.QueryProfitRequest;
import com.talnevel.dgj.entity.request.QueryTradeRequest;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import app.callback.CallbackDispatcher;

import java.util.List;

public interface QueryService {
    /**
     * Only the request type differs among the four methods; the page type and the response type
     * are the same for all of them.
     */
    void queryCashBack(QueryCashBackRequest request, RequestPage page,
                       Function1<? super CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>>, Unit> callback);

    void queryTrade(QueryTradeRequest request, RequestPage page,
                    Function1<? super CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>>, Unit> callback);

    void queryOrgAward(QueryOrgAwardRequest request, RequestPage page,
                       Function1<? super CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>>, Unit> callback);

    void queryProfit(QueryProfitRequest request, RequestPage page,
                     Function1<? super CallbackDispatcher<CommonResponse<List<QueryDetailResponse>>>, Unit> callback);
}
