/*
 * Runs a ContentResolver query with an optional support-library cancellation signal, choosing the
 * platform call by API level. On API 16 and up, the signal's platform object goes to the query,
 * and a platform cancellation is rethrown as the support-library exception. Below API 16, the
 * signal is checked once and then a plain query runs.
 */
package compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;


public final class ResolverCompat {
  public static Cursor query(ContentResolver contentResolver, Uri uri, String[] strings, String string,
      String[] strings2, String string2, android.support.v4.os.CancellationSignal cancellationSignalProvider) {
    if (Build.VERSION.SDK_INT >= 16) {
      try {
        return contentResolver.query(uri, strings, string, strings2, string2,
            (CancellationSignal) (cancellationSignalProvider != null ? cancellationSignalProvider
                .getCancellationSignalObject() : null));
      } catch (Exception ex) {
        // Turn the platform's cancellation into the support library's one, so callers catch one type on
        // every API level.
        if (ex instanceof OperationCanceledException) {
          throw new android.support.v4.os.OperationCanceledException();
        } else {
          throw ex;
        }
      }
    } else {
      // Below API 16, a cancel that arrives after this check cannot stop the running query.
      if (cancellationSignalProvider != null) {
        cancellationSignalProvider.throwIfCanceled();
      }
      return contentResolver.query(uri, strings, string, strings2, string2);
    }
  }
}
