/*
 * Declares the terminal presenter operations: a paged lookup of terminals in an organisation,
 * terminal types and terminal activities.
 */
package app.terminal;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest;

public interface TerminalPresenter {

    void getTerminalInOrg(TerminalsInOrgRequest request, final int page, int pageSize, boolean flag);

    void getTerminalTypes(CommonOrgIdReq request);

    void getTerminalActivities(TerminalActivitiesRequest request);

    final class DefaultImpls {
        // 默认参数的桥接方法：未传 flag 时取 false
        public static void getTerminalInOrg$default(TerminalPresenter presenter, TerminalsInOrgRequest request, int page, int pageSize, boolean flag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTerminalInOrg");
            }
            // Bit 8 of mask marks flag as omitted. For example, mask 8 calls with flag false
            // whatever was passed, and mask 0 passes flag through. A non-null handler always
            // throws.
            presenter.getTerminalInOrg(request, page, pageSize, (mask & 8) != 0 ? false : flag);
        }
    }

}
