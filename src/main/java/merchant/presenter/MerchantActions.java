/*
 * Declares the two request-driven merchant operations that MerchantPresenter implements.
 */
package merchant.presenter;

import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;

public interface MerchantActions {
    void submitMerchant(GetOrCheckCodeRequest request);

    void updateMerchant(GetOrCheckCodeRequest request);
}
