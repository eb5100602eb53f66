/*
 * Keeps the current user-info and login responses in two static fields backed by the CacheManager
 * store, so a value can still be found after the fields are emptied. Getters fill an empty field
 * from the store on demand, setters write both the field and the store, and clearCache empties
 * both places for both keys. Because the fields are static, every UserCache instance, not only
 * INSTANCE, sees the same values.
 */
package app.session;

import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.LoginResponse;

import config.CacheKeys;
import cache.CacheManager;

/**
 * <p>描述：内存中缓存</p>
 */
public final class UserCache {
    public static final UserCache INSTANCE = new UserCache();
    /**
     * Null means not loaded yet, so the getter looks in the store again on each call until it
     * finds a value.
     */
    public static CommonResponse<UserInfo> userInfoResponse = null;
    public static CommonResponse<LoginResponse> loginResponse = null;


    /**
     * Setters ignore null, so this is the only way here to drop a cached value. It clears the
     * field and the stored entry for both keys.
     */
    public void clearCache() {
        userInfoResponse = null;
        CacheManager instance = CacheManager.getInstance(App.getInstance());
        CacheKeys keyInstance = CacheKeys.INSTANCE;
        instance.remove(keyInstance.userInfoKey());

        loginResponse = null;
        CacheManager loginManager = CacheManager.getInstance(App.getInstance());
        loginManager.remove(keyInstance.loginInfoKey());
    }


    public CommonResponse<UserInfo> getUserInfo() {
        if (userInfoResponse == null) {
            //从缓存中查找， 如果内存中没有，尝试从缓存中获取
            Object _userInfoResponse = CacheManager.getInstance(App.getInstance())
                    .getObject(CacheKeys.INSTANCE.userInfoKey());
            // A missing entry also fails instanceof, so the getter returns null. Only the raw type
            // is checked, and the payload type of a stored CommonResponse is not verified.
            if (_userInfoResponse instanceof CommonResponse) {
                UserCache.userInfoResponse = ((CommonResponse<UserInfo>) _userInfoResponse);
            } else
                userInfoResponse = null;
        }
        return userInfoResponse;
    }


    public CommonResponse<LoginResponse> getLoginResponse() {
        if (loginResponse == null) {
            Object _loginResponse = CacheManager.getInstance(App.getInstance())
                    .getObject(CacheKeys.INSTANCE.loginInfoKey());
            if (_loginResponse instanceof CommonResponse) {
                UserCache.loginResponse = ((CommonResponse<LoginResponse>) _loginResponse);
            } else {
                loginResponse = null;
            }
        }
        return loginResponse;
    }


    public void setUserInfo(CommonResponse<UserInfo> userInfo) {
        if (userInfo != null) {
            UserCache.userInfoResponse = userInfo;
            CacheKeys keyInstance = CacheKeys.INSTANCE;

            CacheManager.getInstance(App.getInstance())
                    .putObject(keyInstance.userInfoKey(), userInfo, keyInstance.cacheDuration());
        }
    }


    public void setLoginResponse(CommonResponse<LoginResponse> login) {
        if (login != null) {
            UserCache.loginResponse = login;
            CacheManager.getInstance(App.getInstance())
                    .putObject(CacheKeys.INSTANCE.loginInfoKey(),
                            login,
                            CacheKeys.INSTANCE.cacheDuration());
        }
    }
}
