/*
 * Declares the server's calls for Retrofit: the annotations make each method a POST, and the
 * declared return type is what Gson parses the JSON answer into. Each Observable sends nothing
 * until it is subscribed, for example by an ApiCallback. With RxJavaCallAdapterFactory.create(),
 * the request runs on the subscribing thread, so subscribers have to move it off the main thread.
 * An answer outside 2xx reaches onError as an HttpException.
 */
package com.taltevo.icb.net;

import com.taltevo.icb.activity.mine.AuthenticationScuActivity;
import com.taltevo.icb.activity.mine.JSZAuthenticateActivity;
import com.taltevo.icb.activity.wallet.MyPurseActivity;
import com.taltevo.icb.data.AdvertisingResult;
import com.taltevo.icb.data.BackCarResult;
import com.taltevo.icb.data.BaseBooleanResult;
import com.taltevo.icb.data.BaseStringResult;
import com.taltevo.icb.data.CalculateResult;
import com.taltevo.icb.data.CouponRefreshResult;
import com.taltevo.icb.data.CouponResult;
import com.taltevo.icb.data.FanKuiTypeResult;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.data.GetNameResult;
import com.taltevo.icb.data.GetrParkingAreaRequest;
import com.taltevo.icb.data.HDListResult;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.KPHisResult;
import com.taltevo.icb.data.LogInResult;
import com.taltevo.icb.data.MakeFpResult;
import com.taltevo.icb.data.MoneyResult;
import com.taltevo.icb.data.MyMsgListResult;
import com.taltevo.icb.data.MyWalletMXResult;
import com.taltevo.icb.data.ParkingResult;
import com.taltevo.icb.data.RechargeListResult;
import com.taltevo.icb.data.RechargeResult;
import com.taltevo.icb.data.SYZNResult;
import com.taltevo.icb.data.SearchParkingRequest;
import com.taltevo.icb.data.ShareResult;
import com.taltevo.icb.data.SystemSettingResult;
import com.taltevo.icb.data.UpMsgResult;
import com.taltevo.icb.data.UseCarRequest;
import com.taltevo.icb.data.WeiZhangListResult;
import com.taltevo.icb.data.XingchengListResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The calls of the app's server. Each path is the call's name, relative to the base URL of
 * {@link ApiClient}; maps are sent as form fields, request objects as JSON.
 */
public interface ApiStores {

    /**
     * Map values must not be null: Retrofit rejects a form field map that holds a null key or
     * value, so callers have to leave such entries out.
     */
    @FormUrlEncoded
    @POST("login/")
    Observable<HttpResponse<LogInResult>> login(@FieldMap Map<String, String> params);

    /**
     * Paths carry no leading slash. With one, Retrofit would resolve the path against the host
     * root and drop the base URL's own path.
     */
    @FormUrlEncoded
    @POST("getVerifyCode/")
    Observable<HttpResponse<String>> getVerifyCode(@FieldMap Map<String, String> params);

    /** The account state of the token's user, as login answers it. */
    @FormUrlEncoded
    @POST("GetUserInfo/")
    Observable<HttpResponse<LogInResult>> GetUserInfo(@FieldMap Map<String, String> params);

    @POST("GetAdvertising/")
    Observable<HttpResponse<List<AdvertisingResult>>> GetAdvertising();

    @POST("GetSystemSettings/")
    Observable<HttpResponse<SystemSettingResult>> GetSystemSettings();

    @FormUrlEncoded
    @POST("GetInformationUrl/")
    Observable<HttpResponse<String>> GetInformationUrl(@FieldMap Map<String, String> params);

    /**
     * Unlike GetInformationUrl, the answer is parsed as the list of guide entries of SYZNResult,
     * not as a single text.
     */
    @FormUrlEncoded
    @POST("GetInformationUrl2/")
    Observable<SYZNResult> GetInformationUrl2(@FieldMap Map<String, String> params);

    /**
     * Sent as JSON that Gson builds from the request's fields; Retrofit rejects a null body before
     * anything is sent.
     */
    @POST("SearchCars/")
    Observable<FindCarResultNew> SearchCars(@Body SearchParkingRequest params);

    /**
     * Answers the same FindCarResultNew.DataBean type as ConfirmCar.
     */
    @FormUrlEncoded
    @POST("currentTrip/")
    Observable<HttpResponse<FindCarResultNew.DataBean>> currentTrip(@FieldMap Map<String, String> params);

    /**
     * Answers only BackCarResult's DataBean, wrapped in the plain envelope rather than in
     * BackCarResult itself.
     */
    @FormUrlEncoded
    @POST("GetUnpaidOrder/")
    Observable<HttpResponse<BackCarResult.DataBean>> GetUnpaidOrder(@FieldMap Map<String, String> params);

    @POST("GetParkingArea/")
    Observable<ParkingResult> GetParkingArea(@Body GetrParkingAreaRequest params);

