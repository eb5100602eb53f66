/*
 * Wraps RSA with PKCS#1 v1.5 padding around the public key of an X.509 certificate read from a
 * stream. Each call parses the certificate again and builds a new Cipher, so nothing is cached
 * between calls.
 */
package crypto;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;

/**
 * RSA（PKCS#1 v1.5）：用证书中的公钥加密请求的 AES 密钥、解密响应的 AES 密钥
 */
public final class RsaUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaUtil() {
    }

    public static PublicKey publicKey(InputStream certificate) throws GeneralSecurityException {
        // Throws a CertificateException, which is a GeneralSecurityException, when the stream does
        // not hold an X.509 certificate.
        return CertificateFactory.getInstance("X.509").generateCertificate(certificate).getPublicKey();
    }

    public static byte[] encrypt(byte[] data, InputStream certificate) throws GeneralSecurityException {
        // PKCS#1 v1.5 limits one block's input to the key size in bytes minus 11, for example 245
        // bytes for a 2048-bit key; longer data makes doFinal throw.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey(certificate));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, InputStream certificate) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Each call reads the certificate from its stream, so every encrypt or decrypt call needs
        // a stream positioned at the certificate's start.
        cipher.init(Cipher.DECRYPT_MODE, publicKey(certificate));
        return cipher.doFinal(data);
    }
}
