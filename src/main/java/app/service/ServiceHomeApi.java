package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;

public interface ServiceHomeApi {

    /**
     * Results arrive only through the configured callback; the method returns nothing.
     */
    void queryServiceHomeDetails(String organizationNo, String snCode, t7.Function1<? super app.callback.RequestCallback<CommonResponse<ServiceHomeDetailsResponse>>, p7.Unit> response);

}
