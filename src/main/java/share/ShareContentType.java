/*
 * Enumerates share content kinds: text, three image forms, a web URL and a file.
 */
package share;

public enum ShareContentType {
  TEXT, IMAGE_BITMAP, IMAGE_BYTES, IMAGE_FILE, WEB_URL, FILE
}
