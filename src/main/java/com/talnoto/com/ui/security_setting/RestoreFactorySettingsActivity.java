/*
 * Lets the user pick any mix of four reset options, each shown by a toggled check image, and sends
 * them to the server as one four-character string of 0s and 1s. The RFID option row is shown only
 * for device types "1" and "2" of the currently selected terminal. onRestoreClick asks for
 * confirmation, and restore then builds the string from the four images in fixed order.
 * restoreFctorysetting sends the string together with the application's IMEI and user name. The
 * visibility of img1 to img4 is the only selection state.
 */
package com.talnoto.com.ui.security_setting;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.main.model.ListInfosEntity;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.util.Util;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RestoreFactorySettingsActivity extends BaseActivity {
    @BindView(R.id.restore_delete_RFID)
    LinearLayout deleteRFID;

    @BindView(R.id.restore_img1)
    ImageView img1;
    @BindView(R.id.restore_img2)
    ImageView img2;
    @BindView(R.id.restore_img3)
    ImageView img3;
    @BindView(R.id.restore_img4)
    ImageView img4;

    private MyApplication app;
    /**
     * Holds the last built option string; restore rebuilds it from empty on every call.
     */
    private String op;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_factory_settings);
        ButterKnife.bind(this);
        setTitle(R.string.restore_factory_settings);
        init();
    }

    public void init() {
        app = (MyApplication) getApplication();
        // If the terminal list is null, the RFID row keeps the visibility set in the layout.
        List<TerminalListInfos> terminalListInfos = ListInfosEntity.getTerminalListInfos();
        if (terminalListInfos != null) {
            // app.getPosition() must be a valid index into this list, or get throws.
            String deviceType = terminalListInfos.get(app.getPosition()).getType();
            switch (deviceType) {
                case "1":
                    deleteRFID.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    deleteRFID.setVisibility(View.VISIBLE);
                    break;
                default:
                    deleteRFID.setVisibility(View.GONE);
                    break;

            }
        }
    }


    @OnClick(R.id.restore_delete_remote)
    public void onDeleteRemoteClick() {
        // Any state other than INVISIBLE, including GONE, counts as checked and is switched to
        // INVISIBLE; restore reads the images by the same rule.
        if (img1.getVisibility() == View.INVISIBLE) {
            img1.setVisibility(View.VISIBLE);
        } else {
            img1.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.restore_delete_sensors)
    public void onDeleteSensorsClick() {
        if (img2.getVisibility() == View.INVISIBLE) {
            img2.setVisibility(View.VISIBLE);
        } else {
            img2.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.restore_delete_RFID)
    public void onDeleteRFIDClick() {
        if (img3.getVisibility() == View.INVISIBLE) {
            img3.setVisibility(View.VISIBLE);
        } else {
            img3.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.restore_factory_linearlayout)
    public void onFactoryResetClick() {
        if (img4.getVisibility() == View.INVISIBLE) {
            img4.setVisibility(View.VISIBLE);
        } else {
            img4.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.restore_delete_all)
    public void onRestoreClick() {
        getBack();
    }

    private void getBack() {
        // The reset runs only after the dialog is confirmed.
        showConfirmDialog(getString(R.string.factory_reset_text), this::restore);
    }

    private void restore(){
        op = "";
        // Digits are appended in the order img1, img2, img3, img4; for example, with remote and
        // RFID checked the string is "1010".
        if (img1.getVisibility() == View.INVISIBLE) {
            op = op + "0";
        } else {
            op = op + "1";
        }

        if (img2.getVisibility() == View.INVISIBLE) {
            op = op + "0";
        } else {
            op = op + "1";
        }

        if (img3.getVisibility() == View.INVISIBLE) {
            op = op + "0";
        } else {
            op = op + "1";
        }

        if (img4.getVisibility() == View.INVISIBLE) {
            op = op + "0";
        } else {
            // When the full reset is checked, a restart notice is toasted before the request is
            // sent.
            Util.showToastBottom(getApplicationContext(),
                    getString(R.string.alarmsystem_restart));
            op = op + "1";
        }

        // With nothing checked the string is "0000", so no request is made and the user is asked
        // to pick an option.
        if (op.equals("0000")) {
            Util.showToastBottom(getApplicationContext(), getString(R.string.please_select));
        } else {
            restoreFctorysetting(op);
        }
    }

    //恢复出厂设置网络请求
    private void restoreFctorysetting(final String optionalOperation) {
        Components.appComponent.zgAlarmService()
                .sendRequest(getFactoryReSetRequest(optionalOperation))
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
                    public void onSuccess(BaseResponse baseResponse) {
                        // The success toast is shown for any response, because the flag is not
                        // checked here.
                        Util.showToastBottom(getApplicationContext(), getString(R.string.restored_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ThrowableTool.getDisplayMessage(e, true));
                    }
                });
    }

    /**
     * Builds a one-entry request carrying IMEI, user name and the option string, under its own
     * command.
     */
    public BaseRequest<RequestData> getFactoryReSetRequest(String optionalOperation) {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> list = new ArrayList<>();
        RequestData data = new RequestData();
        data.IMEI = app.getImei();
        data.userName = app.getUserName();
        data.optionalOperation = optionalOperation;
        list.add(data);
        request.setData(list);
        request.setCmd("00086");
        return request;
    }
}
