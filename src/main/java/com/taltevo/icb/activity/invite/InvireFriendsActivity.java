/*
 * Shows the user's invite code and share link and lets them copy or share it. On create the screen
 * sets its title and click handlers, then requests the share data with the stored token. A status
 * 200 reply is kept in shareResult, which drives a QR image of the link, a coloured HTML line with
 * two coupon amounts, and the code spread one character per cell. The copy and share buttons read
 * the same shareResult, so they act only after that reply has arrived.
 */
package com.taltevo.icb.activity.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.ShareResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.utils.BitmapUtil;

import java.util.HashMap;
import java.util.Map;

public class InvireFriendsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.img_invite_code)
    ImageView imgInviteCode;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.ll5)
    LinearLayout ll5;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.ll6)
    LinearLayout ll6;
    @BindView(R.id.t7)
    TextView t7;
    @BindView(R.id.ll7)
    LinearLayout ll7;
    @BindView(R.id.t8)
    TextView t8;
    @BindView(R.id.ll8)
    LinearLayout ll8;
    @BindView(R.id.t9)
    TextView t9;
    @BindView(R.id.ll9)
    LinearLayout ll9;
    @BindView(R.id.t10)
    TextView t10;
    @BindView(R.id.ll10)
    LinearLayout ll10;
    @BindView(R.id.btn_invite_friends)
    Button btnInviteFriends;
    @BindView(R.id.tv_invite_des)
    TextView tvInviteDes;
    @BindView(R.id.btn_invite)
    Button btnInvite;


    /**
     * Stays null until getMsg gets a 200 response, and the copy and share buttons do nothing until
     * then; onClick and showShare read it through getData().
     */
    private ShareResult shareResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the view fields, so it runs after the layout is set; getMsg comes last
        // because its reply writes into those views.
        setContentView(R.layout.activity_invire_friends);
        initView();
        getMsg();
    }

    // 根据分享链接生成二维码
    private void myewm() {
        try {
            // Encodes the share link into a QR bitmap and shows it; called only from the 200
            // branch of getMsg after shareResult is assigned, so shareResult is set here.
            Bitmap bitmap = BitmapUtil.createQRCode(shareResult.getData().getLink(),400);
            imgInviteCode.setImageBitmap(bitmap);
        }catch (Exception e){

        }
    }
    private void getMsg() {
        Map<String,String> params = new HashMap<>();
        // An absent token is sent as an empty string rather than left out of the request.
        params.put("token",preferences.getString("token",""));
        // The dialog opened here is closed in onFinish, not in onSuccess or onFailure.
        showProgressDialog();
        addSubscription(apiStores.SharedLink(params), new ApiCallback<ShareResult>() {
            @Override
            public void onSuccess(ShareResult model) {
                if (model.getStatus() == 200){
                    shareResult =model;
                    myewm();
                    // The first inserted amount is getInvitedAmount and the second
                    // getInviteeAmount, each wrapped in a font tag that Html.fromHtml turns into
                    // coloured text.
                    tvInviteDes.setText(Html.fromHtml("邀请注册，TA获得<font color='#FF6D00'>"+shareResult.getData().getInvitedAmount()+"元</font>优惠券，您将得到<font color='#FF6D00'>"+shareResult.getData().getInviteeAmount()+"元</font>优惠券"));
                    // Each character of the code fills one cell: t1 takes index 0, and from index
                    // 1 on tN gets the character and llN is made visible. For code "AB12", t1=A,
                    // t2=B, t3=1, t4=2 and ll2 to ll4 are shown, while ll5 to ll10 keep their
                    // layout visibility. Characters past the tenth reach no branch and are not
                    // shown.
                    char[] codeChars =  model.getData().getCode().toCharArray();
                    for (int i=0;i<codeChars.length;i++){
                        if (i==0){
                            t1.setText(String.valueOf(codeChars[0]));
                        }else  if (i==1){
                            t2.setText(String.valueOf(codeChars[1]));
                            ll2.setVisibility(View.VISIBLE);
                        }else  if (i == 2){
                            t3.setText(String.valueOf(codeChars[2]));
                            ll3.setVisibility(View.VISIBLE);
                        }else  if (i == 3){
                            t4.setText(String.valueOf(codeChars[3]));
                            ll4.setVisibility(View.VISIBLE);
                        }else  if (i == 4){
                            t5.setText(String.valueOf(codeChars[4]));
                            ll5.setVisibility(View.VISIBLE);
                        }else  if (i == 5){
                            t6.setText(String.valueOf(codeChars[5]));
                            ll6.setVisibility(View.VISIBLE);
                        }else  if (i == 6){
                            t7.setText(String.valueOf(codeChars[6]));
                            ll7.setVisibility(View.VISIBLE);
                        }else  if (i == 7){
                            t8.setText(String.valueOf(codeChars[7]));
                            ll8.setVisibility(View.VISIBLE);
                        }else  if (i == 8){
                            t9.setText(String.valueOf(codeChars[8]));
                            ll9.setVisibility(View.VISIBLE);
                        }else  if (i == 9){
                            t10.setText(String.valueOf(codeChars[9]));
                            ll10.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // A reply other than 200 leaves shareResult as it was and shows the server's
                    // message.
                    toastShow(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only shows msg; shareResult is left unchanged.
                toastShow(msg);
            }

            @Override
            public void onFinish() {

                dismissProgressDialog();
            }
        });

    }
    private void initView() {
        barTextTitle.setText("邀请好友");
        barBtnBack.setOnClickListener(this);
        btnInviteFriends.setOnClickListener(this);
        // Only these three views are registered here, matching the three cases onClick handles.
        btnInvite.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_invite_friends:
                // Nothing to copy or share until the share link has come back.
                if (shareResult == null) break;
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the code, not the link, as plain text to the system clipboard.
                cm.setText(shareResult.getData().getCode());
                toastShow("复制成功，可以发给朋友们了");
                break;
            case R.id.btn_invite:
                if (shareResult == null) break;
                // Passes the picture URL and link; showShare reads title and content from
                // shareResult itself, which the null check above ensures is set.
                showShare(this,shareResult.getData().getPicture(),shareResult.getData().getLink());
                break;
            case R.id.bar_btn_back:
                this.finish();
                break;
        }
    }

    private void showShare(Context context, String imgurl,String shareurl) {
        // Every field is filled from shareurl, imgurl or shareResult: the title is reused as site
        // and venue name, the content as text and comment, and shareurl as title link, url and
        // site url.
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(false);

//关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
// title标题
        oks.setTitle(shareResult.getData().getTitle());
// titleUrl标题链接
        oks.setTitleUrl(shareurl);
// text是分享文本
        oks.setText(shareResult.getData().getContent());
// imageUrl是图片的网络路径
        oks.setImageUrl(imgurl);
        oks.setUrl(shareurl);
// comment是对这条分享的评论
        oks.setComment(shareResult.getData().getContent());
// site是分享此内容的网站名称
        oks.setSite(shareResult.getData().getTitle());
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareurl);

        oks.setVenueName(shareResult.getData().getTitle());
// 设置经纬度
        oks.setLatitude(23.169f);
        oks.setLongitude(112.908f);
        // All setters above must run before show, which opens the share UI with whatever has been
        // set on oks.
        oks.show(context);
    }
}
