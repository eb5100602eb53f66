/*
 * Declares the single institution query, which pages its results and lets the caller choose
 * whether loading is shown.
 */
package app.activity.presenter;

import com.talnevel.dgj.entity.request.MyInstitutionRequest;

public interface InstitutionActions {
    void fetchInstitutions(MyInstitutionRequest requestData, int pageNum, int pageSize, boolean shouldShowLoading);
}
