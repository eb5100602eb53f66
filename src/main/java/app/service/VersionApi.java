/*
 * Declares a single call with no request input whose VersionInfo result reaches the caller through
 * a CallbackDispatcher.
 */
package app.service;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.VersionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface VersionApi {

    void getVersionInfo(Function1<? super CallbackDispatcher<CommonResponse<VersionInfo>>, Unit> response);
}
