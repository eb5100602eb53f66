package performance;

import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.OrgPerformanceNotActiveTypeRequest;

/**
 * Loads one page of not-active detail. A page object is required on every call.
 */
public interface NotActiveDetailLoader {
    void performanceNotActiveDetail(OrgPerformanceNotActiveTypeRequest orgPerformanceNotActiveTypeRequest, RequestPage requestPage, boolean z);

    // Kotlin callers leave the flag out; it then defaults to false, as in DefaultImpls.
    default void performanceNotActiveDetail(OrgPerformanceNotActiveTypeRequest orgPerformanceNotActiveTypeRequest, RequestPage requestPage) {
        performanceNotActiveDetail(orgPerformanceNotActiveTypeRequest, requestPage, false);
    }

    public static final class DefaultImpls {
        // Bit 4 of the mask means the flag was omitted and defaults to false.
        public static void performanceNotActiveDetail$default(NotActiveDetailLoader notActiveDetailLoader, OrgPerformanceNotActiveTypeRequest orgPerformanceNotActiveTypeRequest, RequestPage requestPage, boolean z, int i, Object obj) {
            // A non-null final argument marks a super call, which this default-argument path
            // rejects.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: performanceNotActiveDetail");
            }
            if ((i & 4) != 0) {
                z = false;
            }
            notActiveDetailLoader.performanceNotActiveDetail(orgPerformanceNotActiveTypeRequest, requestPage, z);
        }
    }

}
