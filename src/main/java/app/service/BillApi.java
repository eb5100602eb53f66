/*
 * Declares two bill queries that return nothing. Each one gives the caller's function a
 * CallbackDispatcher typed to its CommonResponse: a list of bill types in one case, a single
 * day-book status in the other.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;

import app.callback.CallbackDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface BillApi {

    void listBillTypes(BillTypeListRequest params, Function1<? super CallbackDispatcher<CommonResponse<List<BillTypeListResponse>>>, Unit> response);

    void getDayBookStatus(DayBookStatusRequest params, Function1<? super CallbackDispatcher<CommonResponse<DayBookStatusResponse>>, Unit> response);

}
