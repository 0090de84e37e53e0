// Stand-in for the P2P-Core camera SDK's P2PHandler (com.p2p.core): sends setting commands to a camera and hands its answers to the ISetting of p2pInit.
package com.p2p.core;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each command goes over UDP, in place of the P2P network, to the camera host in the system
 * property "p2p.camera.host" (default localhost) on PORT as "P2P\nmsgId\ncameraId\npassword\ncommand\nargs...".
 * The camera answers "P2P\nmsgId\nack\nvalues..." (ack 9997 right password, 9999 wrong); a camera
 * that does not answer within three tries gets ack 9998. Answers go to the ISetting on the
 * sending thread; a wrong password or no answer reaches only a password check.
 */
public class P2PHandler {

    /** UDP port the cameras listen on. */
    public static final int PORT = 8899;
    private static final P2PHandler INSTANCE = new P2PHandler();

    private final AtomicInteger mMsgId = new AtomicInteger();
    private volatile P2PInterface.ISetting mSetting;

    public static P2PHandler getInstance() {
        return INSTANCE;
    }

    /** Keeps the listeners that receive the answers. */
    public void p2pInit(Context context, P2PInterface.IP2P p2p, P2PInterface.ISetting setting) {
        mSetting = setting;
    }

    public void checkPassword(String contactId, String password) {
        send(contactId, password, "checkPassword");
    }

    /** The camera takes the new password when the old one is right; no answer is reported. */
    public void setDevicePassword(String contactId, String oldPassword, String newPassword) {
        send(contactId, oldPassword, "setDevicePassword", newPassword);
    }

    /** Answers record type, remote record, volume, record plan time and image reverse. */
    public void getNpcSettings(String contactId, String password) {
        send(contactId, password, "getNpcSettings");
    }

    public void setVideoVolume(String contactId, String password, int value) {
        send(contactId, password, "setVideoVolume", String.valueOf(value));
    }

    public void setImageReverse(String contactId, String password, int type) {
        send(contactId, password, "setImageReverse", String.valueOf(type));
    }

    public void getSdCardCapacity(String contactId, String password) {
        send(contactId, password, "getSdCardCapacity");
    }

    public void setSdFormat(String contactId, String password) {
        send(contactId, password, "setSdFormat");
    }

    public void setRecordType(String contactId, String password, int type) {
        send(contactId, password, "setRecordType", String.valueOf(type));
    }

    public void setRemoteRecord(String contactId, String password, int value) {
        send(contactId, password, "setRemoteRecord", String.valueOf(value));
    }

    public void setRecordPlanTime(String contactId, String password, String time) {
        send(contactId, password, "setRecordPlanTime", time);
    }

    /** Lists the record files that started between start and end (camera time). */
    public void getRecordFiles(String contactId, String password, Date start, Date end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        send(contactId, password, "getRecordFiles", f.format(start), f.format(end));
    }

    private void send(String id, String password, String cmd, String... args) {
        int msgId = mMsgId.incrementAndGet();
        StringBuilder request = new StringBuilder("P2P\n" + msgId + "\n" + id + "\n" + password + "\n" + cmd);
        for (String arg : args) {
            request.append('\n').append(arg);
        }
        new Thread(() -> {
            String[] answer = exchange(request.toString().getBytes(StandardCharsets.UTF_8), msgId);
            P2PInterface.ISetting s = mSetting;
            if (s != null) {
                deliver(s, id, msgId, cmd, answer);
            }
        }, "P2PHandler").start();
    }

    /** The answer's ack and values, or just "9998" when the camera does not answer. */
    private static String[] exchange(byte[] request, int msgId) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(1000);
            InetAddress host = InetAddress.getByName(System.getProperty("p2p.camera.host", "localhost"));
            byte[] buf = new byte[8192];
            for (int tries = 0; tries < 3; tries++) {
                socket.send(new DatagramPacket(request, request.length, host, PORT));
                try {
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(buf, buf.length);
                        socket.receive(packet);
                        String[] lines = new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", -1);
                        if (lines.length > 2 && "P2P".equals(lines[0]) && lines[1].equals(String.valueOf(msgId))) {
                            return Arrays.copyOfRange(lines, 2, lines.length);
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // next try
                }
            }
        } catch (IOException e) {
            // no network: as no answer
        }
        return new String[]{"9998"};
    }

    private static void deliver(P2PInterface.ISetting s, String id, int msgId, String cmd, String[] a) {
        int ack = Integer.parseInt(a[0]);
        if (cmd.equals("checkPassword")) {
            s.ACK_vRetCheckDevicePassword(msgId, ack, id);
        }
        if (ack != 9997) {
            return;
        }
        switch (cmd) {
            case "getNpcSettings":
                s.vRetGetRecordTypeResult(Integer.parseInt(a[1]));
                s.vRetGetRemoteRecordResult(Integer.parseInt(a[2]));
                s.vRetGetVideoVolumeResult(Integer.parseInt(a[3]));
                s.vRetGetRecordPlanTimeResult(a[4]);
                s.vRetGetImageReverseResult(Integer.parseInt(a[5]));
                break;
            case "setVideoVolume":
                s.vRetSetVolumeResult(Integer.parseInt(a[1]));
                break;
            case "setImageReverse":
                s.vRetSetImageReverse(Integer.parseInt(a[1]));
                break;
            case "setRecordType":
                s.vRetSetRecordTypeResult(Integer.parseInt(a[1]));
                break;
            case "setRemoteRecord":
                s.vRetSetRemoteRecordResult(Integer.parseInt(a[1]));
                break;
            case "setRecordPlanTime":
                s.vRetSetRecordPlanTimeResult(Integer.parseInt(a[1]));
                break;
            case "getSdCardCapacity":
                s.vRetGetSdCard(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                break;
            case "setSdFormat":
                s.vRetSdFormat(Integer.parseInt(a[1]));
                break;
            case "getRecordFiles":
                s.vRetGetRecordFiles(Arrays.copyOfRange(a, 2, a.length), (byte) 1, Byte.parseByte(a[1]));
                break;
            default:
                break;
        }
    }
}
