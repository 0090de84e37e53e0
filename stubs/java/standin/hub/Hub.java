// Stand-in for the alarm hub (a device) during its Wi-Fi set-up: it answers EspSocket's AP-mode line on TCP 9999 and EspTouch's packets on UDP 18266, on 127.0.0.1.
package standin.hub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One hub waiting for its Wi-Fi set-up, and the home network it can see. Sent that network's
 * name with its password, it joins and answers: the AP-mode line "@@|Z2|ssid|password|" with
 * "@@|Z2|id|", an EspTouch packet "ssid\nbssid\npassword" (the router's BSSID too) with
 * "bssid\nip", its own BSSID and address. Other settings get no answer.
 */
public class Hub {

    /** The hub's device id (IMEI) and its own Wi-Fi BSSID. */
    public final String id;
    public final String bssid;
    /** Set-up messages heard so far. */
    public volatile int heard;

    private final String homeSsid;
    private final String homeBssid;
    private final String homePassword;
    private final ServerSocket tcp;
    private final DatagramSocket udp;
    private Thread tcpLoop;
    private Thread udpLoop;

    private Hub(String id, String bssid, String homeSsid, String homeBssid, String homePassword) throws IOException {
        this.id = id;
        this.bssid = bssid;
        this.homeSsid = homeSsid;
        this.homeBssid = homeBssid;
        this.homePassword = homePassword;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(loopback, 9999));
        udp = new DatagramSocket(new InetSocketAddress(loopback, 18266));
    }

    /**
     * Starts a hub with the given id and BSSID that sees the home network (ssid, bssid, password).
     */
    public static Hub start(String id, String bssid, String homeSsid, String homeBssid, String homePassword) throws IOException {
        Hub hub = new Hub(id, bssid, homeSsid, homeBssid, homePassword);
        hub.tcpLoop = daemon(hub::serveLines, "Hub-tcp");
        hub.udpLoop = daemon(hub::servePackets, "Hub-udp");
        return hub;
    }

    /** Stops answering, and waits until its loops have let go of the ports, so a new hub can take them. */
    public void stop() throws IOException {
        tcp.close();
        udp.close();
        try {
            tcpLoop.join(5000);
            udpLoop.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Thread daemon(Runnable loop, String name) {
        Thread thread = new Thread(loop, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** AP mode: one line per connection; the id when the home network's name and password match. */
    private void serveLines() {
        while (!tcp.isClosed()) {
            try (Socket client = tcp.accept()) {
                String line = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
                heard++;
                String[] f = line == null ? new String[0] : line.split("\\|", -1);
                if (f.length == 5 && "@@".equals(f[0]) && "Z2".equals(f[1]) && homeSsid.equals(f[2]) && homePassword.equals(f[3])) {
                    OutputStream out = client.getOutputStream();
                    out.write(("@@|Z2|" + id + "|").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException e) {
                // closed, or the phone hung up: next connection
            }
        }
    }

    /** EspTouch: each packet whose network, router and password match gets "bssid\nip". */
    private void servePackets() {
        byte[] buf = new byte[512];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                udp.receive(packet);
                heard++;
                String[] f = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", -1);
                if (f.length == 3 && homeSsid.equals(f[0]) && homeBssid.equals(f[1]) && homePassword.equals(f[2])) {
                    byte[] answer = (bssid + "\n" + udp.getLocalAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                // closed: the loop ends
            }
        }
    }
}
