/*
 * Base of every screen: subclasses get the "icb" preferences, the server calls and a single
 * progress dialog. addSubscription runs each call off the main thread and keeps it so onDestroy
 * can cancel it. loginAgin and getMesageUrlToWeb both follow one pattern: show the dialog, call
 * the server, act only on status 200 and toast the message otherwise, then dismiss the dialog in
 * onFinish. A subclass overrides afterLoginAgin to continue once the refreshed account is stored.
 */
package com.taltevo.icb.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taltevo.icb.activity.TotalWebActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.LogInResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.net.ApiClient;
import com.taltevo.icb.net.ApiStores;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: the stored account (preferences), the server's calls (apiStores), the
 * progress dialog and toasts, and the account refresh that screens run before acting on it.
 */
public class BaseActivity extends Activity {

    /** Joined to the values of a request, sorted, and hashed as its sign. */
    protected static final String AppKey = "icb.taltevo.appkey";

    /**
     * Set in onCreate, so it is null until super.onCreate has run; subclasses must read it only
     * after that.
     */
    protected SharedPreferences preferences;
    /**
     * Built when the screen is constructed, from ApiClient's Retrofit instance.
     */
    protected ApiStores apiStores = ApiClient.retrofit().create(ApiStores.class);
    /**
     * Two fixed decimals for subclasses to format amounts, e.g. 3.5 as "3.50".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Created on the first addSubscription, so it stays null for a screen that never calls the
     * server.
     */
    private CompositeSubscription compositeSubscription;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen opens the same "icb" file, so values stored by one screen are read by the
        // others.
        preferences = getSharedPreferences("icb", Context.MODE_PRIVATE);
    }

    /** Binds the screen's Butter Knife fields to the views of its layout. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (compositeSubscription != null) {
            // Cancels calls still running so their callbacks do not reach a destroyed screen.
            compositeSubscription.unsubscribe();
        }
        // On the main thread runOnUiThread runs at once, so the dialog is gone before
        // super.onDestroy and does not outlive the window.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        // The request runs on the io scheduler and the subscriber is called on the main thread, so
        // callbacks may touch views directly.
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** May be called from any thread; the dialog is shown on the main thread. */
    public void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A screen that is already finishing gets no dialog, since its window is about to
                // go.
                if (isFinishing()) {
                    return;
                }
                // One dialog per screen, created on first use and reused by later calls.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("加载中...");
                }
                progressDialog.show();
            }
        });
    }

    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the account of the stored token again, stores it as LoginActivity does, then calls
     * {@link #afterLoginAgin()}.
     */
    protected void loginAgin() {
        Map<String, String> params = new HashMap<>();
        // With no stored token, the request carries an empty token.
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.GetUserInfo(params), new ApiCallback<HttpResponse<LogInResult>>() {
            @Override
            public void onSuccess(HttpResponse<LogInResult> model) {
                // Only status 200 stores the account and calls afterLoginAgin; any other status
                // shows the server's message instead.
                if (model.getStatus() == 200) {
                    LogInResult data = model.getData();
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("token", data.getToken());
                    edit.putString("headPicture", data.getHeadPicture());
                    // accountStatus is stored as text, e.g. 2 as "2", so readers must use
                    // getString for it.
                    edit.putString("accountStatus", String.valueOf(data.getAccountStatus()));
                    edit.putString("createTime", data.getCreateTime());
                    edit.putString("lastLoginTime", data.getLastLoginTime());
                    edit.putInt("minAmountForRiding", data.getMinAmountForRiding());
                    // The four amounts are stored as text through Double.toString, e.g. 100 as
                    // "100.0"; minAmountForRiding and approveModel stay ints.
                    edit.putString("rechargeAmount", Double.toString(data.getRechargeAmount()));
                    edit.putString("incomeAmount", Double.toString(data.getIncomeAmount()));
                    edit.putString("totalAmount", Double.toString(data.getTotalAmount()));
                    edit.putString("deposit", Double.toString(data.getDeposit()));
                    edit.putBoolean("needApprove", data.isNeedApprove());
                    edit.putBoolean("needPayDeposit", data.isNeedPayDeposit());
                    edit.putBoolean("isRiding", data.isIsRiding());
                    edit.putString("fullName", data.getFullName());
                    edit.putString("nickName", data.getNickName());
                    edit.putBoolean("canManualApprove", data.isCanManualApprove());
                    edit.putString("driversLicenseCopyPicture", data.getDriversLicenseCopyPicture());
                    edit.putString("driversLicenseOriginalPicture", data.getDriversLicenseOriginalPicture());
                    edit.putString("handheldIdCardPicture", data.getHandheldIdCardPicture());
                    edit.putString("idCardPicture", data.getIdCardPicture());
                    edit.putBoolean("hasIllegal", data.isHasIllegal());
                    edit.putInt("approveModel", data.getApproveModel());
                    edit.putString("reason", data.getReason());
                    edit.putBoolean("hasOrders", data.isHasOrders());
                    edit.putString("idCard", data.getIdCard());
                    // commit writes before it returns, so the new account is stored when
                    // afterLoginAgin runs.
                    edit.commit();
                    afterLoginAgin();
                } else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog shown before the request.
                dismissProgressDialog();
            }
        });
    }

    /** Called once {@link #loginAgin()} has stored the refreshed account. */
    protected void afterLoginAgin() {
    }

    /**
     * Fetches the address of the information page of the given type and opens it under the title.
     */
    public void getMesageUrlToWeb(final Context context, String type, final String title) {
        Map<String, String> params = new HashMap<>();
        // The type selects which information page the server returns an address for.
        params.put("type", type);
        showProgressDialog();
        addSubscription(apiStores.GetInformationUrl(params), new ApiCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> model) {
                if (model.getStatus() == 200) {
                    // The web screen is started from the given context, not from this screen.
                    Intent intent = new Intent(context, TotalWebActivity.class);
                    intent.putExtra("title", title);
                    // The answer's data is the page address, which TotalWebActivity loads from the
                    // "url" extra.
                    intent.putExtra("url", model.getData());
                    context.startActivity(intent);
                } else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
