/*
 * Shows whether a Zhima verification passed and offers a retry or a switch to manual verification.
 * When an ACTION_VIEW link opens the activity, onCreate decodes the link and cuts a sign value and
 * a JSON object out of its query. NotifyZhimaResult then posts them with the stored token, and the
 * server's Boolean answer sets renzhengFlg, from which initView redraws the icon, texts and
 * buttons. A retry goes through getZhiMaMsg, which fetches a verification url. doVerify then opens
 * that url through an alipays link, or offers a download page when nothing handles that scheme.
 */
package com.taltevo.icb.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.activity.LoginActivity;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PackageName :  com.taltevo.icb.activity.mine
 */
public class AuthenticationScuActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.img_isscu)
    ImageView imgIsscu;
    @BindView(R.id.tv_isscu)
    TextView tvIsscu;
    @BindView(R.id.tv_rz_des)
    TextView tvRzDes;
    @BindView(R.id.btn_czsuccess)
    Button btnCzsuccess;
    @BindView(R.id.btn_rengong)
    Button btnRengong;
    /**
     * Holds the JSON object cut from the launch link; NotifyZhimaResult reads its biz_no and
     * passed keys.
     */
    JSONObject obj;
    /**
     * Holds the text after the first "sign=" in the decoded query, up to the end of the link.
     */
    String sign;
    /**
     * Holds the verification session from the last ZhimaApprove call that returned status 200;
     * only its url is used.
     */
    private JSZAuthenticateActivity.zhiMaResult data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authscu);
        // renzhengFlg is still false at this point, so the failure view shows until the server
        // answers.
        initView();
        initListener();
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                String uriString = uri.toString();
                try {
                    // The whole link is decoded before any search, so percent-encoded braces and
                    // quotes in the query become the literal characters that the substring calls
                    // look for.
                    String url = URLDecoder.decode(uriString, "UTF-8");
                    Log.e("tagdev", "url===" + url);
                    if (url.contains("?")) {
                        String strData = url.substring(url.indexOf("?") + 1);
                        Log.e("tagdev", "strData==" + strData);
                        // Takes the rest of the string after "sign=", so sign must be the last
                        // parameter; for the query r={"biz_no":"b1"}&sign=abc this gives abc.
                        sign = strData.substring(strData.indexOf("sign=") + 5);
                        Log.e("tagdev", "sign==" + sign);
                        // Spans from the first '{' to the first '}', so the object must be flat;
                        // for the example above it gives {"biz_no":"b1"}.
                        String jsonString = strData.substring(strData.indexOf("{"), strData.indexOf("}") + 1);
                        Log.e("tagdev", "jsonString==" + jsonString);

                        obj = new JSONObject(jsonString);
                        NotifyZhimaResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } // 获取of传入的参数
            }
        }
    }

    /**
     * Starts false, and it decides both which view initView draws and what btn_czsuccess does.
     */
    boolean renzhengFlg = false;

    private void initListener() {
        barBtnBack.setOnClickListener(this);
        btnCzsuccess.setOnClickListener(this);
        btnRengong.setOnClickListener(this);
    }

    /**
     * Redraws every view that depends on renzhengFlg, so it has to run again whenever the flag
     * changes; success hides the manual button, and failure shows it and turns the main button
     * into a retry.
     */
    private void initView() {
        Log.e("tagdev", "renzhengFlg===" + renzhengFlg);
        if (renzhengFlg) {
            imgIsscu.setImageDrawable(getResources().getDrawable(R.mipmap.success));
            tvIsscu.setText("认证成功");
            tvIsscu.setTextColor(getResources().getColor(R.color.clor_money_invoice));
            tvRzDes.setText("您现在可以正常使用爱橙宝");
            btnRengong.setVisibility(View.GONE);
            btnCzsuccess.setText("完成");
        } else {
            imgIsscu.setImageDrawable(getResources().getDrawable(R.mipmap.failed));
            tvIsscu.setText("认证失败");
            tvIsscu.setTextColor(getResources().getColor(R.color.text_main_6));
            tvRzDes.setText("您的芝麻认证失败");
            tvRzDes.setTextColor(getResources().getColor(R.color.text_main_6));
            btnRengong.setVisibility(View.VISIBLE);
            btnCzsuccess.setText("重新认证");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Manual verification replaces this screen instead of stacking on top of it.
            case R.id.btn_rengong://人工认证
                startActivity(new Intent(this, AuthenticationActivity.class));
                finish();
                break;
            case R.id.btn_czsuccess:
                // One button serves two roles: it closes the screen after a pass and starts a new
                // verification otherwise.
                if (renzhengFlg) {
                    finish();
                } else {
                    getZhiMaMsg();
                }
                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }

    /**
     * 芝麻认证结果通知
     */
    private void NotifyZhimaResult() {
        NotifyZhimaResultModel params = new NotifyZhimaResultModel();
        // With no token the result is not posted; the user is sent to LoginActivity and this
        // screen closes.
        final String token = preferences.getString("token", "");
        Log.e("tagdev", "token empty ==" + TextUtils.isNullorEmpty(token));
        if (TextUtils.isNullorEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            params.setToken(token);
            try {
                // A missing key throws at that key, so a link without biz_no also leaves passed
                // unset (false), and the request still goes out with those defaults.
                params.setBiz_no(obj.getString("biz_no"));
                Log.e("tagdev", "setBiz_no ==" + obj.getString("biz_no"));
                // parseBoolean gives true only for the text "true" in any letter case; any other
                // value counts as false.
                params.setPassed(Boolean.parseBoolean(obj.getString("passed")));
                Log.e("tagdev", "setPassed ==" + obj.getString("passed"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.setSign(sign);
            // 提交认证
            showProgressDialog();
            addSubscription(apiStores.NotifyZhimaResult(params), new ApiCallback<HttpResponse<Boolean>>() {

                @Override
                public void onSuccess(HttpResponse<Boolean> model) {
                    // The server's answer, not the "passed" value from the link, decides the
                    // result shown; an answer without data counts as not passed.
                    renzhengFlg = Boolean.TRUE.equals(model.getData());
                    loginAgin();
                    // initView runs after the flag is set, so the screen shows the server's
                    // verdict.
                    initView();
                }

                @Override
                public void onFailure(String msg) {
                    // A failed call leaves renzhengFlg and the screen unchanged, so the failure
                    // view stays and the user can retry.
                    toastShow(msg);
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Holds the four values that NotifyZhimaResult posts; passed stays false and the strings stay
     * null unless they are set.
     */
    public class NotifyZhimaResultModel {
        private String token;
        private String biz_no;
        private boolean passed;
        private String sign;
        public String getToken() {
            return token;
        }
        public void setToken(String token) {
            this.token = token;
        }
        public String getBiz_no() {
            return biz_no;
        }
        public void setBiz_no(String biz_no) {
            this.biz_no = biz_no;
        }
        public boolean isPassed() {
            return passed;
        }
        public void setPassed(boolean passed) {
            this.passed = passed;
        }
        public String getSign() {
            return sign;
        }
        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * Requests a new verification session with the stored token; when no token is saved, an empty
     * string is sent.
     */
    private void getZhiMaMsg() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", preferences.getString("token", ""));
        // 提交认证
        showProgressDialog();
        addSubscription(apiStores.ZhimaApprove(params), new ApiCallback<HttpResponse<JSZAuthenticateActivity.zhiMaResult>>() {
            @Override
            public void onSuccess(HttpResponse<JSZAuthenticateActivity.zhiMaResult> model) {
                // Only status 200 goes on to doVerify; any other status just closes the dialog and
                // shows no message.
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

    private void doVerify(String url) {
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            // The session url is URL-encoded so that its own '?', '&' and '=' stay inside the url
            // parameter of the outer link.
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(action);
            // This screen closes once the link has been handed to the other app.
            finish();
        } else {
            // With no handler installed, the user is asked first: "好的" opens a download web page
            // and "算了" only closes the dialog, leaving this screen open.
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?").setPositiveButton("好的", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Returns true when at least one activity can handle a view intent for a bare alipays: URI; a
     * null or empty list means there is nothing to launch.
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }
}
