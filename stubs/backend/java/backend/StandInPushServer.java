// Stand-in for the app's push server (the real one can't be had): a UDP server on this machine that speaks
// the packets of the app's push client (udp.PushConnection): a 5-byte header (version, app id, type, content
// length as a big-endian short) and the content. A client's heartbeat (type 0, its 16-byte key) tells the
// server where the client is; push(text) sends a text message (type 32) to every client heard from.
package backend;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInPushServer {
    public static final int TYPE_HEARTBEAT = 0;
    public static final int TYPE_TEXT = 32;

    private final DatagramSocket socket;
    private final Map<String, SocketAddress> clients = new ConcurrentHashMap<>();

    public StandInPushServer() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread receiver = new Thread(this::receiveLoop, "push-server");
        receiver.setDaemon(true);
        receiver.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** How many clients have sent a heartbeat. */
    public int clientCount() {
        return clients.size();
    }

    public void push(String text) throws IOException {
        byte[] content = text.getBytes(StandardCharsets.UTF_8);
        byte[] packet = new byte[5 + content.length];
        packet[0] = 1;
        packet[2] = (byte) TYPE_TEXT;
        packet[3] = (byte) (content.length >> 8);
        packet[4] = (byte) content.length;
        System.arraycopy(content, 0, packet, 5, content.length);
        for (SocketAddress client : clients.values()) {
            socket.send(new DatagramPacket(packet, packet.length, client));
        }
    }

    public void stop() {
        socket.close();
    }

    private void receiveLoop() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            if (packet.getLength() >= 5 && (buffer[2] & 0xFF) == TYPE_HEARTBEAT) {
                StringBuilder key = new StringBuilder();
                for (int i = 5; i < packet.getLength(); i++) {
                    key.append(String.format("%02x", buffer[i]));
                }
                clients.put(key.toString(), packet.getSocketAddress());
            }
        }
    }
}
