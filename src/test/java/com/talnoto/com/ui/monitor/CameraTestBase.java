package com.talnoto.com.ui.monitor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.p2p.core.P2PHandler;
import com.talnoto.com.AppTestBase;
import com.talnoto.com.R;
import com.talnoto.com.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramSocket;

import standin.camera.CameraHub;

/**
 * Runs the app with the camera stand-in answering on the LAN, and opens the camera tab.
 */
public abstract class CameraTestBase extends AppTestBase {

    private DatagramSocket cameras;

    @Before
    public void startCameras() throws Exception {
        CameraHub.CAMERAS.clear();
        cameras = CameraHub.start(P2PHandler.PORT);
    }

    @After
    public void stopCameras() {
        cameras.close();
    }

    /** A camera on the home Wi-Fi with password "pw" + id, added to PHONE's account (after sign-in). */
    protected static CameraHub.Camera own(String id, String name) throws Exception {
        post("80090", "UserName", PHONE, "uuid", id, "ipc_name", name, "ipc_password", "pw" + id);
        return CameraHub.add(id, "pw" + id, name, "HomeNet");
    }

    /** Opens the camera tab and waits until it lists n cameras. */
    protected static void cameraTab(MainActivity main, int n) {
        hubLoaded(main);
        click(main, R.id.camera);
        waitUntil(() -> n == 0 ? main.findViewById(R.id.text_add_hint).isShown() : row(main, n - 1) != null);
    }

    /** Row i of the screen's list, or null while it is not shown. */
    protected static View row(Activity screen, int i) {
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.recycler)).getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** Presses Back and answers the save-or-discard question with Save. */
    protected static void save(Activity screen) {
        click(screen, R.id.iv_back);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idle();
    }
}
