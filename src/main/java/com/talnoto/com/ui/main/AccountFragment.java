/*
 * Shows the account screen for the selected terminal: its name and icon, a set of buttons that
 * open setting screens, and a store entry. onViewCreated binds the views through
 * AccountFragment_ViewBinding, which also wires the click methods; most handlers first call
 * MyApplication.imeiIsEmpty and open their screen only when it returns false. The selected
 * terminal is the shared list entry at app.getPosition(), and a type of "3" turns the contacts and
 * outlets buttons into timer and overload entries. The two dialogs share one Dialog field and
 * report to onClick, which starts background threads that send a request and show the outcome as a
 * toast.
 */
package com.talnoto.com.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.account.Activity_wifi_mode;
import com.talnoto.com.entity.ReturnBean;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.socket.GetJsonString;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.ui.arm_sys_setting.ArmSystemSetting;
import com.talnoto.com.ui.base.BaseFragment;
import com.talnoto.com.ui.basics.BasicsActivity;
import com.talnoto.com.ui.contact.ContactListActivity;
import com.talnoto.com.ui.main_outlet.MainOutletTimerActivity;
import com.talnoto.com.ui.main_outlet.OutletOverloadActivity;
import com.talnoto.com.ui.menber.FamilyMembersActivity;
import com.talnoto.com.ui.network_setting.NetWorkActivity;
import com.talnoto.com.ui.outlet.OutletListActivity;
import com.talnoto.com.ui.security_setting.SecuritySettingActivity;
import com.talnoto.com.ui.sensors.SensorsListActivity;
import com.talnoto.com.ui.system_set.SystemSetActivity;
import com.talnoto.com.util.CircleImageView;
import com.talnoto.com.util.Util;

import java.util.List;

