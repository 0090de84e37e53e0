/*
 * Shows the alarm system settings menu and opens a separate settings screen for each row tapped.
 * On create it binds the views, sets the title and calls init, which reads the selected terminal's
 * type from the shared terminal list at the application's position index. init then shows or hides
 * the SMS, battery, siren, sound and screensaver rows together with the plain views v1 to v5. The
 * delay, auto arm and time sync rows are never switched by init. Each click handler only starts
 * its activity with an explicit intent and passes no extras.
 */
package com.talnoto.com.ui.arm_sys_setting;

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
import com.talnoto.com.ui.arm_sys_setting.aotu_arm.ArmSettingAotuArmActivity;
import com.talnoto.com.ui.base.BaseActivity;

import java.util.List;

public class ArmSystemSetting extends BaseActivity {
    /**
     * Held for its position index, which selects the terminal whose type drives init.
     */
    private MyApplication app;
    @BindView(R.id.arm_system_SMS)
    LinearLayout SMS;
    @BindView(R.id.arm_system_battery)
    LinearLayout battery;
    @BindView(R.id.arm_system_siren)
    LinearLayout siren;
    @BindView(R.id.arm_system_sound)
    LinearLayout sound;
    @BindView(R.id.arm_system_screensavers)
    LinearLayout screensavers;

    /**
     * These five plain views are switched in init as a group alongside the optional rows.
     */
    @BindView(R.id.view1)
    View v1;
    @BindView(R.id.view2)
    View v2;
    @BindView(R.id.view3)
    View v3;
    @BindView(R.id.view4)
    View v4;
    @BindView(R.id.view5)
    View v5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arm_system_setting);
        ButterKnife.bind(this);
        setTitle(R.string.arm_system_setting);
        app = (MyApplication) getApplication();
        // Must run after ButterKnife.bind and after app is set, because init uses both the bound
        // views and the position index.
        init();
    }

    public void init(){
        List<TerminalListInfos> list = ListInfosEntity.getTerminalListInfos();
        int position = app.getPosition();
        String type = list.get(position).getType();
        // Types "1" and "4" show every optional row, "2" hides only screensavers, "3" hides them
        // all and "5" hides SMS and screensavers. Any other type matches no case and leaves the
        // layout's own visibility unchanged.
        switch (type) {
            case "1":
                SMS.setVisibility(View.VISIBLE);
                battery.setVisibility(View.VISIBLE);
                siren.setVisibility(View.VISIBLE);
                sound.setVisibility(View.VISIBLE);
                screensavers.setVisibility(View.VISIBLE);

                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.VISIBLE);
                v4.setVisibility(View.VISIBLE);
                v5.setVisibility(View.VISIBLE);
                break;
            case "2":
                SMS.setVisibility(View.VISIBLE);
                battery.setVisibility(View.VISIBLE);
                siren.setVisibility(View.VISIBLE);
                sound.setVisibility(View.VISIBLE);
                // Type "2" drops the screensaver row and v5 while keeping the other four rows.
                screensavers.setVisibility(View.GONE);

                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.VISIBLE);
                v4.setVisibility(View.VISIBLE);
                v5.setVisibility(View.GONE);

                break;
            case "3":
                // Type "3" hides every optional row and view, leaving only the rows init never
                // touches.
                SMS.setVisibility(View.GONE);
                battery.setVisibility(View.GONE);
                siren.setVisibility(View.GONE);
                sound.setVisibility(View.GONE);
                screensavers.setVisibility(View.GONE);

                v1.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                v5.setVisibility(View.GONE);
                break;
            case "4":
                SMS.setVisibility(View.VISIBLE);
                battery.setVisibility(View.VISIBLE);
                siren.setVisibility(View.VISIBLE);
                sound.setVisibility(View.VISIBLE);
                screensavers.setVisibility(View.VISIBLE);

                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.VISIBLE);
                v4.setVisibility(View.VISIBLE);
                v5.setVisibility(View.VISIBLE);
                break;
            case "5":
                // Type "5" hides SMS and screensavers but keeps battery, siren and sound and all
                // five views visible.
                SMS.setVisibility(View.GONE);
                battery.setVisibility(View.VISIBLE);
                siren.setVisibility(View.VISIBLE);
                sound.setVisibility(View.VISIBLE);
                screensavers.setVisibility(View.GONE);

                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.VISIBLE);
                v4.setVisibility(View.VISIBLE);
                v5.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The delay, auto arm and time sync rows are never hidden by init, so every terminal type can
     * reach them.
     */
    @OnClick(R.id.arm_system_delay)
    public void onDelayClick(){
        startActivity(new Intent(this,ArmDelaySettingActivity.class));
    }
    @OnClick(R.id.arm_system_auto)
    public void onAutoClick(){
        startActivity(new Intent(this,ArmSettingAotuArmActivity.class));
    }
    @OnClick(R.id.arm_system_syntime)
    public void onSynTimeClick(){
        startActivity(new Intent(this,ArmTimeSettingActivity.class));
    }
    @OnClick(R.id.arm_system_SMS)
    public void onSmsClick(){
        startActivity(new Intent(this,ArmSMSSettingActivity.class));
    }
    @OnClick(R.id.arm_system_battery)
    public void onBaterrySMSClick(){
        startActivity(new Intent(this,ArmBaterrySettingListActivity.class));
    }
    @OnClick(R.id.arm_system_siren)
    public void onSirenSingClick(){
        // The siren screen reads the selected terminal from the application position itself, so no
        // extras are needed.
        startActivity(new Intent(this,ArmSirenSingSettingActivity.class));
    }
    @OnClick(R.id.arm_system_sound)
    public void onSoundClick(){
        startActivity(new Intent(this,ArmVolumeSettingActivity.class));
    }
    @OnClick(R.id.arm_system_screensavers)
    public void onScreensaversClick(){
        // Among the handled types, the screensaver row is visible only for types "1" and "4".
        startActivity(new Intent(this,ScreenSaverActivity.class));
    }

}
