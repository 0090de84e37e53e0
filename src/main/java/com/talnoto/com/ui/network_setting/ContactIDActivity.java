/*
 * Reads and writes a terminal's contact ID code and its three report flags through the alarm
 * service. onCreate loads the report labels and calls getCID, whose reply fills the code field and
 * mReport. The report row opens a multi-select dialog that rewrites mReport. Confirm checks the
 * code length and calls setCID, which sends the same request shape with the entered values and a
 * different command. mReport is the shared state: a 3-bit mask whose highest bit maps to the first
 * label, turned into label text by showReport and into checkbox states by getSelectList.
 */
package com.talnoto.com.ui.network_setting;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;
import com.talnoto.com.main.MyApplication;
import com.talnoto.com.retrofit.exception.ThrowableTool;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.ui.base.BaseActivity;
import com.talnoto.com.ui.custom.multi.MultiSelectItemDialog;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactIDActivity extends BaseActivity {
    @BindView(R.id.report_info)
    TextView report_info;
    @BindView(R.id.edit_set_cid)
    EditText set_cid;
    @BindView(R.id.report_info_linear)
    LinearLayout report_info_linear;

    private String[] mReportItems;
    /**
     * No flags are set until the server reply or the dialog writes a mask.
     */
    private int mReport = 0x000;
    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_contact_id);
        ButterKnife.bind(this);
        setTitle(R.string.contact_ID);
        app = MyApplication.sharedInstance();
        // The labels must be loaded before getCID runs, because its reply calls showReport, which
        // indexes this array.
        mReportItems = getResources().getStringArray(R.array.contact_id_report);
        getCID();
    }

    @OnClick(R.id.report_info_linear)
    public void onReportClick() {
        MultiSelectItemDialog dialog = new MultiSelectItemDialog(this, R.style.dialog);
        dialog.setTitle(getString(R.string.report_info));
        dialog.setItem(mReportItems);
        dialog.setSelectList(getSelectList());
        dialog.setConfirmListener(selectList -> {
            // The three selections form a 3-bit mask, first item is the highest bit
            int inputValue = 0;
            // Example: choosing the first and third items gives 0x4 + 0x1 = 5, which shows through
            // showReport("101") as the first and third labels.
            inputValue = inputValue + (selectList.get(0) ? 0x4 : 0x0);
            inputValue = inputValue + (selectList.get(1) ? 0x2 : 0x0);
            inputValue = inputValue + (selectList.get(2) ? 0x1 : 0x0);
            mReport = inputValue;
            report_info.setText(showReport(Integer.toBinaryString(inputValue)));
        });
        dialog.show();
    }

    @OnClick(R.id.ip_confirm)
    public void onConfirmClick() {
        // Only the length of the untrimmed text is checked: fewer than four characters are
        // rejected, and anything longer is sent as typed.
        if (set_cid.getText().toString().length() < 4) {
            showError(getString(R.string.contact_cid_error_cid_code_length));
            return;
        }
        setCID();
    }

    private void getCID() {
        // The progress dialog shows on subscribe and is dismissed in doFinally on both success and
        // error. The chain is bound to ON_DESTROY, so a reply that comes after the screen is
        // destroyed is dropped.
        Components.appComponent
                .zgAlarmService()
                .sendRequestForResponseData(getRequest())
                .subscribeOn(Schedulers.io())
                .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgressDialog)
                .subscribe(new SingleObserver<BaseResponse<List<ResponseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ResponseData>> response) {
                        // Only flag 1 fills the screen, from the first element of the data list;
                        // any other flag leaves the fields as they were and shows nothing.
                        if (response.getFlag() == 1) {
                            ResponseData data = response.getData().get(0);
                            set_cid.setText(data.CIDCode);
                            // The report arrives as a decimal string; e.g. "6" becomes mask 6,
                            // shown from "110" as the first two labels.
                            mReport = Integer.parseInt(data.report);
                            report_info.setText(showReport(Integer.toBinaryString(mReport)));
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError(ThrowableTool.getDisplayMessage(throwable, true));
                    }
                });
    }

    private void setCID() {
        // Starts from the read request so that the IMEI and user name match. It then replaces the
        // command and puts the code and mask on the single data entry.
        BaseRequest<RequestData> request = getRequest();
        request.setCmd("00024");
        request.getData().get(0).CIDCode = set_cid.getText().toString();
        // The mask is sent back in decimal, the same form getCID parses.
        request.getData().get(0).report = String.valueOf(mReport);
        Components.appComponent
                .zgAlarmService()
                .sendRequest(request)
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
                        // Like the read, only flag 1 counts: it closes the screen, and any other
                        // flag shows an error and keeps the entries.
                        if (baseResponse.getFlag() == 1) {
                            showError(getString(R.string.operate_succeed));
                            ContactIDActivity.this.finish();
                        } else {
                            showError(getString(R.string.error_code_default));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError(ThrowableTool.getDisplayMessage(throwable, true));
                    }
                });
    }

    /**
     * Builds a request with one data entry that carries the current IMEI and user name, plus the
     * read command; setCID overrides that command.
     */
    private BaseRequest<RequestData> getRequest() {
        BaseRequest<RequestData> request = new BaseRequest<>();
        List<RequestData> requestDataList = new ArrayList<>();
        RequestData requestData = new RequestData();
        requestData.IMEI = app.getImei();
        requestData.userName = app.getUserName();
        requestDataList.add(requestData);
        request.setData(requestDataList);
        request.setCmd("00023");
        return request;
    }

    /**
     * Left-pads the binary text to three digits so that position i lines up with label i. E.g.
     * mask 2 gives "10", padded to "010", which picks only the second label. Each picked label is
     * followed by a '\b' character.
     */
    private StringBuilder showReport(String binaryReport) {
        String report = binaryReport;
        while (report.length() < 3) {
            report = '0' + report;
        }
        StringBuilder names = new StringBuilder();
        // The loop bound comes from the label array, so the padded string needs at least as many
        // digits as there are labels.
        for (int i = 0; i < mReportItems.length; i++) {
            if (TextUtils.equals(report.substring(i, i + 1), "1")) {
                names.append(mReportItems[i]);
                names.append('\b');
            }
        }
        return names;
    }

    /**
     * Turns mReport into the dialog's checked states in label order, using the same padding as
     * showReport; e.g. mask 5 gives "101" and then [true, false, true].
     */
    public List<Boolean> getSelectList() {
        String binaryReport = Integer.toBinaryString(mReport);
        while (binaryReport.length() < 3) {
            binaryReport = '0' + binaryReport;
        }
        List<Boolean> selectItem = new ArrayList<>();
        for (int i = 0; i < mReportItems.length; i++) {
            selectItem.add(i, TextUtils.equals(binaryReport.substring(i, i + 1), "1"));
        }
        return selectItem;
    }

}
