/*
 * A hub screen that leads to the APN, contact ID and server IP screens. After onCreate binds the
 * rows, onPostCreate decides which rows show, based on the type of the terminal at the
 * application's current position. Each row click starts the matching activity. This code never
 * hides the IP row.
 */
package com.talnoto.com.ui.network_setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.ui.base.BaseActivity;

import java.util.List;

public class NetWorkActivity extends BaseActivity {

    @BindView(R.id.network_apn_set)
    View mApnSet;
    @BindView(R.id.network_contact_ID)
    View mContactId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        ButterKnife.bind(this);
        setTitle(R.string.network_setting);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        MyApplication instance = (MyApplication) getApplication();
        List<TerminalListInfos> terminalListInfos = ListInfosEntity.getTerminalListInfos();
        // Both rows are made visible first, so only type "3" hides anything; "1", "2", "4", "5"
        // and any other type string fall through to the default break.
        mApnSet.setVisibility(View.VISIBLE);
        mContactId.setVisibility(View.VISIBLE);
        String EquipmentType = terminalListInfos.get(instance.getPosition()).getType();
        switch (EquipmentType) {
            case "1":
            case "2":
            case "4":
            case "5":
            default:
                break;
            case "3":
                //隐藏接口设定
                mApnSet.setVisibility(View.GONE);
                mContactId.setVisibility(View.GONE);
                break;
        }
        // Sets the APN row's final state whatever the type: hidden in package
        // "com.talnoto.com", shown otherwise. The contact ID row keeps the switch result.
        mApnSet.setVisibility(TextUtils.equals(getPackageName(), "com.talnoto.com") ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.network_apn_set)
    public void onApnsettingClick() {
        // No extras are passed; the target screens read the selected terminal from the application
        // object themselves.
        startActivity(new Intent(this, ApnSetActivity.class));
    }

    @OnClick(R.id.network_contact_ID)
    public void onContactIDClick() {
        startActivity(new Intent(this, ContactIDActivity.class));
    }

    @OnClick(R.id.network_service_IP)
    public void onIpSetClick() {
        startActivity(new Intent(this, IpSetActvity.class));
    }

}
