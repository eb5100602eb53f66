package app.crypto;

import android.util.Base64;

import com.talnevel.dgj.App;

import crypto.AesUtil;
import crypto.DigestUtil;
import crypto.RsaUtil;

import exception.ResponseCodeException;

import java.io.EOFException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import json.JsonCodec;
import json.JsonDecodeException;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

import log.LogUtil;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reverses the request layout: Base64 decode, RSA-decrypt the leading block to get the AES key,
 * then AES-decrypt the rest into JSON.
 */
public final class DecryptedResponseConverter<T> implements Converter<ResponseBody, T> {
    public final JsonCodec<T> adapter;

    public DecryptedResponseConverter(JsonCodec<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody param) throws JsonDecodeException, EOFException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String response = param == null ? null : param.string();
        byte[] decodeRes = Base64.decode(response, Base64.NO_WRAP);
        //0-256为key aes随机密码，256-最后为Body
        byte[] decodeResponse = ArraysKt.copyOfRange(decodeRes, 256, decodeRes.length);
        byte[] privateKey = RsaUtil.decrypt(ArraysKt.copyOfRange(decodeRes, 0, 256), DigestUtil.openCertificate(App.Companion.getCertificate()));
        // The RSA-decrypted block is used as the AES key for the body.
        byte[] decryptResponse = AesUtil.decryptRaw(decodeResponse, privateKey);
        LogUtil.debug(new String(decryptResponse, Charsets.UTF_8));
        T decodedObj = adapter.fromJson(new String(decryptResponse, Charsets.UTF_8));
        // A body that decodes to null is reported as a ResponseCodeException with code
        // parse_error, not returned.
        if (decodedObj==null) {
            throw new ResponseCodeException("parse_error","报文解析异常");
        }

        return decodedObj;
    }
}
