/*
 * Drives the ID-card step of a verification flow. Tapping a photo slot checks the camera
 * permission and launches the camera with a request code; onActivityResult decodes the saved file
 * and scales it to the measured size of imgSfz. For code 6, an AsyncTask posts that image with the
 * stored token to the ApproveIDCard endpoint. A 200 reply fills the read-only name and number
 * fields, stores the full name in preferences and sets isNext, which alone allows moving on to
 * JSZAuthenticateActivity; any other status opens the failure screen. imagePath is shared state:
 * it is written before the camera starts and read when the camera returns.
 */
package com.taltevo.icb.activity.mine;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.taltevo.icb.data.SFZAuthResult;
import com.taltevo.icb.net.ApiClient;
import com.taltevo.icb.utils.PermissionUtils;
import com.taltevo.icb.utils.TimeUtils;
import com.taltevo.icb.utils.UploadUtil;
import com.taltevo.icb.utils.Util;

import java.io.File;
import java.net.URLEncoder;

public class SFZAuthenticateActivity extends BaseActivity implements View.OnClickListener{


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
    @BindView(R.id.img_sfzzm)
    ImageView imgSfzzm;
    @BindView(R.id.img_sfzfm)
    ImageView imgSfzfm;
    @BindView(R.id.ed_name)
    TextView edName;
    @BindView(R.id.ed_sfznumber)
    TextView edSfznumber;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_sfz)
    ImageView imgSfz;

    private boolean isAuthDone=false;
    /**
     * Target size for every scaled photo, taken from imgSfz's unconstrained measurement in
     * initView.
     */
    private int bmpWidth;
    private int bmpHeight;
    /**
     * Path the camera is told to write to; set in byCamera and read in onActivityResult, so only
     * the file from the latest launch is decoded.
     */
    private String imagePath;
    /**
     * Scaled front and back photos; only the front one is uploaded.
     */
    Bitmap SfzZmPhotobtm,SfzFmPhotobtm;
    /**
     * Becomes true only after a successful upload, and is cleared on each new front photo and when
     * submit moves on.
     */
    private boolean isNext=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfzauthenticate);
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        // UNSPECIFIED specs let the image view report its own preferred size before layout, and
        // that size later fixes the size of every scaled photo.
        int w =View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h =View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        imgSfz.measure(w,h);
        bmpWidth = imgSfz.getMeasuredWidth();
        bmpHeight = imgSfz.getMeasuredHeight();

        barTextTitle.setText("身份证认证");
        barBtnBack.setOnClickListener(this);
        imgSfzzm.setOnClickListener(this);
        imgSfzfm.setOnClickListener(this);
        imgSfz.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Name and ID number are filled only from the server reply, so the user cannot edit them.
        edName.setEnabled(false);
        edSfznumber.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.img_sfzzm:
                // All three slots pass permission code 7; when the check returns false, no camera
                // is launched from this tap and the answer arrives in onRequestPermissionsResult
                // under code 7.
                if (PermissionUtils.isCameraPermission(this,7)){
                    byCamera(6);
                }
                break;
            case R.id.img_sfzfm:
                if (PermissionUtils.isCameraPermission(this,7)){
                    byCamera(7);
                }
                break;
            // The large slot uses code 6 like the front slot, so its photo goes through the same
            // upload.
            case R.id.img_sfz:
                if (PermissionUtils.isCameraPermission(this,7)){
                    byCamera(6);
                }
                break;
            case R.id.btn_submit:
                // isNext is cleared before moving on, so a repeated tap shows the toast instead of
                // opening the next screen again.
                if (isNext){
                    isNext=false;
                     startActivity(new Intent(this, JSZAuthenticateActivity.class));
                     finish();
                }else {
                    toastShow("请先上传您的身份证");
                }
                break;
        }
    }

    private boolean CheckData(){
        boolean flags=true;
        if (SfzZmPhotobtm==null){
            toastShow("请先选择照片");
            flags=false;
        }
        return flags;
    }

    /**
     * Builds a timestamp-named JPEG path under camera/ on external storage, registers it with
     * MediaStore and asks the camera app to write there; requestCode tells onActivityResult which
     * slot the photo belongs to.
     */
    public void byCamera(int requestCode) {
        String state = Environment.getExternalStorageState();
        String containerPath = "";
        String fileName_camera = "";
        // When storage is not mounted, containerPath stays empty, so control reaches the else
        // branch and the camera is not launched.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            containerPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/camera/";
            File dir = new File(containerPath);
            if (!dir.exists())
                dir.mkdirs();
        }
        if (containerPath != null && !"".equals(containerPath)) {
            String time = TimeUtils.getCurrentTimeInString();// 利用系统时间命名文件
            fileName_camera = time + ".jpg";
            File temp = new File(containerPath, fileName_camera);
            imagePath = containerPath + fileName_camera;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues(1);
            // The MediaStore row's DATA column points at the file, so what the camera writes
            // through the returned Uri ends up at imagePath.
            values.put(MediaStore.Images.Media.DATA, temp.getAbsolutePath());
            Uri uri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);

        } else {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from request 100 is passed up as this activity's own result 1, the same value
        // set after a successful upload.
        if (requestCode==100&&resultCode==1){
            setResult(1);
        }
        if (requestCode == 6 && resultCode == RESULT_OK) {
            if (imagePath != null) {
                SfzZmPhotobtm = BitmapFactory.decodeFile(imagePath);
                SfzZmPhotobtm = scalPicture(SfzZmPhotobtm);
                imgSfz.setImageBitmap(SfzZmPhotobtm);
                // A new front photo cancels any earlier approval until its own upload succeeds.
                isNext=false;
                new upLoadIDCardImage().execute("");
            }
        }
        // The back photo is only scaled and shown; it is not uploaded and does not change isNext.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            if (imagePath != null) {
                SfzFmPhotobtm = BitmapFactory.decodeFile(imagePath);
                SfzFmPhotobtm = scalPicture(SfzFmPhotobtm);
                imgSfzfm.setImageBitmap(SfzFmPhotobtm);
            }
        }
    }

    /**
     * Scales width and height by separate factors so the result matches bmpWidth by bmpHeight,
     * ignoring aspect ratio; for example, a 4000x3000 photo with a 400x200 target uses 0.1 and
     * about 0.067, giving roughly 400x200.
     */
    private Bitmap scalPicture(Bitmap pic) {
        int width = pic.getWidth();
        int height = pic.getHeight();
        float scaleWidth = ((float) bmpWidth) / width;
        float scaleHeight = ((float) bmpHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 长和宽放大缩小的比例
        return Bitmap.createBitmap(pic, 0, 0, width, height,
                matrix, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 7:
                // An empty result array is treated the same as a denial.
                if (grantResults.length == 0 || grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this,"拍照权限被拒绝",Toast.LENGTH_SHORT).show();
                }
                break;
            case 9:
                // Code 9 checks the second entry, so that request expects at least two
                // permissions.
                if (grantResults.length < 2 || grantResults[1]!=PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this,"相册权限被拒绝",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Runs the upload in three phases: onPreExecute shows the progress dialog on the UI thread,
     * doInBackground posts the form off that thread and returns the raw reply, and onPostExecute
     * parses the reply and updates the screen.
     */
    class upLoadIDCardImage extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPostExecute(String result) {
            try {
                dismissProgressDialog();
                // Any exception raised here, for example while parsing an empty or malformed
                // reply, is caught below and ends in the upload-failed toast.
                final SFZAuthResult authResult=new Gson().fromJson(result,SFZAuthResult.class);
                loginAgin();
                // Status 200 means the card was accepted; every other status opens the failure
                // screen and closes this one.
                if (authResult.getStatus()==200) {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("fullName", authResult.getData().getFullName());
                    // commit writes synchronously, so the name is saved before the fields change.
                    edit.commit();
                    edName.setText(authResult.getData().getFullName());
                    edSfznumber.setText(authResult.getData().getIdCard());
                    isNext=true;
                    btnSubmit.setEnabled(true);
                    setResult(1);
                }else {
                    startActivity(new Intent(SFZAuthenticateActivity.this,SFZAuthenticationFailActivity.class));
                    finish();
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
            String json ="";
            try {
                // The body is a URL-encoded form holding the token from preferences (empty if
                // absent), the front bitmap as converted by Util.bitmaptoString, and a fixed file
                // name; each value is UTF-8 encoded so characters such as & or + inside it do not
                // split the form.
                json=UploadUtil.send2(ApiClient.BASE_URL + "ApproveIDCard/","token="+ URLEncoder.encode(preferences.getString("token",""),"UTF-8")+"&"+"facePicture="+URLEncoder.encode( Util.bitmaptoString(SfzZmPhotobtm), "UTF-8")+"&"+"faceFileName="+URLEncoder.encode("facePicture.png", "UTF-8"));
            } catch (Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
            }
            // On an exception, json stays empty, and that empty string is what onPostExecute then
            // parses.
            return json;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }
}
