// Stand-in for the app-update library (not served): the result of checking the downloaded APK's signature.
package updatelistener;

public interface SignatureCheckListener {
    void onCheckResult(boolean ok);
}
