package com.talnoto.com.main;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.inject.Components;
import com.talnoto.com.location.Entity.StateOutletListData;
import com.talnoto.com.location.Entity.StateTerminalListData;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.main.util.DataSharedPreferences;
import com.talnoto.com.util.SystemUtil;
import com.talnoto.com.util.Util;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: sets up the services at start and holds the session state the screens share
 * (signed-in user, current hub, push tokens, queued pushes).
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** IMEI of the current hub; empty when there is none. */
    private String imei;
    private String imei_backup;
    private String userName;
    /** Index of the current hub in the hub list. */
    private int position;
    private List<TerminalListInfos> list;
    private int sequence;
    private String ver;
    private StateOutletListData outletdata;
    private StateTerminalListData terminaldata;
    private String google_token;
    private String huawei_token;
    /** A new outlet name handed from the outlet editor to the outlet screen. */
    private String name;
    private String manufacturer;
    private String phone_brands;
    private boolean myisadmin;
    /** The SOS window while it is shown. */
    private View view;
    /** Raw push messages waiting for MyPushService. */
    private final LinkedList<String> pushList = new LinkedList<>();

    public static MyApplication sharedInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Components.init(this);
        Utils.init(this);
        manufacturer = SystemUtil.getSystemManufacturer();
        phone_brands = SystemUtil.getDeviceBrand();
        FinalVariableLibrary.ScreenWidth = getResources().getDisplayMetrics().widthPixels;
        DataSharedPreferences preferences = new DataSharedPreferences();
        google_token = preferences.getStringData("google_token");
        huawei_token = preferences.getStringData("huawei_token");
    }

    /**
     * Loads AsyncTask on the main thread, so its result handler belongs to the main looper before
     * the hub's Wi-Fi set-up starts its tasks.
     */
    public void initAsyn() {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when no hub is current; then, if hint is set, tells the user to bind a hub first.
     */
    public boolean imeiIsEmpty(Context context, boolean hint) {
        if (!TextUtils.isEmpty(imei)) {
            return false;
        }
        if (hint) {
            Util.showToastBottom(context, context.getString(R.string.please_banding_watch_first));
        }
        return true;
    }

    /**
     * True when no user is signed in.
     */
    public boolean userNameIsEmpty() {
        return TextUtils.isEmpty(userName);
    }

    /**
     * Queues a raw push message for MyPushService.
     */
    public void addPush(String push) {
        synchronized (pushList) {
            pushList.add(push);
        }
    }

    /**
     * The queued push messages; users lock on the list while they take them.
     */
    public List<String> getPushList() {
        return pushList;
    }

    /**
     * True while the screen is off.
     */
    public boolean getScreenflag() {
        return !((PowerManager) getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    /**
     * The push alias of this phone: the signed-in user's name.
     */
    public String getUserAlias() {
        return userName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei_backup(String imei_backup) {
        this.imei_backup = imei_backup;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<TerminalListInfos> getList() {
        return list;
    }

    public void setList(List<TerminalListInfos> list) {
        this.list = list;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public StateOutletListData getOutletdata() {
        return outletdata;
    }

    public void setOutletdata(StateOutletListData outletdata) {
        this.outletdata = outletdata;
    }

    public StateTerminalListData getTerminaldata() {
        return terminaldata;
    }

    public void setTerminaldata(StateTerminalListData terminaldata) {
        this.terminaldata = terminaldata;
    }

    public String getGoogle_token() {
        return google_token;
    }

    public void setGoogle_token(String google_token) {
        this.google_token = google_token;
    }

    public String getHuawei_token() {
        return huawei_token;
    }

    public void setHuawei_token(String huawei_token) {
        this.huawei_token = huawei_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getPhone_brands() {
        return phone_brands;
    }

    public void setPhone_brands(String phone_brands) {
        this.phone_brands = phone_brands;
    }

    public boolean getMyisadmin() {
        return myisadmin;
    }

    public void setMyisadmin(boolean myisadmin) {
        this.myisadmin = myisadmin;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
