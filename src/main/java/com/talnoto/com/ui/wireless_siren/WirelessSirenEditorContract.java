/*
 * Pairs the siren editor screen with its presenter: the presenter loads and saves the setting, and
 * the view shows it, toggles a progress dialog and decides in close() whether to finish.
 */
package com.talnoto.com.ui.wireless_siren;

import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.ui.base.IPresenter;
import com.talnoto.com.ui.base.IView;

public interface WirelessSirenEditorContract {
    interface Presenter extends IPresenter {
        void getWirelessSiren(BaseRequest<RequestData> request);
        void save(BaseRequest<RequestData> request);
    }

    interface View extends IView<Presenter> {
        void close();
        void setWirelessSirenInfo(ResponseData info);
        void showProgressDialog();
        void dismissProgressDialog();
    }
}
