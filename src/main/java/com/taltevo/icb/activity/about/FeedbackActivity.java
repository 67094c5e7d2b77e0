package com.taltevo.icb.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.adapter.FKTypeAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.BaseBooleanResult;
import com.taltevo.icb.data.FanKuiTypeResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.view.MyGridListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback screen. The user picks a type from a server-supplied grid, types a message, and submits
 * both.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.gb_jvbao_alltype)
    MyGridListView myGridListView;
    @BindView(R.id.et_fk_msg)
    EditText et_fkmsg;
    private FKTypeAdapter fkTypeAdapter;
    /**
     * Null until a grid item is tapped. sendMsg sends whatever is here as "type".
     */
    private String fktype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
        // The grid is filled only when the type request returns status 200; otherwise it stays
        // empty.
        gettype();
    }

    private void initView() {
        barTextTitle.setText("意见反馈");
        barBtnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void gettype() {
        addSubscription(apiStores.GetFeedbackType(),
                new ApiCallback<FanKuiTypeResult>() {
                    @Override
                    public void onSuccess(FanKuiTypeResult model) {
                        if (model.getStatus() == 200) {
                            initType(model);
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

                    }
                });
    }

    private void initType(FanKuiTypeResult model) {
        fkTypeAdapter = new FKTypeAdapter(this, model.getData());
        myGridListView.setAdapter(fkTypeAdapter);
        myGridListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type comes from the tapped view's tag, not from position or id. Every item
                // view must carry a tag, or toString throws.
                fkTypeAdapter.setpreid(view.getTag().toString());
                fktype = view.getTag().toString();
                // Submit becomes enabled only after a type is chosen.
                btnSubmit.setEnabled(true);
            }
        });
    }

    private void sendMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("token", preferences.getString("token", ""));
        params.put("type", fktype);
        // Text is sent as typed, without trimming.
        params.put("content", et_fkmsg.getText().toString());
        addSubscription(apiStores.SendFeedback(params),
                new ApiCallback<BaseBooleanResult>() {
                    @Override
                    public void onSuccess(BaseBooleanResult model) {
                        if (model.getStatus() == 200) {
                            toastShow(model.getMessage());
                            // The screen closes only on status 200. On any other result the typed
                            // text stays for a retry.
                            finish();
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

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only an exactly empty field is rejected. Example: "  " passes and is sent.
                if (et_fkmsg.getText().toString().equals("")) {
                    toastShow("请输入反馈内容");
                } else {
                    sendMsg();
                }
                break;
            default:
                break;
        }
    }
}
