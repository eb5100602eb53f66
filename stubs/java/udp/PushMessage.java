// Stand-in for the DDPush UDP client (not served): one packet from the push server. Bytes 0-4 are the header
// (version, app id, type, content length as a big-endian short); the content follows from byte 5.
package udp;

public class PushMessage {
    public static final int HEADER_LENGTH = 5;

    private final byte[] data;

    public PushMessage(byte[] data) {
        this.data = data;
    }

    public int getType() {
        return data[2] & 0xFF;
    }

    public int getLength() {
        return ((data[3] & 0xFF) << 8) | (data[4] & 0xFF);
    }

    /** The whole packet, header included. */
    public byte[] getData() {
        return data;
    }
}
