package app.service;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.WhiteListCountRequest;
import com.talnevel.dgj.entity.request.WhiteListInfoRequest;
import com.talnevel.dgj.entity.request.WhiteListRequest;
import com.talnevel.dgj.entity.response.WhiteListCountResponse;
import com.talnevel.dgj.entity.response.WhiteListInfoResponse;
import com.talnevel.dgj.entity.response.WhiteListResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * 白名单管理接口服务
 */
public interface WhiteListApi {

    /**
     * 获取分页列表
     *
     * @param whiteListRequest  请求参数
     * @param page              分页参数
     * @param response          回调接口
     */
    void getWhiteList(WhiteListRequest whiteListRequest,
                      RequestPage page,
                      Function1<? super CallbackDispatcher<CommonResponse<List<WhiteListResponse>>>, Unit> response);

    /**
     * 获取各状态总数
     * @param whiteListCountRequest 请求参数
     * @param response              回调接口
     */
    void getWhiteListCount(WhiteListCountRequest whiteListCountRequest,
                           Function1<? super CallbackDispatcher<CommonResponse<WhiteListCountResponse>>, Unit> response);

    /**
     * 获取白名单详情
     * @param whiteListInfoRequest    请求参数
     * @param response                回调接口
     */
    void getWhiteListInfo(WhiteListInfoRequest whiteListInfoRequest,
                          Function1<? super CallbackDispatcher<CommonResponse<WhiteListInfoResponse>>,Unit> response);
}
