/*
 * Static helpers for four jobs: lowercase hex encoding of bytes, an MD5 digest of a string's UTF-8
 * bytes, a network check, and saving login details to a private SharedPreferences file named by
 * PrefKeys. The first two combine: toHexString(md5(s), 0, 16) gives 32 hex characters, because an
 * MD5 digest is always 16 bytes.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

	public static char toHexDigit(int val) {
		// Only the low four bits count, so any int maps to one character: 11 and 0x2b both give
		// 'b', and -1 gives 'f'.
		val &= 0xf;
		if (val >= 10 && val < 16)
			val += 'a' - 10;
		else 
		    val += '0';
		return (char)val;
	}
	
	public static String toHexString(byte[] bytes, int offset, int len) {
        StringBuffer s = new StringBuffer(len * 2);
        for (int i = offset; i < offset + len; i++) {
            int b;
            // The shift keeps the sign of negative bytes, and the mask removes it: byte 0xff (-1)
            // yields nibbles 15 and 15, so "ff". A range that runs past the array throws
            // ArrayIndexOutOfBoundsException.
            b = (bytes[i] >> 4) & 0xf;
            s.append(toHexDigit(b));
            b = bytes[i] & 0xf;
            s.append(toHexDigit(b));
        }
        return s.toString();
    }
	
	public static byte[] md5(String inputString) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");  
		// A null inputString throws NullPointerException here.
		md5.update(inputString.getBytes("UTF-8"));  
		return md5.digest();  
	}
	
	/*
	 * 检查网络状态
	 */
	public static boolean isNetworkConnected(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    // With no active network getActiveNetworkInfo() returns null, and the check returns false
	    // instead of throwing.
	    return ni != null && ni.isConnected();  
	}
	
	/*
	 * 保存登录信息
	 */
	public static  void saveLoginInfo(Context context, String userName, String serverIp, String serverPort, String pushPort) {
        SharedPreferences defaultAccount = context.getSharedPreferences(PrefKeys.defaultAccountKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor dfEditor = defaultAccount.edit();
		dfEditor.putString(PrefKeys.serverIpKey, serverIp);
		dfEditor.putString(PrefKeys.serverPortKey, serverPort);
		dfEditor.putString(PrefKeys.pushPortKey, pushPort);	
		dfEditor.putString(PrefKeys.userNameKey, userName);		
        // Each save resets both counters to the string "0", not to an int, so reads must use
        // getString for these keys.
        dfEditor.putString(PrefKeys.sentPkgsKey, "0");
        dfEditor.putString(PrefKeys.receivePkgsKey, "0");
        // commit() writes synchronously before returning, unlike apply().
        dfEditor.commit();
	}

}