    @POST("ConfirmCar/")
    Observable<HttpResponse<FindCarResultNew.DataBean>> ConfirmCar(@Body UseCarRequest params);

    /**
     * With Object as the data type, Gson reads whatever the data holds into its generic maps,
     * lists, numbers or strings; only the envelope's own fields are typed.
     */
    @FormUrlEncoded
    @POST("CallBeep/")
    Observable<HttpResponse<Object>> CallBeep(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CancelTrip/")
    Observable<HttpResponse<Object>> CancelTrip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("StartTrip/")
    Observable<HttpResponse<Boolean>> StartTrip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("OpenDoor/")
    Observable<HttpResponse<Boolean>> OpenDoor(@FieldMap Map<String, String> params);

    /**
     * Like StartTrip, OpenDoor and ConfirmPayment, this call answers a Boolean in the envelope's
     * data; if the data key is missing, the subscriber gets null, not false.
     */
    @FormUrlEncoded
    @POST("CloseDoor/")
    Observable<HttpResponse<Boolean>> CloseDoor(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Calculate/")
    Observable<HttpResponse<CalculateResult>> Calculate(@FieldMap Map<String, String> params);

    /**
     * endTrip and ChooseCoupon both answer a whole BackCarResult, so choosing a coupon returns the
     * bill in the same shape as ending the trip.
     */
    @FormUrlEncoded
    @POST("endTrip/")
    Observable<BackCarResult> endTrip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ChooseCoupon/")
    Observable<BackCarResult> ChooseCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ConfirmPayment/")
    Observable<HttpResponse<Boolean>> ConfirmPayment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("myWallet/")
    Observable<MyWalletMXResult> myWallet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetRechargeList/")
    Observable<RechargeListResult> GetRechargeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("SaveRecharge/")
    Observable<HttpResponse<Object>> SaveRecharge(@FieldMap Map<String, String> params);

    /**
     * The body is MyPurseActivity.RechargePayment, serialized by Gson, so the JSON shape of this
     * request is set inside that screen class.
     */
    @POST("GetRechargePayment/")
    Observable<HttpResponse<RechargeResult>> GetRechargePayment(@Body MyPurseActivity.RechargePayment params);

    @FormUrlEncoded
    @POST("payDeposit/")
    Observable<MoneyResult> payDeposit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ApplyForDeposit/")
    Observable<HttpResponse<Boolean>> ApplyForDeposit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("SaveNickName/")
    Observable<HttpResponse<String>> SaveNickName(@FieldMap Map<String, String> params);

    /**
     * The answer type is a class nested in JSZAuthenticateActivity, so this interface depends on
     * that screen for the JSON shape of the Zhima answer.
     */
    @FormUrlEncoded
    @POST("ZhimaApprove/")
    Observable<HttpResponse<JSZAuthenticateActivity.zhiMaResult>> ZhimaApprove(@FieldMap Map<String, String> params);

    @POST("NotifyZhimaResult/")
    Observable<HttpResponse<Boolean>> NotifyZhimaResult(@Body AuthenticationScuActivity.NotifyZhimaResultModel params);

    @FormUrlEncoded
    @POST("MyTrip/")
    Observable<XingchengListResult> MyTrip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MyPackage/")
    Observable<CouponResult> MyPackage(@FieldMap Map<String, String> params);

    /**
     * The three coupon lists, available, unavailable and expired, share CouponRefreshResult, while
     * MyPackage answers its own CouponResult.
     */
    @FormUrlEncoded
    @POST("AvailablePackage/")
    Observable<HttpResponse<CouponRefreshResult>> AvailablePackage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("UnavailablePackage/")
    Observable<HttpResponse<CouponRefreshResult>> UnavailablePackage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ExpiredPackage/")
    Observable<HttpResponse<CouponRefreshResult>> ExpiredPackage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MyInfo/")
    Observable<MyMsgListResult> MyInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("RequestInvoice/")
    Observable<MakeFpResult> RequestInvoice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("InvoiceHistory/")
    Observable<KPHisResult> InvoiceHistory(@FieldMap Map<String, String> params);

    @POST("GetFeedbackType/")
    Observable<FanKuiTypeResult> GetFeedbackType();

    @FormUrlEncoded
    @POST("SendFeedback/")
    Observable<BaseBooleanResult> SendFeedback(@FieldMap Map<String, String> params);

    @POST("GetActivitys/")
    Observable<HDListResult> GetActivitys();

    @FormUrlEncoded
    @POST("SharedLink/")
    Observable<ShareResult> SharedLink(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetIllegal/")
    Observable<WeiZhangListResult> GetIllegal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetUserName/")
    Observable<GetNameResult> GetUserName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ValidUserName/")
    Observable<BaseStringResult> ValidUserName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("CommitDonation/")
    Observable<BaseBooleanResult> CommitDonation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetAppVersion/")
    Observable<UpMsgResult> GetAppVersion(@FieldMap Map<String, String> params);
}
