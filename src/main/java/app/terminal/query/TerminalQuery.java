package app.terminal.query;

/**
 * Contract for loading terminal lists and details. Both methods return nothing, so the implementer
 * must deliver the results itself.
 */
public interface TerminalQuery {

    /**
     * 获取终端列表
     *
     * @param relationType 关系类型
     * @param orgId 	组织id
     * @param orderType 	排序方式
     * @param page			分页页码
     * @param pageSize  分页大小
     * @param showLoading 是否显示loading
     */
    void queryTerminalList(String relationType, String orgId, String orderType, int page, int pageSize, boolean showLoading);


    /**
     * 获取终端信息
     *
     * @param relationType 关系类型
     * @param orgId      组织id
     * @param orderType   排序方式
     * @param showLoading 是否显示loading
     */
    void queryTerminalDetails(String relationType, String orgId, String orderType, boolean showLoading);

    /**
     * queryTerminalDetails 的默认参数实现，未传 showLoading 时默认为 true
     */
    final class TerminalQueryDefaultImpls {
        /**
         * If bit 8 of mask is set, showLoading was left out and becomes true. Other bits are
         * ignored. A non-null obj always throws, and no query is made.
         */
        public static void queryTerminalDetails(TerminalQuery terminalQuery, String relationType, String orgId, String orderType, boolean showLoading, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in " +
                        "this target, function: " + "terminalInfoTotal");
            } else {
                if ((mask & 8) != 0) {
                    showLoading = true;
                }
                terminalQuery.queryTerminalDetails(relationType, orgId, orderType, showLoading);
            }
        }
    }
}
