/*
 * Shows the bill for a finished car usage and collects payment by WeChat, by Alipay, or, when
 * nothing is owed, by a plain confirmation request. onCreate reads a BackCarResult.DataBean from
 * the "carData" extra into data, fills the views, and wires the listeners. Picking a coupon opens
 * MyOfferActivity; its result triggers a server request whose answer replaces data and is redrawn
 * by setData. WeChat results arrive as an Integer event on EventBus, and Alipay results arrive
 * through mHandler. Each success path opens PayForTimeScuActivity with data and closes this
 * screen.
 */
package com.taltevo.icb.activity.car;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.taltevo.icb.R;
import com.taltevo.icb.activity.offer.MyOfferActivity;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.BackCarResult;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.PayResult;
import com.taltevo.icb.net.ApiCallback;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class PayForTimeActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    /**
     * The bill currently on screen: it starts as the intent extra, is replaced by any server
     * response that returns a new one, and is passed on to the success screen.
     */
    private BackCarResult.DataBean data;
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
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.tv_mileageCost)
    TextView tvMileageCost;
    @BindView(R.id.tv_minutesCost)
    TextView tvMinutesCost;
    @BindView(R.id.tv_totalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_payAmount)
    TextView tvPayAmount;
    @BindView(R.id.cb_chongzhi_wx)
    CheckBox cbChongzhiWx;
    @BindView(R.id.cb_chongzhi_zfb)
    CheckBox cbChongzhiZfb;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * onClick only checks for "2", which selects Alipay; any other value falls through to WeChat.
     */
    private String paytype="1";//1:微信,2:支付宝
    @BindView(R.id.image_chose)
    ImageView imageChose;

    @BindView(R.id.rl_yhq)
    RelativeLayout rlYhq;
    /**
     * Set to an empty string when the coupon picker opens and filled from the picker's result; it
     * is sent unchanged in the coupon request.
     */
    private String couponId;
    @BindView(R.id.tv_bujimianpei)
    TextView tvBujimianpei;
    @BindView(R.id.rl_bujilipei)
    RelativeLayout rlBujilipei;
    @BindView(R.id.ll_zhifu_way)
    LinearLayout llZhifuWay;
    /**
     * WeChat API handle created in onCreate; wxpay registers the server-supplied app id on it
     * before each payment request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_time);
        ButterKnife.bind(this);
        // The WeChat handle and the EventBus registration below are both set up before the user
        // can press pay, so wxpayresult can receive the result; onDestroy unregisters.
        api= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // 注册EventBus，接收微信支付结果
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Without this extra, data stays null and initView only sets the title and listeners.
            data = (BackCarResult.DataBean) extras.getSerializable("carData");
        }
        initView();
        loginAgin();
        // Result code 1 is set up front, so the caller sees 1 whenever this screen finishes, not
        // only after a payment.
        setResult(1);
    }
    /**
     * Runs once after binding and fills every cost field from data. Unlike setData, it can hide
     * the payment-method section but never shows it again.
     */
    private void initView() {

        if (data!=null){
            tvCarName.setText(data.getCarName()+"|"+data.getPlateNumber());
            tvMileage.setText(data.getMileage()+"公里");
            // With integer minutes, 135 shows as 2 hours and 15 minutes, while 45 shows as 45
            // minutes.
            if (data.getMinutes()/60>0){
                tvMinutes.setText(data.getMinutes()/60+"小时"+data.getMinutes()%60+"分钟");
            }else {
                tvMinutes.setText(data.getMinutes()+"分钟");
            }
            // The insurance row is visible only for a positive cost; its text is set in both
            // branches, so it always matches data.
            if (data.getInsuranceCost()>0){
                rlBujilipei.setVisibility(View.VISIBLE);
                tvBujimianpei.setText("￥"+Double.toString(data.getInsuranceCost()).trim());
            }else {
                rlBujilipei.setVisibility(View.GONE);
                tvBujimianpei.setText("￥"+Double.toString(data.getInsuranceCost()).trim());
            }

            // Double.toString is used unformatted, so 12.5 shows as ￥12.5 and 12 as ￥12.0.
            tvMileageCost.setText("￥"+Double.toString(data.getMileageCost()).trim());
            tvMinutesCost.setText("￥"+Double.toString(data.getMinutesCost()).trim());
            tvTotalAmount.setText("￥"+Double.toString(data.getTotalAmount()).trim());
            tvYhq.setText("￥"+Double.toString(data.getPackageX()).trim());
            tvWallet.setText("￥"+Double.toString(data.getWallet()).trim());
            tvPayAmount.setText("￥"+Double.toString(data.getPayAmount()).trim());
            // A zero pay amount hides the payment choice because onClick then confirms the order
            // without any external payment.
            if (data.getPayAmount()==0){
                llZhifuWay.setVisibility(View.GONE);
            }
            try {
                // Any exception thrown while starting the image load is swallowed, so the rest of
                // the screen still shows.
                Picasso.with(this).load(data.getCarPicture()).into(imgCar);
            }catch (Exception e){

            }
        }
        imageChose.setOnClickListener(this);
        barTextTitle.setText("结算");
        btnPay.setOnClickListener(this);
        cbChongzhiWx.setOnCheckedChangeListener(this);
        cbChongzhiZfb.setOnCheckedChangeListener(this);
        barBtnBack.setOnClickListener(this);
        // The back button gets a listener but is hidden, so the title bar offers no way out of
        // this screen.
        barBtnBack.setVisibility(View.GONE);
    }

    //给控件赋值
    private void setData() {
        if (data!=null){
            tvCarName.setText(data.getCarName()+"|"+data.getPlateNumber());
            tvMileage.setText(data.getMileage()+"公里");
            if (data.getMinutes()/60>0){
                tvMinutes.setText(data.getMinutes()/60+"小时"+data.getMinutes()%60+"分钟");
            }else {
                tvMinutes.setText(data.getMinutes()+"分钟");
            }
            if (data.getInsuranceCost()>0){
                rlBujilipei.setVisibility(View.VISIBLE);
                tvBujimianpei.setText("￥"+Double.toString(data.getInsuranceCost()).trim());
            }else {
                rlBujilipei.setVisibility(View.GONE);
                tvBujimianpei.setText("￥"+Double.toString(data.getInsuranceCost()).trim());
            }

            tvMileageCost.setText("￥"+Double.toString(data.getMileageCost()).trim());
            tvMinutesCost.setText("￥"+Double.toString(data.getMinutesCost()).trim());
            tvTotalAmount.setText("￥"+Double.toString(data.getTotalAmount()).trim());
            tvYhq.setText("￥"+Double.toString(data.getPackageX()).trim());
            tvWallet.setText("￥"+Double.toString(data.getWallet()).trim());
            tvPayAmount.setText("￥"+Double.toString(data.getPayAmount()).trim());
            if (data.getPayAmount()==0){
                llZhifuWay.setVisibility(View.GONE);
            }else {
                llZhifuWay.setVisibility(View.VISIBLE);
            }
            try {
                Picasso.with(this).load(data.getCarPicture()).into(imgCar);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When nothing is owed, the order is confirmed directly with the server. Otherwise
            // paytype "2" passes the server-supplied Alipay order string to zfbpay, and any other
            // value builds a WeChat request from data.
            case R.id.btn_pay:
                if (data.getPayAmount()==0){
                    ConfirmPayment();
                }else {
                    if (paytype.equals("2")){
                        zfbpay(data.getAlipay());
                    }else {
                        wxpay();
                    }
                }
                break;
            case R.id.image_chose:
                //选择优惠券

                couponId ="";
                // couponId was just cleared; onActivityResult sets it again only when the picker
                // returns its success code.
                Intent chosecouponIntent = new Intent(this, MyOfferActivity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromPay", true);
                chosecouponIntent.putExtras(bundle);

                // Request code 88 is what onActivityResult checks to recognise the coupon picker's
                // answer.
                startActivityForResult(chosecouponIntent, 88);
                break;
            case R.id.bar_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two boxes act as a pair: checking one unchecks the other, and unchecking one checks
        // the other, with paytype following the checked box. The setChecked call fires this
        // listener once for the other box, which sets the same paytype. The chain stops there,
        // because the first box already has the state it would be given.
        switch (buttonView.getId()) {
            case R.id.cb_chongzhi_wx:
                if (isChecked) {
                    cbChongzhiZfb.setChecked(false);
                    paytype="1";
                } else {
                    cbChongzhiZfb.setChecked(true);
                    paytype="2";
                }
                break;
            case R.id.cb_chongzhi_zfb:
                if (isChecked) {
                    cbChongzhiWx.setChecked(false);
                    paytype="2";
                } else {
                    cbChongzhiWx.setChecked(true);
                    paytype="1";
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 88 together with result code 886 counts as a chosen coupon; any other
        // result leaves couponId empty and the bill unchanged. Inside this method, the Intent
        // parameter named data shadows the field.
        if (requestCode==88&&resultCode==886){
            couponId=data.getStringExtra("couponId");
            choseCoupon();

        }




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed screen stops receiving WeChat
        // results.
        EventBus.getDefault().unregister(this);
    }
    //选择优惠券
    private void choseCoupon() {
        // Asks the server to recompute this car usage's bill with couponId. Status 200 replaces
        // data and redraws it; any other status or a failure shows a toast. onFinish closes the
        // progress dialog opened here.
        final Map<String,String> params = new HashMap<>();
        params.put("token",preferences.getString("token",""));
        params.put("carUsageId",data.getCarUsageId());
        params.put("couponId",couponId);

        showProgressDialog();
        addSubscription(apiStores.ChooseCoupon(params),new ApiCallback<BackCarResult>() {


            @Override
            public void onSuccess(BackCarResult model) {
                if (model.getStatus()==200){
                    // The outer class is named because this is an anonymous callback; the new bill
                    // also carries the pay amount that onClick will read next.
                    PayForTimeActivity.this.data=model.getData();
                    PayForTimeActivity.this.setData();
                }else {
                    toastShow(model.getStatus()+","+model.getMessage());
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

    //订单付款
    private void ConfirmPayment() {

        // Used only when the pay amount is zero. It asks the server to settle this car usage and,
        // on status 200, opens the success screen with data and closes this one, without calling
        // setResult again.
        final Map<String,String> params = new HashMap<>();
        params.put("token",preferences.getString("token",""));
        params.put("carUsageId",data.getCarUsageId());
        showProgressDialog();
        addSubscription(apiStores.ConfirmPayment(params),new ApiCallback<HttpResponse<Boolean>>() {

            @Override
            public void onSuccess(HttpResponse<Boolean> model) {
                if (model.getStatus()==200){
                    loginAgin();
                    Intent intent = new Intent(PayForTimeActivity.this, PayForTimeScuActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carData",data);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }else {
                    toastShow(model.getStatus()+","+model.getMessage());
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
    //获取待支付订单
    private void unpayOrder() {
        // Fetches the pending order for the stored token; on status 200 it replaces data and
        // redraws the screen through setData.
        final Map<String,String> params = new HashMap<>();
        params.put("token",preferences.getString("token",""));
        showProgressDialog();
        addSubscription(apiStores.GetUnpaidOrder(params),new ApiCallback<HttpResponse<BackCarResult.DataBean>>() {

            @Override
            public void onSuccess(HttpResponse<BackCarResult.DataBean> model) {
                if (model.getStatus()==200){
                   data=model.getData();
                   setData();
                }else {
                    toastShow(model.getStatus()+model.getMessage());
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
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void wxpayresult(Integer progress) {
        // Any Integer posted to the default EventBus reaches this method. 0 is treated as a
        // successful payment, and any other value shows the failure toast.
        if (progress == 0) {
            //成功
             paysuccess();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 微信支付
     */
    private void wxpay() {
        // Registers the app id taken from data's WeChat section, which is the same id placed in
        // the PayReq below.
        api.registerApp(data.getWeChat().getAppId());

        // The installed WeChat must report at least this fixed API level; otherwise no request is
        // sent and a version warning is shown.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;

        if (!isPaySupported) {
            Toast.makeText(this, "您的微信版本太低，不支持支付功能", Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(this, "获取订单中...", Toast.LENGTH_SHORT).show();
            try {


                PayReq request = new PayReq();
                request.appId = data.getWeChat().getAppId();
                request.partnerId = data.getWeChat().getPartnerId();
                request.prepayId = data.getWeChat().getPrepayId();
                // packageValue is the only fixed field; all the other fields are copied unchanged
                // from data's WeChat section.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = data.getWeChat().getNoncestr();
                request.timeStamp = data.getWeChat().getTimestamp();
                request.sign = data.getWeChat().getSign();
                // sendReq only hands the request to WeChat; the outcome comes back later as the
                // Integer event handled by wxpayresult.
                api.sendReq(request);


            } catch (Exception e) {

                Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }



        }
    }
    //支付成功：进入结算成功页，resultCode=1告诉上一界面，然后关闭当前页
    private void paysuccess() {
        loginAgin();
        Intent intent = new Intent(PayForTimeActivity.this, PayForTimeScuActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("carData",data);
        intent.putExtras(bundle);
        startActivity(intent);
        setResult(1);
        finish();
    }
    /**
     * 支付宝支付
     *
     */
    private void zfbpay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on this worker thread rather
                // than on the main thread.
                PayTask alipay = new PayTask(PayForTimeActivity.this);
                Map<String,String> result = alipay.payV2(orderinfo,true);
                Log.i("msp",result.toString());
                //获取支付结果
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result map is posted to mHandler, so it is examined on the main thread,
                // where toasts and starting activities are allowed.
                mHandler.sendMessage(msg);
            }
        };
        //用一个线程来实现支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there; only what 1, sent by zfbpay, is acted on.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    //判断返回接口
                    PayResult payResult = new PayResult((Map<String,String>)msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" counts as success and leads to paysuccess; every
                    // other status shows the failure toast.
                    if (resultStatus.equals("9000")){
                        paysuccess();
                    }else {
                        Toast.makeText(PayForTimeActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
