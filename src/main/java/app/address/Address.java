/*
 * An immutable code-and-name pair for one administrative division; being Serializable, it can
 * travel in an Intent or Bundle extra.
 */
package app.address;

import java.io.Serializable;

/**
 * 行政区划：区划代码与名称
 */
public class Address implements Serializable {
    private final String code;
    private final String name;

    public Address(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
