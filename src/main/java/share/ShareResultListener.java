/*
 * Single-method callback that hands a ServiceItem to onResult.
 */
package share;

import app.model.ServiceItem;

public interface ShareResultListener {
  void onResult(ServiceItem serviceItem);
}
