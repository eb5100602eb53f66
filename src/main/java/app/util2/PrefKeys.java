/*
 * Holds the SharedPreferences file name and the key strings that AppUtils.saveLoginInfo uses; it
 * reads the static fields on every call.
 */
package app.util2;

public class PrefKeys {

    public static String defaultAccountKey = "defaultAccount";

    public static String serverIpKey = "serverIp";

    public static String serverPortKey = "serverPort" ;

    public static String pushPortKey = "pushPort" ;

    public static String userNameKey = "userName";

    public static String sentPkgsKey = "sentPkgs";

    public static String receivePkgsKey = "receivePkgs";
}
