/*
 * Shows the charges of a finished car trip and may pop up one advert. onCreate binds the views,
 * reads the trip record from the "carData" extra, fills the labels from it in initView and then
 * requests adverts; the first advert with location 2 is shown in a dialog. Taps on imgChedie
 * toggle the cost-detail block, and the pay button calls loginAgin and closes the screen. The trip
 * record and the toggle flag are the only state these steps share.
 */
package com.taltevo.icb.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.AdvertisingResult;
import com.taltevo.icb.data.BackCarResult;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PayForTimeScuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All view fields are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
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
    @BindView(R.id.img_chedie)
    ImageView imgChedie;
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
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ll_feiyongmx)
    LinearLayout llFeiyongmx;
    @BindView(R.id.tv_payAmount)
    TextView tvPayAmount;
    @BindView(R.id.tv_bujimianpei)
    TextView tvBujimianpei;
    @BindView(R.id.rl_bujilipei)
    RelativeLayout rlBujilipei;

    /**
     * True while the cost-detail block counts as collapsed: the next tap on imgChedie shows it and
     * flips this flag to false.
     */
    private boolean isZhankai = true;
    /**
     * Trip record taken from the intent; it stays null when the extras are missing, and initView
     * then skips every label.
     */
    private BackCarResult.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_time_scu);
        // Must run after setContentView, because the views are looked up in the layout just
        // inflated, and before initView, which uses them.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast throws ClassCastException if "carData" holds another Serializable type; a
            // missing key yields null.
            data = (BackCarResult.DataBean) bundle.getSerializable("carData");
        }
        initView();
        getAdvertising();
    }

    private void initView() {
        if (data != null) {
            tvCarName.setText(data.getCarName() + "|" + data.getPlateNumber());
            tvMileage.setText(data.getMileage() + "公里");
            // If the minutes are an integer, division splits them into hours and minutes: 135
            // gives 2 and 15, so the label shows both parts, while 45 gives 0 and only the minutes
            // are shown.
            if ((data.getMinutes() / 60) > 0) {
                tvMinutes.setText(data.getMinutes() / 60 + "小时" + data.getMinutes() % 60 + "分钟");
            } else {
                tvMinutes.setText(data.getMinutes() + "分钟");
            }
            // The insurance row is hidden when the cost is zero or less, but its label is filled
            // in either branch.
            if (data.getInsuranceCost() > 0) {
                rlBujilipei.setVisibility(View.VISIBLE);
                tvBujimianpei.setText("￥" + Double.toString(data.getInsuranceCost()).trim());
            } else {
                rlBujilipei.setVisibility(View.GONE);
                tvBujimianpei.setText("￥" + Double.toString(data.getInsuranceCost()).trim());
            }
            // Amounts print through Double.toString with no rounding, so 12 shows as ￥12.0 and
            // 12.5 as ￥12.5.
            tvMileageCost.setText("￥" + Double.toString(data.getMileageCost()).trim());
            tvMinutesCost.setText("￥" + Double.toString(data.getMinutesCost()).trim());
            tvTotalAmount.setText("￥" + Double.toString(data.getTotalAmount()).trim());
            // The two deductions get a leading minus sign; the pay amount shown below comes
            // straight from getPayAmount and is not computed here.
            tvYhq.setText("-￥" + Double.toString(data.getPackageX()).trim());
            tvWallet.setText("-￥" + Double.toString(data.getWallet()).trim());
            tvPayAmount.setText("￥" + Double.toString(data.getPayAmount()).trim());
            // Only errors thrown while starting the image load are caught and dropped, which
            // leaves imgCar as the layout set it.
            try {
                Picasso.with(this).load(data.getCarPicture()).into(imgCar);
            } catch (Exception e) {

            }

        }
        // The title and listeners are set even when data is null, so the screen can still be
        // closed.
        barTextTitle.setText("支付成功");
        barBtnBack.setOnClickListener(this);
        imgChedie.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_chedie:
                if (isZhankai) {
                    isZhankai = false;
                    llFeiyongmx.setVisibility(View.VISIBLE);
                    // The icon is swapped together with the block's visibility, so it always
                    // matches the current state.
                    imgChedie.setImageDrawable(getResources().getDrawable(R.mipmap.img_shouqi));
                } else {
                    isZhankai = true;
                    llFeiyongmx.setVisibility(View.GONE);
                    imgChedie.setImageDrawable(getResources().getDrawable(R.mipmap.imgzhankai));
                }
                break;
            case R.id.btn_pay:
                // The pay button does not pay on this screen: it calls loginAgin and then closes
                // the activity.
                loginAgin();
                finish();
                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }

    private void getAdvertising() {
        // The dialog opened here is closed again in onFinish.
        showProgressDialog();
        addSubscription(apiStores.GetAdvertising(), new ApiCallback<HttpResponse<List<AdvertisingResult>>>() {
            @Override
            public void onSuccess(HttpResponse<List<AdvertisingResult>> model) {
                // Non-200 statuses and empty or null lists show nothing and raise no message.
                if (model.getStatus() == 200) {
                    if (model.getData() != null && model.getData().size() > 0) {
                        int len = model.getData().size();
                        for (int i = 0; i < len; i++) {
                            // The return ends the loop at the first advert with location 2, so at
                            // most one dialog opens.
                            if (model.getData().get(i).getAdLocation() == 2) {
                                Util.AdvertisementDialog(PayForTimeScuActivity.this, model.getData().get(i).getAdPic());
                                return;
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                // On failure the message is only shown as a toast and the request is not retried.
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
