/*
 * Screen where the user pays the rental deposit or asks for it back. onCreate binds views,
 * registers for bus events and requests system settings. On success those settings are saved to
 * preferences and loginAgin is called, while initView, run from the afterLoginAgin hook, picks pay
 * or refund mode from the needPayDeposit preference. In pay mode the button fetches an order and
 * hands it to the Alipay SDK on a worker thread or to the WeChat SDK, depending on paytype, and
 * both success paths end in paysuccess. In refund mode a confirmation dialog leads to
 * ApplyForDeposit; that call and paysuccess switch isPay, the labels and needPayDeposit together.
 */
package com.taltevo.icb.activity.wallet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.MoneyResult;
import com.taltevo.icb.data.PayResult;
import com.taltevo.icb.data.SystemSettingResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.MyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class UseCarDepositActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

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
    @BindView(R.id.tv_deposit_num)
    TextView tvDepositNum;
    @BindView(R.id.cb_chongzhi_wx)
    CheckBox cbChongzhiWx;
    @BindView(R.id.cb_chongzhi_zfb)
    CheckBox cbChongzhiZfb;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.tv_paydes)
    TextView tvPaydes;
    @BindView(R.id.ll_payway)
    LinearLayout llPayway;
    /**
     * paytype only ever holds "1" or "2": depositPay sends "2" to the Alipay path and anything
     * else to WeChat, so the default "1" means WeChat until a checkbox changes it.
     */
    private String paytype="1",payamont;
    /**
     * Last successful payDeposit response; wxpay reads its order fields from here, so it must be
     * set before wxpay runs.
     */
    private MoneyResult data;
    /**
     * True in pay mode and false in refund mode; onClick branches on it for the main button.
     */
    private boolean  isPay;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_deposit);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
        // Result code 1 is set up front so the caller gets it even if the screen closes without
        // the back button or a payment, both of which set it again.
        setResult(1);
        // Listeners for the main button and the checkboxes are attached only in initView, so until
        // afterLoginAgin runs, only the back button reacts.
        getSystemSetting();
        barBtnBack.setOnClickListener(this);
        barTextTitle.setText("违约保证金");
    }
    private void initView(){
        btnRecharge.setOnClickListener(this);
        cbChongzhiWx.setOnCheckedChangeListener(this);
        cbChongzhiZfb.setOnCheckedChangeListener(this);
        // A missing preference means pay mode. The amount shown then is the needdeposit text
        // written by getSystemSetting, such as "299.0" for a deposit of 299.
        if(preferences.getBoolean("needPayDeposit", true)){
            llPayway.setVisibility(View.VISIBLE);
            tvPaydes.setText("违约保证金·可退");
            isPay=true;
            btnRecharge.setText("确认支付");
            tvDepositNum.setText(preferences.getString("needdeposit", "0"));
        }else {
            llPayway.setVisibility(View.GONE);
            tvPaydes.setText("已缴违约保证金·可退");
            isPay=false;
            btnRecharge.setText("申请退还");
            tvDepositNum.setText(preferences.getString("deposit", "0"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                if(isPay){
                    depositPay();
                }else {
                    final MyDialog myDialog=new MyDialog(UseCarDepositActivity.this);
                    // The dialog size is given in pixels, 800 wide by 450 high.
                    myDialog.getWindow().setLayout(800, 450);
                    myDialog.setContent("退还违章保障金后将不能使用租车服务，您确定要申请退还吗？");
                    myDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The refund request is sent only from the positive button, after the
                            // user has confirmed.
                            ApplyForDeposit();
                            myDialog.dismiss();
                        }
                    });
                    myDialog.setOnNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }

                break;
            case R.id.bar_btn_back:
                setResult(1);
                finish();
                break;
        }
    }
    @Override
    protected void afterLoginAgin() {
        super.afterLoginAgin();
        initView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_chongzhi_wx:
                if (isChecked) {
                    cbChongzhiZfb.setChecked(false);
                    paytype = "1";
                } else {
                    cbChongzhiZfb.setChecked(true);
                    paytype = "2";
                }
                break;
            case R.id.cb_chongzhi_zfb:
                if (isChecked) {
                    cbChongzhiWx.setChecked(false);
                    paytype = "2";
                } else {
                    cbChongzhiWx.setChecked(true);
                    paytype = "1";
                }
                break;
        }
    }

    /**申请退还*/
    private void ApplyForDeposit() {
        // The request carries only the saved login token.
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.ApplyForDeposit(params),
                new ApiCallback<HttpResponse<Boolean>>() {
                    @Override
                    public void onSuccess(HttpResponse<Boolean> model) {
                        if (model.getStatus() == 200) {
                            // A 200 status with false data leaves the screen unchanged. Only true
                            // switches back to pay mode, stores needPayDeposit as true, re-logs in
                            // and opens the refund-success screen.
                            if (model.getData()) {
                                llPayway.setVisibility(View.VISIBLE);
                                tvPaydes.setText("违约保证金·可退");
                                isPay=true;
                                btnRecharge.setText("确认支付");
                                SharedPreferences.Editor edit = preferences.edit();
                                edit.putBoolean("needPayDeposit",true);
                                edit.commit();
                                loginAgin();
                                startActivity(new Intent(UseCarDepositActivity.this, DepositReturnScuActivity.class));
                              }

                        } else {
                            // Any non-200 status shows the server's message in a dialog whose
                            // positive button only closes it.
                            final MyDialog myDialog = new MyDialog(UseCarDepositActivity.this);//dialog界面
                            myDialog.getWindow().setLayout(800, 450);
                            myDialog.setContent(model.getMessage());
                            myDialog.disChanceBtn();
                            myDialog.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                }
                            });
                            myDialog.show();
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

    /**支付保证金*/
    private void depositPay() {
        Map<String,String> params=new HashMap<>();
        params.put("token",preferences.getString("token",""));
        showProgressDialog();
        addSubscription(apiStores.payDeposit(params), new ApiCallback<MoneyResult>() {
            @Override
            public void onSuccess(MoneyResult model) {
            if (model.getStatus() == 200) {
                // Stored before branching because wxpay reads the order from this field, not from
                // a parameter.
                data = model;
                if (paytype.equals("2")) {
                    // The Alipay path gets a ready-made order string from the response; the WeChat
                    // fields are read inside wxpay.
                    zfbpay(data.getData().getAlipay());
                } else {
                    wxpay();//微信支付
                }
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
    /**微信支付回调*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void wxpayresult(Integer progress) {
        if(progress==0){
            paysuccess();
        }else {
            Toast.makeText(UseCarDepositActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**支付成功*/
    private void paysuccess() {
        // Shared end of both payment paths. It switches the screen to refund mode and persists
        // needPayDeposit as false, so initView reopens in that mode. It then opens the success
        // screen with request code 400.
        setResult(1);
        llPayway.setVisibility(View.GONE);
        tvPaydes.setText("已缴违约保证金·可退");
        isPay=false;
        btnRecharge.setText("申请退还");
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("needPayDeposit",false);
        edit.commit();//押金
        Intent intent=new Intent(UseCarDepositActivity.this,DepositRechargeScuActivity.class);
        intent.putExtra("payamont",payamont);
        startActivityForResult(intent,400);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and may update views; zfbpay's worker thread posts to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        paysuccess();
                    } else {
                        Toast.makeText(UseCarDepositActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private void zfbpay(final String orderinfo){
        // 在子线程中调起支付宝支付，结果通过 mHandler 回到主线程
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(UseCarDepositActivity.this);
                // The result map is logged, then passed as msg.obj under SDK_PAY_FLAG, the value
                // handleMessage switches on.
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
              msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**微信支付*/
    private void wxpay() {
        // The app is registered again with the app ID carried in the order response, not only the
        // one given to createWXAPI in onCreate.
        api.registerApp(data.getData().getWeChatPay().getAppId()); //将app_id注册到微信
        // The installed app's supported API level is compared with a fixed minimum; below it, a
        // toast is shown and no request is sent.
        boolean isPaySupported =api.getWXAppSupportAPI() >= 570425345;
         //判断微信版本是否支持支付
        if (!isPaySupported) {
            Toast.makeText(UseCarDepositActivity.this, "您的微信版本太低，不支持支付功能", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(UseCarDepositActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
            try {
                PayReq request = new PayReq();
                //------(以下参数在获取预支付id时返回；同时在签名时也需要使用)---------
                request.appId = data.getData().getWeChatPay().getAppId();
                request.partnerId = data.getData().getWeChatPay().getPartnerId();
                request.prepayId = data.getData().getWeChatPay().getPrepayId();
                request.packageValue = "Sign=WXPay";//固定值，不要修改
                request.nonceStr = data.getData().getWeChatPay().getNoncestr();
                request.timeStamp = data.getData().getWeChatPay().getTimestamp();
                request.sign = data.getData().getWeChatPay().getSign();
                // Sending the request only hands payment to the other app; the outcome is handled
                // separately, by wxpayresult.
                api.sendReq(request);
            } catch (Exception e) {
                Toast.makeText(UseCarDepositActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**获取系统配置*/
    private void getSystemSetting() {
        showProgressDialog();
        addSubscription(apiStores.GetSystemSettings(), new ApiCallback<HttpResponse<SystemSettingResult>>() {
            @Override
            public void onSuccess(HttpResponse<SystemSettingResult> model) {
                if (model.getStatus() == 200) {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("consumerHotline", model.getData().getConsumerHotline());
                    // Numbers are stored as Double.toString text, so a deposit of 299 becomes
                    // "299.0", which initView shows unchanged as the amount due.
                    edit.putString("needdeposit", Double.toString(model.getData().getDeposit()));
                    edit.putString("insurance", Double.toString(model.getData().getInsurance()));
                    edit.putString("minimalPrice", Double.toString(model.getData().getMinimalPrice()));
                    edit.commit();
                    // commit writes synchronously, so the new settings are already in preferences
                    // when loginAgin is called.
                    loginAgin();
                } else {
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow( msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

}
