/*
 * Passes a response through unchanged when its meta reports success. Otherwise it throws a
 * ServerException, which ends the stream with an error.
 */
package transform;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.ResponseMeta;

import exception.ServerException;
import io.reactivex.functions.Function;

/**
 * 检查响应报文头：非成功码时抛出服务端错误
 */
public final class ResponseMapper<T> implements Function<CommonResponse<T>, CommonResponse<T>> {
    @Override
    public CommonResponse<T> apply(CommonResponse<T> response) {
        ResponseMeta meta = response.getMeta();
        // A response with no meta is treated as unreadable and gets its own parse_error code.
        if (meta == null) {
            throw new ServerException("parse_error", "报文解析异常");
        }
        if (!meta.isSuccess()) {
            // The server's own code and message are carried into the exception.
            throw new ServerException(meta.getCode(), meta.getMessage());
        }
        return response;
    }
}
