// Stand-in for the IP cameras on the LAN (devices): their state, and a UDP responder for the jwkj SDK stand-in's search and sound-wave set-up.
package standin.camera;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cameras and their state. A camera with an ssid is on the LAN and answers a search
 * ("SHAKE"); one without hears sound waves ("WAVE\nssid\npassword"), joins that Wi-Fi and answers.
 * The answer is "DEVICE\nid\nname".
 */
public class CameraHub {

    /** One camera: its id, device password, name and the Wi-Fi it is on (null before set-up). */
    public static class Camera {
        public final String id;
        public volatile String password;
        public volatile String name;
        public volatile String ssid;

        Camera(String id, String password, String name, String ssid) {
            this.id = id;
            this.password = password;
            this.name = name;
            this.ssid = ssid;
        }
    }

    public static final List<Camera> CAMERAS = new CopyOnWriteArrayList<>();

    /** Adds a camera; ssid null means it still waits for a sound-wave set-up. */
    public static Camera add(String id, String password, String name, String ssid) {
        Camera camera = new Camera(id, password, name, ssid);
        CAMERAS.add(camera);
        return camera;
    }

    /**
     * Answers searches and sound waves on the UDP port until the returned socket is closed.
     */
    public static DatagramSocket start(int port) throws SocketException {
        DatagramSocket socket = new DatagramSocket(port);
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[1024];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);
                    String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", -1);
                    boolean wave = lines.length == 3 && "WAVE".equals(lines[0]);
                    if (!wave && !"SHAKE".equals(lines[0])) {
                        continue;
                    }
                    for (Camera camera : CAMERAS) {
                        if (wave && camera.ssid == null) {
                            camera.ssid = lines[1];
                        } else if (wave || camera.ssid == null) {
                            continue;
                        }
                        byte[] answer = ("DEVICE\n" + camera.id + "\n" + camera.name).getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                    }
                } catch (IOException e) {
                    // closed: the loop ends
                }
            }
        }, "CameraHub");
        thread.setDaemon(true);
        thread.start();
        return socket;
    }
}
