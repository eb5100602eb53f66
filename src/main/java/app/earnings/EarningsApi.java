/*
 * Declares the five earning requests a presenter serves: two that take a RateInfoRequest and no
 * paging, and three paged list requests that carry page, pageSize and a showDialog flag. The
 * three-argument default methods forward to the four-argument forms with showDialog set to false.
 * The static helpers in DefaultImpls make the same choice when their mask selects the default, and
 * refuse calls that carry a marker.
 */
package app.earnings;

import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.request.RateInfoRequest;

/**
 * <p>描述：服务请求</p>
 */
public interface EarningsApi {

    /**
     * getEarningTotal and getRateInfo share the same request type and take no page or pageSize.
     */
    void getEarningTotal(RateInfoRequest param);

    void getEarnings(EarningRequest param, int page, int pageSize, boolean showDialog);

    void getDirectEarnings(EarningRequest request,int page, int pageSize, boolean showDialog);

    void getDirectEarningSort(DirectEarningSortRequest request,int page, int pageSize,boolean showDialog);

    void getRateInfo(RateInfoRequest param);

    // Kotlin callers leave showDialog out; it then defaults to false, as in DefaultImpls.
    default void getEarnings(EarningRequest param, int page, int pageSize) {
        getEarnings(param, page, pageSize, false);
    }

    default void getDirectEarnings(EarningRequest request, int page, int pageSize) {
        getDirectEarnings(request, page, pageSize, false);
    }

    default void getDirectEarningSort(DirectEarningSortRequest request, int page, int pageSize) {
        getDirectEarningSort(request, page, pageSize, false);
    }

    // Default-argument helpers: when bit 8 of the mask is set, showDialog falls back to false.
    final class DefaultImpls {
        public static void getDirectEarningSort$default(EarningsApi api, DirectEarningSortRequest request, int page, int pageSize, boolean showDialog, int mask, Object marker) {
            // A non-null marker makes each helper throw UnsupportedOperationException before any
            // request method on the api is called.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDirectEarningSort");
            }
            // Only the bit with value 8 is tested: mask 8 or 12 sends false, while mask 0 or 4
            // passes the caller's showDialog through unchanged. page and pageSize are always
            // forwarded as given.
            api.getDirectEarningSort(request, page, pageSize, (mask & 8) != 0 ? false : showDialog);
        }

        public static void getDirectEarnings$default(EarningsApi api, EarningRequest request, int page, int pageSize, boolean showDialog, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDirectEarnings");
            }
            api.getDirectEarnings(request, page, pageSize, (mask & 8) != 0 ? false : showDialog);
        }

        public static void getEarnings$default(EarningsApi api, EarningRequest request, int page, int pageSize, boolean showDialog, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEarnings");
            }
            api.getEarnings(request, page, pageSize, (mask & 8) != 0 ? false : showDialog);
        }
    }

}
