/*
 * Posts a JSON string to an HTTP API through the app component's OkHttpClient and keeps the reply
 * both as raw text and as a parsed JSONObject. connectService returns true only when the reply's
 * "ret" value, also stored in errorCode, is 0. getData and getDataString hand out and clear the
 * stored results, and isFail turns errorCode into a message. The running Call sits in a volatile
 * static field so close can cancel it from another thread. A lazily built singleton creates a
 * separate client with 40-second timeouts, which httpConnect uses after resolving a saved domain
 * to an IP.
 */
package com.talnoto.com.socket;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.util.ErrorCode;
import com.talnoto.com.util.Util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    private static volatile Call call;
    private static JSONObject data;
    private static SharedPreferences sf;
    public static int errorCode;
    private static String jsonData;
    private static RequestBody requestBody;

    public static String savedDomain;

    private static MyApplication app;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient mOkHttpClient;

    private static String rawAllString;


    /**
     * Synchronized, so only one request runs at a time. With no network it returns false without
     * touching the stored results. A non-2xx status, an IOException or a JSON error also gives
     * false. For example, a body of {"ret":3} stores errorCode 3 and returns false, while
     * {"ret":0} returns true.
     */
    public static synchronized boolean connectService(String json) {
        try {
            getInstance();

            Log.e("HttpUtil", "发送的JSON数据:" + json);
            requestBody = RequestBody.create(JSON, json);

            if (isNetworkConnected(MyApplication.sharedInstance())) {
                try {
                    Request request = new Request
                            .Builder()
                            .url(TextUtils.equals(Components.appComponent.context().getPackageName(), "com.talnoto.com")? "http://api-one.example:6081/api?":"http://api-two.example:6081/api?")
                            .post(requestBody)
                            .build();

                    OkHttpClient client = Components.appComponent.provideOkHttpClient();
                    // The call is stored before execute, so close can cancel it; a cancelled
                    // execute throws an IOException and the method returns false.
                    call = client.newCall(request);
                    Response response = call.execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        return false;
                    }
                    jsonData = response.body().string();
                } catch (IOException e) {
                    return false;
                }
                // rawAllString and data change only after a body has been read; a missing "ret"
                // throws JSONException after data is already set.
                rawAllString = jsonData;

                Log.e("HttpUtil", "接收到的数据为" + jsonData);

                data = new JSONObject(jsonData);

                errorCode = data.getInt("ret");
                return errorCode == 0;
            }
            return false;
        } catch (JSONException e) {
            Log.e("HttpUtil", "json出错");
            return false;
        }
    }

    public static HttpUtil getInstance() {
        // Double-checked locking on the volatile mInstance ensures the constructor, and with it
        // mOkHttpClient, is built once.
        if (mInstance == null) {
            synchronized (HttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtil();
                }
            }
        }
        return mInstance;

    }
    private  volatile  static HttpUtil mInstance; // 不允許重複new HttpUtil型態的物件

    private HttpUtil(){

        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
             .readTimeout(40, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Re-resolves the domain when no IP is known or the change flag is set. A non-empty domain
     * saved in the "fortress" preferences replaces domain_name first. If resolution fails, ip
     * keeps its old value, and an empty ip causes another attempt next time.
     */
    private static synchronized void httpConnect() {
        if (FinalVariableLibrary.ip.equals("") || FinalVariableLibrary.domain_name_changged) {
            sf = MyApplication.sharedInstance().getSharedPreferences("fortress", Context.MODE_PRIVATE);
            savedDomain = sf.getString("domain", "");
            if(!savedDomain.equals("")){
                FinalVariableLibrary.domain_name = savedDomain;
            }
            FinalVariableLibrary.domain_name_changged = false;

            InetAddress address = null;
            try {
                System.out.println("域名解析"+FinalVariableLibrary.domain_name);
                address = InetAddress.getByName(FinalVariableLibrary.domain_name);

                String host = address.getHostAddress();
                System.out.println("IP:"+host);

                FinalVariableLibrary.ip = host;
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        try {

            if (FinalVariableLibrary.ip != null) {
                // Reuses the requestBody left by the last connectService and only creates the call
                // without executing it; every exception here is swallowed.
                Request request = new Request
                        .Builder()
                        .url("http://" + FinalVariableLibrary.ip + ":6081/api?")
                        .post(requestBody)
                        .build();
                call = mOkHttpClient.newCall(request);
            }

        } catch (Exception e) {}
    }

    /**
     * 接口请求不成功时，显示错误信息 输入 at 自定义代码。
     */
    public static synchronized String isFail(Context at) {
        // data stays set after a reply with a non-zero "ret", so such failures get the errorCode
        // message. A request that never produced parsed JSON gets the connectivity-based message
        // instead.
        if (data == null) {
            if (Util.isConnected(at)) {
                return at.getString(R.string.error_code_default);
            } else {
                return at.getString(R.string.can_not_connect_server);
            }
        } else {
            Log.e("HttpUtil",errorCode+" "+at);

            String errorMsg = ErrorCode.getErrorMsg(errorCode, at);
            data = null;
            return errorMsg;
        }
    }
    // 判断网络是否连接
    public static boolean isNetworkConnected(Context context) {
        // A null context, or no active network, counts as disconnected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 中止请求
     */
    public static void close(boolean aOk) {
        // Cancels only the most recently stored call; the cancel also succeeds after that call has
        // finished.
        if(call != null){
            call.cancel();
            Log.i("alex","是否取消成功"+call.isCanceled());
        }
    }

    /**
     * 获取返回数据
     */
    public static JSONObject getData() {
        // Returns the parsed reply once and clears it, which also switches isFail to its
        // connectivity-based branch.
        JSONObject data = HttpUtil.data;
        HttpUtil.data = null;
        return data;
    }

    /**
     * 获取返回数据
     */
    public static String getDataString() {
        // Returns "" when no body is stored, then clears the field so each body is returned only
        // once.
        String reply = "";
        if (rawAllString != null) {
            reply = new String(rawAllString);
        }
        rawAllString = null;
        return reply;
    }


}
