package com.talnoto.com.p2p;

/**
 * Holds no state; created next to P2PListener in P2PMonitor.init.
 */
public class SettingListener {

    public SettingListener() {

    }
}
