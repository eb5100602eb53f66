/*
 * Adds the institution list outputs to the base view: a page of results, or a failure for that
 * page number.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;

import java.util.ArrayList;

import presenter.BaseView;

public interface InstitutionView extends BaseView {
    void showInstitutions(CommonResponse<? extends ArrayList<MyInstitutionResponse>> data, int page);
    void showInstitutionsError(int page);
}
