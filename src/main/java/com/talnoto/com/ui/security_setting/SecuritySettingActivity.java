/*
 * Shows the security settings menu, whose rows open either the password editor or the
 * factory-reset screen. After creation it reads the selected terminal's type and hides the
 * password row when that type is "3".
 */
package com.talnoto.com.ui.security_setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class SecuritySettingActivity extends BaseActivity {

    @BindView(R.id.edit_security_password)
    View mPassWordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_setting);

        ButterKnife.bind(this);

        setTitle(R.string.set_security);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The position stored in the application selects the current terminal from the shared
        // list.
        MyApplication application = (MyApplication) getApplication();
        List<TerminalListInfos> mList = ListInfosEntity.getTerminalListInfos();
        // Type "3" hides the password row. Every other type, including unknown ones, shows it.
        int visibility = mList.get(application.getPosition()).getType().equals("3") ? View.GONE : View.VISIBLE;
        mPassWordView.setVisibility(visibility);
    }

    // 跳转到密码修改界面
    @OnClick(R.id.edit_security_password)
    public void onPasswordClick() {
        Intent intent = new Intent(this, SecurityPasswordEditorActivity.class);
        startActivity(intent);
    }

    // 重置出厂设置
    @OnClick(R.id.restore_factory_settings)
    public void onFactoryResetClick() {
        Intent intent = new Intent(this, RestoreFactorySettingsActivity.class);
        startActivity(intent);
    }
}
