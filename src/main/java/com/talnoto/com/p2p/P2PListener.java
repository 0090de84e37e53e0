package com.talnoto.com.p2p;

/**
 * Holds no state; P2PMonitor.init creates one instance and keeps it.
 */
public class P2PListener {

    public P2PListener(){
    }
}
