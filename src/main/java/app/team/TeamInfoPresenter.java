/*
 * Declares two team queries, one for single details and one for a paged list. A static helper
 * fills in a default showLoading value before it forwards to queryTeamInfo.
 */
package app.team;

public interface TeamInfoPresenter {
    void queryTeamInfo(String relationType, String orgId, String timeType, String begin, String end, String orderType, boolean showLoading);

    void queryTeamInfoPage(String relationType, String orgId, String timeType, String begin, String end, String orderType, int page, int pagecount, boolean showLoading);

    static final class DefaultImpls {
        public static void queryTeamInfo(TeamInfoPresenter teamInfoPresenter, String relationType, String orgId, String timeType, String begin, String end, String orderType, boolean showLoading, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: teamInfoTotal");
            } else {
                // 未传入showLoading时默认为true
                if ((mask & 0x40) != 0) {
                    showLoading = true;
                }
                teamInfoPresenter.queryTeamInfo(relationType, orgId, timeType, begin, end, orderType, showLoading);
            }
        }
    }
}
