package app.callback2;

import app.address.Address;
/**
 * Reports an action type code together with the Address it applies to.
 */
public interface ItemActionListener {
    /**
     * 列表项事件回调
     * @param actionType : 事件类型
     * @param address : 对应的数据
     */
    void onItemAction(int actionType, Address address);
}
