/*
 * Shows a hint built around the phone number passed in, with one button that forwards the phoneNo,
 * code and cmd extras unchanged to ActivityNewPassword1 and another text that closes the page.
 */
package com.talnoto.com.ui.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.ui.base.BaseActivity;

//注册认证提示
public class RegisterTextActivity extends BaseActivity {

    @BindView(R.id.register_hint_text)
    TextView mRegisterHintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_hint);
        ButterKnife.bind(this);
        setTitle(R.string.registered_password);
        initialize();
    }

    @SuppressLint("SetTextI18n")
    private void initialize() {
        Intent intent = getIntent();
        String phoneNo = intent.getStringExtra("phoneNo");
        intent.getStringExtra("code");
        String cmd = intent.getStringExtra("cmd");

        // An empty phone number or command closes the screen.
        if (phoneNo.isEmpty() || cmd.isEmpty()) {
            finish();
        }
        // The hint reads password_change_text5, then the phone number, then password_change_text6.
        mRegisterHintText.setText(getString(R.string.password_change_text5)+phoneNo+getString(R.string.password_change_text6));
    }

    /**
     * 点击注册按钮
     */
    @OnClick(R.id.register_hint_button)
    public void onRegisterClick(){
        // The extras are read again from the launching intent, so the next screen receives exactly
        // what this one was given.
        Intent intent = new Intent(this, ActivityNewPassword1.class);
        intent.putExtra("phoneNo",getIntent().getStringExtra("phoneNo"));
        intent.putExtra("code",getIntent().getStringExtra("code"));
        intent.putExtra("cmd",getIntent().getStringExtra("cmd"));
        startActivity(intent);
    }

    /**
     * 点击后关闭当前页面
     */
    @OnClick(R.id.registered_different_text)
    public void onRegisterdDifferentClick(){
        finish();
    }

}
