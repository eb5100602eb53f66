/*
 * Turns an encrypted Retrofit response body into a typed object. The body text is Base64-decoded,
 * and its first 256 bytes are RSA-decrypted with the key from DigestUtil.openCertificate to
 * recover the AES key. The remaining bytes are AES-decrypted to UTF-8 JSON and parsed by the Gson
 * adapter. A null parse result raises ServerException, and security exceptions are rethrown as
 * IOException.
 */
package app.crypto;

import android.util.Base64;

import com.talnevel.dgj.App;

import crypto.AesUtil;
import crypto.DigestUtil;
import crypto.RsaUtil;

import exception.ServerException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.google.gson.TypeAdapter;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

import logging.LogUtils;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class DecryptedResponseConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Gson adapter for the target type; it only sees plaintext JSON, after decryption.
     */
    public final TypeAdapter<T> adapter;

    public DecryptedResponseConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody param) throws IOException {
        try {
        String response = param == null ? null : param.string();
        byte[] decodeRes = Base64.decode(response, Base64.NO_WRAP);
        //0-256为key aes随机密码，256-最后为Body
        byte[] decodeResponse = ArraysKt.copyOfRange(decodeRes, 256, decodeRes.length);
        // A decoded body shorter than 256 bytes makes copyOfRange throw an index exception, which
        // is not a GeneralSecurityException and so escapes the catch unwrapped.
        byte[] privateKey = RsaUtil.decrypt(ArraysKt.copyOfRange(decodeRes, 0, 256), DigestUtil.openCertificate(App.getInstance()));
        byte[] decryptResponse = AesUtil.decryptRaw(decodeResponse, privateKey);
        // Logs the full decrypted plaintext at debug level.
        LogUtils.debug(new String(decryptResponse, Charsets.UTF_8));
        T decodedObj = adapter.fromJson(new String(decryptResponse, Charsets.UTF_8));
        // Gson returns null for a JSON null literal, so that case is reported as a parse error
        // instead of handing Retrofit a null.
        if (decodedObj==null) {
            throw new ServerException("parse_error","报文解析异常");
        }

        return decodedObj;
        } catch (GeneralSecurityException e) {
            // Wrapping keeps the method within convert's IOException contract, so Retrofit reports
            // decryption failures as I/O failures.
            throw new IOException(e);
        }
    }
}
