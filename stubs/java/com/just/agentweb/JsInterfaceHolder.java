// Stand-in for AgentWeb (not served): exposes a Java object to the page's JavaScript under a name.
package com.just.agentweb;

public interface JsInterfaceHolder {

    JsInterfaceHolder addJavaObject(String name, Object object);
}
