// Stand-in for the P2P-Core camera SDK's P2PInterface (com.p2p.core): the listener interfaces handed to P2PHandler.p2pInit.
package com.p2p.core;

/**
 * Holds the two listener interfaces of the SDK.
 */
public class P2PInterface {

    /** Receives call (live view) events; the app uses none of them. */
    public interface IP2P {
    }

    /** Receives the cameras' answers to setting commands, on the SDK's own thread. */
    public interface ISetting {
        /** result: 9997 password right, 9998 no answer, 9999 password wrong. */
        void ACK_vRetCheckDevicePassword(int msgId, int result, String deviceId);

        /** 0 manual, 1 alarm, 2 schedule. */
        void vRetGetRecordTypeResult(int type);

        /** 0 off, 1 on. */
        void vRetGetRemoteRecordResult(int state);

        /** 0-9. */
        void vRetGetVideoVolumeResult(int value);

        /** "HH:mm-HH:mm". */
        void vRetGetRecordPlanTimeResult(String time);

        /** 0 off, 1 on. */
        void vRetGetImageReverseResult(int type);

        /** The set results below are 0 on success. */
        void vRetSetVolumeResult(int result);

        void vRetSetImageReverse(int result);

        void vRetSetRecordTypeResult(int result);

        void vRetSetRemoteRecordResult(int result);

        void vRetSetRecordPlanTimeResult(int result);

        /** Sizes in MB; state 1 when a card is in. */
        void vRetGetSdCard(int result1, int result2, int SDcardID, int state);

        /** 80 formatted, 81 failed, 82 no card, 103 recording. */
        void vRetSdFormat(int result);

        /** option0 1 on an answer; option1 0, or 82 without a card. */
        void vRetGetRecordFiles(String[] names, byte option0, byte option1);
    }
}
