/*
 * Encrypts and decrypts message bodies whose key and cipher text are given as text, converted by
 * TextToBytes and BytesToText. Every path ends in doCipher, which builds the key spec and Cipher
 * from a CipherConfig and uses an IV only when the config has a non-blank one. The string helpers
 * use DEFAULT_CONFIG. Any decoding or cipher failure surfaces as a ServerException with code
 * parse_error.
 */
package crypto;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.BytesToText;
import codec.TextToBytes;

import exception.ServerException;

/**
 * 报文加解密客户端帮助类
 */
public class MessageCipher {

	/**
	 * Algorithm and transformation are both "AES" and iv stays null, so doCipher calls init
	 * without parameters and the provider chooses mode and padding.
	 */
	public static final CipherConfig DEFAULT_CONFIG;

	static {
		DEFAULT_CONFIG = new CipherConfig("AES");
		new CipherConfig("DES");
	}

	public static byte[] doCipher(byte[] bytes, byte[] keyBytes, CipherConfig config, int opMode) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, config.getAlgorithm());
			Cipher cipher = Cipher.getInstance(config.getTransformation());
			// A blank IV string counts as absent, so whitespace-only text never reaches
			// TextToBytes.
			if (!isBlank(config.getIv())) {
				IvParameterSpec paramspec = new IvParameterSpec(
						new TextToBytes().decode(config.getIv())
				);
				cipher.init(opMode, keySpec, paramspec);
			} else {
				cipher.init(opMode, keySpec);
			}
			return cipher.doFinal(bytes);
		} catch (Exception ex) {
			// Every exception, including a wrong key length or bad padding, becomes the same
			// ServerException, so callers see one error type.
			throw new ServerException("parse_error", "报文解析异常");
		}
	}

	public static String decryptToString(String cipherText, String key) {
		// Plain bytes become text with the platform default charset.
		return new String(decryptBytes(cipherText, key, DEFAULT_CONFIG));
	}

	public static byte[] decryptBytes(String cipherText, String key, CipherConfig config) {
		try {
			byte[] keyBytes = new TextToBytes().decode(key);
			byte[] cipherByteArray = new TextToBytes().decode(cipherText);
			return doCipher(cipherByteArray, keyBytes, config, Cipher.DECRYPT_MODE);
		} catch (IOException e) {
			throw new ServerException("parse_error", "报文解析异常");
		}
	}

	public static String encryptToString(String plainText, String key) {
		// Plain text is encoded with the platform default charset before encryption; the result is
		// BytesToText output.
		return encryptBytes(plainText.getBytes(), key, DEFAULT_CONFIG);
	}

	public static String encryptBytes(byte[] content, String key, CipherConfig config) {
		try {
			byte[] cipherTextBytes = doCipher(content, new TextToBytes().decode(key), config, Cipher.ENCRYPT_MODE);
			return new BytesToText().encode(cipherTextBytes);
		} catch (IOException e) {
			throw new ServerException("parse_error", "报文解析异常");
		}

	}

	public static boolean isBlank(String text) {
		// True for null, empty or whitespace-only text such as "  ".
		return text == null || "".equals(text.trim());
	}

	public static class CipherConfig {
		/**
		 * Public and null by default. Setting it to non-blank text makes doCipher decode it with
		 * TextToBytes and pass it as the IV.
		 */
		public String iv;
		public String algorithm;
		public String transformation;

		public CipherConfig(String algo) {
			this.algorithm = algo;
			// The transformation equals the bare algorithm name, so no mode or padding is named
			// unless the field is changed.
			this.transformation = algo;
		}

		public String getTransformation() {
			return transformation;
		}

		public String getIv() {
			return iv;
		}

		public String getAlgorithm() {
			return algorithm;
		}

		@Override
		public String toString() {
			// A null iv prints as empty text.
			return String.format("[key=%s, cipher=%s, iv=%s]", algorithm, transformation, iv == null ? "" : iv);
		}
	}

}
