/*
 * Wallet screen that shows the stored balance, loads recharge plans from the server and pays for
 * the chosen plan through WeChat or Alipay. onCreate binds the views, registers on the EventBus
 * and requests the plan list; initList selects the first plan and tracks later taps in chongzhiid
 * and payamont. The recharge button asks the server for payment data, and paytype then decides
 * whether wxpay or zfbpay runs. WeChat results come back as Integer events to wxpayresult and
 * Alipay results through mHandler; on success both call paysuccess, which shows the new balance
 * and opens the success screen.
 */
package com.taltevo.icb.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.taltevo.icb.R;
import com.taltevo.icb.activity.TotalWebActivity;
import com.taltevo.icb.adapter.ChongZhiListAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.MyWalletMXResult;
import com.taltevo.icb.data.PayResult;
import com.taltevo.icb.data.RechargeListResult;
import com.taltevo.icb.data.RechargeResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.MyGridListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/*
 * 我的钱包
 */
public class MyPurseActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_ye)
    TextView tvYe;
    @BindView(R.id.gv_chongzhi_list)
    MyGridListView gvChongzhiList;
    @BindView(R.id.cb_recharge_wx)
    CheckBox cbRechargeWx;
    @BindView(R.id.cb_recharge_zfb)
    CheckBox cbRechargeZfb;
    @BindView(R.id.tb_btn_recharge)
    TextView tbBtnRecharge;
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
    @BindView(R.id.tv_recharge_xieyi)
    TextView tvRechargeXieyi;

    private ChongZhiListAdapter chongZhiListAdapter;
    /**
     * The last payment data from GetRechargePayment; wxpay reads its WeChat block, so it must be
     * set before wxpay runs.
     */
    private RechargeResult payMent;
    /**
     * The amount of the selected plan as text; paysuccess parses it as a double, so it must hold a
     * number.
     */
    private String payamont;
    /**
     * The id of the selected plan, sent by rechargePayment and chongzhi; it stays 0 until initList
     * runs.
     */
    private int chongzhiid;
    private String paytype = "1";//1微信，2支付宝

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse);
        // Binding must happen before any view field below is used.
        ButterKnife.bind(this);
        // Creates the WeChat API handle that wxpay uses later; wxpay registers the app id that the
        // server returns.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registering lets Integer events reach wxpayresult; onDestroy undoes it.
        EventBus.getDefault().register(this);
        barTextTitle.setText("我的钱包");
        barBtnBack.setOnClickListener(this);
        // initView is not called directly; it runs from the afterLoginAgin hook, so the detail
        // link, recharge button and checkbox listeners are wired only when that hook fires.
        loginAgin();
        getRechargeList();
    }

    @Override
    protected void afterLoginAgin() {
        super.afterLoginAgin();
        initView();
    }

    /**
     * Reports a non-200 status as a toast; a 200 reply leaves the screen unchanged.
     */
    private void myWallet() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.myWallet(params), new ApiCallback<MyWalletMXResult>() {
            @Override
            public void onSuccess(MyWalletMXResult model) {
                if (model.getStatus() != 200) {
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

    private void initView() {
        tvBarEdit.setVisibility(View.VISIBLE);
        tvBarEdit.setText("明细");
        tbBtnRecharge.setOnClickListener(this);
        tbBtnRecharge.setEnabled(true);
        cbRechargeZfb.setOnCheckedChangeListener(this);
        cbRechargeWx.setOnCheckedChangeListener(this);
        tvRechargeXieyi.setOnClickListener(this);
        // The balance comes from the cached totalAmount preference and shows "0" when that
        // preference is absent.
        tvYe.setText(preferences.getString("totalAmount", "0"));
        tvBarEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPurseActivity.this, MyPurseDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge_xieyi://充值协议
                getMesage();
                break;
            case R.id.tb_btn_recharge://点击充值按钮
                rechargePayment();
                break;
            case R.id.bar_btn_back://点击结束 返回键
                finish();
                break;
            default:
                break;
        }
    }

    /*
    获得协议
     */
    private void getMesage() {

        // Asks for an information URL with type "4"; on status 200 the returned data string
        // becomes the url extra of TotalWebActivity.
        Map<String, String> params = new HashMap<>();
        params.put("type", "4");
        showProgressDialog();
        addSubscription(apiStores.GetInformationUrl(params), new ApiCallback<HttpResponse<String>>() {

            @Override
            public void onSuccess(HttpResponse<String> model) {

                if (model.getStatus() == 200) {
                    Intent intent = new Intent(MyPurseActivity.this, TotalWebActivity.class);
                    intent.putExtra("title", "充值协议");
                    intent.putExtra("url", model.getData());
                    startActivity(intent);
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

    /*
    获得充值列表
     */
    private void getRechargeList() {
        // Only a 200 reply builds the plan grid; any other status or a network failure shows a
        // toast and leaves the grid empty.
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        showProgressDialog();
        addSubscription(apiStores.GetRechargeList(params), new ApiCallback<RechargeListResult>() {

            @Override
            public void onSuccess(RechargeListResult model) {

                if (model.getStatus() == 200) {
                    initList(model);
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

    /**
     * Request body for GetRechargePayment that carries the user's token and the selected plan id;
     * unlike the other calls, it is sent as an object rather than a string map.
     */
    public class RechargePayment {
        private String token;
        private int id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    // 请求充值：token 用户token，id 预充值记录id
    private void rechargePayment() {
        RechargePayment param = new RechargePayment();
        param.setToken(preferences.getString("token", ""));
        // chongzhiid comes from initList or the last grid tap; 0 is sent if the list never loaded.
        param.setId(chongzhiid);
        Log.e("qiou", "chongzhiid====" + chongzhiid);// chongzhiid 充值记录的id
        showProgressDialog();
        addSubscription(apiStores.GetRechargePayment(param), new ApiCallback<HttpResponse<RechargeResult>>() {

            @Override
            public void onSuccess(HttpResponse<RechargeResult> model) {

                if (model.getStatus() == 200) {
                    payMent = model.getData();
                    // Any paytype other than "2" falls through to WeChat, which matches the
                    // default "1".
                    if (paytype.equals("2")) {
                        zfbpay(payMent.getAlipay());
                    } else {
                        wxpay();
                    }
                } else {
                    // Status and message are joined with no separator, so 500 and "fail" show as
                    // "500fail".
                    toastShow(model.getStatus() + model.getMessage());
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

    //  初始化充值列表
    private void initList(RechargeListResult model) {
        chongZhiListAdapter = new ChongZhiListAdapter(this, model.getData());
        gvChongzhiList.setAdapter(chongZhiListAdapter);
        gvChongzhiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row carries its amount on the ll_recharge child's tag and its plan id on
                // the root view's tag; the id tag must parse as an int.
                RelativeLayout ll_recharge = view.findViewById(R.id.ll_recharge);
                payamont = ll_recharge.getTag().toString();
                chongzhiid = Integer.parseInt(view.getTag().toString());
                // setpreid tells the adapter which plan to mark as selected.
                chongZhiListAdapter.setpreid(chongzhiid);
            }
        });
        // Before any tap the first plan is selected, so the list is expected to hold at least one
        // entry.
        chongzhiid = model.getData().get(0).getId();
        chongZhiListAdapter.setpreid(chongzhiid);
        payamont = model.getData().get(0).getActualAmount() + "";
    }

    // id 是预充值的记录id，payType 付款方式 1微信、2支付宝
    private void chongzhi() {
        // Records the recharge on the server with the token, plan id and pay type; only failures
        // are shown to the user.
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("id", chongzhiid + "");
        params.put("payType", paytype + "");
        showProgressDialog();
        addSubscription(apiStores.SaveRecharge(params), new ApiCallback<HttpResponse<Object>>() {

            @Override
            public void onSuccess(HttpResponse<Object> model) {

                if (model.getStatus() == 200) {
                    //充值成功
                    if (paytype.equals("2")) {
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
    /*
     *************************************** 微信支付 ****************************************************
     */

    private IWXAPI api;

    /**
     * Any Integer posted on the default EventBus arrives here on the main thread; 0 counts as
     * success and every other value as failure.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void wxpayresult(Integer progress) {
        if (progress == 0) {
            paysuccess();
        } else {
            //支付失败
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs payMent from a successful GetRechargePayment reply; the payment outcome does not
     * return here but arrives as an event in wxpayresult.
     */
    private void wxpay() {
        // 将该app注册到微信
        api.registerApp(payMent.getWeChat().getAppId());
        // 微信支付所需的最低 SDK 版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // If the installed WeChat is below the required API level, the user gets a toast and no
        // request is sent.
        if (!isPaySupported) {
            Toast.makeText(MyPurseActivity.this, "您的微信版本太低，不支持支付功能", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MyPurseActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
            try {
                // Every order field comes from the server's signed WeChat data except
                // packageValue, which is the fixed "Sign=WXPay".
                PayReq request = new PayReq();
                request.appId = payMent.getWeChat().getAppId();
                request.partnerId = payMent.getWeChat().getPartnerId();
                request.prepayId = payMent.getWeChat().getPrepayId();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = payMent.getWeChat().getNoncestr();
                request.timeStamp = payMent.getWeChat().getTimestamp();
                request.sign = payMent.getWeChat().getSign();
                api.sendReq(request);

            } catch (Exception e) {
                // Any exception thrown while reading the WeChat block or sending the request is
                // shown as a toast.
                Toast.makeText(MyPurseActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void paysuccess() {
        // Adds the paid plan amount to the cached balance, e.g. a totalAmount of "50" and a
        // payamont of "100" give 150.0, shown as "150.0"; the preference itself is not updated.
        double yue = Double.parseDouble(preferences.getString("totalAmount", "0")) + Double.parseDouble(payamont);
        tvYe.setText(Double.toString(yue));

        // Result code 1 is returned to whichever screen started this one.
        setResult(1);
        // Opens the success screen flagged as coming from the wallet, then finishes this screen.
        Intent intent = new Intent(this, DepositRechargeScuActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPurse", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 400);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400) { //400：充值成功
            // Returning from the success screen runs loginAgin again.
            loginAgin();
        }
    }
    /***************************************************************************************/

    private void zfbpay(final String orderinfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler as message 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyPurseActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so it handles
     * messages on the main thread, where paysuccess can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the result map from zfbpay, and PayResult extracts its status.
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
                        // Any status other than "9000" shows the failure toast.
                        Toast.makeText(MyPurseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the two boxes exclusive and keeps paytype in step with them. setChecked on the
        // other box fires this listener again only when that box's state changes. For example,
        // checking Alipay sets WeChat to false; WeChat's callback then sets Alipay to true
        // (already true, so no event) and paytype to "2", and this call also sets "2". Unchecking
        // a box checks the other one, so one box always stays selected.
        switch (buttonView.getId()) {
            case R.id.cb_recharge_wx:
                if (isChecked) {
                    cbRechargeZfb.setChecked(false);
                    paytype = "1";
                } else {
                    cbRechargeZfb.setChecked(true);
                    paytype = "2";
                }
                break;
            case R.id.cb_recharge_zfb:
                if (isChecked) {
                    cbRechargeWx.setChecked(false);
                    paytype = "2";
                } else {
                    cbRechargeWx.setChecked(true);
                    paytype = "1";
                }
                break;
        }
    }
}
