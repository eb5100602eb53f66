/*
 * A Retrofit converter factory that sends every request body through EncryptedRequestConverter and
 * every response body through DecryptedResponseConverter, each given Gson's TypeAdapter for the
 * declared type. Because it answers for any type, factories added to Retrofit after it are never
 * asked about bodies.
 */
package app.crypto;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 的报文转换：请求体 JSON 加密，响应体解密后解析 JSON
 */
public final class GsonFactories extends Converter.Factory {
    private final Gson gson;

    private GsonFactories(Gson gson) {
        this.gson = gson;
    }

    public static GsonFactories create() {
        return new GsonFactories(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // One Gson, made in create(), serves every converter.
        return new DecryptedResponseConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new EncryptedRequestConverter<>(gson.getAdapter(TypeToken.get(type)), true);
    }
}
