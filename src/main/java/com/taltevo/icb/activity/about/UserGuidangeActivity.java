package com.taltevo.icb.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.adapter.ZhinanAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.SYZNResult;
import com.taltevo.icb.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用指南
 */
public class UserGuidangeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.tv_zhinan_msg)
    ListView lv_msg;

    private ZhinanAdapter zhinanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guidange);
        ButterKnife.bind(this);
        initView();
        // Runs after setContentView so lv_msg is ready when initList uses it.
        getWZMsg();
    }

    private void initView() {
        barTextTitle.setText("使用指南");
        barBtnBack.setOnClickListener(this);
    }

    private void getWZMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("type", "2");
        // The dialog shown here is closed only in onFinish, not in onSuccess or onFailure.
        showProgressDialog();
        addSubscription(apiStores.GetInformationUrl2(params), new ApiCallback<SYZNResult>() {
            @Override
            public void onSuccess(SYZNResult model) {
                // Only status 200 fills the list. Any other status shows the server message and
                // leaves the list without an adapter.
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

    private void initList(SYZNResult model) {
        // A new adapter is built for each successful response and replaces any previous one.
        zhinanAdapter = new ZhinanAdapter(this, model.getData());
        lv_msg.setAdapter(zhinanAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;

        }

    }
}
