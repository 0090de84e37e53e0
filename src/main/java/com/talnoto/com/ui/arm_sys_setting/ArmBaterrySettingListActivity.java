/*
 * Menu for the four battery events; each row opens ArmBaterrySettingActivity with its event
 * number, "0" to "3", as the "INTENT_EXTRA_DATA" extra.
 */
package com.talnoto.com.ui.arm_sys_setting;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;

public class ArmBaterrySettingListActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baterry_sms_setting);
        ButterKnife.bind(this);

        setTitle(R.string.arm_system_battery);
    }

    @OnClick(R.id.arm_system_power_off_sms)
    public void onPowerOffClick(){
        setBatterry("0");
    }


    @OnClick(R.id.arm_system_power_on_sms)
    public void onPowerOnClick(){
        setBatterry("1");
    }

    @OnClick(R.id.arm_system_power_low_sms)
    public void onPowerLowClick(){
        setBatterry("2");
    }

    @OnClick(R.id.arm_system_sensors_power_low_sms)
    public void onSensorsPowerLowClick(){
        setBatterry("3");
    }

    /**
     * The number is passed as a string; the opened screen parses it to choose its title and rows,
     * and it sends the number as the request's num field.
     */
    private void setBatterry(String num){
        Intent intent = new Intent(this, ArmBaterrySettingActivity.class);
        intent.putExtra("INTENT_EXTRA_DATA", num);
        startActivity(intent);
    }

}
