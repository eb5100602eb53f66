/*
 * Declares the rate-editing screen's requests: two queries that take a RateInfoRequest and one
 * modification that takes a ModifyInstitutionsRateRequest, all marked non-null.
 */
package app.institution;

import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;

import org.jetbrains.annotations.NotNull;

public interface RateEditPresenter {


    //查询下级费率
    void editRateInfo(@NotNull RateInfoRequest data);

    //修改下级费率
    void modifyInstitutionRate(@NotNull ModifyInstitutionsRateRequest data);

    //查询费率区间
    void addRateInfo(@NotNull RateInfoRequest data);

}
