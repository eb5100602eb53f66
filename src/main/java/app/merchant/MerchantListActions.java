/*
 * Declares the single paged merchant query a merchant-list presenter must offer.
 */
package app.merchant;

import com.talnevel.dgj.entity.request.MyMerchantRequest;

public interface MerchantListActions {
    void requestMerchants(MyMerchantRequest data, int currentPage, int pageSize, boolean withLoading);
}
