/*
 * Callback contract: reports fragment events with a Bundle, then signals completion.
 */
package app.auth;

import android.os.Bundle;

public interface CompletionListener {

    void onEvent(int fragmentId, Bundle params);

    void onComplete();
}
