// Stand-in for the app-update library (not served): the update dialog's look.
package updateconfig;

public class UiStyle {
    private String uiType;
    private String cancelBtnText;
    private int topImageRes;
    private int updateBtnBgRes;
    private int titleTextColor;
    private float titleTextSize;
    private int contentTextColor;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public void setTopImageRes(int topImageRes) {
        this.topImageRes = topImageRes;
    }

    public void setUpdateBtnBgRes(int updateBtnBgRes) {
        this.updateBtnBgRes = updateBtnBgRes;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }
}
