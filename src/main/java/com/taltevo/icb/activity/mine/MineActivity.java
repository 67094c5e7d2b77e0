/*
 * Shows the signed-in user's profile: phone, display name, account status and head picture, all
 * read from the shared preferences. From here the user can replace the picture, open nickname
 * editing or log out. Tapping the head row opens a bottom popup whose camera and album buttons
 * route back through the same onClick; after permission checks these launch capture or pick
 * activities with request codes 8 and 6. onActivityResult decodes and scales the returned image
 * into the shared photobtm field, shows it and starts upLoadImage. That task posts the image as
 * Base64 and, on success, stores the returned picture value and refreshes the screen through
 * initData. Result code 1 is set for the caller after a nickname edit, a successful upload and a
 * logout.
 */
package com.taltevo.icb.activity.mine;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.net.ApiClient;
import com.taltevo.icb.utils.Base64Encoder;
import com.taltevo.icb.utils.FileUtil;
import com.taltevo.icb.utils.PermissionUtils;
import com.taltevo.icb.utils.TextUtils;
import com.taltevo.icb.utils.TimeUtils;
import com.taltevo.icb.utils.UploadUtil;
import com.taltevo.icb.utils.Util;
import com.taltevo.icb.view.TXCircleImageView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;

/**
 * Acts as click listener both for its own rows and for the popup's buttons, and dispatches on the
 * view id.
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_btn_back)
    ImageButton barBtnBack;//返回键
    @BindView(R.id.bar_text_title)
    TextView barTextTitle;//标题
    @BindView(R.id.tv_bar_edit)
    TextView tvBarEdit;
    @BindView(R.id.bar_share)
    ImageView barShare;
    @BindView(R.id.view_titlebar_line)
    View viewTitlebarLine;
    @BindView(R.id.txciv_mine_headimg)
    TXCircleImageView txcivMineHeadimg;
    @BindView(R.id.ll_mine_head)
    LinearLayout llMineHead;
    @BindView(R.id.tv_mine_nickname)
    TextView tvMineNickname;
    @BindView(R.id.ll_mine_nickname)
    LinearLayout llMineNickname;
    @BindView(R.id.tv_mine_tel)
    TextView tvMineTel;
    @BindView(R.id.tv_mine_state)
    TextView tvMineState;
    @BindView(R.id.ll_mine_state)
    LinearLayout llMineState;
    @BindView(R.id.btn_logout)
    Button btnLogout;


    /**
     * Absolute path the camera is told to write to. byCamera sets it before launching capture, and
     * it is read when request 8 returns.
     */
    private String imagePath;

    /**
     * A new popup is created on each showPopupWindow call. The popup button cases in onClick
     * dismiss it, so they depend on it having been shown.
     */
    PopupWindow popupWindow;

    /**
     * Scaled image shared between onActivityResult and upLoadImage.doInBackground, which encodes
     * it on a worker thread. It must be assigned before execute is called.
     */
    Bitmap photobtm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Binding must come after setContentView, so the generated binder finds the ids in the
        // inflated layout. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        barTextTitle.setText("个人信息");
        barBtnBack.setOnClickListener(this);
        llMineHead.setOnClickListener(this);
        llMineNickname.setOnClickListener(this);
        llMineState.setOnClickListener(this);
        btnLogout.setOnClickListener(this);

        tvMineTel.setText(TextUtils.toFormatPhone(preferences.getString("mobile", "")));

        // The display name falls back from nickName to fullName, and then to the formatted mobile
        // number, when the earlier values are null or empty.
        if (!TextUtils.isNullorEmpty(preferences.getString("nickName", ""))) {
            tvMineNickname.setText(preferences.getString("nickName", ""));
        } else if (!TextUtils.isNullorEmpty(preferences.getString("fullName", ""))) {
            tvMineNickname.setText(preferences.getString("fullName", ""));
        } else
            tvMineNickname.setText(TextUtils.toFormatPhone(preferences.getString("mobile", "")));

        // Any exception thrown while starting the Picasso load is swallowed, which leaves the
        // current image in place.
        try {
            Picasso.with(this).load(preferences.getString("headPicture", "")).into(txcivMineHeadimg);
            Log.e("qiou", "headPicture===" + preferences.getString("headPicture", ""));
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes status, picture, name and phone from preferences. It runs again after a successful
     * upload so that the newly stored headPicture is loaded.
     */
    private void initData() {
        // Only statuses 0, 1 and 3 map to labels; any other value leaves the status text
        // unchanged.
        if (preferences.getString("accountStatus", "").equals("0")) {
            tvMineState.setText("未缴费");
        } else if (preferences.getString("accountStatus", "").equals("1")) {
            tvMineState.setText("未认证");
        } else if (preferences.getString("accountStatus", "").equals("3")) {
            tvMineState.setText("普通用户");
        }

        try {
            Picasso.with(this).load(preferences.getString("headPicture", "")).into(txcivMineHeadimg);
        } catch (Exception e) {
        }

        if (!TextUtils.isNullorEmpty(preferences.getString("nickName", ""))) {
            tvMineNickname.setText(preferences.getString("nickName", ""));
        } else if (!TextUtils.isNullorEmpty(preferences.getString("fullName", ""))) {
            tvMineNickname.setText(preferences.getString("fullName", ""));
        } else
            tvMineNickname.setText(TextUtils.toFormatPhone(preferences.getString("mobile", "")));

        tvMineTel.setText(TextUtils.toFormatPhone(preferences.getString("mobile", "")));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.ll_mine_head:
                showPopupWindow(v);
                break;
            // These three ids belong to the popup layout, whose buttons were given this activity
            // as their listener.
            case R.id.btn_take_photo:
                popupWindow.dismiss();
                // When the check returns false the camera is not opened here.
                // onRequestPermissionsResult handles code 7 by calling byCamera if the first
                // result is granted.
                if (PermissionUtils.isCameraPermission(this, 7)) {
                    byCamera();
                }
                break;
            case R.id.btn_pick_photo:
                popupWindow.dismiss();
                if (PermissionUtils.isCameraPermission(this, 9)) {
                    openAlbum();
                }
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
            case R.id.ll_mine_nickname:
                intent = new Intent(this, EditNickNameActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_mine_state:
                if (preferences.getString("accountStatus", "").equals("3")) {
                }
                break;
            case R.id.btn_logout:
                // Logout clears every stored preference, including the token, and commits
                // synchronously before result 1 is set and the screen closes.
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                setResult(1);
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 1 from the nickname editor is passed on, so this activity's caller also
        // receives result 1.
        if (requestCode == 100 && resultCode == 1) {
            setResult(1);
        }
        // The captured image is read from imagePath rather than from the returned Intent, because
        // the camera was told to write to that file.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            if (imagePath != null) {
                // Decoding and scaling happen on the main thread before the task starts, so
                // doInBackground encodes the scaled bitmap.
                photobtm = BitmapFactory.decodeFile(imagePath);
                photobtm = Util.scalPicture_210(photobtm);
                new upLoadImage().execute("");
                txcivMineHeadimg.setImageBitmap(photobtm);
            }
        }
        if (requestCode == 6 && resultCode == RESULT_OK) {
            // The album returns a content Uri, which FileUtil.getFilePath turns into a file path
            // that BitmapFactory can decode.
            String path = FileUtil.getFilePath(this, data.getData());
            photobtm = BitmapFactory.decodeFile(path);
            photobtm = Util.scalPicture_210(photobtm);
            new upLoadImage().execute("");
            txcivMineHeadimg.setImageBitmap(photobtm);
        }
    }

    private void showPopupWindow(View v) {

        // 利用layoutInflater获得View
        View view = getLayoutInflater().inflate(R.layout.select_tackphoto_type, null);

        // The popup takes full width and content height and is focusable. Together with the
        // non-null background drawable, this lets a touch outside or the back key dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置popWindow的显示和消失动画
        // 设置popWindow弹出窗体的背景
        backgroundAlpha(0.5f);
        // popWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity whenever the popup closes, by a button or otherwise,
                // undoing the 0.5 dim applied before showing.
                backgroundAlpha(1f);
            }
        });

        // The popup is anchored through the head row's window and placed at the bottom of the
        // screen with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_mine_head), Gravity.BOTTOM, 0, 0);

        // Listeners are attached after showing. Each forwards to onClick, which dismisses the
        // popup before acting.
        TextView btn_camera = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView btn_album = (TextView) view.findViewById(R.id.btn_pick_photo);
        TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancel);
        btn_camera.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window; for example, 0.5 makes the screen behind
        // the popup half transparent. FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Prepares a camera folder on external storage, names a new JPEG by timestamp and starts the
     * capture activity with request code 8.
     */
    public void byCamera() {
        String savePath = "";
        //sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }

        // savePath stays empty when storage is not mounted, and in that case the method returns
        // before any Intent is built.
        if (savePath == null || "".equals(savePath)) {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
            return;
        }

        String timeStamp = TimeUtils.getCurrentTimeInString();
        String fileName = timeStamp + ".jpg";// 照片命名  
        File out = new File(savePath, fileName);
        // The path is recorded before capture starts because the result handler locates the file
        // through imagePath, not through the returned Intent.
        imagePath = savePath + fileName;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A MediaStore row is inserted with DATA set to the target path, and its Uri is passed as
        // EXTRA_OUTPUT so the camera app writes the full image there.
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 8);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 6);
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and Base64-encodes the bytes, producing the text
     * sent as the picture parameter.
     */
    public String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bStream);
        byte[] bytes = bStream.toByteArray();
        Base64Encoder base64Encoder = new Base64Encoder();
        return base64Encoder.encode(bytes);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 7:
                // The camera resumes only when at least one result exists and the first is
                // granted. The album branch needs at least two results and checks the second.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byCamera();
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 9:
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "相册权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs one upload in three steps: a progress dialog in onPreExecute, the network send in
     * doInBackground, and response handling on the main thread in onPostExecute. A new instance is
     * created for each upload because an AsyncTask can be executed only once.
     */
    class upLoadImage extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPostExecute(String result) {
            try {
                Gson gson = new Gson();
                dismissProgressDialog();
                // The reply is parsed into the raw HttpResponse class. Any exception here, such as
                // a null response parsed from an empty result, is reported as an upload failure.
                HttpResponse<String> response = gson.fromJson(result, HttpResponse.class);
                if (response.getStatus() == 200) {
                    // On status 200 the returned data becomes headPicture and is committed before
                    // initData reloads the image from it.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("headPicture", response.getData());
                    toastShow(response.getMessage());
                    edit.commit();
                    initData();
                    setResult(1);
                } else {
                    toastShow(response.getMessage());
                }
            } catch (Exception e) {
                toastShow("上传失败");
            }
            super.onPostExecute(result);
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty if encoding or sending throws, and onPostExecute then treats that as a
            // failure.
            String request = "";
            String param;
            try {
                // Each value is URL-encoded as UTF-8 because Base64 text may contain +, / and =,
                // which would otherwise be altered in a form body.
                param = "token=" + URLEncoder.encode(preferences.getString("token", ""), "UTF-8") +
                        "&picture=" + URLEncoder.encode(bitmaptoString(photobtm), "UTF-8") +
                        "&fileName=" + URLEncoder.encode("newhead.png", "UTF-8");
                // The form body goes to BASE_URL plus SaveHeadPicture/, and the raw reply text is
                // returned for onPostExecute.
                request = UploadUtil.send2(ApiClient.BASE_URL + "SaveHeadPicture/", param);
            } catch (Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
            }
            return request;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

}
