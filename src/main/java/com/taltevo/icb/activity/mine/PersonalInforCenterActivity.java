/*
 * Shows the signed-in user's account page with deposit and identity-verification status and
 * entries to the profile, verification, deposit and logout. onCreate binds views and calls the
 * base class's loginAgin, and the afterLoginAgin callback then runs iniview, which wires click
 * handlers and runs checkCurrentStat. checkCurrentStat reads stored preferences into the two
 * status labels and the accountStatus and approveModel fields. onClick uses those two fields to
 * route the verification entry to one of several screens, or to fetch a verification URL from the
 * server and open it in the Alipay app through doVerify. onActivityResult re-reads the preferences
 * whenever a launched screen returns.
 */
package com.taltevo.icb.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.activity.wallet.UseCarDepositActivity;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInforCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.ll_personal_message)
    LinearLayout llPersonalMessage;
    @BindView(R.id.ll_authentication)
    LinearLayout llAuthentication;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_sfrz_style)
    TextView tvSfrzStyle;
    @BindView(R.id.tv_is_yj)
    TextView tvIsYj;
    /**
     * Parsed from the "accountStatus" preference string; onClick allows verification only while it
     * is below 6.
     */
    private int accountStatus;
    /**
     * Read from the "approveModel" int preference; onClick treats 2 and 1 as separate flows and
     * any other value alike.
     */
    private int approveModel;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_infor_center);
        ButterKnife.bind(this);
        // Result 1 is the default for the caller; logout replaces it with 2016 before finishing.
        setResult(1);
        // Click handlers are set only from afterLoginAgin, so until the base class calls it, taps
        // on these views do nothing.
        loginAgin();
    }

    private void iniview() {
        barTextTitle.setText("我的信息");
        llPersonalMessage.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
        llAuthentication.setOnClickListener(this);
        llDeposit.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        checkCurrentStat();
    }

    @Override
    protected void afterLoginAgin() {
        super.afterLoginAgin();
        iniview();
    }

    private void checkCurrentStat() {
        // A missing key defaults to true, so a fresh or cleared store shows the unpaid label.
        if (preferences.getBoolean("needPayDeposit", true)) {
            tvIsYj.setText("未缴纳");
        } else {
            tvIsYj.setText("已缴纳");
        }

        // The stored string must be a decimal integer or parseInt throws; a missing key gives 0.
        accountStatus = Integer.parseInt(preferences.getString("accountStatus", "0"));
        approveModel = preferences.getInt("approveModel", 0);
        // The chain below uses an empty default, so with no stored key no branch matches and the
        // label keeps its current text, while the field above becomes 0.
        if (preferences.getString("accountStatus", "").equals("0")) {
            tvSfrzStyle.setText("禁用");
        } else if (preferences.getString("accountStatus", "").equals("1")) {
            tvSfrzStyle.setText("未认证");
        } else if (preferences.getString("accountStatus", "").equals("2")) {
            tvSfrzStyle.setText("认证失败");
        } else if (preferences.getString("accountStatus", "").equals("3")) {
            tvSfrzStyle.setText("人工认证");
        } else if (preferences.getString("accountStatus", "").equals("4")) {
            tvSfrzStyle.setText("身份证认证通过");
        } else if (preferences.getString("accountStatus", "").equals("5")) {
            tvSfrzStyle.setText("身份证+驾照认证通过");
        } else if (preferences.getString("accountStatus", "").equals("6")) {
            // Statuses 6 and 7 share one label, and both are at or above the cutoff of 6 in
            // onClick, so tapping verification then does nothing.
            tvSfrzStyle.setText("认证通过");
        } else if (preferences.getString("accountStatus", "").equals("7")) {
            tvSfrzStyle.setText("认证通过");
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, so labels and the routing fields always reflect
        // the preferences as they stand on return.
        checkCurrentStat();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                // 退出
                SharedPreferences.Editor editor = preferences.edit();
                // Clearing the whole store drops the token and both status keys together; commit
                // writes synchronously, so the data is gone before finish runs.
                editor.clear();
                editor.commit();
                // 2016 is the result code that marks a logout, distinct from the default 1 set in
                // onCreate.
                setResult(2016);
                finish();
                break;
            case R.id.ll_personal_message:
                // 个人信息
                startActivity(new Intent(this, MineActivity.class));
                break;
            case R.id.ll_authentication:
                // 实名认证
                if (accountStatus < 6) {
                    // With approveModel 2, every status below 6 goes to AuthenticationActivity.
                    if (approveModel == 2) {
                        startActivity(new Intent(this, AuthenticationActivity.class));
                        finish();
                    } else if (approveModel == 1) {
                        if (accountStatus == 2) {
                            String idCardPicture = preferences.getString("idCardPicture", "");
                            if (TextUtils.isNullorEmpty(idCardPicture)) {
                                startActivity(new Intent(this, SFZAuthenticateActivity.class));
                                finish();
                            } else {
                                String driverLic = preferences.getString("driversLicenseCopyPicture", "");
                                if (TextUtils.isNullorEmpty(driverLic)) {
                                    startActivity(new Intent(this, JSZAuthenticateActivity.class));
                                    finish();
                                } else {
                                    // 两张都有: the screen stays until the answer, and doVerify
                                    // closes it once Alipay opens.
                                    getZhiMaMsg();
                                }
                            }
                        } else if (accountStatus == 4) {
                            startActivity(new Intent(this, JSZAuthenticateActivity.class));
                            finish();
                        } else if (accountStatus == 5) {
                            // Status 5 skips the picture checks and requests the verification URL
                            // directly.
                            getZhiMaMsg();
                        } else {
                            startActivity(new Intent(this, XieYiAuthenticateActivity.class));
                            finish();
                        }
                    } else {
                        // Any approveModel other than 1 or 2, including the default 0, lands on
                        // XieYiAuthenticateActivity.
                        startActivity(new Intent(this, XieYiAuthenticateActivity.class));
                        finish();
                    }
                }
                break;
            case R.id.ll_deposit:
                // 缴纳押金
                startActivity(new Intent(this, UseCarDepositActivity.class));
                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }


    public class zhiMaResult{

        private String returnUrl;
        private String bizNo;
        private String url;

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getBizNo() {
            return bizNo;
        }

        public void setBizNo(String bizNo) {
            this.bizNo = bizNo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Sends only the stored token; the progress dialog shown below is dismissed in onFinish.
     */
    private void getZhiMaMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.ZhimaApprove(params), new ApiCallback<HttpResponse<JSZAuthenticateActivity.zhiMaResult>>() {
            @Override
            public void onSuccess(HttpResponse<JSZAuthenticateActivity.zhiMaResult> model) {
                // Any status other than 200 leaves data unchanged, shows no message and keeps the
                // screen open.
                if (model.getStatus() == 200) {
                    data = model.getData();
                    doVerify(data.getUrl());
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

    private JSZAuthenticateActivity.zhiMaResult data;

    /**
     * uri方式
     * @param url
     */
    private void doVerify(String url) {
        // When the app is present, the URL is percent-encoded, passed as a query parameter on its
        // scheme, and this screen finishes; otherwise a dialog offers the download page and the
        // screen stays.
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?" +
                    "appId=20000067&url="+ URLEncoder.encode(url)));
            startActivity(intent);
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的" , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            // Opens the download page in a browser; the dialog closes itself after
                            // either button is pressed.
                            startActivity(intent);
                        }
                    }).setNegativeButton("算了",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 判断是否安装了支付宝
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // An activity that resolves the alipays scheme counts as the app being installed; a null
        // or empty list means it is absent.
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }
}
