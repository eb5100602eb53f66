/*
 * Neither class declares a member; every id is inherited from app.ui.attrs.ViewIds.
 */
package app.ui.attrs;

/**
 * 界面控件的 id，按 AppResources.x 或 AppResources.ViewIds.x 的写法取用：与 {@link app.ui.attrs.ViewIds} 相同。
 */
public final class AppResources extends app.ui.attrs.ViewIds {

    public static final class ViewIds extends app.ui.attrs.ViewIds {
    }
}
