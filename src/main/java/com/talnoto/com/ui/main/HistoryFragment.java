/*
 * Shows the history tab, where each of four rows opens a log or statistics screen. The alarm,
 * arming and control rows start LogListActivity with a title, a command code, a language tag and
 * the value of app.getImei(). The electricity row starts ActivityMileageStatisty with no extras.
 * onViewCreated binds the views and caches the shared MyApplication, so every click handler and
 * onSupportVisible depends on it having run first. Each time the tab becomes visible, the control
 * and electricity rows are shown or hidden according to the selected terminal's type.
 */
package com.talnoto.com.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.main.ActivityMileageStatisty;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.ui.base.BaseFragment;
import com.talnoto.com.ui.history.LogListActivity;

public class HistoryFragment extends BaseFragment{

    /**
     * Bound by HistoryFragment_ViewBinding and only ever toggled between VISIBLE and GONE in
     * onSupportVisible.
     */
    @BindView(R.id.layout_control_log)
    LinearLayout mControllogLayout;
    @BindView(R.id.layout_elect_log)
    LinearLayout mElectlogLayout;

    /**
     * Null until onViewCreated runs; every click handler and onSupportVisible dereference it.
     */
    private MyApplication app;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history0, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills mControllogLayout and mElectlogLayout and wires the four click methods; until this
        // call both fields are null.
        ButterKnife.bind(this, view);
        setTitle(R.string.History);
        app =MyApplication.sharedInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.layout_alarm_log)
    public void onAlrarmLogClick(){
        Intent intent =new Intent(getActivity(),LogListActivity.class);
        intent.putExtra("name",getString(R.string.sos_inf));
        intent.putExtra("cmd","00026");
        // getCountry returns the region code of the current locale, for example "CN" for zh_CN or
        // "US" for en_US, not the language.
        String mAppLanguage = getResources().getConfiguration().locale.getCountry();// CN
        // Only an exact "CN" yields "CN"; any other region, such as "TW", "US" or an empty string,
        // is sent as "EN".
        if (mAppLanguage.equals("CN")){
            //中文版
            intent.putExtra("language","CN");
        }
        else {
            //英文版
            intent.putExtra("language","EN");
        }

        intent.putExtra("imei",app.getImei());
        startActivity(intent);

    }

    @OnClick(R.id.layout_arm_log)
    public void onArmLogClick(){
        //布撤防日志
        Intent intent =new Intent(getActivity(),LogListActivity.class);
        intent.putExtra("name",getString(R.string.arm_inf));
        intent.putExtra("cmd","80026");
        // Same region-to-language mapping as the alarm log: "CN" stays "CN" and every other value
        // becomes "EN".
        String mAppLanguage = getResources().getConfiguration().locale.getCountry();// CN

        if (mAppLanguage.equals("CN")){
            //中文版
            intent.putExtra("language","CN");
        }
        else {
            //英文版
            intent.putExtra("language","EN");
        }

        intent.putExtra("imei",app.getImei());
        startActivity(intent);
    }


    /*控制的次数*/
    @OnClick(R.id.layout_control_log)
    public void onControlLogClick(){
        Intent intent =new Intent(getActivity(),LogListActivity.class);
        intent.putExtra("cmd","00008");
        intent.putExtra("imei",app.getImei());
        intent.putExtra("name",getResources().getString(R.string.control_record));
        // Unlike the alarm and arm handlers, this passes the raw region code, so a "US" locale
        // sends "US" rather than "EN".
        intent.putExtra("language",getResources().getConfiguration().locale.getCountry());
        startActivity(intent);
    }

    @OnClick(R.id.layout_elect_log)
    public void onElectLogClick(){
        //电耗统计页面
        Intent intent =new Intent(getActivity(),ActivityMileageStatisty.class);
        startActivity(intent);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // With a null or empty terminal list neither row is touched, so both keep whatever
        // visibility they last had.
        if(app.getList()!=null && app.getList().size()>0){
            // app.getPosition() is used directly as the list index and must be within 0..size-1,
            // otherwise get throws.
            TerminalListInfos infos = app.getList().get(app.getPosition());
            // getType() must not be null here; only the exact string "3" makes both rows visible.
            if(infos.getType().equals("3")){
                mControllogLayout.setVisibility(View.VISIBLE);
                mElectlogLayout.setVisibility(View.VISIBLE);
            }else{
                mControllogLayout.setVisibility(View.GONE);
                mElectlogLayout.setVisibility(View.GONE);
            }
        }
    }

}
