// Stand-in for the DDPush UDP client (not served): a UDP socket to the push server. It sends a heartbeat
// (type 0, the 16-byte user key as content) at once and then every heartbeat interval, so the server knows
// where to push; each packet the server sends is handed to onPushMessage on the receiving thread.
package udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public abstract class PushConnection {
    public static final int TYPE_HEARTBEAT = 0;

    private final byte[] userKey;
    private final int mode;
    private final String host;
    private final int port;
    private int heartbeatSeconds = 50;
    private volatile DatagramSocket socket;
    private volatile boolean running;
    private final AtomicLong sentCount = new AtomicLong();
    private final AtomicLong receivedCount = new AtomicLong();

    public PushConnection(byte[] userKey, int mode, String host, int port) {
        this.userKey = userKey;
        this.mode = mode;
        this.host = host;
        this.port = port;
    }

    public abstract boolean isNetworkAvailable();

    public abstract void onDisconnected();

    public abstract void onPushMessage(PushMessage pushMessage);

    public void setHeartbeatInterval(int seconds) {
        this.heartbeatSeconds = seconds;
    }

    public void start() throws IOException {
        DatagramSocket s = new DatagramSocket();
        s.connect(InetAddress.getByName(host), port);
        socket = s;
        running = true;
        Thread receiver = new Thread(this::receiveLoop, "push-receive");
        receiver.setDaemon(true);
        receiver.start();
        Thread heartbeat = new Thread(this::heartbeatLoop, "push-heartbeat");
        heartbeat.setDaemon(true);
        heartbeat.start();
    }

    public void stop() {
        running = false;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }

    public long getSentCount() {
        return sentCount.get();
    }

    public long getReceivedCount() {
        return receivedCount.get();
    }

    private void heartbeatLoop() {
        while (running) {
            if (isNetworkAvailable()) {
                byte[] packet = new byte[PushMessage.HEADER_LENGTH + userKey.length];
                packet[0] = 1;
                packet[1] = (byte) mode;
                packet[2] = TYPE_HEARTBEAT;
                packet[3] = (byte) (userKey.length >> 8);
                packet[4] = (byte) userKey.length;
                System.arraycopy(userKey, 0, packet, PushMessage.HEADER_LENGTH, userKey.length);
                try {
                    socket.send(new DatagramPacket(packet, packet.length));
                    sentCount.incrementAndGet();
                } catch (IOException e) {
                    if (running) {
                        onDisconnected();
                    }
                }
            }
            try {
                Thread.sleep(heartbeatSeconds * 1000L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void receiveLoop() {
        byte[] buffer = new byte[2048];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                if (running) {
                    running = false;
                    onDisconnected();
                }
                return;
            }
            if (packet.getLength() < PushMessage.HEADER_LENGTH) {
                continue;
            }
            receivedCount.incrementAndGet();
            onPushMessage(new PushMessage(Arrays.copyOf(buffer, packet.getLength())));
        }
    }
}
