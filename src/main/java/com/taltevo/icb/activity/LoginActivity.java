/*
 * Signs a user in with a phone number and an SMS code. Once the number field reaches eleven
 * characters the get-code button is enabled. A valid number then triggers getCode, which sends the
 * number with an MD5 signature; on status 200 it locks the number field and starts a sixty-second
 * countdown run by mHandler. The login button sends the number, the code and a signature. An
 * accepted reply is written field by field into the shared preferences, and the activity then sets
 * result 2017 and closes. Both requests read phoneNumber, which checkPhoneNumber sets.
 */
package com.taltevo.icb.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.AdvertisingResult;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.LogInResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.TextUtils;
import com.taltevo.icb.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.et_loginactivity_phone)
    EditText etLoginactivityPhone;
    @BindView(R.id.et_loginactivity_pwd)
    EditText etLoginactivityPwd;
    @BindView(R.id.btn_loginactivity_getcode)
    Button btnLoginactivityGetcode;
    @BindView(R.id.rbtn_loginactivity_isagree)
    CheckBox rbtnLoginactivityIsagree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_loginactivity_login)
    Button btnLoginactivityLogin;
    @BindView(R.id.activity_login)
    LinearLayout activityLogin;
    private String phoneNumber;
    private String phoneCheckCode;
    /**
     * Length of a mobile number; the watcher trims input beyond it and enables the get-code button
     * once the text reaches it.
     */
    private final int charMaxNum=11;
    /**
     * Seconds left before a new code may be requested; counts down from 60 to 0 and is reset to 60
     * when the wait ends.
     */
    private int timeCutDown=60;

    /**
     * Runs the countdown on the main thread: each message 1 shows the remaining seconds and posts
     * the next message one second later.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:

                    // 重新显示时间
                    if(timeCutDown==0) {
                        // Countdown finished: reset for the next request and let the user edit the
                        // number and ask again. Returning here posts no further message, which
                        // stops the loop. The null checks guard view fields that may have been
                        // cleared.
                        timeCutDown = 60;
                        if (btnLoginactivityGetcode!=null) {
                            btnLoginactivityGetcode.setEnabled(true);
                            btnLoginactivityGetcode.setText("获取验证码");
                        }
                        if (etLoginactivityPhone!=null){
                            etLoginactivityPhone.setEnabled(true);
                        }
                        return;
                    }
                    if (btnLoginactivityGetcode!=null) {
                        // Trace: the first message shows 60, and each later one, a second apart,
                        // shows one less. The message after the one that showed 1 finds 0 and ends
                        // the wait, about 60 seconds after the code was sent.
                        btnLoginactivityGetcode.setText("已发送(" + timeCutDown + ")");
                    }
                    timeCutDown--;

                    // 将时间继续递减
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fills the @BindView fields; initView uses them, so it must run after this call.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler stops posting after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        barTextTitle.setText("登录");
        btnLoginactivityGetcode.setOnClickListener(this);
        btnLoginactivityLogin.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        barBtnBack.setOnClickListener(this);
        // Caps the number at charMaxNum characters and enables or disables the get-code button by
        // its length.
        etLoginactivityPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the CharSequence handed in before each edit, for the length check in
                // afterTextChanged.
                temp = s;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = etLoginactivityPhone.getSelectionStart();
                editEnd = etLoginactivityPhone.getSelectionEnd();
                // 判断长度
                if (temp.length() >= charMaxNum) {
                    // Over the cap: the character just before the cursor, plus any selected range,
                    // is cut; typing a twelfth digit at the end puts the cursor at 12, so
                    // delete(11, 12) removes that digit.
                    if(temp.length()>charMaxNum) {
                        // 新增字符数超过最大输入数，将超过的部分删去
                        s.delete(editStart - 1, editEnd);
                        int tempSelection = editStart;
                        etLoginactivityPhone.setText(s);
                        etLoginactivityPhone.setSelection(tempSelection);
                    }
                    // Eleven or more characters enable the button and shorter input disables it;
                    // checkPhoneNumber still decides on click whether the number is valid.
                    btnLoginactivityGetcode.setEnabled(true);
                } else {
                    btnLoginactivityGetcode.setEnabled(false);
                }
            }
        });
    }

    private CharSequence temp;
    private int editStart;
    private int editEnd;

    //校验手机号数值
    private boolean checkPhoneNumber() {
        // Side effect: stores the trimmed text in phoneNumber, which getCode and login then send,
        // so both must run only after this returns true.
        phoneNumber = etLoginactivityPhone.getText().toString().trim();
        // The pattern needs a 1 followed by exactly ten digits: 13812345678 passes, while
        // 23812345678 and 1381234567 fail.
        if (TextUtils.isNullorEmpty(phoneNumber) || !phoneNumber.matches("1\\d{10}")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_loginactivity_getcode://获取验证码
                if(checkPhoneNumber()){
                    getCode();
                }else{
                    toastShow("请检查您输入的手机号码");
                }
                break;
            case R.id.tv_agreement://用户协议
                getMesageUrlToWeb(LoginActivity.this,"10","用户协议");
                break;
            case R.id.btn_loginactivity_login://登录
                // The code is only checked for being non-empty; re-validating the number also
                // refreshes phoneNumber before login reads it.
                phoneCheckCode= etLoginactivityPwd.getText().toString().trim();
                if (!checkPhoneNumber() || TextUtils.isNullorEmpty(phoneCheckCode)){
                    toastShow("手机号或者验证码错误，请核对");
                }else {
                    login();
                }
                break;
            case R.id.bar_btn_back://返回
                finish();
                break;
        }
    }

    private void login() {
        // The body carries mobile, code and sign; sign is the MD5 of the number, the code and
        // AppKey, sorted as strings and joined without separators.
        Map<String, String> map = new HashMap<>();
        map.put("mobile",phoneNumber);
        String sing="";
        List<String> signList=new ArrayList<>();
        signList.add(phoneNumber);
        signList.add(phoneCheckCode);
        signList.add(AppKey);
        // Sorting fixes the join order by string value, not by the order the values were added;
        // with phone 13812345678 and code 0456, "0456" sorts before "13812345678", and AppKey
        // takes its own sorted place.
        Collections.sort(signList);
        for (int i = 0; i < signList.size(); i++) {
            sing=sing+signList.get(i);
        }
        map.put("code",phoneCheckCode);
        map.put("sign",TextUtils.MD5(sing));
        showProgressDialog();
        addSubscription(apiStores.login(map),new ApiCallback<HttpResponse<LogInResult>>() {
            @Override
            public void onSuccess(HttpResponse<LogInResult> model) {
                // Statuses 200, 0 and 1 are all accepted here, unlike getCode, which accepts only
                // 200; getData() is read without a null check.
                if (model.getStatus()==200 || model.getStatus()==0  || model.getStatus()==1){
                    // Each profile value is copied into preferences under its own flat key;
                    // doubles are stored as text, so a deposit of 99.0 becomes "99.0", while
                    // minAmountForRiding and approveModel stay ints.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("mobile", phoneNumber);
                    edit.putString("token", model.getData().getToken());
                    edit.putString("headPicture", model.getData().getHeadPicture());
                    edit.putString("accountStatus", String.valueOf(model.getData().getAccountStatus()));
                    edit.putString("createTime", model.getData().getCreateTime());
                    edit.putString("lastLoginTime", model.getData().getLastLoginTime());
                    edit.putInt("minAmountForRiding", model.getData().getMinAmountForRiding());
                    edit.putString("rechargeAmount", Double.toString(model.getData().getRechargeAmount()));
                    edit.putString("incomeAmount", Double.toString(model.getData().getIncomeAmount()));
                    edit.putString("totalAmount", Double.toString(model.getData().getTotalAmount()));
                    edit.putString("deposit", Double.toString(model.getData().getDeposit()));
                    edit.putBoolean("needApprove", model.getData().isNeedApprove());
                    edit.putBoolean("needPayDeposit",model.getData(). isNeedPayDeposit());
                    edit.putBoolean("isRiding", model.getData().isIsRiding());
                    edit.putString("fullName", model.getData().getFullName());
                    edit.putString("nickName", model.getData().getNickName());
                    edit.putBoolean("canManualApprove", model.getData().isCanManualApprove());
                    edit.putString("driversLicenseCopyPicture", model.getData().getDriversLicenseCopyPicture());
                    edit.putString("driversLicenseOriginalPicture", model.getData().getDriversLicenseOriginalPicture());
                    edit.putString("handheldIdCardPicture", model.getData().getHandheldIdCardPicture());
                    edit.putString("idCardPicture", model.getData().getIdCardPicture());
                    edit.putBoolean("hasIllegal", model.getData().isHasIllegal());
                    edit.putInt("approveModel", model.getData().getApproveModel());
                    edit.putString("reason", model.getData().getReason());
                    edit.putBoolean("hasOrders", model.getData().isHasOrders());
                    edit.putString("idCard", model.getData().getIdCard());
                    // commit writes synchronously, so the values are stored before the activity
                    // finishes.
                    edit.commit();
                    // Result code 2017 is set only on this success path, so the starting activity
                    // can tell a successful login from a back press, which sets no result.
                    setResult(2017);
                    finish();
                }else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                // Hides the progress dialog opened before the request.
                dismissProgressDialog();
            }
        });
    }

    private void getCode() {
        //获取验证码
        Map<String, String> map = new HashMap<>();
        // The signature here covers only the number and AppKey, sorted and joined the same way as
        // in login.
        map.put("mobile",phoneNumber);
        String sing="";
        List<String> signList=new ArrayList<>();
        signList.add(phoneNumber);
        signList.add(AppKey);
        Collections.sort(signList);
        for (int i = 0; i < signList.size(); i++) {
            sing=sing+signList.get(i);
        }
        map.put("sign",TextUtils.MD5(sing));

        showProgressDialog();
        addSubscription(apiStores.getVerifyCode(map),new ApiCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> model) {
                // Only status 200 starts the wait: the number field and get-code button lock,
                // login unlocks, and message 1 starts the countdown at once. Any other status
                // shows the server's message and leaves the fields as they were.
                if (model.getStatus()==200){
                    dismissProgressDialog();
                    etLoginactivityPhone.setEnabled(false);
                    btnLoginactivityGetcode.setEnabled(false);
                    btnLoginactivityLogin.setEnabled(true);
                    mHandler.sendEmptyMessage(1);
                }else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure shows the message and leaves the button enabled, so the user can try
                // again.
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void getAdvertising() {

        showProgressDialog();
        addSubscription(apiStores.GetAdvertising(),new ApiCallback<HttpResponse<List<AdvertisingResult>>>() {
            @Override
            public void onSuccess(HttpResponse<List<AdvertisingResult>> model) {
                if (model.getStatus() == 200 && model.getData()!=null && model.getData().size()>0) {
                    int len=model.getData().size();
                    for (int i = 0; i < len; i++) {
                        switch (model.getData().get(i).getAdLocation()){
                            case 3://登录广告页位置
                                Util.AdvertisementDialog(LoginActivity.this, model.getData().get(i).getAdPic());
                                return;
                        }
                    }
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
