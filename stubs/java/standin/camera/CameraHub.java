// Stand-in for the IP cameras on the LAN (devices): their state, and a UDP responder for the jwkj SDK stand-in's search and sound-wave set-up and the P2P-Core SDK stand-in's setting commands.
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
 * The answer is "DEVICE\nid\nname". A camera on a Wi-Fi also answers the settings commands of
 * P2PHandler ("P2P\nmsgId\nid\npassword\ncommand\nargs...", see p2p()).
 */
public class CameraHub {

    /** One camera: its id, device password, name and the Wi-Fi it is on (null before set-up). */
    public static class Camera {
        public final String id;
        public volatile String password;
        public volatile String name;
        public volatile String ssid;
        /** Volume 0-9, image flip 0/1, record mode 0 manual 1 alarm 2 schedule, remote record 0/1. */
        public volatile int volume = 5, reverse, recordMode, remoteRecord;
        public volatile String planTime = "00:00-23:59";
        /** SD card size and free space in MB; total 0 means no card. */
        public volatile int sdTotal, sdFree;
        /** Record files "disc1/yyyy-MM-dd_HH:mm:ss_M.av (secondsS)" (_M manual, _S schedule). */
        public final List<String> files = new CopyOnWriteArrayList<>();

        Camera(String id, String password, String name, String ssid) {
            this.id = id;
            this.password = password;
            this.name = name;
            this.ssid = ssid;
        }

        /** Adds a record file that started at start ("yyyy-MM-dd_HH:mm:ss"), mode 'M' or 'S'. */
        public void record(String start, char mode, int seconds) {
            files.add("disc1/" + start + "_" + mode + ".av (" + seconds + "S)");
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
     * Answers searches, sound waves and settings commands on the UDP port until the returned socket is closed.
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
                    String p2p = lines.length >= 5 && "P2P".equals(lines[0]) ? p2p(lines) : null;
                    if (p2p != null) {
                        byte[] answer = p2p.getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                    }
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

    /**
     * The answer "P2P\nmsgId\nack\nvalues..." of the camera named in a settings command, after
     * doing it; null when no camera with that id is on a Wi-Fi. ack 9999: wrong password.
     */
    private static String p2p(String[] l) {
        Camera c = null;
        for (Camera camera : CAMERAS) {
            if (camera.id.equals(l[2]) && camera.ssid != null) {
                c = camera;
            }
        }
        if (c == null) {
            return null;
        }
        String answer = "P2P\n" + l[1] + "\n";
        if (!c.password.equals(l[3])) {
            return answer + "9999";
        }
        String arg = l.length > 5 ? l[5] : "";
        String values = "0";
        switch (l[4]) {
            case "setDevicePassword":
                c.password = arg;
                break;
            case "getNpcSettings":
                values = c.recordMode + "\n" + c.remoteRecord + "\n" + c.volume + "\n" + c.planTime + "\n" + c.reverse;
                break;
            case "setVideoVolume":
                c.volume = Integer.parseInt(arg);
                break;
            case "setImageReverse":
                c.reverse = Integer.parseInt(arg);
                break;
            case "setRecordType":
                c.recordMode = Integer.parseInt(arg);
                break;
            case "setRemoteRecord":
                c.remoteRecord = Integer.parseInt(arg);
                break;
            case "setRecordPlanTime":
                c.planTime = arg;
                break;
            case "getSdCardCapacity":
                values = c.sdTotal + "\n" + c.sdFree + "\n1\n" + (c.sdTotal > 0 ? 1 : 0);
                break;
            case "setSdFormat":
                values = c.sdTotal == 0 ? "82" : c.remoteRecord == 1 ? "103" : "80";
                if (values.equals("80")) {
                    c.files.clear();
                    c.sdFree = c.sdTotal;
                }
                break;
            case "getRecordFiles":
                values = c.sdTotal == 0 ? "82" : "0";
                for (String f : c.files) {
                    String start = f.substring(6, 25);
                    if (c.sdTotal > 0 && start.compareTo(arg) >= 0 && start.compareTo(l[6]) <= 0) {
                        values += "\n" + f;
                    }
                }
                break;
            default:
                break;
        }
        return answer + "9997\n" + values;
    }
}
