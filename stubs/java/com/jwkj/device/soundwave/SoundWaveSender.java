// Stand-in for the jwkj camera SDK's SoundWaveSender (com.jwkj.device.soundwave): hands Wi-Fi settings to cameras; UDP replaces the sound wave.
package com.jwkj.device.soundwave;

import android.content.Context;
import android.os.Handler;

import com.jwkj.device.entity.LocalDevice;
import com.jwkj.device.shake.ShakeManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Sends "WAVE\nssid\npassword" once a second for SEND_MILLIS to the host in "jwkj.lan.host"
 * (default localhost) on ShakeManager.PORT, in place of the sound; a camera that takes the settings
 * answers "DEVICE\nid\nname". Callbacks run on the main thread of the context given to with().
 */
public class SoundWaveSender {

    private static final long SEND_MILLIS = 10000;
    private static final SoundWaveSender INSTANCE = new SoundWaveSender();

    private Context mContext;
    private String mSsid;
    private String mPassword;
    private volatile DatagramSocket mSocket;

    public static SoundWaveSender getInstance() {
        return INSTANCE;
    }

    public SoundWaveSender with(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    public SoundWaveSender setWifiSet(String ssid, String password) {
        mSsid = ssid;
        mPassword = password;
        return this;
    }

    /**
     * Starts a send (stopping a running one); it ends with onStopSend, or onError if it fails.
     */
    public void send(ResultCallback callback) {
        stopSend();
        Handler main = new Handler(mContext.getMainLooper());
        byte[] wave = ("WAVE\n" + mSsid + "\n" + mPassword).getBytes(StandardCharsets.UTF_8);
        DatagramSocket socket;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(300);
        } catch (IOException e) {
            main.post(() -> callback.onError(e));
            return;
        }
        mSocket = socket;
        new Thread(() -> {
            Set<String> found = new HashSet<>();
            byte[] buf = new byte[512];
            try {
                InetAddress host = InetAddress.getByName(System.getProperty("jwkj.lan.host", "localhost"));
                long end = System.currentTimeMillis() + SEND_MILLIS;
                long nextSend = 0;
                while (mSocket == socket && System.currentTimeMillis() < end) {
                    if (System.currentTimeMillis() >= nextSend) {
                        socket.send(new DatagramPacket(wave, wave.length, host, ShakeManager.PORT));
                        nextSend = System.currentTimeMillis() + 1000;
                    }
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        continue;
                    }
                    LocalDevice device = LocalDevice.fromReply(packet);
                    if (device != null && found.add(device.getId())) {
                        main.post(() -> callback.onNext(device));
                    }
                }
                main.post(callback::onStopSend);
            } catch (IOException e) {
                main.post(mSocket == socket ? () -> callback.onError(e) : callback::onStopSend);
            } finally {
                if (mSocket == socket) {
                    mSocket = null;
                }
                socket.close();
            }
        }, "SoundWaveSender").start();
    }

    /**
     * Ends the running send; its callback then gets onStopSend.
     */
    public void stopSend() {
        DatagramSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            socket.close();
        }
    }
}
