/*
 * Requests the details presenter offers: load official or timely message details, and log a read.
 */
package app.message.details;

public interface MessageReadActions {
    void readOfficialMessage(String msgId);
    void readTimelyMessage(String pushMessageLogId);
    void insertReadLog(String msgId, String userId);
}
