/*
 * Lets the user change their nickname. initview fills the title bar and wires up its back and save
 * controls. Save posts the token and the entered name through SaveNickName. On status 200 it
 * stores the name under "nickName" in preferences, sets result code 1 and closes the screen. Any
 * other status, or a failed call, shows a toast and keeps the screen open for another try.
 */
package com.taltevo.icb.activity.mine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :  修改昵称页面
 * PackageName :  com.taltevo.icb.activity.mine
 */
public class EditNickNameActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.et_modifynickname_nickname)
    EditText etModifynicknameNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        initview();

    }

    private void initview() {
        barTextTitle.setText("修改昵称");
        tvBarEdit.setText("保存");
        barBtnBack.setOnClickListener(this);
        tvBarEdit.setVisibility(View.VISIBLE);
        tvBarEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.tv_bar_edit:
                // Blank or whitespace-only input is ignored, with no message and no request.
                if (!TextUtils.isNullorEmpty(etModifynicknameNickname.getText().toString()
                        .trim())) {
                    saveNickName();
                }
                break;
        }
    }
    //保存昵称
    private void saveNickName() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", preferences.getString("token", ""));
        // The untrimmed text is sent, so spaces around the name are kept even though the check
        // above trimmed them.
        params.put("nickName", etModifynicknameNickname.getText().toString());
        showProgressDialog();
        addSubscription(apiStores.SaveNickName(params), new ApiCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(HttpResponse<String> model) {
                if (model.getStatus() == 200) {
                    // The local copy changes only after the server accepts the name, so a rejected
                    // save leaves the stored nickname as it was.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("nickName", etModifynicknameNickname.getText().toString());
                    // commit writes synchronously before finish, so a caller that reads "nickName"
                    // on return sees the new value.
                    edit.commit();
                    toastShow("修改成功");
                    // Result code 1 is the value a caller can check to learn that the nickname
                    // changed.
                    setResult(1);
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
                dismissProgressDialog();
            }
        });
    }
}
