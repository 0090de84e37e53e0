// Stand-in for Espressif EspTouch's EsptouchTask, kept by the app under com.talnoto.com.esp8266: sends the Wi-Fi settings to the hub over plain UDP.
package com.talnoto.com.esp8266;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends "ssid\nbssid\npassword" once a second to the host in the system property
 * "esptouch.target" (default localhost) on port 18266, until the time-out ("esptouch.timeout" ms,
 * default 58000). A device that joined answers "bssid\nip"; each new BSSID is one successful result.
 */
public class EsptouchTask implements IEsptouchTask {

    private static final int PORT = 18266;

    private final String mApSsid;
    private final String mApBssid;
    private final String mApPassword;
    private volatile boolean mCancelled;
    private volatile DatagramSocket mSocket;

    /**
     * The context is ignored in this stub.
     */
    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        mApSsid = apSsid;
        mApBssid = apBssid;
        mApPassword = apPassword;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        List<String> bssids = new ArrayList<>();
        // The settings go out as one plain-text datagram to a single host, unlike the EspTouch
        // library, which carries them in the lengths of broadcast or multicast packets rather than
        // in their contents.
        byte[] data = (mApSsid + "\n" + mApBssid + "\n" + mApPassword).getBytes(StandardCharsets.UTF_8);
        byte[] buf = new byte[256];
        try (DatagramSocket socket = new DatagramSocket()) {
            mSocket = socket;
            socket.setBroadcast(true);
            socket.setSoTimeout(200);
            InetAddress target = InetAddress.getByName(System.getProperty("esptouch.target", "localhost"));
            long end = System.currentTimeMillis() + Long.getLong("esptouch.timeout", 58000L);
            long nextSend = 0;
            while (!mCancelled && System.currentTimeMillis() < end
                    && (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount)) {
                if (System.currentTimeMillis() >= nextSend) {
                    socket.send(new DatagramPacket(data, data.length, target, PORT));
                    nextSend = System.currentTimeMillis() + 1000;
                }
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String bssid = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n")[0];
                if (!bssid.isEmpty() && !bssids.contains(bssid)) {
                    bssids.add(bssid);
                    results.add(new Result(true, bssid, false));
                }
            }
        } catch (IOException e) {
            // a closed socket (interrupt) or no network: the results so far stand
        }
        if (mCancelled) {
            results.clear();
            results.add(new Result(false, null, true));
        } else if (results.isEmpty()) {
            results.add(new Result(false, null, false));
        }
        return results;
    }

    @Override
    public void interrupt() {
        mCancelled = true;
        DatagramSocket socket = mSocket;
        if (socket != null) {
            socket.close();
        }
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;
        private final String bssid;
        private final boolean cancelled;

        Result(boolean suc, String bssid, boolean cancelled) {
            this.suc = suc;
            this.bssid = bssid;
            this.cancelled = cancelled;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
