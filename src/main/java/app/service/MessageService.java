/*
 * Declares message-centre calls: timely and push message lists, official notices, the details of
 * each, home headlines, and read tracking. Each call reports its result through a callback that is
 * given a CallbackDispatcher.
 */
package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;
import app.callback.CallbackDispatcher;

import java.util.List;

/**
 * Unlike InstitutionService, MerchantService and ShopService, these methods take bare Strings and
 * ints rather than request objects, so parameter order carries the meaning. The list queries take
 * pageNum before page. insertReadLog takes msgId before username, while markMessageRead takes
 * username before msgId. Swapping either pair still compiles, so callers must follow each
 * signature exactly. markMessageRead's payload is typed only as Object.
 */
public interface MessageService {
    /**
     * 查询即时信息列表
     */
    void queryTimelyMessages(String channel, int pageNum, int page, Function1<? super CallbackDispatcher<CommonResponse<List<TimelyMessageResponse>>>, Unit> callback);

    /**
     * 查询即时信息已读/未读
     */
    void queryPushMessages(String channel, int pageNum, int page, Function1<? super CallbackDispatcher<CommonResponse<List<PushQueryResponse>>>, Unit> callback);

    /**
     * 消息中心通告详情
     */
    void getOfficialMessageDetails(String posId, Function1<? super CallbackDispatcher<CommonResponse<OfficialMessageDetailsResponse>>, Unit> callback);

    /**
     * 消息中心即时消息详情
     */
    void getTimelyMessageDetails(String posId, Function1<? super CallbackDispatcher<CommonResponse<TimelyMessageDetailsResponse>>, Unit> callback);

    /**
     * 查询通告
     */
    void queryOfficialMessages(String userId, String status, int pageNum, int page, Function1<? super CallbackDispatcher<CommonResponse<List<OfficialMessageResponse>>>, Unit> callback);

    /**
     * 记录消息阅读
     */
    void insertReadLog(String msgId, String username, Function1<? super CallbackDispatcher<CommonResponse<InsertReadLogResponse>>, Unit> callback);

    /**
     * 查询首页头条
     */
    void queryHeadlines(String userId, Function1<? super CallbackDispatcher<CommonResponse<List<HeadlinesResponse>>>, Unit> callback);

    /**
     * 标记消息已读
     */
    void markMessageRead(String username, String msgId, Function1<? super CallbackDispatcher<CommonResponse<Object>>, Unit> callback);
}
