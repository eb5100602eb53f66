/*
 * Declares shop calls for applying for and submitting merchant whitelists, by organisation or for
 * ordinary merchants, and for reading a merchant's base information. Each call reports its result
 * through a callback given a CallbackDispatcher.
 */
package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ApplyShopWhiteListRequest;
import com.talnevel.dgj.entity.request.ApplyWhiteListByOrgRequest;
import com.talnevel.dgj.entity.request.ShopBaseInfoRequest;
import com.talnevel.dgj.entity.request.ShopInfoRequest;
import com.talnevel.dgj.entity.response.ShopBaseInfoResponse;
import app.callback.CallbackDispatcher;

/**
 * The whitelist calls come in pairs that share a request type. applyOrgWhiteList and
 * submitOrgWhiteList take ApplyWhiteListByOrgRequest, and applyShopWhiteList and
 * submitShopWhiteList take ApplyShopWhiteListRequest. All four carry only an Object payload.
 * getShopInfo and getShopBaseInfo take different request types but both return
 * ShopBaseInfoResponse.
 */
public interface ShopService {

    /**
     * 提交社区店商白名单
     */
    void applyOrgWhiteList(ApplyWhiteListByOrgRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);

    /**
     * 社区店普通商户基础信息查询
     */
    void getShopInfo(ShopInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>>, Unit> callback);

    /**
     * 直推权限商户白名单
     */
    void submitOrgWhiteList(ApplyWhiteListByOrgRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);

    /**
     * 直推普通商户基础信息查询
     */
    void getShopBaseInfo(ShopBaseInfoRequest data, Function1<? super CallbackDispatcher<CommonResponse<ShopBaseInfoResponse>>, Unit> callback);

    /**
     * 申请普通商户白名单
     */
    void applyShopWhiteList(ApplyShopWhiteListRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);

    /**
     * 提交普通商户白名单
     */
    void submitShopWhiteList(ApplyShopWhiteListRequest data, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);




}
