/*
 * onMessage gets the text content of each push received.
 */
package app.util2;

/**
 * Receives the text of each push the UDP service gets.
 */
public interface PushListener {
    void onMessage(String content);
}
