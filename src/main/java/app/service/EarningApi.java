/*
 * Declares the earning queries, each returning void and delivering its CommonResponse through a
 * CallbackDispatcher handed to the caller's function. Methods that take request objects sit beside
 * methods that take separate string filters. The list calls page with plain int startPage and
 * pageSize, not a RequestPage object.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;

import app.callback.CallbackDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface EarningApi {

    void getEarningTotal(RateInfoRequest params,
                         Function1<? super CallbackDispatcher<CommonResponse<EarningTotalResponse>>, Unit> response);

    /**
     * Takes its filters as separate strings, not a request object; getMerchantsEarnings takes the
     * same five filters but has no paging and yields one MerchantsEarningsResponse instead of a
     * list of MerchantsEarningsInfo.
     */
    void listMerchantsEarnings(String orgCode, String accountType, String searchKey, String searchDateStart,
                               String searchDateEnd, int startPage, int pageSize,
                               Function1<? super CallbackDispatcher<CommonResponse<List<MerchantsEarningsInfo>>>, Unit> response);

    void listEarnings(EarningRequest data, int startPage, int pageSize,
                      Function1<? super CallbackDispatcher<CommonResponse<List<EarningResponse>>>, Unit> response);

    /**
     * Has the same parameter and result types as listEarnings, so the compiler will not catch a
     * call made to the wrong one of the two.
     */
    void listEarningRecords(EarningRequest data, int startPage, int pageSize,
                            Function1<? super CallbackDispatcher<CommonResponse<List<EarningResponse>>>, Unit> response);

    /**
     * Same signature as getEarningTotal: a RateInfoRequest goes in and one EarningTotalResponse
     * comes out, so the two are told apart only by name.
     */
    void getEarningTotalSummary(RateInfoRequest data,
                                Function1<? super CallbackDispatcher<CommonResponse<EarningTotalResponse>>, Unit> response);


    void listDirectEarningSort(DirectEarningSortRequest params, int startPage, int pageSize,
                               Function1<? super CallbackDispatcher<CommonResponse<List<DirectEarningSortResponse>>>, Unit> response);

    void getMerchantsEarnings(String orgCode, String accountType, String searchKey,
                              String searchDateStart, String searchDateEnd,
                              Function1<? super CallbackDispatcher<CommonResponse<MerchantsEarningsResponse>>, Unit> response);


}
