/*
 * Shows the sensor menu for the currently selected terminal and opens one of four list or editor
 * screens when an entry is tapped. onCreate inflates the layout and binds the views before init
 * runs, because init sets the visibility of the RFID and wireless siren rows, which stay null
 * until binding completes. init looks up the terminal record at the position held in the
 * application object and sets the visibility of those two rows from that record's type string.
 * Each click handler only starts its target activity with an intent that carries no extras.
 */
package com.talnoto.com.ui.sensors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.remote_control.RemoteControlListActivity;
import com.talnoto.com.ui.rfid_control.RFIDControlListActivity;
import com.talnoto.com.ui.sensors_control.SensorControlListActivity;
import com.talnoto.com.ui.wireless_siren.WirelessSirenEditorActivity;

public class SensorsListActivity extends BaseActivity {

    @BindView(R.id.sensors_RFID)
    LinearLayout RFID;
    @BindView(R.id.sensors_wireless_siren)
    LinearLayout wirelessSiren;

    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensors);
        ButterKnife.bind(this);
        setTitle(R.string.sensors);
        app = (MyApplication) getApplication();
        init();
    }

    public void init() {
        // The application's stored position must be a valid index into the shared terminal list;
        // an out-of-range value throws here before any visibility is set.
        TerminalListInfos infs = ListInfosEntity.getTerminalListInfos().get(app.getPosition());
        // Only terminal type "3" hides the RFID entry
        switch (infs.getType()) {
            case "1":
                RFID.setVisibility(View.VISIBLE);
                wirelessSiren.setVisibility(View.VISIBLE);
                break;
            case "2":
                RFID.setVisibility(View.VISIBLE);
                wirelessSiren.setVisibility(View.VISIBLE);
                break;
            case "3":
                RFID.setVisibility(View.GONE);
                wirelessSiren.setVisibility(View.VISIBLE);
                break;
            case "4":
                RFID.setVisibility(View.VISIBLE);
                wirelessSiren.setVisibility(View.VISIBLE);
                break;
            case "5":
                RFID.setVisibility(View.VISIBLE);
                wirelessSiren.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * This method is not registered here; the binding class attaches it to the row through a
     * debouncing click listener.
     */
    @OnClick(R.id.sensors_remote_control)
    public void onRemoteControlClick() {
        Intent intent = new Intent(this, RemoteControlListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sensors_sensors)
    public void onSensorsClick() {
        Intent intent = new Intent(this, SensorControlListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sensors_RFID)
    public void onRFIDClick() {
        Intent intent = new Intent(this, RFIDControlListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sensors_wireless_siren)
    public void onWirelessSirenClick() {
        Intent intent = new Intent(this, WirelessSirenEditorActivity.class);
        startActivity(intent);
    }

}
