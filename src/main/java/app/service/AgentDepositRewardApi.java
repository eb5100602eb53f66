/*
 * One paged query: filters and a RequestPage go in, and the Function1 receives a
 * CallbackDispatcher to set listeners on; Java callers end that lambda with Unit.INSTANCE.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.QueryAgentDepositRewardRequest;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse;

import java.util.List;

import app.callback.CallbackDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 押金奖励明细查询
 */
public interface AgentDepositRewardApi {
    void queryAgentDepositReward(QueryAgentDepositRewardRequest data, RequestPage page, Function1<? super CallbackDispatcher<CommonResponse<List<QueryAgentDepositRewardResponse>>>, Unit> response);
}
