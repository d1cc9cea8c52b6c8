package stubs.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Plain stand-in for the X-Plane simulator's position output: sends XGPS (own position) and XTRA
 * (simulator traffic) text packets from the positions it is given to 127.0.0.1 on a port (the app
 * listens on 49002).
 */
public final class XPlaneStub implements AutoCloseable {

    private final DatagramSocket socket;
    private final int port;

    public XPlaneStub(int port) throws IOException {
        this.socket = new DatagramSocket();
        this.port = port;
    }

    public void gps(double lat, double lon, double altitudeMeters, double trackDeg, double speedMetersPerSec)
            throws IOException {
        send(String.format(Locale.ROOT, "XGPSX-Plane Stub,%.6f,%.6f,%.1f,%.1f,%.1f", lon, lat, altitudeMeters,
                trackDeg, speedMetersPerSec));
    }

    public void traffic(int id, double lat, double lon, double altitudeFt, double verticalFpm, boolean airborne,
            double headingDeg, double speedKnots, String callsign) throws IOException {
        send(String.format(Locale.ROOT, "XTRAX-Plane Stub,%d,%.6f,%.6f,%.1f,%.1f,%d,%.1f,%.1f,%s", id, lat, lon,
                altitudeFt, verticalFpm, airborne ? 1 : 0, headingDeg, speedKnots, callsign));
    }

    private void send(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), port));
    }

    @Override
    public void close() {
        socket.close();
    }
}