public class AccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values of mTag, which picks what the password dialog's confirm button sends: OPER_DEF sends
     * nothing, REMOTE_UPDATE sends the remote-update request and REMOTE_ACC_CLEAR sends the
     * account-clear request.
     */
    private static final int OPER_DEF = 0;
     private static final int REMOTE_UPDATE = 1;
    private static final int REMOTE_ACC_CLEAR = 2;

    public static AccountFragment newInstance(){
        return new AccountFragment();
    }

    /**
     * These are set by AccountFragment_ViewBinding when ButterKnife.bind runs in onViewCreated and
     * set back to null on unbind, so they can be used only between those two points.
     */
    @BindView(R.id.fragment_account_icon) CircleImageView icon;
    @BindView(R.id.fragment_account_name )TextView name;
    @BindView(R.id.fragment_account_wifi) Button wifi;
    @BindView(R.id.fragment_account_network) Button network;
    @BindView(R.id.fragment_account_security) Button security;
    @BindView(R.id.fragment_account_outlets) Button outlets;
    @BindView(R.id.fragment_account_sensors) Button sensors;
    @BindView(R.id.fragment_account_contacts) Button contacts;
    @BindView(R.id.fragment_account_security_store)
    View mTalnoToStore;
    private Bitmap bitmap;
    /**
     * Icon edge in pixels, from 35dp through Util.dip2px in init; each call to setDrawableTop in
     * this class passes it, so every top icon is a width-by-width square.
     */
    private int width;
    private MyApplication app;
    /**
     * Password read from the dialog when confirm is pressed; it is cleared whenever the password
     * dialog opens and is passed to the request thread.
     */
    private String mInputPwd = "";
    private int mTag = OPER_DEF;
    /**
     * Text field of the last inflated password dialog. onClick reads it, so it stays null until
     * showPwdAction has run.
     */
    private EditText pwd = null;
    /**
     * A single Dialog is used for both the shutdown confirmation and the password prompt. Each
     * show sets a new content view, so only the last one shown is visible.
     */
    private Dialog dialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init draws icons onto the bound buttons.
        ButterKnife.bind(this, view);
        setTitle(R.string.account);
        init();
        // The store entry shows only when the running package name is exactly
        // "com.talnoto.com"; any other package hides it.
        mTalnoToStore.setVisibility(
                TextUtils.equals(
                        Components.appComponent
                                .context()
                                .getPackageName(),
                                "com.talnoto.com") ? View.VISIBLE :
                                        View.GONE);
    }

    /**
     * Runs each time the fragment becomes visible, so the name, icon and the contacts and outlets
     * buttons follow whichever terminal is now selected. A type "3" terminal makes the contacts
     * button the timer entry and the outlets button the overload entry; any other type puts the
     * default icon and text back, which undoes an earlier switch. With a null or empty list the
     * buttons keep what they last showed.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initView();
        if (app.getList() != null && app.getList().size() > 0 ){
            // getPosition() is used directly as the index, so it must lie inside the list or get
            // throws.
            if (app.getList().get(app.getPosition()).getType().equals("3")){
                setDrawableTop(contacts,R.drawable.outlets_time, width);
                contacts.setText(getString(R.string.outlets_time));
                setDrawableTop(outlets,R.drawable.outlet_overload, width);
                outlets.setText(getString(R.string.overload));
            }else{
                setDrawableTop(contacts,R.drawable.contacts, width);
                contacts.setText(getString(R.string.contacts));
                setDrawableTop(outlets,R.drawable.outlets, width);
                outlets.setText(getString(R.string.outlets));
            }
        }
    }

    /**
     * Stores the application instance and the icon size, then gives the six bound buttons their
     * default top icons; onSupportVisible may later replace two of them.
     */
    private void init() {
        app = MyApplication.sharedInstance();
        width = (int)Util.dip2px(getActivity(), 35);
        setDrawableTop(wifi,R.drawable.wifi, width);
        setDrawableTop(network,R.drawable.network, width);
        setDrawableTop(security,R.drawable.security, width);
        setDrawableTop(outlets,R.drawable.outlets, width);
        setDrawableTop(sensors,R.drawable.sensors, width);
        setDrawableTop(contacts,R.drawable.contacts, width);
    }

    /**
     * Fills in the name and icon of the selected terminal. Here imeiIsEmpty gets false, while the
     * click handlers pass true; when it returns true nothing changes. A null terminal list shows a
     * failure toast and stops, and an empty list leaves the name and icon as they were.
     */
    private void initView() {
        List<TerminalListInfos> terminalListInfos = ListInfosEntity.getTerminalListInfos();
        if (!app.imeiIsEmpty(getActivity(),false)){
            if (terminalListInfos == null ){
                Util.showToastBottom(getActivity(), getString(R.string.get_watch_basics_failed));
                return;
            }
            if (!terminalListInfos.isEmpty()){
                name.setText(ListInfosEntity.getTerminalListInfos().get(app.getPosition()).getName());
                // Type "3" gets the outlet image; any other type gets the default image.
                if (terminalListInfos.get(app.getPosition()).getType().equals("3")) {
                    icon.setImageResource(R.drawable.outlet);
                }else {
                    icon.setImageResource(R.drawable.bb0103);
                }
            }
        }
    }

    @OnClick(R.id.fragment_account_security_store)
    public void onSecurityStoreClick (){
        // An ACTION_VIEW intent with a web address lets the system choose which app opens the
        // store page.
        Intent intent = new Intent();
        intent.setData(Uri.parse("http://www.shop.example"));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    /**
     * The screen opens only when imeiIsEmpty(getActivity(), true) returns false; the other device
     * screens below use the same guard.
     */
    @OnClick(R.id.fragment_account_basics)
    public void onBasicsClick(){
        if (!app.imeiIsEmpty(getActivity(),true)){
            startActivity(new Intent(getActivity(), BasicsActivity.class));
        }
    }

    /**
     * Chooses the target by terminal type: type "3" opens MainOutletTimerActivity, which matches
     * the timer label onSupportVisible put on this button, and any other type opens the contact
     * list.
     */
    @OnClick(R.id.fragment_account_contacts)
    public void onContactsClick(){

        if (!app.imeiIsEmpty(getActivity(),true)){
            if (app.getList().get(app.getPosition()).getType().equals("3")){
                startActivity(new Intent(getActivity(), MainOutletTimerActivity.class));//outlet
            }else{
                startActivity(new Intent(getActivity(), ContactListActivity.class));
            }

        }

    }

    @OnClick(R.id.fragment_account_sensors)
    public void onSensoreClick(){
        if (!app.imeiIsEmpty(getActivity(),true)){
            startActivity(new Intent(getActivity(), SensorsListActivity.class));
        }
    }

    /**
     * Uses the same type switch as onContactsClick: type "3" opens the overload screen and any
     * other type opens the outlet list, matching the label onSupportVisible shows.
     */
    @OnClick(R.id.fragment_account_outlets)
    public void onOutletsClick(){
        if (!app.imeiIsEmpty(getActivity(),true)){
            if (app.getList().get(app.getPosition()).getType().equals("3")){
                startActivity(new Intent(getActivity(), OutletOverloadActivity.class));
            }else{
                startActivity(new Intent(getActivity(), OutletListActivity.class));
            }
        }
    }

    @OnClick(R.id.fragment_account_security)
    public void onSecurityClick(){
        if (!app.imeiIsEmpty(getActivity(),true)){
            startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
        }
    }

    @OnClick(R.id.fragment_account_network)
    public void onNetworkClick(){
        if (!app.imeiIsEmpty(getActivity(),true)){
            startActivity(new Intent(getActivity(), NetWorkActivity.class));
        }
    }

    /**
     * Opens the Wi-Fi mode screen without the imeiIsEmpty guard that the other device screens
     * apply.
     */
    @OnClick(R.id.fragment_account_wifi)
    public void onWifiClick(){
        startActivity(new Intent(getActivity(), Activity_wifi_mode.class));
    }

    @OnClick(R.id.fragment_account_system_set)
    public void onSystemSetClick () {
        if (!app.imeiIsEmpty(getActivity(), true)) {
            startActivity(new Intent(getActivity(), SystemSetActivity.class));
        }
    }

    @OnClick(R.id.fragment_arm_system_setting)
    public void onArmSystemSettingClick () {
        if (!app.imeiIsEmpty(getActivity(), true)) {
            startActivity(new Intent(getActivity(), ArmSystemSetting.class));
        }
    }

    @OnClick(R.id.fragment_manage_member)
    public void onManageMemberClick () {
        if (!app.imeiIsEmpty(getActivity(), true)) {
            startActivity(new Intent(getActivity(), FamilyMembersActivity.class));
        }
    }

    /**
     * Opens the same SystemSetActivity as onSystemSetClick, but without the imeiIsEmpty guard.
     */
    @OnClick(R.id.fragment_account_set_system)
    public void onSettingSystemClick () {
        startActivity(new Intent(getActivity(), SystemSetActivity.class));

    }

    /**
     * Handles the buttons of both dialogs, which showPwdAction and showShutDownAction register
     * with this fragment as their listener. Confirming the password closes the dialog, shows
     * progress and sends the request that mTag selects. Cancel resets mTag. Confirming shutdown
     * sends command "00021" after the same imeiIsEmpty guard the screens use.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_input_info_positive_button:
                // The text is copied at confirm time, and the request thread receives it as a
                // final argument.
                mInputPwd = pwd.getText().toString();
                dismissDialog();
                showProgressDialog();
                Log.i("onClick", "mTag:" + mTag);
                if (mTag == REMOTE_UPDATE) {
                    sendRemoteUpdateRequest("00109", mInputPwd);
                } else if (mTag == REMOTE_ACC_CLEAR) {
                    sendAccClearRequest("00110", mInputPwd);
                }

                break;

            case R.id.view_input_info_negative_button:
                dismissDialog();
                // Once mTag is reset, a later confirm click sends nothing until showPwdAction sets
                // a tag again.
                mTag = OPER_DEF;
                break;
            case R.id.view_remove_watch_positive:
                // If imeiIsEmpty returns true, the dialog stays open and nothing is sent.
                if (!app.imeiIsEmpty(getActivity(),true)){
                    dismissDialog();
                    showProgressDialog();
                    sendFindWatchRequest("00021");
                }
                break;
            case R.id.view_remove_watch_negative:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the progress indicator and the shutdown or password dialog.
     */
    private void dismissDialog() {
        // Neither dialog may have been shown yet, hence the null check; dismissProgressDialog runs
        // either way.
        if (dialog != null) {
            dialog.dismiss();
        }
        dismissProgressDialog();
    }

    /**
     * Network I/O runs on a new thread. Looper.prepare() gives that thread a message queue before
     * the toast helper is called; the looper is quit before it loops, so the thread ends.
     */
    private void sendFindWatchRequest(final String cmd) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String requestJson = GetJsonString.getRequestJson(cmd,app.getImei(),-1, app.getUserName());
                Log.e("sendFindWatchRequest", requestJson);
                if(HttpUtil.connectService(requestJson)){
                    // On both outcomes the dialog and the progress indicator are dismissed from
                    // this worker thread.
                    dismissDialog();
                    // Only command "00021" gets a success toast; any other command succeeds
                    // without a message.
                    if ("00021".equals(cmd)) {
                        Looper.prepare();
                        Util.showToastBottom(getActivity(),getString(R.string.set_succeed));
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                }else {
                    dismissDialog();
                    Looper.prepare();
                    Util.showToastBottom(getActivity()
                            , HttpUtil.isFail(getActivity()));
                    Looper.myLooper().quitSafely();
                    Looper.loop();

                }
            }
        });
        thread.start();

    }
    /**
     * 帐号清除
     */
    private void sendAccClearRequest(final String command, final String password) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String requestJsonAccClear = GetJsonString.getRequestJsonAccClear(command, app.getImei(),
                        app.getUserName(), password);
                Log.e("sendFindWatchRequest", command);
                boolean isSuccess = HttpUtil.connectService(requestJsonAccClear);
                // The reply comes from HttpUtil after connectService instead of being returned by
                // it, so these two calls must stay in this order.
                ReturnBean returnBean = ReturnBean.convertReturnBeanFromJsonObj(HttpUtil.getData());
                if(isSuccess){
                    dismissDialog();
                    if (returnBean != null) {
                        Looper.prepare();
                        // Example: ret 0 shows set_succeed, and ret 5 shows the text from
                        // getMsg().
                        if (returnBean.getRet() == 0) {
                            Util.showToastBottom(getActivity(), getString(R.string.set_succeed));
                        } else {
                            Util.showToastBottom(getActivity()
                                    , returnBean.getMsg());
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    } else {
                        Util.showToastBottom(getActivity()
                                , HttpUtil.isFail(getActivity()));
                    }
                }else {
                    dismissDialog();
                    Looper.prepare();
                    if (null != returnBean) {
                        Util.showToastBottom(getActivity(), returnBean.getMsg());
                    } else {
                        Util.showToastBottom(getActivity(), HttpUtil.isFail(getActivity()));
                    }
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }
        });
        thread.start();
    }

    /**
     * 远程更新
     */
    private void sendRemoteUpdateRequest(final String pCmd, final String pPassword) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String requestJsonRemoteUp = GetJsonString.getRequestJsonRemoteUp(pCmd, app.getImei(),
                        app.getUserName(), pPassword);
                Log.e("sendFindWatchRequest", pCmd);
                boolean connectService = HttpUtil.connectService(requestJsonRemoteUp);
                ReturnBean returnBean = ReturnBean.convertReturnBeanFromJsonObj(HttpUtil.getData());
                if(connectService){
                    dismissDialog();
                    if (returnBean != null) {
                        Looper.prepare();
                        if (returnBean.getRet() == 0) {
                            Util.showToastBottom(getActivity(), getString(R.string.set_succeed));
                        } else {
                            Util.showToastBottom(getActivity()
                                    , returnBean.getMsg());
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    } else {
                        Util.showToastBottom(getActivity()
                                , HttpUtil.isFail(getActivity()));
                    }
                }else {
                    dismissDialog();
                    Looper.prepare();
                    if (null != returnBean) {
                        Util.showToastBottom(getActivity(), returnBean.getMsg());
                    } else {
                        Util.showToastBottom(getActivity(), HttpUtil.isFail(getActivity()));
                    }
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }
        });
        thread.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is hidden, the dialog and progress indicator are closed so neither
        // stays on screen over whatever replaces it.
        if(hidden){
            dismissDialog();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // Only the dialog is closed here. The progress indicator is left to the request thread,
        // which dismisses it once the call returns.
        if(dialog != null&&dialog.isShowing()) dialog.dismiss();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // If a bitmap was set, its pixel memory is released before the superclass tears the
        // fragment down.
        if(bitmap!=null){
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    /**
     * setCompoundDrawables draws the drawable with the bounds it already has, so setBounds to a
     * width-by-width square is what sizes the icon. A drawable with empty bounds would not be
     * visible.
     */
    private void setDrawableTop(Button button, int id, int width) {
        Drawable drawable = getActivity().getResources().getDrawable(id);
        drawable .setBounds(0, 0, width, width);
        button.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 显示关机弹出窗
     */
    private void showShutDownAction() {
        // The Dialog is created once and then reused; showPwdAction shares it, and whichever
        // method ran last sets what it shows.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.dialog);
        }
        final View view = View.inflate(getActivity(), R.layout.view_remove_koala, null);
        TextView tv = view.findViewById(R.id.view_remove_watch_tv);
        TextView tv1 = view.findViewById(R.id.view_remove_watch_tv1);
        TextView tv2 = view.findViewById(R.id.view_remove_watch_tv2);
        Button positive = view.findViewById(R.id.view_remove_watch_positive);
        Button negative = view.findViewById(R.id.view_remove_watch_negative);
        // The fragment handles confirm and cancel in onClick, which tells them apart by view id.
        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.VISIBLE);
        // INVISIBLE hides tv but keeps its space in the layout.
        tv.setVisibility(View.INVISIBLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 显示密码输入弹出窗
     *  远程更新 1
     *  帐号清除 2
     *
     */
    private void showPwdAction(int tag) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.dialog);
        }
        // Clearing the stored password and setting mTag here ties the next confirm click to this
        // tag. Example: showPwdAction(REMOTE_ACC_CLEAR) makes confirm call sendAccClearRequest
        // with "00110".
        mInputPwd = "";
        mTag = tag;

        final View view = View.inflate(getActivity(), R.layout.view_input_info, null);
        TextView tv = view.findViewById(R.id.view_input_info_title_tv);
         // pwd is set to the new view's field on every call, so onClick reads the dialog that was
         // just shown.
         pwd = view.findViewById(R.id.view_input_info_content_et);
        Button positive = view.findViewById(R.id.view_input_info_positive_button);
        Button negative = view.findViewById(R.id.view_input_info_negative_button);
        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
        tv.setVisibility(View.VISIBLE);
        // Any tag other than REMOTE_UPDATE or REMOTE_ACC_CLEAR leaves the title as the layout
        // defines it.
        if (tag == REMOTE_UPDATE) {
            tv.setText(getString(R.string.set_system));
        } else if (tag == REMOTE_ACC_CLEAR) {
            tv.setText(getString(R.string.set_acc_clear));
        }
        pwd.setHint(getString(R.string.please_input_password));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }
}
