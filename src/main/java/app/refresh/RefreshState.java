/*
 * Pull-to-refresh states; the checks below compute on ordinals, so reordering constants changes
 * their answers.
 */
package app.refresh;

public enum RefreshState {
    None,

    PullDownToRefresh,   //下拉刷新
    PullToUpLoad,        //上拉加载

    PullDownCanceled,    //下拉取消
    PullUpCanceled,      //上拉取消

    ReleaseToRefresh,    //释放刷新
    ReleaseToLoad,       //释放加载

    Refreshing,          //正在刷新
    Loading,             //正在加载

    RefreshFinish,       //刷新完成
    LoadFinish;          //加载完成

    //是否正在拖动(下拉、上拉或释放前)
    public boolean isPulling() {
        return  ordinal() >= PullDownToRefresh.ordinal()
                &&  ordinal() <= ReleaseToLoad.ordinal()
                && this != PullDownCanceled && this != PullUpCanceled;
    }

    //是否在加载状态,包括加载中和加载完成
    public boolean isLoadPhase() {
         // Even nonzero ordinals: PullToUpLoad 2, PullUpCanceled 4, ReleaseToLoad 6, Loading 8,
         // LoadFinish 10.
         return (ordinal() & 1) == 0 && ordinal() > 0;
    }

    //是否在刷新状态,包括刷新中和刷新完成
    public boolean isRefreshPhase() {
        // Odd ordinals: PullDownToRefresh 1, PullDownCanceled 3, ReleaseToRefresh 5, Refreshing 7,
        // RefreshFinish 9; None 0 belongs to neither phase.
        return (ordinal() & 1) == 1;
    }
}
