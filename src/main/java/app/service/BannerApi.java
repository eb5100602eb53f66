/*
 * Declares one banner-listing call that takes an area flag and gives the caller's function a
 * CallbackDispatcher typed to a list of banner responses.
 */
package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;

import app.callback.CallbackDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface BannerApi {

    void listBanners(String advcAreaFlag,
                     Function1<? super CallbackDispatcher<CommonResponse<List<BannerAdvertisingResponse>>>, Unit> response);

}
