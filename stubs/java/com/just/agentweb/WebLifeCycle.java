// Stand-in for AgentWeb (not served): passes the host's pause/resume/destroy on to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onPause();

    void onResume();

    void onDestroy();
}
