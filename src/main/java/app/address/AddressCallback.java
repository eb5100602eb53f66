/*
 * Asks for a parent division's children at a given level; the answer arrives through the
 * AddressListCallback argument.
 */
package app.address;

/**
 * 按级别取某一区划下的下级区划
 */
public interface AddressCallback {
    void getAddresses(int level, Address parent, AddressListCallback callback);
}
