/*
 * Declares one lookup of the regions under a parent region code; its list result reaches the
 * caller only through the CallbackDispatcher passed to the callback.
 */
package app.service;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.Region;
import app.callback.CallbackDispatcher;

import java.util.List;

public interface RegionService {
    void getRegions(String parentRegionCode,
                    Function1<? super CallbackDispatcher<CommonResponse<List<Region>>>, Unit> callback);
}
