/*
 * Declares merchant operations: verification codes, merchant mode and preferential settings, rates
 * and their adjustment records with details, bind and machine-binding records, terminal unbinding,
 * activity and merchant details, and the merchant list. Every method is void and delivers its
 * result to a callback that receives a CallbackDispatcher typed to the CommonResponse payload.
 * sendVerificationCode, setMerchantsType, checkVerificationCode and modifyMerchantFee type that
 * payload only as Object, so their callers get no typed result.
 */
package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.MachineBoundRecordRequest;
import com.talnevel.dgj.entity.request.MerchantBindRecordRequest;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.response.MachineBoundRecordResponse;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
import app.callback.CallbackDispatcher;

import java.util.List;

/**
 * Paging takes two forms: queryMerchantRateRecords takes a RequestPage object, while
 * queryMyMerchants takes int page and pageSize. queryMerchantBindRecords and
 * queryMachineBoundRecords return lists with no paging argument at all. getMerchantsType and
 * getMerchantsTypeStat take RateInfoRequest, whereas getMerchantsRate, queryMerchantRateRecords
 * and getMerchantActivityDetails take CommonShopIdReq. queryMerchantRateRecordDetails returns a
 * list rather than one record. sendVerificationCode and checkVerificationCode share
 * GetOrCheckCodeRequest and match TeamService's signatures exactly, so a class implementing both
 * interfaces satisfies both with one pair of methods.
 */
public interface MerchantService {
    /**
     * 发送验证码
     */
    void sendVerificationCode(GetOrCheckCodeRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
    /**
     * 商户模式
     */
    void getMerchantsType(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<MerchantsTypeResponse>>, Unit> callback);
    /**
     * 商户绑定记录
     */
    void queryMerchantBindRecords(MerchantBindRecordRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<MerchantBindRecordResponse>>>, Unit> callback);
    /**
     * 解绑设备
     */
    void unbindTerminal(TerminalUnbindRequest data, Function1<? super CallbackDispatcher<CommonResponse<TerminalUnbindResponse>>, Unit> callback);
    /**
     * 机具绑定记录
     */
    void queryMachineBoundRecords(MachineBoundRecordRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<MachineBoundRecordResponse>>>, Unit> callback);
    /**
     * 查询商户活动详情
     */
    void getMerchantActivityDetails(CommonShopIdReq data, Function1<? super CallbackDispatcher<CommonResponse<MerchantActivityDetailsResponse>>, Unit> callback);

    //    查询商户配置调整记录
    void queryMerchantRateRecords(CommonShopIdReq data, RequestPage requestPage, Function1<? super CallbackDispatcher<CommonResponse<List<MerchantRateRecordResponse>>>, Unit> callback);

    //    查询商户配置调整记录详情
    void queryMerchantRateRecordDetails(MerchantRateRecordDetailsRequest data, Function1<? super CallbackDispatcher<CommonResponse<List<MerchantRateRecordDetailsResponse>>>, Unit> callback);

    //    商户费率
    void getMerchantsRate(CommonShopIdReq data, Function1<? super CallbackDispatcher<CommonResponse<MerchantsRateResponse>>, Unit> callback);

    //获取商户费率类型
    void getMerchantsTypeStat(RateInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<MerchantsTypeStatResponse>>, Unit> callback);

    //查询商户详情
    void getMerchantDetails(MerchantDetailsRequest data, Function1<? super CallbackDispatcher<CommonResponse<MerchantDetailsResponse>>, Unit> callback);

    //    商户优惠设置
    void setMerchantsType(MerchantsTypeSettingRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);

    //查询商户管理
    void queryMyMerchants(MyMerchantRequest data, int page, int pageSize, Function1<? super CallbackDispatcher<CommonResponse<List<MyMerchantResponse>>>, Unit> callback);

    //校验验证码
    void checkVerificationCode(GetOrCheckCodeRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);

    //商户费率调整提交
    void modifyMerchantFee(MerchantFeeModifyRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
}
