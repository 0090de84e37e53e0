package com.talnoto.com.p2p;

public class P2PMonitor {

    private static P2PListener mP2PListener = null;
    private static SettingListener mSettingListener = null;

    /**
     * Replaces both listeners on every call, so earlier instances are simply dropped.
     */
    public static void init() {
        mP2PListener = new P2PListener();
        mSettingListener = new SettingListener();
    }

    public static void disconnect() {
    }

    // p2p登录方式：登录、绑定、注册
    public static final String P2P_THIRD_LOGIN_OPTION_LOGIN    = "1";
    public static final String P2P_THIRD_LOGIN_OPTION_BIND     = "2";
    public static final String P2P_THIRD_LOGIN_OPTION_REGISTER = "3";
}
