/*
 * Implements the SDK's IP2P callbacks with no overrides; P2PMonitor.init registers it.
 */
package com.talnoto.com.p2p;

import com.p2p.core.P2PInterface;

public class P2PListener implements P2PInterface.IP2P {

    public P2PListener(){
    }
}
