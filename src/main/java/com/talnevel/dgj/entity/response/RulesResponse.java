/*
 * Immutable wrapper around a single string, set once in the constructor and read through
 * getRulesInf.
 */
package com.talnevel.dgj.entity.response;

public final class RulesResponse {

    private final String rulesInf;

    public RulesResponse(String rulesInf) {
        this.rulesInf = rulesInf;
    }

    public final String getRulesInf() {
        return this.rulesInf;
    }
}
