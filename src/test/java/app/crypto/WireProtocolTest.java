/*
 * Runs VersionApiClient against the backend from Backend.get() and checks both ends of a call. A
 * success answer must reach the next listener with its result decoded, and an error body must
 * reach the error listener as an ApiException. Each test waits with Backend.await on a value the
 * listener sets, because the answer arrives later than the call returns.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.VersionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.service.VersionApiClient;
import backend.StandInBackend;
import exception.ApiException;
import kotlin.Unit;
import support.Backend;

/** Every request goes out RSA+AES encrypted and every answer comes back the same way. */
@RunWith(RobolectricTestRunner.class)
public class WireProtocolTest {

    @Test
    public void requestAndAnswerCrossTheEncryptedEnvelope() {
        StandInBackend backend = Backend.get();
        // An AtomicReference lets the listener hand the answer out of a lambda, which cannot
        // assign to a local variable.
        AtomicReference<CommonResponse<VersionInfo>> answer = new AtomicReference<>();
        new VersionApiClient(null).getVersionInfo(dispatcher -> {
            dispatcher.setNextListener(response -> {
                answer.set(response);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        Backend.await(() -> answer.get() != null);

        // The state can only read "2" if the answer made it all the way back through the client.
        assertEquals("2", answer.get().getResult().getState());
        // The backend records requests by path; the first one sent to version/updatePhoneVersion
        // is the one inspected.
        StandInBackend.Request request = backend.requests("version/updatePhoneVersion").get(0);
        // The request body, as the backend read it, must carry this transCode in its meta.
        assertEquals("100100401", request.json.getAsJsonObject("meta").get("transCode").getAsString());
    }

    @Test
    public void serverErrorReachesTheCallerAsApiException() {
        // Replaces the normal answer for this path with an error body, so only the failure path
        // can fire.
        Backend.get().answer("version/updatePhoneVersion", "{\"error\": {\"code\": \"apperr.9001\", \"message\": \"系统繁忙\"}}");
        AtomicReference<ApiException> failure = new AtomicReference<>();
        AtomicReference<Object> answer = new AtomicReference<>();
        new VersionApiClient(null).getVersionInfo(dispatcher -> {
            dispatcher.setNextListener(response -> {
                answer.set(response);
                return Unit.INSTANCE;
            });
            dispatcher.setErrorListener(error -> {
                failure.set(error);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        Backend.await(() -> failure.get() != null);

        // The next listener must stay silent when the request fails.
        assertNull(answer.get());
        // An error body arrives as code 1005, with the server's message kept word for word.
        assertEquals(1005, failure.get().getCode());
        assertEquals("系统繁忙", failure.get().getErrorMessage());
    }
}
