package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for a Wi-Fi ADS-B/GPS receiver (a GDL90 device): sends HDLC-framed GDL90 frames
 * (heartbeat, ownship report, ownship geometric altitude, traffic report) from the positions it is
 * given to 127.0.0.1 on a port (the app listens on 4000).
 */
public final class Gdl90DeviceStub implements AutoCloseable {

    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int b = 0; b < 256; b++) {
            int crc = b << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            CRC_TABLE[b] = crc & 0xFFFF;
        }
    }

    private final DatagramSocket socket;
    private final int port;

    public Gdl90DeviceStub(int port) throws IOException {
        this.socket = new DatagramSocket();
        this.port = port;
    }

    public void heartbeat() throws IOException {
        // Status byte 1: GPS position valid, initialized; status byte 2 and time stamp zero.
        send(new byte[] {0x00, (byte) 0x81, 0x00, 0x00, 0x00, 0x00, 0x00});
    }

    public void ownship(int icao, double lat, double lon, int pressureAltitudeFt, String callsign) throws IOException {
        send(report(0x0A, icao, lat, lon, pressureAltitudeFt, 0, 0, 0, callsign));
    }

    /** Geometric (WGS-84) altitude with vertical figure of merit in metres. */
    public void ownshipGeometricAltitude(int altitudeFt, int verticalMeritMeters) throws IOException {
        send(ByteBuffer.allocate(5).put((byte) 0x0B).putShort((short) (altitudeFt / 5))
                .putShort((short) verticalMeritMeters).array());
    }

    public void traffic(int icao, double lat, double lon, int pressureAltitudeFt, double trackDeg,
            int speedKnots, int verticalFpm, String callsign) throws IOException {
        send(report(0x14, icao, lat, lon, pressureAltitudeFt, trackDeg, speedKnots, verticalFpm, callsign));
    }

    private static byte[] report(int id, int icao, double lat, double lon, int altitudeFt, double trackDeg,
            int speedKnots, int verticalFpm, String callsign) {
        ByteBuffer out = ByteBuffer.allocate(28);
        out.put((byte) id).put((byte) 0x00);
        putMedium(out, icao);
        putMedium(out, (int) Math.round(lat * 8388608 / 180.0));
        putMedium(out, (int) Math.round(lon * 8388608 / 180.0));
        // Altitude in 25 ft steps from -1000 ft, then misc: airborne, true track.
        out.putShort((short) ((((altitudeFt + 1000) / 25) << 4) | 0x09));
        out.put((byte) 0x88);
        putMedium(out, ((speedKnots & 0xFFF) << 12) | ((verticalFpm / 64) & 0xFFF));
        out.put((byte) Math.round(trackDeg * 256 / 360.0)).put((byte) 0x01);
        byte[] name = String.format("%-8.8s", callsign).getBytes(StandardCharsets.US_ASCII);
        out.put(name).put((byte) 0x00);
        return out.array();
    }

    /** Appends the frame check sequence (low byte first), escapes 7D/7E and adds the flags. */
    private void send(byte[] message) throws IOException {
        int fcs = 0;
        for (byte b : message) {
            fcs = (CRC_TABLE[fcs >> 8] ^ (fcs << 8) ^ (b & 0xFF)) & 0xFFFF;
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x7E);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(message);
        body.write(fcs & 0xFF);
        body.write(fcs >> 8);
        for (byte b : body.toByteArray()) {
            if (b == 0x7D || b == 0x7E) {
                frame.write(0x7D);
                frame.write(b ^ 0x20);
            } else {
                frame.write(b);
            }
        }
        frame.write(0x7E);
        byte[] bytes = frame.toByteArray();
        socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), port));
    }

    private static void putMedium(ByteBuffer out, int value) {
        out.put((byte) (value >> 16)).put((byte) (value >> 8)).put((byte) value);
    }

    @Override
    public void close() {
        socket.close();
    }
}
