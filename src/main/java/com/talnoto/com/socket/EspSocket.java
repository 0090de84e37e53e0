/*
 * Sends a Wi-Fi SSID and password to a device at a given IP over TCP port 9999, reads the whole
 * raw reply, and stores part of it for later pickup. connectService drives the exchange: it
 * retries connections through socketConnect, which places each new socket in the shared static
 * field so that close() on another thread can abort it. The volatile state flag and the isClose
 * flag carry that abort between threads. On a well-formed reply, 15 characters after the
 * 6-character header go into data, which getData hands out once; isFail turns a failure into a
 * message.
 */
package com.talnoto.com.socket;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talnoto.com.R;
import com.talnoto.com.util.ErrorCode;
import com.talnoto.com.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

public class EspSocket {

    private static volatile Socket socket;
    private static PrintWriter writer;
    private static InputStream in;
    private static boolean isClose = true;

    private static String data;

    /**
     * 报错返回的码
     */
    public static int errorCode;

    private static SharedPreferences sf;

    private static String frameStart = "@@|Z2|";
    private static String frameEnd = "|\r\n";


    private static String rawAllString;
    private static volatile int state = 0;   //表示接收状态。0、默认状态 1、关闭socket连接

    /**
     * Runs up to 3 rounds, and each round makes up to 3 connect attempts. If every attempt fails,
     * the field still holds an unconnected socket, so getOutputStream throws an IOException and
     * the method returns false.
     */
    public static boolean connectService(String ip, String ssid, String password) {
        try {
            state = 0;
            Log.e("EspSocket", "发送数据为" + frameStart + ssid + "|" + password + frameEnd);
            Log.e("网关IP", ip);
            StringBuffer result = new StringBuffer();
            in = null;
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    if (state == 1) {   //需要关闭socket连接时，不再尝试连接
                        break;
                    }
                    // The attempt index is used only for logging; for example, round i=1 with j=2
                    // logs attempt 5.
                    boolean connected = socketConnect(ip, 3 * i + j);
                    if (connected) {
                        break;
                    }
                }
                // close() on another thread sets state to 1 and nulls the field; this attempt keeps
                // its own reference and stops once the connection is closed.
                Socket socket = EspSocket.socket;
                if (state == 1 || socket == null) {
                    break;
                }
                // A read that blocks for more than 5000 ms throws SocketTimeoutException, which
                // the catch below absorbs, ending the read loop with whatever bytes were
                // collected.
                socket.setSoTimeout(5000);
                writer = new PrintWriter(new OutputStreamWriter(
                        socket.getOutputStream(), "utf-8"));
                writer.write(frameStart+ssid+"|"+password+frameEnd);
                writer.flush();
                if (socket.isClosed() || !socket.isConnected()
                        || socket.isInputShutdown()) {
                    // 判断是否超时，网络是否可连接,是否已关闭
                } else {
                    in = socket.getInputStream();
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    while (true) {
                        byte[] bytes = new byte[7140];
                        if (socket.isClosed() || !socket.isConnected()
                                || socket.isInputShutdown()) {
                            //判断是否超时，网络是否可连接,是否已关闭
                            break;
                        }

                        // A return of -1 means the peer closed its side; every earlier chunk is
                        // already kept in bos.
                        int l = in.read(bytes);
                        if (l > 1024) {
                            System.out.println(bytes);
                        }

                        if (l == -1) {
                            break;
                        }
                        bos.write(bytes, 0, l);
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
                // close(false) clears isClose, and when the shared field is still set it also sets
                // state to 1 and nulls the field. The test below then usually ends the rounds
                // after the first one.
                close(false);
                writer.close();

                byte[] tempbyte = bos.toByteArray();
                result.append(new String(tempbyte, 0, tempbyte.length, "utf-8"));
                bos.close();
                if (in != null) {
                    in.close();
                }

                // isClose can only be true here if another thread called close(true) after the
                // close(false) above.
                if (isClose || state == 1) {
                    Log.e("HttpUtil", "Socket\ufffd\u0631\ufffd");
                    break;
                }

                // An empty reply leads to another round, but only if the earlier checks did not
                // already break out.
                if (!result.toString().equals("")) {
                    break;
                }
            }
            Log.e("HttpUtil", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + result.toString());
            rawAllString = result.toString();
            // getDataString consumes rawAllString and resets it to null, so the raw reply is not
            // kept after this call.
            String reply = getDataString();
            if (reply.equals("")) {
                return false;
            } else if (reply.startsWith("@@|Z2|") && reply.length() >= 21) {
                data = reply.substring(6, 21);
                return true;
            } else {

                return false;
            }

        } catch (UnknownHostException e) {
            Log.e("HttpUtil", "UnknownHostException");
            return false;
        } catch (IOException e) {
            Log.e("HttpUtil", "IOException");
            return false;
        }
    }

    /**
     * The socket is published before connect so that close() can interrupt a pending connect,
     * which then throws and returns false. When an abort is already requested, it returns true
     * only to stop the caller's inner loop.
     */
    private static boolean socketConnect(String ip, int i) {
        Socket socket = new Socket();
        EspSocket.socket = socket;
        try {
            Log.e("ESPSocket", "ESPSocket" + i);
            if (state == 1){
                socket.close();
                return true;
            } else {
                SocketAddress socAddress = new InetSocketAddress(ip, 9999);
                socket.connect(socAddress, 3000);
                return true;
            }
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * 接口请求不成功时，显示错误信息 输入 at 自定义代码。
     */
    public static synchronized String isFail(Context at) {
        // A null data means no parsed reply is stored, so the message depends only on whether the
        // device is online. Otherwise the message comes from errorCode, and data is cleared.
        if (data == null) {
            if (Util.isConnected(at)) {
                return at.getString(R.string.error_code_default);
            } else {
                return at.getString(R.string.can_not_connect_server);
            }
        } else {
            String errorMsg = ErrorCode.getErrorMsg(errorCode, at);
            data = null;
            return errorMsg;
        }
    }

    /**
     * 中止请求
     */
    public static void close(boolean isClose) {
        EspSocket.isClose = isClose;
        if (socket != null) {
            try {
                state = 1;
                socket.close();
                System.out.println("1111111111");
                System.out.println("444444444444444");
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取返回数据
     */
    public static String getData() {
        // Hands the stored value out once; a second call returns null until another successful
        // exchange.
        String data = EspSocket.data;
        EspSocket.data = null;
        return data;
    }

    /**
     * 获取返回数据
     */
    public static String getDataString() {
        // Returns "" when nothing is stored, and always leaves rawAllString null.
        String reply = "";
        if (rawAllString != null) {
            reply = new String(rawAllString);
        }
        rawAllString = null;
        return reply;
    }


}
