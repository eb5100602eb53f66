package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.response.InvitedShareResponse;

import java.util.List;

public interface InvitedShareApi {

    /**
     * Results, a list, arrive only through the configured callback.
     */
    void queryInvitedShare(InvitedShareRequest request, t7.Function1<? super app.callback.RequestCallback<CommonResponse<List<InvitedShareResponse>>>, p7.Unit> response);

}
