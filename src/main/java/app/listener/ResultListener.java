/*
 * Merges SuccessListener and ErrorListener into one type carrying both RefreshLayout callbacks.
 */
package app.listener;

public interface ResultListener extends SuccessListener, ErrorListener {}
