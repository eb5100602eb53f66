// Stand-in for the app-update library (not served): the cancel button's callback.
package updatelistener;

public interface OnCancelClickListener {
    void cancel();
}
