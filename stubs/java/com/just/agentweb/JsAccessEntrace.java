// Stand-in for AgentWeb (not served): calls a JavaScript function of the loaded page.
package com.just.agentweb;

/**
 * Only the no-argument call is here; the library also offers forms with arguments and a result
 * callback.
 */
public interface JsAccessEntrace {

    /** Calls the page's global function {@code method} with no arguments. */
    void quickCallJs(String method);
}
