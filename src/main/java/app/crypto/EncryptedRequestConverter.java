/*
 * Builds encrypted request bodies in the layout DecryptedResponseConverter splits on. The object
 * is serialized to JSON, and a fresh random AES key encrypts that JSON. The key itself is
 * RSA-encrypted with the key from DigestUtil.openCertificate. The RSA block followed by the AES
 * ciphertext is Base64-encoded into a single text body.
 */
package app.crypto;

import android.util.Base64;

import com.talnevel.dgj.App;

import crypto.AesUtil;
import crypto.DigestUtil;
import crypto.RsaUtil;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 加密请求Body
 */
public final class EncryptedRequestConverter<T> implements Converter<T, RequestBody> {

    public final TypeAdapter<T> adapter;
    /**
     * Content type sent with every encrypted body; the payload is Base64 text, not raw JSON.
     */
    public final MediaType mediaType;

    public EncryptedRequestConverter(TypeAdapter<T> adapter, boolean logging) {
        this.adapter = adapter;
        mediaType = MediaType.parse("application/x-json; charset=UTF-8");
        MediaType.parse("application/json;charset=UTF-8");
    }

    @Override
    public RequestBody convert(T param) throws IOException {
        try {
        String jsonStr = adapter.toJson(param);
        LogUtils.debug(jsonStr);
        // A new 16-byte key, which is AES-128, is drawn for each request, so no key is reused
        // across bodies.
        byte[] aesKey = DigestUtil.randomBytes(16);
        // AES key encrypted with RSA
        byte[] signKey = RsaUtil.encrypt(aesKey, DigestUtil.openCertificate(App.getInstance()));
        //aes encrypted request body
        byte[] signStr = AesUtil.encryptRaw(jsonStr, aesKey);
        // The RSA block must come first, because the reader takes the key from the front of the
        // decoded bytes and treats the rest as ciphertext.
        byte[] encrypt = ArraysKt.plus(signKey, signStr);
        // NO_WRAP keeps the Base64 output on a single line without newline characters.
        return RequestBody.create(mediaType, new String(Base64.encode(encrypt, Base64.NO_WRAP), Charsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // Security failures surface as IOException, the only checked exception Retrofit's
            // converter contract allows.
            throw new IOException(e);
        }
    }
}
