/*
 * Maps each image category to a fixed string code read back through getCode; the codes are not
 * consecutive, so ordinal() cannot stand in for them.
 */
package com.talnevel.dgj.entity.enums;

/**
 * @Description: 营业执照枚举
 */
public enum BusLicImageType {

    TYPE_BUS_LIC("0"),
    TYPE_LIC_OPEN("3"),
    TYPE_ID_CARD_FRONT("4"),
    TYPE_ID_CARD_BACK("5"),
    TYPE_BUS_ADDRESS_1("8"),
    TYPE_BUS_ADDRESS_2("9"),
    TYPE_COMPANY_DOOR_HEAD("10");

    private final String code;

    BusLicImageType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
