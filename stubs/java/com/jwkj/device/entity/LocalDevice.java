// Stand-in for the jwkj camera SDK's LocalDevice (com.jwkj.device.entity): a camera found on the LAN.
package com.jwkj.device.entity;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;

/**
 * A camera that answered on the LAN: its id, address and name.
 */
public class LocalDevice {

    private final String id;
    private final String ip;
    private final String name;

    public LocalDevice(String id, String ip, String name) {
        this.id = id;
        this.ip = ip;
        this.name = name;
    }

    /**
     * Reads a camera's answer "DEVICE\nid\nname"; null for anything else.
     */
    public static LocalDevice fromReply(DatagramPacket packet) {
        String[] lines = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8).split("\n", -1);
        if (lines.length != 3 || !"DEVICE".equals(lines[0])) {
            return null;
        }
        return new LocalDevice(lines[1], packet.getAddress().getHostAddress(), lines[2]);
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "LocalDevice{id=" + id + ", ip=" + ip + ", name=" + name + "}";
    }
}
