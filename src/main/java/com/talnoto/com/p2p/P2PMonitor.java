package com.talnoto.com.p2p;

import com.p2p.core.P2PHandler;
import com.talnoto.com.inject.Components;

public class P2PMonitor {

    private static P2PListener mP2PListener = null;
    private static SettingListener mSettingListener = null;

    /**
     * Replaces both listeners on every call and hands them to the camera SDK, so earlier instances
     * are simply dropped.
     */
    public static void init() {
        mP2PListener = new P2PListener();
        mSettingListener = new SettingListener();
        P2PHandler.getInstance().p2pInit(Components.appComponent.context(), mP2PListener, mSettingListener);
    }

    public static void disconnect() {
    }

    // p2p登录方式：登录、绑定、注册
    public static final String P2P_THIRD_LOGIN_OPTION_LOGIN    = "1";
    public static final String P2P_THIRD_LOGIN_OPTION_BIND     = "2";
    public static final String P2P_THIRD_LOGIN_OPTION_REGISTER = "3";
}
