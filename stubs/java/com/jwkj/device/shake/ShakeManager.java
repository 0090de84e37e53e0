// Stand-in for the jwkj camera SDK's ShakeManager (com.jwkj.device.shake): LAN search for cameras over UDP.
package com.jwkj.device.shake;

import android.os.Handler;
import android.os.Looper;

import com.jwkj.device.entity.LocalDevice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Searches the LAN for cameras: sends "SHAKE" once a second for SHAKE_MILLIS to the host in the
 * system property "jwkj.lan.host" (default localhost, may be a broadcast address) on PORT, and
 * reports each camera that answers "DEVICE\nid\nname" once.
 */
public class ShakeManager {

    /** UDP port the cameras listen on, for the search and the sound-wave set-up. */
    public static final int PORT = 8899;
    private static final long SHAKE_MILLIS = 10000;
    private static final ShakeManager INSTANCE = new ShakeManager();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private volatile DatagramSocket mSocket;

    public static ShakeManager getInstance() {
        return INSTANCE;
    }

    public boolean isShaking() {
        return mSocket != null;
    }

    /**
     * Stops the running search; its listener gets no onCompleted.
     */
    public void closeShake() {
        DatagramSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Starts a new search (stopping a running one); the listener is called on the main thread.
     */
    public void shaking(ShakeListener listener) {
        closeShake();
        DatagramSocket socket;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(300);
        } catch (IOException e) {
            mMain.post(() -> listener.onError(e));
            return;
        }
        mSocket = socket;
        mMain.post(listener::onStart);
        new Thread(() -> search(socket, listener), "ShakeManager").start();
    }

    private void search(DatagramSocket socket, ShakeListener listener) {
        Set<String> found = new HashSet<>();
        byte[] probe = "SHAKE".getBytes(StandardCharsets.UTF_8);
        byte[] buf = new byte[512];
        try {
            InetAddress host = InetAddress.getByName(System.getProperty("jwkj.lan.host", "localhost"));
            long end = System.currentTimeMillis() + SHAKE_MILLIS;
            long nextProbe = 0;
            while (mSocket == socket && System.currentTimeMillis() < end) {
                if (System.currentTimeMillis() >= nextProbe) {
                    socket.send(new DatagramPacket(probe, probe.length, host, PORT));
                    nextProbe = System.currentTimeMillis() + 1000;
                }
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                LocalDevice device = LocalDevice.fromReply(packet);
                if (device != null && found.add(device.getId())) {
                    mMain.post(() -> listener.onNext(device));
                }
            }
            if (mSocket == socket) {
                mMain.post(listener::onCompleted);
            }
        } catch (IOException e) {
            if (mSocket == socket) {
                mMain.post(() -> listener.onError(e));
            }
        } finally {
            if (mSocket == socket) {
                mSocket = null;
            }
            socket.close();
        }
    }
}
