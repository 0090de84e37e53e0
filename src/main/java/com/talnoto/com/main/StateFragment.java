/*
 * Shows the live state of the device chosen from the signed-in user's device list and lets the
 * user control it. A device whose type is "3" is handled as a power outlet and every other type as
 * an alarm terminal. The Retrofit list request fills the shared list and the MyApplication
 * selection, and getTerminalListSucceed then branches on the chosen device's type. Terminals get a
 * one-off state fetch with arm, home, disarm, SOS and phone-call controls. Outlets get a state
 * poll every five seconds on the Handler and a switch toggle sent over a socket on a worker
 * thread, with the result returned to the main thread as Handler message 2.
 */
package com.talnoto.com.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talnoto.com.R;
import com.talnoto.com.entity.FinalVariableLibrary;
import com.talnoto.com.inject.Components;
import com.talnoto.com.location.ActivityScanning;
import com.talnoto.com.location.Entity.StateOutletListData;
import com.talnoto.com.location.Entity.StateTerminalListData;
import com.talnoto.com.location.adapter.AdapterAddBaby;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.main.util.SendLocationRequest;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.socket.HttpUtil;
import com.talnoto.com.socket.ResolveServiceData;
import com.talnoto.com.ui.base.BaseFragment;
import com.talnoto.com.util.CircleImageView;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StateFragment extends BaseFragment implements SendLocationRequest.OnTerminalListLisener {
    @BindView(R.id.fragment_location_top_title_layout0)
    RelativeLayout topView;
    @BindView(R.id.fragment_location_watch_icon0)
    CircleImageView watchIcon;
    @BindView(R.id.fragment_location_watch_name0)
    TextView watchName;
    @BindView(R.id.number_home1_text)
    TextView powerDigit1;
    @BindView(R.id.number_home2_text)
    TextView powerDigit2;
    @BindView(R.id.number_home3_text)
    TextView powerDigit3;
    @BindView(R.id.number_home4_text)
    TextView powerDigit4;
    @BindView(R.id.number_home5_text)
    TextView powerDigit5;
    @BindView(R.id.number_home6_text)
    TextView powerDigit6;
    @BindView(R.id.terminal_state)
    ImageView terminalstate;
    @BindView(R.id.wangluo)
    TextView mSignalText;
    @BindView(R.id.dianlang)
    TextView dianliang;
    @BindView(R.id.fragment_location_image5)
    ImageView wangluoimg;
    @BindView(R.id.fragment_location_image6)
    ImageView dianliangimg;
    @BindView(R.id.fragment_arm)
    ImageView arm;
    @BindView(R.id.fragment_home)
    ImageView home;
    @BindView(R.id.fragment_disarm)
    ImageView disarm;
    @BindView(R.id.fragment_sos)
    ImageView sos;
    @BindView(R.id.fragment_call)
    ImageView call;
    @BindView(R.id.fragment_outlet_linear)
    RelativeLayout outlinear;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout mSwipeLayout;
    private Activity mcontext;

    private SharedPreferences sf;
    private MyApplication app;
    private StateTerminalListData terminalInfo;
    private StateOutletListData outletInfo;
    /**
     * Arm mode last read from the server or last picked by the user; imgchange compares it with
     * the ARM_STATE_* constants to choose which button images are highlighted.
     */
    private int armstate;
    /**
     * These four values are also sent to the server as the optionalOperation of command 00005 in
     * setState.
     */
    public final int ARM_STATE_DISARM = 0;
    public final int ARM_STATE_ARM = 1;
    public final int ARM_STATE_HOME = 2;
    public final int ARM_STATE_SOS = 3;
    /**
     * Dropdown device picker built in initPopupWindow; it must exist before any click handler or
     * list callback calls showAsDropDown.
     */
    private PopupWindow popWindow;
    private AdapterAddBaby adapters;
    /**
     * Devices shown in the picker, indexed by app.getPosition(); it starts as an empty list in
     * initPopupWindow and is replaced by each list callback, so the size checks in the click
     * handlers never see null after init.
     */
    private List<TerminalListInfos> list;
    /**
     * Non-null exactly while registered: onResume creates and registers it, and onPause
     * unregisters it and sets it back to null.
     */
    public StateNotificationReceiver statenotification;
    public final static String BROADCAST_ACTION = "com.talnoto.statenotification";
    /**
     * Set when the picker is opened from the icon, so the list refresh that follows leaves the
     * icon hidden while the popup is showing; the popup's dismiss listener brings it back.
     */
    private boolean watchclickflag;
    /**
     * Outlet polling interval in milliseconds: 5 * 1000 = 5000, so outletStateRequest runs every
     * five seconds.
     */
    private int timerFlag = 5 * 1000;
    /**
     * Outlet switch state: 1 means on and 0 means off. It is static, so every instance of this
     * fragment reads and writes the same value. getOutletState sets it from the server and
     * onCallClick sets it to the requested new state.
     */
    private static int op;
    /**
     * JSON body for the outlet switch command, built in onCallClick and sent by setMainOutState's
     * worker thread.
     */
    private String data;

    public static StateFragment newInstance() {
        return new StateFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mcontext = getActivity();
        View view = inflater.inflate(R.layout.fragment_state
                , container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Each time the fragment becomes visible with a selected IMEI, the terminal state is fetched
     * again; this path calls getTerminalState even for outlets.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (app.getImei() != null && !app.getImei().isEmpty()) {
            getTerminalState();
        }
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound swipe layout. It also creates list,
     * which the click handlers assume is non-null.
     */
    private void init() {
        sf = mcontext.getSharedPreferences("fortress", Context.MODE_PRIVATE);
        app = (MyApplication) mcontext.getApplication();
        // 设置swiperefreshlayout的刷新事件
        mSwipeLayout.setOnRefreshListener(() -> {
            // A pull-to-refresh reloads whichever state matches the selected device's type. With
            // no devices it only stops the spinner, because no request would end it.
            if (list.size() > 0) {
                if (list.get(app.getPosition()).getType().equals("3")) {
                    getOutletState();
                } else {
                    getTerminalState();
                }
            } else {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }

            }
        });
        initPopupWindow();
    }

    @OnClick(R.id.fragment_location_watch_icon0)
    public void onWatchIconClick() {
        // The list is fetched again while the picker is open, so newly bound devices appear in it.
        popWindow.showAsDropDown(topView, 0, 0);
        watchIcon.setVisibility(View.INVISIBLE);
        showDialog();
        watchclickflag = true;
        //重新获取手表列表
        getWatchListInfo();
    }

    @OnClick(R.id.fragment_disarm)
    public void onDisarmClick() {
        // Each mode button does nothing until at least one device is known. armstate changes
        // before the request is sent, and imgchange redraws only when the server returns flag 1.
        if (list.size() > 0) {
            showDialog();
            armstate = ARM_STATE_DISARM;
            setState(ARM_STATE_DISARM);
        }
    }

    @OnClick(R.id.fragment_arm)
    public void onArmClick() {
        if (list.size() > 0) {
            showDialog();
            armstate = ARM_STATE_ARM;
            setState(ARM_STATE_ARM);
        }
    }

    @OnClick(R.id.fragment_home)
    public void onHomeClick() {
        if (list.size() > 0) {
            showDialog();
            armstate = ARM_STATE_HOME;
            setState(ARM_STATE_HOME);
        }
    }

    @OnClick(R.id.fragment_sos)
    public void onSosClick() {
        if (list.size() > 0) {
            showDialog();
            armstate = ARM_STATE_SOS;
            setState(ARM_STATE_SOS);
        }
    }

    @OnClick(R.id.fragment_call)
    public void onCallClick() {
        if (list.size() > 0 ) {
            // For terminals the button places a phone call. For outlets it works as a power switch
            // whose current state is read back from the image tag that setpower stores.
            if(!list.get(app.getPosition()).getType().equals("3")){
                call();
            }else {
                showDialog();
                // The tag holds switch_open when the outlet is on, so the request asks for the
                // opposite: open gives op 0 (turn off), and anything else gives op 1 (turn on).
                if (Integer.valueOf(R.drawable.switch_open).equals(call.getTag())) {
                    op = 0;
                } else {
                    op = 1;
                }
                data = ResolveServiceData.getHubJson("10006", app.getImei(), op, app.getUserName());
                setMainOutState();
            }

        }

    }

    private void call() {
        // The number is taken from the cached list in ListInfosEntity at the shared position, not
        // from this fragment's list field.
        if (ListInfosEntity.getTerminalListInfos().size() != 0) {
            Uri number = Uri.parse("tel:" + ListInfosEntity.getTerminalListInfos().get(app.getPosition()).getNumber());
            Intent intent = new Intent(Intent.ACTION_CALL, number);
            startActivity(intent);
        } else {
            Util.showToastBottom(getContext(), getString(R.string.please_banding_watch_first));
        }

    }

    /**
     * Fetches the device list with command 30001. Only a response with flag 1 reaches
     * getTerminalListSucceed, and the request is disposed when the fragment's lifecycle reaches
     * ON_DESTROY.
     */
    public void getTerminalList() {
        Components.appComponent.zgAlarmService().getTerminalList(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<TerminalListInfos>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TerminalListInfos>> terminalListInfosBaseResponse) {
                        if (terminalListInfosBaseResponse.getFlag() == 1) {
                            List<TerminalListInfos> data = terminalListInfosBaseResponse.getData();
                            getTerminalListSucceed(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Builds a request with one RequestData entry holding the selected IMEI and user name, so
     * callers can safely use getData().get(0). The default command 30001 is overwritten by the
     * state and control requests.
     */
    public BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.username = app.getUserName();
        list.add(data);
        request.setData(list);
        request.setCmd("30001");
        return request;
    }


    /**
     * Redraws the outlet panel from app.getOutletdata() and the static op. The two try blocks keep
     * a bad power value from stopping the switch redraw and the online, arm and signal redraw.
     */
    public void setpower() {
        try {
            double opower = Double.parseDouble(app.getOutletdata().getOpower());
            // The pattern pads to at least four integer digits and two decimals: 12.5 becomes
            // "0012.50". Characters 0 to 3 fill the first four digit views, and 5 and 6 fill the
            // last two, skipping the decimal point at index 4.
            DecimalFormat decimalFormat = new DecimalFormat("0000.00");
            String format = decimalFormat.format(opower);
            powerDigit1.setText(String.valueOf(format.charAt(0)));
            powerDigit2.setText(String.valueOf(format.charAt(1)));
            powerDigit3.setText(String.valueOf(format.charAt(2)));
            powerDigit4.setText(String.valueOf(format.charAt(3)));
            powerDigit5.setText(String.valueOf(format.charAt(5)));
            powerDigit6.setText(String.valueOf(format.charAt(6)));
        } catch (Exception e) {
            Log.e("FragmentState", "");
        }
        // op 0 shows the closed switch and hides the power readout; any other value shows the open
        // switch and the readout. The tag set here is what onCallClick reads on the next tap.
        if (op == 0) {
            call.setImageResource(R.drawable.switch_close);
            call.setTag(R.drawable.switch_close);
            outlinear.setVisibility(View.GONE);

        } else {
            call.setImageResource(R.drawable.switch_open);
            call.setTag(R.drawable.switch_open);
            outlinear.setVisibility(View.VISIBLE);

        }
        try {
            terminalstate.setVisibility(View.VISIBLE);
            terminalstate.setImageResource(app.getOutletdata().getOnline().equals("0") ? R.drawable.icon_offline : R.drawable.icon_online);
            armstate = Integer.valueOf(app.getOutletdata().getArm());
            showSignal(Integer.valueOf(app.getOutletdata().getSignal()));
            // Outlets report no battery level, so the battery area always shows the same
            // placeholder text and image used when a terminal reports 200.
            dianliang.setText("...");
            dianliang.setPadding(17, 0, 0, 10);
            dianliangimg.setImageResource(R.drawable.ff025);
            imgchange();
        } catch (Exception e) {
            Log.e("FragmentState", "arm signal wangluo 暴毙了");
        }
    }

    /**
     * Redraws the terminal panel from app.getTerminaldata(). Integer.valueOf throws if the arm,
     * bat or signal string is not a number, and unlike setpower there is no try block here.
     */
    public void newstate() {
        StateTerminalListData terminaldata = app.getTerminaldata();
        armstate = Integer.valueOf(terminaldata.getArm());

        showTerminalBat(Integer.valueOf(terminaldata.getBat()));

        showSignal(Integer.valueOf(terminaldata.getSignal()));

        terminalstate.setVisibility(View.VISIBLE);
        terminalstate.setImageResource(terminaldata.getOnline().equals("0") ? R.drawable.icon_offline : R.drawable.icon_online);
        imgchange();
    }

    private void showTerminalBat(int bat) {
        // A reported value of exactly 200 gets the "..." text and the ff025 image instead of a
        // percentage. The padding changes so the placeholder sits differently from the number.
        if (bat == 200) {
            dianliang.setText("...");
            dianliang.setPadding(17, 0, 0, 10);
        } else {
            dianliang.setPadding(5, 0, 0, 0);
            dianliang.setText(getString(R.string.unit_percent, String.valueOf(bat)));
        }
        if (bat == 200) {
            dianliangimg.setImageResource(R.drawable.ff025);
        } else if (bat < 75) {
            // Traced thresholds: 75 or more gives ff024, 51 to 74 gives ff023, 26 to 50 gives
            // ff022, and 25 or less gives ff021. For example, 60 lands on ff023 and 75 on ff024.
            if (bat > 50) {
                //00~25【一格】  26~50【二格】 51~75【三格】 76~100【四格】
                dianliangimg.setImageResource(R.drawable.ff023);
            } else if (bat > 25) {
                dianliangimg.setImageResource(R.drawable.ff022);
            } else {
                dianliangimg.setImageResource(R.drawable.ff021);
            }

        } else {
            dianliangimg.setImageResource(R.drawable.ff024);
        }

    }

    private void showSignal(int signal) {
        mSignalText.setText(getString(R.string.unit_percent, String.valueOf(signal)));
        // Traced thresholds: 75 or more gives ff015, 51 to 74 gives ff014, 26 to 50 gives ff013, 6
        // to 25 gives ff012, and 5 or less gives ff011. For example, signal 30 shows ff013.
        if (signal < 75) {
            if (signal > 50) {
                //5~25】一格，【26~50】二格 【51~75】3格 【76~100】四格
                wangluoimg.setImageResource(R.drawable.ff014);
            } else if (signal > 25) {
                wangluoimg.setImageResource(R.drawable.ff013);
            } else if (signal > 5) {
                wangluoimg.setImageResource(R.drawable.ff012);
            } else {
                wangluoimg.setImageResource(R.drawable.ff011);
            }

        } else {
            wangluoimg.setImageResource(R.drawable.ff015);
        }

    }


    /**
     * popwindow实现手表配置
     */
    private void initPopupWindow() {

        // The adapter holds this first empty list, so getTerminalListSucceed hands each new list
        // to it with setLst before calling notifyDataSetChanged.
        list = new ArrayList<>();
        adapters = new AdapterAddBaby(mcontext, list);
        View contentView = View.inflate(mcontext, R.layout.task_detail_popupwindow, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_popup_list);
        View footerView = View.inflate(mcontext, R.layout.adapter_add_watch, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mcontext, ActivityScanning.class));
                mcontext.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        listView.addFooterView(footerView);
        listView.setAdapter(adapters);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Clearing the Handler first stops the polling of the previously chosen outlet
                // before the new choice starts its own refresh.
                handler.removeCallbacksAndMessages(null);
                popWindow.dismiss();
                showDialog();
                // The selection lives in MyApplication, so the position and IMEI picked here are
                // what every later request and list callback reads.
                app.setPosition(position);
                app.setImei(list.get(position).getImei());
                watchName.setText(list.get(position).getName());
                if (list.get(position).getType().equals("3")) {
                    watchIcon.setImageResource(R.drawable.outlet);
                    hintarm();
                } else {
                    watchIcon.setImageResource(R.drawable.bb0103);
                    hintoutlet();
                }

            }

        });
        // The popup is 4/9 of the screen width, for example 480 px on a 1080 px screen, and is
        // focusable so it takes touches while shown.
        popWindow = new PopupWindow(contentView, FinalVariableLibrary.ScreenWidth * 4 / 9,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable lets touches outside the popup dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable());

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                watchIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs on the main thread and receives results from the worker thread in setMainOutState.
     * Every message first stops the swipe spinner. Messages 1 and 5 show the network failure
     * toast, and 2 redraws the outlet panel.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }

            switch (msg.what) {
                case 1:
                    Util.showToastBottom(getContext(), HttpUtil.isFail(getContext()));
                    dismissDialog();
                    break;
                case 2:
                    Log.e("context", "" + (mcontext instanceof Activity));
                    setpower();
                    dismissDialog();
                    break;
                case 3:
                    newstate();
                    dismissDialog();
                    break;
                case 4:
                    imgchange();
                    dismissDialog();
                    break;
                case 5:
                    Util.showToastBottom(getContext(), HttpUtil.isFail(getContext()));
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * Fetches the selected terminal's state with command 00004, stores the first returned entry in
     * MyApplication and redraws through newstate. doFinally ends both the progress dialog and the
     * pull-to-refresh spinner, whether the request succeeds or fails.
     */
    private void getTerminalState() {
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("00004");

        Components.appComponent.zgAlarmService().getTerminalState(request)
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    dismissProgressDialog();
                    if (mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                })
                .subscribe(new SingleObserver<BaseResponse<List<StateTerminalListData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<StateTerminalListData>> terminalListDataBaseResponse) {
                        if (terminalListDataBaseResponse.getFlag() == 1) {
                            terminalInfo = terminalListDataBaseResponse.getData().get(0);
                            app.setTerminaldata(terminalInfo);

                            newstate();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private void getOutletState() {
        // Returns without a request while the fragment is hidden. The polling runnable has already
        // scheduled its next run, so polling goes on until the Handler is cleared.
        if (!isVisible()) return;
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("00006");

        Components.appComponent.zgAlarmService().getMainOutletState(request)
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    dismissProgressDialog();
                    if (mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                })
                .subscribe(new SingleObserver<BaseResponse<List<StateOutletListData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<StateOutletListData>> listBaseResponse) {
                        if (listBaseResponse.getFlag() == 1) {
                            StateOutletListData outletData = listBaseResponse.getData().get(0);

                            app.setOutletdata(outletData);
                            // The server's oswitch value becomes the shared op, with "1" meaning
                            // on, before setpower draws the switch from it.
                            if (outletData.getOswitch().equals("1")) {
                                op = 1;
                            } else {
                                op = 0;
                            }
                            setpower();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    private void imgchange() {
        // Only the button matching armstate gets its highlighted image. For ARM_STATE_SOS (3) all
        // three buttons show their normal images.
        arm.setImageResource(armstate == ARM_STATE_ARM ? R.drawable.cc012 : R.drawable.cc01);
        home.setImageResource(armstate == ARM_STATE_HOME ? R.drawable.cc022 : R.drawable.cc02);
        disarm.setImageResource(armstate == ARM_STATE_DISARM ? R.drawable.cc032 : R.drawable.cc03);
    }

    /**
     * Sends command 00005 with the chosen mode as optionalOperation. Both userName and username
     * carry the user name, and the single entry from getRequest makes get(0) valid.
     */
    private void setState(int op) {
        BaseRequest<RequestData> request = getRequest();
        request.getData().get(0).userName = app.getUserName();
        request.getData().get(0).optionalOperation = String.valueOf(op);
        request.setCmd("00005");

        Components.appComponent.zgAlarmService().sendRequest(request)
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse basicResponse) {
                        if (basicResponse.getFlag() == 1) {
                            imgchange();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(ThrowableTool.getDisplayMessage(e, true));
                    }
                });

    }

    private void setMainOutState() {
        // The socket call blocks, so it runs on a new thread. That thread touches no views and
        // reports back only through Handler messages 2 and 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    return;
                }
                // On success the parsed outlet state replaces app.getOutletdata() before message 2
                // makes setpower read it.
                if (HttpUtil.connectService(data)) {
                    outletInfo = ResolveServiceData.outletstate();
                    app.setOutletdata(outletInfo);
                    handler.sendMessage(handler.obtainMessage(2));
                } else {
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mcontext = getActivity();
        // The null check keeps the receiver from being registered twice if onResume runs again
        // before onPause.
        if (null == statenotification) {
            Log.e("FragmentState", "");
            statenotification = new StateNotificationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BROADCAST_ACTION);
            mcontext.registerReceiver(statenotification, filter);
        }
        showDialog();
        // Each resume reloads the device list, and that reload restarts the terminal fetch or the
        // outlet polling for the current selection.
        getWatchListInfo();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        // unregisterReceiver throws if the receiver is not registered, and the catch absorbs that
        // case.
        try {
            mcontext.unregisterReceiver(statenotification);
            statenotification = null;
        } catch (Exception e) {
            Log.e("FragmentState", "");
        }
        Log.i("FragmentState", "onPause");
        // Clearing the Handler here stops the outlet polling chain while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("FragmentState", "onDestory");
        handler.removeCallbacksAndMessages(null);
    }

    private void getWatchListInfo() {

        getTerminalList();

    }

    private void showGuideView() {
        // The guide appears only while the "isFirst" preference is absent or true. Pressing its
        // start button stores false, so it never appears again on that install.
        if (!sf.getBoolean("isFirst", true)) {
            //如果不是第一次使用软件
            return;
        }
        dismissDialog();
        // The dialog cannot be cancelled and fills the screen, so the start button is the only way
        // out of it.
        final Dialog dialog = new Dialog(mcontext, R.style.dialog2);
        dialog.setCancelable(false);
        dialog.show();
        View mView = View.inflate(mcontext, R.layout.view_main_guide_the_first, null);
        Button startButton = (Button) mView.findViewById(R.id.view_main_guide_bt_start_use);
        dialog.addContentView(mView, new ViewGroup.LayoutParams(FinalVariableLibrary.ScreenWidth, FinalVariableLibrary.ScreenHeight));


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sf.edit().putBoolean("isFirst", false).apply();
                showDialog();
                getWatchListInfo();
            }
        });
    }


    /***
     * 显示弹出框
     */
    private synchronized void showDialog() {
        showProgressDialog();
    }

    /**
     * 关闭弹出框
     */
    private synchronized void dismissDialog() {
        dismissProgressDialog();
    }

    /**
     * Also called directly by getTerminalList on success. It replaces the list everywhere it is
     * shared: in MyApplication, in the adapter and in ListInfosEntity. It then restarts the state
     * refresh for the selected device.
     */
    @Override
    public synchronized void getTerminalListSucceed(List<TerminalListInfos> termianllist) {
        // Removing pending callbacks first stops any earlier outlet poll, so hintarm below never
        // runs two polling chains at once.
        handler.removeCallbacksAndMessages(null);
        list = termianllist;
        //获取该登陆成功的腕表列表
        //存在本地供全局使用
        System.out.println("getTerminalListSucceed  " + list.size());
        app.setSequence(list.size());
        app.setList(list);
        adapters.setLst(list);
        adapters.notifyDataSetChanged();
        ListInfosEntity.setTerminalListInfos(list);
        dismissDialog();
        if (list.size() > 0) {
            // A saved position past the end of a shorter new list is reset. For example, position
            // 3 with two devices becomes 0.
            if (app.getPosition() > list.size() - 1) {
                app.setPosition(0);
            }
            if (watchclickflag) {
                watchclickflag = false;
            } else {
                watchIcon.setVisibility(View.VISIBLE);
            }
            app.setImei(list.get(app.getPosition()).getImei());
            app.setVer(list.get(app.getPosition()).getVer());
            watchName.setText(list.get(app.getPosition()).getName());
            // Devices with a null type skip both branches, so neither a state fetch nor polling
            // starts for them.
            if (list.get(app.getPosition()).getType() != null) {
                if (list.get(app.getPosition()).getType().equals("3")) {
                    watchIcon.setImageResource(R.drawable.outlet);
                    hintarm();

                } else {
                    watchIcon.setImageResource(R.drawable.bb0103);
                    hintoutlet();
                }
            }
            Log.e("LocationFragment1", "2");
        } else {
            watchIcon.setVisibility(View.INVISIBLE);
            watchName.setText("");
            app.setPosition(0);
            app.setImei("");
            terminalstate.setVisibility(View.GONE);
            // With no devices, the picker opens at once so the user can reach its add-device
            // footer.
            popWindow.showAsDropDown(topView, 0, 0);
        }


    }

    /**
     * Stores the icon paths in ListInfosEntity and redraws the picker only when at least one path
     * arrived.
     */
    @Override
    public synchronized void getTerminalIconSucceed(List<String> iconPathlist) {
        Log.e("getTerminalIconSucceed", "");
        ListInfosEntity.setPathList(iconPathlist);
        dismissDialog();
        if (iconPathlist.size() > 0) {
            adapters.notifyDataSetChanged();
        }

    }

    @Override
    public synchronized void getTerminalIconFail() {
        dismissDialog();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Falls back to the cached list in ListInfosEntity. The saved position is used without a range
     * check, and the terminal state is fetched whatever the device type.
     */
    @Override
    public synchronized void getTerminalListFail() {
        handler.removeCallbacksAndMessages(null);
        list = ListInfosEntity.getTerminalListInfos();
        if (list.size() > 0) {
            watchIcon.setVisibility(View.VISIBLE);
            app.setImei(list.get(app.getPosition()).getImei());
            watchName.setText(list.get(app.getPosition()).getName());
            Log.e("FragmentState", "getTerminalListFail");
            getTerminalState();
        } else {
            watchIcon.setVisibility(View.INVISIBLE);
            app.setPosition(0);
            app.setImei("");
        }

        dismissDialog();
    }

    /**
     * Shows the outlet panel and posts the first poll with no delay; each run then schedules the
     * next one.
     */
    public void hintarm() {
        outlinear.setVisibility(View.VISIBLE);
        handler.postDelayed(outletStateRequest, 0);
    }

    private Runnable outletStateRequest = new Runnable() {
        @Override
        public void run() {
            Log.e("LocationState", "timerWatchLocationRequest");
            // The next run is scheduled before the fetch, so a hidden fragment or failed request
            // does not break the chain. It stops only when
            // handler.removeCallbacksAndMessages(null) is called.
            handler.postDelayed(this, timerFlag);
            getOutletState();

        }
    };

    /**
     * Hides the outlet panel and puts the call image back on the button, replacing the switch
     * image setpower may have set, then fetches the terminal state once.
     */
    public void hintoutlet() {
        outlinear.setVisibility(View.GONE);
        call.setImageResource(R.drawable.selector_call);
        getTerminalState();
    }


    /**
     * Each run makes one terminal-state request; unlike outletStateRequest, it does not schedule
     * itself again.
     */
    private Runnable timerWatchLocationRequest = new Runnable() {
        @Override
        public void run() {
            Log.e("LocationState", "timerWatchLocationRequest");
            getTerminalState();
        }
    };

    /**
     * An inner class, so it reads the enclosing fragment's list and application state directly
     * when a state notification arrives.
     */
    public class StateNotificationReceiver extends BroadcastReceiver {
        private final String TAG = "StateNotification";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "StateNotificationcome");
            Bundle bd = intent.getExtras();
            if (bd != null) {
                // Reacts only when the intent carries extras and its "Notification" int extra
                // equals 1. It then refreshes the state that matches the selected device's type,
                // and does nothing while the list is empty.
                if (intent.getIntExtra("Notification", 0) == 1) {
                    Log.e("FragmentState", "StateNotification");
                    if (list.size() > 0) {
                        if (list.get(app.getPosition()).getType().equals("3")) {
                            getOutletState();
                        } else {
                            getTerminalState();
                        }
                    }
                }
            }
        }
    }
}
