package app.service;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.Region;

import app.callback.CallbackDispatcher;

import java.util.List;

public interface RegionService {
    /**
     * Regions are requested one parent region code at a time.
     */
    void getRegions(String parentRegionCode,
                    t7.b_2<? super CallbackDispatcher<CommonResponse<List<Region>>>, p7.m_2> callback);
}
