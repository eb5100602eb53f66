/*
 * View contract that receives the share items a presenter has prepared for display.
 */
package app.invitation.share;

import com.talnevel.dgj.entity.response.InvitedShareResponse;

import java.util.List;

import presenter.BaseView;

public interface InvitedShareView extends BaseView {
    /**
     * 显示分享内容列表
     **/
    public void showShareList(
            List<InvitedShareResponse> list);

}
