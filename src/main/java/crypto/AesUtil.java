/*
 * Provides AES in CBC mode with PKCS5 padding through two pairs of helpers, plus hex conversion.
 * The password pair, encryptAes and decryptAes, turns text into a 16-byte key with buildKey, uses
 * an IV built from a fixed literal, and returns null instead of throwing; encryptToHex and
 * decryptHex wrap it with hex text. The raw pair takes key bytes as given, uses the IV field and
 * throws the JCE exceptions. The two pairs use different IVs, so data must be decrypted by the
 * pair that encrypted it.
 */
package crypto;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
	/**
	 * Decoded once at class load and shared by encryptRaw and decryptRaw, so both directions use
	 * the same IV.
	 */
	public static final byte[] IV = Base64.decode("hmDYCOhVRrmrkD2znXgRbw==", Base64.NO_WRAP);

	/**
	 * 将二进制数据转换成16进制
	 */
	public static String bytesToHex(byte[] bArray) {
		StringBuilder sb = new StringBuilder("");
		// Null or empty input yields null, not an empty string; encryptToHex passes that null on.
		if(bArray == null || bArray.length <= 0) {
			return null;
		}

		for (int i = 0; i < bArray.length; i++) {
			// Masking with 0xFF removes sign extension: byte -1 gives "ff" rather than "ffffffff",
			// and byte 10 gives "a", which is padded below to "0a". Output is lowercase.
			String sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp);
		}
		return sb.toString();
	}

	/**
	 * 将二进制hex字符转成byte
	 */
	public static byte hexCharToByte(char c) {
		String _src = "0123456789ABCDEF";
		// The position in the uppercase digit string is the nibble value, so 'B' gives 11. Any
		// character not found, including lowercase, gives -1, which is why hexToBytes uppercases
		// first.
		return (byte)_src.indexOf(c);
	}

	/**
	 * AES解密
	 */
	public static byte[] decryptAes(byte[] content, String password) {
		try {
			final SecretKeySpec secretKey = buildKey(password);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
			// The IV is the default-charset bytes of this literal and must equal the one in
			// encryptAes for decryption to succeed.
			IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());//使用CBC模式，需要一个向量iv
			cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
			byte[] result = cipher.doFinal(content);
			return result;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every failure is printed and turned into null; callers must check for it.
		return null;
	}

	public static byte[] decryptRaw(byte[] content, byte[] key)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
				   BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec iv = new IvParameterSpec(IV);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
		return cipher.doFinal(content);
	}

	/**解密hex密文*/
	public static String decryptHex(String encrypted, String key) {
		// Any failure inside decryptAes comes back as null and becomes an empty string below.
		byte[] decrypt = decryptAes(hexToBytes(encrypted), key);
		if(decrypt == null ){
			return "";
		}
		// Bytes become text with the platform default charset, matching content.getBytes() in
		// encryptAes.
		return new String(decrypt);
	}

	/**
	 * 加密
	 */
	public static byte[] encryptAes(String content, String password) {
		try {
			final SecretKeySpec secretKey = buildKey(password);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
			IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());//使用CBC模式，需要一个向量iv
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
			byte[] byteContent = content.getBytes();
			byte[] result = cipher.doFinal(byteContent);// 加密
			return result;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public static byte[] encryptRaw(String content, byte[] key)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
				   BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec iv = new IvParameterSpec(IV);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		// Plain text is encoded with the platform default charset, as in encryptAes.
		return cipher.doFinal(content.getBytes());
	}

	/**加密并输出hex*/
	public static String encryptToHex(String content, String key) {
		byte[] encrypt = encryptAes(content, key);

		return bytesToHex(encrypt);
	}

	/**
	 * 构造key
	 */
	public static SecretKeySpec buildKey(String keyText) {
		byte[] keyArray = keyText.getBytes();
		byte[] key = new byte[16];
		// Short keys are padded with zero bytes and longer ones truncated, so the key is always 16
		// bytes. For example, "abc" gives its 3 bytes plus 13 zeros, and two texts sharing their
		// first 16 bytes give the same key.
		for (int i = 0; i < keyArray.length && i < key.length; i++) {
			key[i] = keyArray[i];
		}
		return new SecretKeySpec(key, "AES");
	}


	/**
	 * 将hex字符串转出byte数组
	 */
	public static byte[] hexToBytes(String hexStr) {
		if (hexStr == null || hexStr.equals("")) {
			return null;
		}

		hexStr = hexStr.toUpperCase();
		// An odd-length string drops its last character, so "ABC" yields the single byte 0xAB.
		int len = hexStr.length() / 2;
		char[] hexChars = hexStr.toCharArray();
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++) {
			int pos = i * 2;
			int heigth = hexCharToByte(hexChars[pos]) << 4;
			// The high nibble is shifted left by 4 and ORed with the low one: "7F" gives 7<<4 | 15
			// = 127.
			byte b = (byte) (heigth | hexCharToByte(hexChars[pos + 1]));
			result[i] = b;
		}
		return result;
	}

}
