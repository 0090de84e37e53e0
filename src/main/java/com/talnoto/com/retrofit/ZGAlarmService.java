package com.talnoto.com.retrofit;

import com.talnoto.com.account.RemoteControlInf;
import com.talnoto.com.account.model.AotuArmInfo;
import com.talnoto.com.account.model.ContactsInfs;
import com.talnoto.com.account.model.ControlPasswordInfs;
import com.talnoto.com.account.model.OutletsInfs;
import com.talnoto.com.account.model.RFIDInfs;
import com.talnoto.com.account.model.SensorsInfs;
import com.talnoto.com.entity.MonitorBean;
import com.talnoto.com.location.Entity.StateOutletListData;
import com.talnoto.com.location.Entity.StateTerminalListData;
import com.talnoto.com.main.model.TerminalListInfos;
import com.talnoto.com.retrofit.request.BaseRequest;
import com.talnoto.com.retrofit.request.RequestData;
import com.talnoto.com.retrofit.request.VersionRequestData;
import com.talnoto.com.retrofit.response.BaseResponse;
import com.talnoto.com.retrofit.response.ResponseData;
import com.talnoto.com.retrofit.response.VersionResponse;
import com.talnoto.com.ui.appliance.ApplianceInfo;
import com.talnoto.com.ui.history.entity.HistoryTerminalListData;
import com.talnoto.com.ui.menber.Member;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cloud server API. Every call posts its request as JSON to "api"; the request's cmd selects
 * the operation, and the return type only says how the reply's data is read.
 */
public interface ZGAlarmService {

    /** Any cmd whose reply data is not read. */
    @POST("api")
    Single<BaseResponse> sendRequest(@Body BaseRequest<RequestData> request);

    /** Any cmd whose reply data holds setting values (ResponseData keys). */
    @POST("api")
    Single<BaseResponse<List<ResponseData>>> sendRequestForResponseData(@Body BaseRequest<RequestData> request);

    /** 30001: the hubs bound to the user. */
    @POST("api")
    Single<BaseResponse<List<TerminalListInfos>>> getTerminalList(@Body BaseRequest<RequestData> request);

    /** 00004: arm state, battery, signal and online state of a hub. */
    @POST("api")
    Single<BaseResponse<List<StateTerminalListData>>> getTerminalState(@Body BaseRequest<RequestData> request);

    /** 00006: state of a main outlet. */
    @POST("api")
    Single<BaseResponse<List<StateOutletListData>>> getMainOutletState(@Body BaseRequest<RequestData> request);

    /** 10084 (list), 70084 (delete and list): appliances. */
    @POST("api")
    Single<BaseResponse<List<ApplianceInfo>>> geApplianceList(@Body BaseRequest<RequestData> request);

    /** 00071: automatic arm timers. */
    @POST("api")
    Single<BaseResponse<List<AotuArmInfo>>> getAotuArmInfoList(@Body BaseRequest<RequestData> request);

    /** 00078 (list), 70078 (delete and list): alarm contacts. */
    @POST("api")
    Single<BaseResponse<List<ContactsInfs>>> getContactList(@Body BaseRequest<RequestData> request);

    /** 80026 (arm log), 00026 (SOS log), or another log cmd. */
    @POST("api")
    Single<BaseResponse<List<HistoryTerminalListData>>> getHistoryTerminalListData(@Body BaseRequest<RequestData> request);

    /** 00090: cameras. */
    @POST("api")
    Single<BaseResponse<List<MonitorBean>>> getMonitorList(@Body BaseRequest<RequestData> request);

    /** 00007: timers of a main outlet. */
    @POST("api")
    Single<BaseResponse<List<OutletsInfs>>> geOutletTime(@Body BaseRequest<RequestData> request);

    /** 00061: members sharing the hub. */
    @POST("api")
    Single<BaseResponse<List<Member>>> getMemberList(@Body BaseRequest<RequestData> request);

    /** 00084 (list), 70084 (delete and list): outlets. */
    @POST("api")
    Single<BaseResponse<List<OutletsInfs>>> getOutletList(@Body BaseRequest<RequestData> request);

    /** 00079 (list), 70079 (delete and list): remote controls. */
    @POST("api")
    Single<BaseResponse<List<RemoteControlInf>>> getRemoteList(@Body BaseRequest<RequestData> request);

    /** 00082: RFID tags. */
    @POST("api")
    Single<BaseResponse<List<RFIDInfs>>> getRFIDControlList(@Body BaseRequest<RequestData> request);

    /** 00085: hub passwords and locks. */
    @POST("api")
    Single<BaseResponse<List<ControlPasswordInfs>>> getContolPassword(@Body BaseRequest<RequestData> request);

    /** 00081: sensors. */
    @POST("api")
    Single<BaseResponse<List<SensorsInfs>>> getSensorList(@Body BaseRequest<RequestData> request);

    /** 00033: newest app version and its download link. */
    @POST("api")
    Single<BaseResponse<List<VersionResponse>>> getAppVersion(@Body VersionRequestData request);
}
