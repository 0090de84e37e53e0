package com.talnoto.com.main.util;

import com.talnoto.com.main.model.TerminalListInfos;

import java.util.List;

/**
 * Requests for the hub list of the signed-in user.
 */
public class SendLocationRequest {

    /**
     * Told the outcome of loading the hub list and the hubs' icons.
     */
    public interface OnTerminalListLisener {
        void getTerminalListSucceed(List<TerminalListInfos> termianllist);

        void getTerminalIconSucceed(List<String> iconPathlist);

        void getTerminalIconFail();

        void getTerminalListFail();
    }
}
