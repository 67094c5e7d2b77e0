package com.taltevo.icb.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;

/**
 * 使用指南 详情
 */
public class UserGuidDeatilActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.rl_use_process)
    RelativeLayout rlUseProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads bound fields from this layout, so it must follow setContentView.
        setContentView(R.layout.activity_user_guid_deatil);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The title bar text is set in code and replaces whatever the layout holds.
        barTextTitle.setText("使用指南");
        // Back has its own listener, so the activity's onClick is never reached by this button.
        barBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserGuidDeatilActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
