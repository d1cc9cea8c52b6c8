package stubs.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the DalreNex traffic server (UDP, prefs {@code traffic.hostname}/{@code traffic.port}):
 * a small relay on 127.0.0.1. Each peer is known by its 5-character traffic key and the device GUID
 * that signs its packets (HMAC-MD5, as the app's AuthenticatedOzTrafficPacket). For every position
 * report the relay keeps the peer's last report and answers with a traffic report of the other
 * peers heard in the last minute within {@link #NEAR_NM} nautical miles. It keeps each peer's last
 * submitted plan and sends it to whoever asks for it.
 */
public final class TrafficRelayStub implements AutoCloseable {

    public static final double NEAR_NM = 100;
    private static final long MAX_AGE_MILLIS = 60_000;
    private static final String KEY_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_";

    private record Peer(SocketAddress address, byte[] state, double lat, double lon, long heardAt) {
    }

    private record Plan(int index, byte[] points) {
    }

    private final Map<Integer, UUID> guids = new ConcurrentHashMap<>();
    private final Map<Integer, Peer> peers = new ConcurrentHashMap<>();
    private final Map<Integer, Plan> plans = new ConcurrentHashMap<>();
    private DatagramSocket socket;
    private int sequence;

    /** Lets the device with this GUID use this traffic key. */
    public void register(String trafficKey, UUID guid) {
        guids.put(encodeKey(trafficKey), guid);
    }

    /** Binds 127.0.0.1 on the port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::receiveLoop, "traffic-relay");
        thread.setDaemon(true);
        thread.start();
        return socket.getLocalPort();
    }

    @Override
    public void close() {
        socket.close();
    }

    /** The keys of the peers whose reports the relay holds. */
    public java.util.Set<Integer> peerKeys() {
        return peers.keySet();
    }

    public static int encodeKey(String key) {
        int encoded = 0;
        for (char c : key.toCharArray()) {
            encoded = (encoded << 6) | Math.max(0, KEY_CHARS.indexOf(c));
        }
        return encoded;
    }

    private void receiveLoop() {
        byte[] data = new byte[1536];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(data, data.length);
            try {
                socket.receive(packet);
                handle(packet.getSocketAddress(), Arrays.copyOf(data, packet.getLength()));
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed()) {
                    System.err.println("traffic relay: dropped packet: " + e);
                }
            }
        }
    }

    private void handle(SocketAddress from, byte[] datagram) throws IOException {
        if (datagram.length < 1 + 13 + 16 || datagram[0] != 1) {
            return;
        }
        ByteBuffer payload = ByteBuffer.wrap(datagram, 1, datagram.length - 17).slice();
        int key = payload.getInt(7);
        UUID guid = guids.get(key);
        byte[] mac = Arrays.copyOfRange(datagram, datagram.length - 16, datagram.length);
        if (guid == null || !MessageDigest.isEqual(mac, hmac(guid, Arrays.copyOf(datagram, datagram.length - 16)))) {
            return;
        }
        payload.position(13);
        while (payload.hasRemaining()) {
            int type = payload.get();
            if (type == 1) {
                positionReport(from, key, guid, payload);
            } else if (type == 2) {
                byte[] callsign = new byte[8];
                payload.get(callsign);
                int index = payload.get() & 0xFF;
                byte[] points = new byte[(payload.get() & 0xFF) * 6];
                payload.get(points);
                plans.put(key, new Plan(index, points));
            } else if (type == 3) {
                int count = payload.get() & 0xFF;
                for (int i = 0; i < count; i++) {
                    int wanted = payload.getInt();
                    Plan plan = plans.get(wanted);
                    if (plan != null) {
                        ByteBuffer message = ByteBuffer.allocate(7 + plan.points.length);
                        message.put((byte) 6).putInt(wanted).put((byte) plan.index)
                                .put((byte) (plan.points.length / 6)).put(plan.points);
                        send(from, key, guid, message.array());
                    }
                }
            } else {
                return;
            }
        }
    }

    private void positionReport(SocketAddress from, int key, UUID guid, ByteBuffer in) throws IOException {
        byte[] registration = new byte[8];
        in.get(registration);
        int planIndex = in.get() & 0xFF;
        int[] lats = new int[5];
        int[] lons = new int[5];
        for (int i = 0; i < 5; i++) {
            lats[i] = medium(in);
        }
        for (int i = 0; i < 5; i++) {
            lons[i] = medium(in);
        }
        short altitude = in.getShort();
        short track = in.getShort();
        short speed = in.getShort();
        byte verticalFpm = in.get();
        byte turnRate = in.get();
        in.get();
        in.get();
        byte flags = in.get();
        // The newest point comes first.
        ByteBuffer state = ByteBuffer.allocate(28);
        state.put((byte) planIndex).put(registration).putInt(key);
        putMedium(state, lats[0]);
        putMedium(state, lons[0]);
        state.putShort(altitude).putShort(track).putShort(speed).put(verticalFpm).put(turnRate).put(flags);
        double lat = lats[0] == 0xFFFFFF ? Double.NaN : lats[0] / 93206.75 - 90.0;
        double lon = lons[0] == 0xFFFFFF ? Double.NaN : lons[0] / 46603.375 - 180.0;
        long now = System.currentTimeMillis();
        peers.put(key, new Peer(from, state.array(), lat, lon, now));

        ByteBuffer report = ByteBuffer.allocate(6 + 28 * 255);
        report.put((byte) 5).putInt(key).put((byte) 0);
        int count = 0;
        for (Map.Entry<Integer, Peer> other : peers.entrySet()) {
            Peer peer = other.getValue();
            if (other.getKey() != key && count < 255 && now - peer.heardAt <= MAX_AGE_MILLIS
                    && distanceNm(lat, lon, peer.lat, peer.lon) <= NEAR_NM) {
                report.put(peer.state);
                count++;
            }
        }
        report.put(5, (byte) count);
        send(from, key, guid, Arrays.copyOf(report.array(), report.position()));
    }

    private synchronized void send(SocketAddress to, int key, UUID guid, byte[] message) throws IOException {
        ByteBuffer content = ByteBuffer.allocate(1 + 13 + message.length);
        content.put((byte) 1);
        putMedium(content, ++sequence & 0xFFFFFF);
        content.putInt((int) (System.currentTimeMillis() / 1000)).putInt(key).put((byte) 3).put((byte) 0).put(message);
        byte[] signed = content.array();
        byte[] datagram = Arrays.copyOf(signed, signed.length + 16);
        System.arraycopy(hmac(guid, signed), 0, datagram, signed.length, 16);
        socket.send(new DatagramPacket(datagram, datagram.length, to));
    }

    private static byte[] hmac(UUID guid, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(ByteBuffer.allocate(16).putLong(guid.getMostSignificantBits())
                    .putLong(guid.getLeastSignificantBits()).array(), "HmacMD5"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double distanceNm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 3440.065 * Math.asin(Math.sqrt(a));
    }

    private static int medium(ByteBuffer in) {
        return ((in.get() & 0xFF) << 16) | ((in.get() & 0xFF) << 8) | (in.get() & 0xFF);
    }

    private static void putMedium(ByteBuffer out, int value) {
        out.put((byte) (value >> 16)).put((byte) (value >> 8)).put((byte) value);
    }
}
