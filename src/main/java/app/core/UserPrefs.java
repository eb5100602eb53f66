/*
 * Stores per-user settings in the default preferences through SpUtils. The token and the gesture
 * flags are keyed by the phone saved under "phone". setPhone must therefore run before these, or
 * they read and write entries for an empty account. The token and the password are AES-encrypted
 * to hex with an MD5 digest of one fixed key string, and both are decrypted with the same digest.
 * The password and the policy flag use single keys shared by all accounts.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import crypto.AesUtil;
import crypto.DigestUtil;

public class UserPrefs {

    /**
     * 获取 app token
     */
    public static String getPhoneToken(Context context) {
        String phone = getPhone(context);
        // With no saved phone there is no key to look up, so an empty string is returned.
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String encodeStr = (String)SpUtils.getDefaultPreference(context, phone, "");
        if (!TextUtils.isEmpty(encodeStr)) {
            // Uses the same key digest as setPhoneToken; a stored empty value is returned as is,
            // without decryption.
            return AesUtil.decryptHex(encodeStr, DigestUtil.md5("ENCRYPTION_KEY_PLACEHOLDER"));
        }
        return encodeStr;
    }

    /**
     * 设置 app token
     */
    public static void setPhoneToken(Context context, String token) {
        String encodeToken = AesUtil.encryptToHex(token, DigestUtil.md5("ENCRYPTION_KEY_PLACEHOLDER"));
        // The key is the current phone, so a later setPhone to another number hides this token
        // from getPhoneToken.
        SpUtils.putDefaultPreference(context, getPhone(context), encodeToken);
    }

    /**
     * 获取 登录账号
     */
    public static String getPhone(Context context) {

        return  (String)SpUtils.getDefaultPreference(context, "phone", "");
    }

    /**
     * 设置 登录账号
     */
    public static void setPhone(Context context, String str) {

        SpUtils.putDefaultPreference(context, "phone", str);
    }


    /**
     * gesture
     */
    public static void setGestureTrailOn(Context context, boolean str)
    {
        // Prefix plus phone, e.g. "GestureTrailOn" followed by the number, gives each account its
        // own flag.
        SpUtils.putDefaultPreference(context, "GestureTrailOn" + getPhone(context), str);
    }
    public static boolean isGestureTrailOn(Context context)
    {
        // Defaults to false when this account has never stored the flag.
        return (Boolean) SpUtils.getDefaultPreference(context, "GestureTrailOn" + getPhone(context), false);
    }


    public static void setGestureLockOn(Context context, boolean str)
    {
        SpUtils.putDefaultPreference(context, "GestureLockOn" + getPhone(context), str);
    }
    public static boolean isGestureLockOn(Context context)
    {
        return (Boolean) SpUtils.getDefaultPreference(context, "GestureLockOn" + getPhone(context), false);
    }

    /**
     * pwd
     */
    public static void setPassword(Context context, String str) {
        String encodePwd = AesUtil.encryptToHex(str, DigestUtil.md5("ENCRYPTION_KEY_PLACEHOLDER"));
        // Stored under one fixed key, so saving for a new account replaces the earlier password.
        SpUtils.putDefaultPreference(context, "PassWord", encodePwd);
    }
    public static String getPassword(Context context) {

        String password = (String)SpUtils.getDefaultPreference(context, "PassWord", "");
        if (!TextUtils.isEmpty(password)) {
            String decodePwd =  AesUtil.decryptHex(password, DigestUtil.md5("ENCRYPTION_KEY_PLACEHOLDER"));

            return decodePwd;
        }
        return password;
    }

    public static String getString(Context context, String key)
    {
        // Returns an empty string when the key is absent.
        return  (String)SpUtils.getDefaultPreference(context, key, "");
    }

    public static void putString(Context context, String key, String value)
    {
        SpUtils.putDefaultPreference(context,key, value);
    }

    public static void setPolicyAccepted(Context context, boolean b)
    {

        // A single flag for the device, not tied to the saved phone.
        SpUtils.putDefaultPreference(context, "policy", b);
    }
    public static boolean isPolicyAccepted(Context context)
    {
        return  (Boolean)SpUtils.getDefaultPreference(context, "policy", false);
    }

}
