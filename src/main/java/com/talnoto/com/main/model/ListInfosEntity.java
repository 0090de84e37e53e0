package com.talnoto.com.main.model;

import java.util.List;

/**
 * The hubs of the signed-in user, shared by all screens, with the icon paths of the list.
 */
public class ListInfosEntity {

    private static List<TerminalListInfos> terminalListInfos;

    private static List<String> pathList;

    public static List<TerminalListInfos> getTerminalListInfos() {
        return terminalListInfos;
    }

    public static void setTerminalListInfos(List<TerminalListInfos> terminalListInfos) {
        ListInfosEntity.terminalListInfos = terminalListInfos;
    }

    public static void setPathList(List<String> pathList) {
        ListInfosEntity.pathList = pathList;
    }
}
