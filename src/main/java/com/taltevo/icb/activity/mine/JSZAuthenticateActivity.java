/*
 * Lets a user photograph a driving licence, sends the photo to the server for recognition and,
 * when it passes, starts a follow-up verification in an external app. Tapping the image checks
 * camera permission and launches the camera with a file path remembered in imagePath.
 * onActivityResult decodes that file, scales it to the image view's measured size and runs the
 * upload task. The server reply fills the read-only name and ID fields and sets isNext. isNext
 * decides what submit does: request a verification URL through getZhiMaMsg and open it via
 * doVerify, or open AuthenticationFailActivity.
 */
package com.taltevo.icb.activity.mine;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.SFZAuthResult;
import com.taltevo.icb.net.ApiCallback;
import com.taltevo.icb.net.ApiClient;
import com.taltevo.icb.utils.PermissionUtils;
import com.taltevo.icb.utils.TimeUtils;
import com.taltevo.icb.utils.UploadUtil;
import com.taltevo.icb.utils.Util;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSZAuthenticateActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.img_jszzm)
    ImageView imgJszzm;
    @BindView(R.id.ed_number)
    TextView edNumber;
    @BindView(R.id.ed_sfznumber)
    TextView edSfznumber;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Absolute path of the file the camera was told to write. byCamera sets it and
     * onActivityResult reads it back, so it only ever refers to the latest capture.
     */
    private String imagePath;
    /**
     * Decoded and scaled photos. JszZmPhotobtm is the one uploaded, while JszFmPhotobtm only gates
     * the upload for request code 7.
     */
    Bitmap JszFmPhotobtm;
    Bitmap JszZmPhotobtm;
    /**
     * Target size for scaled photos, measured once in initView from the image view.
     */
    private int bmpWidth;
    private int bmpHeight;
    private boolean isNext = false;//芝麻认证
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jszauthenticate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // Measuring with UNSPECIFIED specs gives the view's own desired size before layout has
        // run, so the scaling target is known as soon as the activity is created.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        imgJszzm.measure(w, h);
        bmpWidth = imgJszzm.getMeasuredWidth();
        bmpHeight = imgJszzm.getMeasuredHeight();
        barTextTitle.setText("驾驶证认证");
        barBtnBack.setOnClickListener(this);
        imgJszzm.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The name and ID fields are filled only from the server reply, never by the user.
        edNumber.setEnabled(false);
        edSfznumber.setEnabled(false);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // isNext is reset before the verification request is issued. The screen then
                // closes on either branch, so submit acts once per upload result.
                if(isNext){
                    isNext = false;
                    getZhiMaMsg();
                    finish();
                }else{
                    startActivity(new Intent(this, AuthenticationFailActivity.class));
                    finish();
                }
                break;
            case R.id.img_jszzm:
                // The camera starts with request code 6 only when the permission check returns
                // true. Code 7 is the one onRequestPermissionsResult matches to report a camera
                // denial.
                if (PermissionUtils.isCameraPermission(this, 7)){
                    byCamera(6);
                }
                break;
            case R.id.bar_btn_back:
                finish();
                break;
        }
    }
    /**
     * True only once both bitmaps have been decoded; a null in either means the upload is not
     * ready.
     */
    private boolean CheckData() {
        if (JszZmPhotobtm != null && JszFmPhotobtm != null) {
            return true;
        } else
            return false;
    }
    public void byCamera(int requestCode) {
        String savePath = "";
        // Without mounted external storage, savePath stays empty and the method returns before
        // launching the camera, leaving imagePath unchanged.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        if (savePath == null || "".equals(savePath)) {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // A timestamped name gives each capture its own file under the camera folder.
        String timeStamp = TimeUtils.getCurrentTimeInString();
        String fileName = timeStamp + ".jpg";
        File out = new File(savePath, fileName);
        imagePath = savePath + fileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is registered with the media store, and the returned content Uri is passed as
        // EXTRA_OUTPUT. The camera app therefore writes the full image to that file rather than
        // returning a thumbnail in the intent.
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 1 from request 100 is passed on to this activity's own caller.
        if (requestCode == 100 && resultCode == 1) {
            setResult(1);
        }
        // Code 6 is the photo from byCamera: the file is decoded, scaled, shown and uploaded.
        // isNext is reset until the new reply arrives.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            if (null != imagePath) {
                JszZmPhotobtm = BitmapFactory.decodeFile(imagePath);
                JszZmPhotobtm = scalPicture(JszZmPhotobtm);
                imgJszzm.setImageBitmap(JszZmPhotobtm);
                isNext = false;
                new upLoadJSZImage().execute("");
            }
        }
        // Code 7 stores the second photo but uploads only when both bitmaps exist, as CheckData
        // requires.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            if (null != imagePath) {
                JszFmPhotobtm = BitmapFactory.decodeFile(imagePath);
                JszFmPhotobtm = scalPicture(JszFmPhotobtm);
                if (CheckData())
                    new upLoadJSZImage().execute("");
            }
        }
    }

    /**
     * 缩放图片
     */
    private Bitmap scalPicture(Bitmap pic) {
        // Each axis is scaled independently, so the aspect ratio is not kept. Example: a 1200x1600
        // photo and a 300x200 view give xScale 0.25 and yScale 0.125, producing a 300x200 bitmap.
        float xScale = (float) bmpWidth / pic.getWidth();
        float yScale = (float) bmpHeight / pic.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(xScale, yScale);
        return Bitmap.createBitmap(pic, 0, 0, pic.getWidth(),
                pic.getHeight(), matrix, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 7:
                // An empty grantResults array counts as a denial, as does a first entry that was
                // not granted.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {// 授权被拒绝
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case 9:
                // Code 9 checks the second grant result, so fewer than two entries also count as a
                // denial.
                if (grantResults.length < 2 || grantResults[1] != PackageManager.PERMISSION_GRANTED) {// 授权被拒绝
                    Toast.makeText(this, "相册权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    /**
     * Uploads JszZmPhotobtm as form-encoded text and applies the reply on the main thread.
     * onPreExecute shows the progress dialog, which onPostExecute or a failed send dismisses.
     */
    class upLoadJSZImage extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPostExecute(String json) {
            try {
                // An empty reply parses to null. The status check then throws inside this try, and
                // the catch shows the upload-failed toast.
                dismissProgressDialog();
                SFZAuthResult authResult = new Gson().fromJson(json, SFZAuthResult.class);
                loginAgin();
                // Status 200 fills both fields, returns a result of 1 to the caller and arms
                // submit for the follow-up verification. Status 510 shows only the ID number and
                // the server message and leaves submit as a plain submit. Any other status sends
                // the user to the failure screen and closes this one.
                if (authResult.getStatus() == 200) {//成功
                    edNumber.setText(authResult.getData().getFullName());
                    edSfznumber.setText(authResult.getData().getIdCard());
                    btnSubmit.setEnabled(true);
                    setResult(1);
                    btnSubmit.setText("提交并进行芝麻认证");
                    isNext = true;
                }else if(authResult.getStatus() == 510){
                    edSfznumber.setText(authResult.getData().getIdCard());
                    btnSubmit.setEnabled(true);
                    isNext = false;
                    toastShow(authResult.getMessage());
                    btnSubmit.setText("提交");
                }else {
                    startActivity(new Intent(JSZAuthenticateActivity.this, AuthenticationFailActivity.class));
                    finish();
                }
            } catch (Exception e) {
                toastShow("上传失败");
            }
            super.onPostExecute(json);
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            try {
                // Every value is URL-encoded in UTF-8 because the body is sent as key=value pairs
                // joined by &. A raw & or = in the token or image text would otherwise split or
                // corrupt the fields.
                String param = "token=" + URLEncoder.encode(preferences.getString("token", ""), "UTF-8");
                param += "&facePicture=" + URLEncoder.encode(Util.bitmaptoString(JszZmPhotobtm), "UTF-8") +
                        "&faceFileName=" + URLEncoder.encode("facePicture.png", "UTF-8");
                // Any exception leaves result as the empty string, which onPostExecute treats as a
                // failed upload.
                result = UploadUtil.send2(ApiClient.BASE_URL + "ApproveDriverLicense/", param);
            } catch (Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }
    /**
     * 获取芝麻信用结果
     */
    private zhiMaResult data;
    /**
     * Asks the server for a verification URL using the stored token. Only a 200 reply stores the
     * data and continues to doVerify. Any other status does nothing beyond the dialog being
     * dismissed in onFinish.
     */
    private void getZhiMaMsg(){
        Map<String,String> params = new HashMap<>();
        params.put("token",preferences.getString("token",""));

        showProgressDialog();
        addSubscription(apiStores.ZhimaApprove(params), new ApiCallback<HttpResponse<zhiMaResult>>() {
            @Override
            public void onSuccess(HttpResponse<zhiMaResult> model) {
                if(model.getStatus() == 200){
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
    /**
     * Reply payload of the verification request; only url is read in this class.
     */
    public class zhiMaResult{
        private String bizNo;//业务流水号
        private String returnUrl;
        private String url;//启动芝麻认证web地址

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getBizNo() {
            return bizNo;
        }

        public void setBizNo(String bizNo) {
            this.bizNo = bizNo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    /**
     * 调用支付宝
     */
    private void doVerify(final String url){
        // When an app handles the scheme, the verification URL is URL-encoded into the deep link's
        // url parameter and this screen closes. Otherwise a dialog offers to open the download
        // page in a browser, and the screen stays open.
        if(hasApplication()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
                    + URLEncoder.encode(url)));
            startActivity(intent);
            finish();
        }else{
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 检测手机上是否安装了支付宝
     */
    private boolean hasApplication() {
        // Asks the package manager for activities that accept a view intent on the alipays scheme;
        // a non-empty list means such an app is installed.
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action,
                PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }
}
