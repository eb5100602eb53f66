/*
 * Declares the partner operations that PartnerPresenter implements: two that take a
 * verification-code request and one that takes a sub-team registration request.
 */
package merchant.presenter;

import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;

public interface PartnerActions {
    void submitPartner(GetOrCheckCodeRequest request);

    void submitSubTeam(RegisterSubTeamRequest request);

    void updatePartner(GetOrCheckCodeRequest request);
}
