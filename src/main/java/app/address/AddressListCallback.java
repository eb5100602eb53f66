/*
 * Receives one lookup's outcome: either the child divisions or the exception that ended the
 * lookup.
 */
package app.address;

import java.util.List;

/**
 * 下级区划的结果
 */
public interface AddressListCallback {
    void onSuccess(List<Address> addresses);

    void onError(Exception e);
}
