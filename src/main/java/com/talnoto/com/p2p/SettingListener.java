/*
 * Receives the camera SDK's settings answers and republishes each one on the app's global bus
 * under a BusAction tag. Each callback makes exactly one post call. Get-style callbacks forward
 * the value read, such as an int mode, volume or state, or a plan-time string. Set-style callbacks
 * and the password check forward only the result code. The SD card and file list answers pack
 * several values into one object, so subscribers must cast the payload to the type posted for
 * their tag.
 */
package com.talnoto.com.p2p;

import android.util.SparseIntArray;

import com.p2p.core.P2PInterface;
import com.talnoto.com.constants.BusAction;
import com.talnoto.com.inject.Components;

/**
 * Holds no state; created next to P2PListener in P2PMonitor.init. Hands each camera answer on as
 * the bus event its screen subscribes to.
 */
public class SettingListener implements P2PInterface.ISetting {

    public SettingListener() {

    }

    /**
     * Sends one event through the shared bus taken from the app component, so every callback goes
     * out the same way; the tag decides which subscriber gets it.
     */
    private static void post(String tag, Object event) {
        Components.appComponent.globalBus().post(tag, event);
    }

    @Override
    public void ACK_vRetCheckDevicePassword(int msgId, int result, String deviceId) {
        // Only the result code goes on; msgId and deviceId are dropped, so subscribers cannot tell
        // which device or request it answers.
        post(BusAction.P2P_SETTING_CHECK_DEVICE_PASSWORD, result);
    }

    @Override
    public void vRetGetRecordTypeResult(int type) {
        post(BusAction.P2P_SETTING_GET_DEVICE_MONITOR_MODE, type);
    }

    @Override
    public void vRetGetRemoteRecordResult(int state) {
        post(BusAction.P2P_SETTING_GET_DEVICE_MONITOR_REMOTE_RECORD, state);
    }

    @Override
    public void vRetGetVideoVolumeResult(int value) {
        post(BusAction.P2P_SETTING_GET_DEVICE_VOLUME_VALUE, value);
    }

    @Override
    public void vRetGetRecordPlanTimeResult(String time) {
        post(BusAction.P2P_SETTING_GET_DEVICE_MONITOR_RECORD_PLAN_TIME, time);
    }

    @Override
    public void vRetGetImageReverseResult(int type) {
        post(BusAction.P2P_SETTING_GET_DEVICE_IMAGE_REVERSE, type);
    }

    @Override
    public void vRetSetVolumeResult(int result) {
        post(BusAction.P2P_SETTING_SET_DEVICE_VOLUME_VALUE, result);
    }

    @Override
    public void vRetSetImageReverse(int result) {
        post(BusAction.P2P_SETTING_SET_DEVICE_IMAGE_REVERSE, result);
    }

    @Override
    public void vRetSetRecordTypeResult(int result) {
        post(BusAction.P2P_SETTING_SET_DEVICE_MONITOR_MODE, result);
    }

    @Override
    public void vRetSetRemoteRecordResult(int result) {
        post(BusAction.P2P_SETTING_SET_DEVICE_MONITOR_REMOTE_RECORD, result);
    }

    @Override
    public void vRetSetRecordPlanTimeResult(int result) {
        post(BusAction.P2P_SETTING_SET_DEVICE_MONITOR_RECORD_PLAN_TIME, result);
    }

    /**
     * Keys 0 total, 1 remaining, 2 card id, 3 state, as MonitorSetRecordActivity reads them.
     */
    @Override
    public void vRetGetSdCard(int result1, int result2, int SDcardID, int state) {
        SparseIntArray card = new SparseIntArray();
        card.put(0, result1);
        card.put(1, result2);
        card.put(2, SDcardID);
        card.put(3, state);
        post(BusAction.P2P_SETTING_GET_DEVICE_SD_CARD, card);
    }

    @Override
    public void vRetSdFormat(int result) {
        post(BusAction.P2P_SETTING_FORMAT_DEVICE_SD_CARD, result);
    }

    @Override
    public void vRetGetRecordFiles(String[] names, byte option0, byte option1) {
        // Posted as an Object array in the order names, option0, option1; the bytes are boxed to
        // Byte, so readers must cast each slot.
        post(BusAction.P2P_SETTING_GET_DEVICE_MONITOR_FILE_LIST, new Object[]{names, option0, option1});
    }
}
