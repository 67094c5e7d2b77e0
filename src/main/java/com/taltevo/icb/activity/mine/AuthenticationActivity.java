/*
 * Screen where the user submits identity verification: a name, an id number and three camera
 * photos, sent in one form post. afterLoginAgin reads the stored account status and chooses one of
 * three layouts: read-only while a review is pending (3), editable with failure markers after a
 * rejection (2), or the plain editable form. Tapping a photo tile checks camera permission and
 * starts the camera with code 5, 6 or 7. onActivityResult then decodes the saved file, scales it
 * to the measured size of the first photo view, shows it, and fills the matching imageDataBen with
 * encoded values. Submit runs CheckData, and UploadPictureToApprove posts everything in the
 * background, switching to the pending layout when the status is 200.
 */
package com.taltevo.icb.activity.mine;

import android.content.ContentValues;
import android.content.Intent;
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltevo.icb.R;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.SFZAuthResult;
import com.taltevo.icb.data.UploadModel;
import com.taltevo.icb.net.ApiClient;
import com.taltevo.icb.utils.Base64Encoder;
import com.taltevo.icb.utils.PermissionUtils;
import com.taltevo.icb.utils.TextUtils;
import com.taltevo.icb.utils.TimeUtils;
import com.taltevo.icb.utils.UploadUtil;
import com.taltevo.icb.utils.Util;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener{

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
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_sc_sfz)
    RelativeLayout rlScSfz;
    @BindView(R.id.img_sfz)
    ImageView imgSfz;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_sfznumber)
    EditText edSfznumber;
    @BindView(R.id.rl_sc_jsz)
    RelativeLayout rlScJsz;
    @BindView(R.id.rl_sc_shouchi)
    RelativeLayout rlScShouchi;
    @BindView(R.id.img_jsz)
    ImageView imgJsz;
    @BindView(R.id.img_shouchi)
    ImageView imgShouchi;
    @BindView(R.id.img_sfz_rzz)
    ImageView imgSfzRzz;
    @BindView(R.id.img_jsz_rzz)
    ImageView imgJszRzz;
    @BindView(R.id.img_sc_rzz)
    ImageView imgScRzz;
    @BindView(R.id.img_name_icon)
    ImageView imgNameIcon;
    @BindView(R.id.img_idcard_icon)
    ImageView imgIdcardIcon;
    /**
     * Path of the file that byCamera most recently asked the camera to write. All three tiles
     * share it, so onActivityResult always reads the last requested file.
     */
    private String imagePath;
    /**
     * Each of these stays null until a photo is taken for its tile; CheckData refuses to submit
     * while any of the three is null.
     */
    Bitmap sfzPhotobtm;
    Bitmap jszPhotobtm;
    Bitmap shouchiPhotobtm;
    Bitmap photobtm;
    private int approveModel;
    private int accountStatus;
    /**
     * Target size for every scaled photo, taken from imgSfz's measured size in onCreate.
     */
    private int bmpWidth;
    private int bmpHeight;
    /**
     * Set only by CheckData from the trimmed text fields; doInBackground reads them, so CheckData
     * has to pass before the task runs.
     */
    private String fullName;
    private String idcard;
    private List<UploadModel.imageDataBen> imageDataBens =new ArrayList<UploadModel.imageDataBen>();
    private boolean isAything=false;
    /**
     * One bean per tile, at form indices 0, 1 and 2. onActivityResult fills each with values that
     * are already URL-encoded, so doInBackground pastes them into the body unchanged.
     */
    UploadModel.imageDataBen imageSfzDataBen=new UploadModel.imageDataBen();
    UploadModel.imageDataBen imageJszDataBen=new UploadModel.imageDataBen();
    UploadModel.imageDataBen imageScDataBen=new UploadModel.imageDataBen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        // A zero UNSPECIFIED spec lets imgSfz report its natural size before any layout pass; that
        // size becomes the scale target for all three photos.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        imgSfz.measure(w, h);
        bmpWidth = imgSfz.getMeasuredWidth();
        bmpHeight = imgSfz.getMeasuredHeight();
        loginAgin();
    }

    /**
     * accountStatus is stored as a string and parsed with a default of "0", so a missing value
     * falls through to the editable form; a non-numeric value would throw NumberFormatException.
     * Example: "3" gives the pending layout, "2" the rejected layout, and "0" or "1" the plain
     * form.
     */
    @Override
    protected void afterLoginAgin() {
        super.afterLoginAgin();
        accountStatus = Integer.parseInt(preferences.getString("accountStatus", "0"));
        approveModel=preferences.getInt("approveModel",0);
        if(accountStatus==3){
            initviewAuthing();
        }else if(accountStatus==2){
            initviewAuthfaild();
        }else {
            initview();
        }
    }

    /**
     * Read-only layout: only the back button gets a listener, submit is hidden, the badges show,
     * and both text fields are disabled. Stored picture URLs are loaded with Picasso, skipping
     * empty ones; a failure is only printed.
     */
    private void initviewAuthing() {
        barTextTitle.setText("认证中");
        barBtnBack.setOnClickListener(this);
        btnSubmit.setVisibility(View.GONE);
        imgSfzRzz.setVisibility(View.VISIBLE);
        imgJszRzz.setVisibility(View.VISIBLE);
        imgScRzz.setVisibility(View.VISIBLE);
        edName.setEnabled(false);
        edSfznumber.setEnabled(false);
        imgNameIcon.setVisibility(View.VISIBLE);
        imgIdcardIcon.setVisibility(View.VISIBLE);
        edName.setText(preferences.getString("fullName",""));
        edSfznumber.setText(preferences.getString("idCard",""));
        try {
            Log.e("devlog","idCardPicture==="+preferences.getString("idCardPicture", ""));
            if(!TextUtils.isNullorEmpty(preferences.getString("idCardPicture", "")))
                Picasso.with(this).load(preferences.getString("idCardPicture", "")).into(imgSfz);
            if(!TextUtils.isNullorEmpty(preferences.getString("driversLicenseOriginalPicture", "")))
                Picasso.with(this).load(preferences.getString("driversLicenseOriginalPicture", "")).into(imgJsz);
            if(!TextUtils.isNullorEmpty(preferences.getString("handheldIdCardPicture", "")))
                Picasso.with(this).load(preferences.getString("handheldIdCardPicture", "")).into(imgShouchi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Editable layout with stored values prefilled. The stored pictures are only displayed: the
     * bitmap fields stay null, so CheckData still requires three new photos before submitting.
     */
    private void initview() {
        barTextTitle.setText("申请认证");
        barBtnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rlScSfz.setOnClickListener(this);
        rlScJsz.setOnClickListener(this);
        rlScShouchi.setOnClickListener(this);

        edName.setText(preferences.getString("fullName",""));
        edSfznumber.setText(preferences.getString("idCard",""));
        try {
            if(!TextUtils.isNullorEmpty(preferences.getString("idCardPicture", "")))
                Picasso.with(this).load(preferences.getString("idCardPicture", "")).into(imgSfz);
            if(!TextUtils.isNullorEmpty(preferences.getString("driversLicenseOriginalPicture", "")))
                Picasso.with(this).load(preferences.getString("driversLicenseOriginalPicture", "")).into(imgJsz);
            if(!TextUtils.isNullorEmpty(preferences.getString("handheldIdCardPicture", "")))
                Picasso.with(this).load(preferences.getString("handheldIdCardPicture", "")).into(imgShouchi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applied after a successful upload. It removes every listener that initview or
     * initviewAuthfaild set, except the back button's, so tiles, icons and submit become inert.
     * Unlike initviewAuthing, it keeps what the user entered and does not reload from preferences.
     */
    private void authingDis(){
        barTextTitle.setText("认证中");
        btnSubmit.setOnClickListener(null);
        imgNameIcon.setOnClickListener(null);
        imgIdcardIcon.setOnClickListener(null);
        rlScSfz.setOnClickListener(null);
        rlScJsz.setOnClickListener(null);
        rlScShouchi.setOnClickListener(null);
        btnSubmit.setVisibility(View.GONE);
        imgSfzRzz.setVisibility(View.VISIBLE);
        imgJszRzz.setVisibility(View.VISIBLE);
        imgScRzz.setVisibility(View.VISIBLE);
        edName.setEnabled(false);
        edSfznumber.setEnabled(false);
        imgNameIcon.setVisibility(View.VISIBLE);
        imgIdcardIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Like initview, but the two icons become clickable clear buttons. The photo views show
     * failure drawables instead of stored pictures, so the user retakes all three.
     */
    private void initviewAuthfaild() {
        barTextTitle.setText("未通过");
        barBtnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rlScSfz.setOnClickListener(this);
        rlScJsz.setOnClickListener(this);
        rlScShouchi.setOnClickListener(this);
        edName.setText(preferences.getString("fullName",""));
        edSfznumber.setText(preferences.getString("idCard",""));
        imgNameIcon.setVisibility(View.VISIBLE);
        imgIdcardIcon.setVisibility(View.VISIBLE);
        imgNameIcon.setOnClickListener(this);
        imgNameIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fail));
        imgIdcardIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fail));
        imgIdcardIcon.setOnClickListener(this);

        imgSfz.setImageDrawable(getResources().getDrawable(R.mipmap.sfz_fail));
        imgJsz.setImageDrawable(getResources().getDrawable(R.mipmap.jsz_fiail));
        imgShouchi.setImageDrawable(getResources().getDrawable(R.mipmap.shouchi_fail));
    }


    /**
     * Shared handler for every clickable view; a view reaches it only if the current layout
     * registered this listener on it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.btn_submit:
                if(CheckData())
                    new UploadPictureToApprove().execute("");
                break;
            case R.id.img_name_icon:
                edName.setText("");
                break;
            case R.id.img_idcard_icon:
                edSfznumber.setText("");
                break;
            case R.id.rl_sc_sfz:
                // The tile's capture code is also its permission request code. If permission is not
                // yet granted, nothing is captured here and onRequestPermissionsResult opens the
                // camera for this tile once it is granted.
                if (PermissionUtils.isCameraPermission(this, 5)) {
                    byCamera(5);
                }
                break;
            case R.id.rl_sc_jsz:
                if (PermissionUtils.isCameraPermission(this, 6)) {
                    byCamera(6);
                }
                break;
            case R.id.rl_sc_shouchi:
                if (PermissionUtils.isCameraPermission(this, 7)) {
                    byCamera(7);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Creates a timestamped .jpg path under the external storage camera directory and registers it
     * with MediaStore to get a content Uri. It passes that Uri as EXTRA_OUTPUT so the camera
     * writes the full image there. requestCode tells onActivityResult which tile the photo belongs
     * to.
     */
    public void byCamera(int requestCode) {
        String savePath = "";
        //检查sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/camera/";
            File savedir = new File(savePath);
            if (!savedir.exists())
                savedir.mkdirs();
        }        // 没有挂载SD卡，无法保存文件
        // savePath stays empty unless external storage is mounted; in that case the camera is not
        // started and the tile keeps its previous photo.
        if (savePath == null || "".equals(savePath)) {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
            return;
        }        String timeStamp = TimeUtils.getCurrentTimeInString();
        String fileName = timeStamp + ".jpg";// 照片命名
        File out = new File(savePath, fileName);// 该照片的绝对路径
        // Saved before the camera starts, because the result callback gets only the request code
        // and not the file location.
        imagePath = savePath + fileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
    }
    /**
     * Checks in a fixed order: all three photos, then the name, then the id number. The first
     * failure shows a toast and returns false. On success the trimmed name and id are kept in
     * fullName and idcard for the upload.
     */
    private boolean CheckData(){
        if(sfzPhotobtm==null||jszPhotobtm==null||shouchiPhotobtm==null){
            toastShow("请拍摄照片");
        }else {
            fullName=edName.getText().toString().trim();
            if(TextUtils.isNullorEmpty(fullName)){
                toastShow("请填写真实姓名");
            }else {
                idcard=edSfznumber.getText().toString().trim();
                if(TextUtils.isNullorEmpty(idcard)){
                    toastShow("请填写您的身份证号码");
                }else return true;
            }
        }
        return false;
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 6); // 打开相册
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 in memory and returns the bytes as text from
     * Base64Encoder.
     */
    public String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bStream);
        byte[] bytes = bStream.toByteArray();
        Base64Encoder encoder = new Base64Encoder();
        return encoder.encode(bytes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 1 passes result 1 on to this activity's caller.
        if(requestCode==100&&resultCode==1){
            setResult(1);
        }
        // Codes 5, 6 and 7 map to the three tiles. Only RESULT_OK with a known imagePath updates a
        // tile, so a cancelled capture leaves the earlier photo and bean in place.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                if (imagePath != null) {
                    sfzPhotobtm = scalPicture(BitmapFactory.decodeFile(imagePath));
                    imgSfz.setImageBitmap(sfzPhotobtm);
                    try {
                        // Each value is URL-encoded here because doInBackground concatenates the
                        // bean values into the form body unchanged; the three tiles use type 2, 4
                        // and 5.
                        imageSfzDataBen.setType(URLEncoder.encode( "2","UTF-8"));
                        imageSfzDataBen.setFileName(URLEncoder.encode( "sfzPicture.png","UTF-8"));
                        imageSfzDataBen.setPicture(URLEncoder.encode( Util.bitmaptoString(sfzPhotobtm),"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                if (imagePath != null) {
                    jszPhotobtm = scalPicture(BitmapFactory.decodeFile(imagePath));
                    imgJsz.setImageBitmap(jszPhotobtm);
                    try {
                        imageJszDataBen.setType(URLEncoder.encode( "4","UTF-8"));
                        imageJszDataBen.setFileName(URLEncoder.encode( "jszPicture.png","UTF-8"));
                        imageJszDataBen.setPicture(URLEncoder.encode( Util.bitmaptoString(jszPhotobtm),"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                if (imagePath != null) {
                    shouchiPhotobtm = scalPicture(BitmapFactory.decodeFile(imagePath));
                    imgShouchi.setImageBitmap(shouchiPhotobtm);
                    try {
                        imageScDataBen.setType(URLEncoder.encode( "5","UTF-8"));
                        imageScDataBen.setFileName(URLEncoder.encode( "shouchi.png","UTF-8"));
                        imageScDataBen.setPicture(URLEncoder.encode( Util.bitmaptoString(shouchiPhotobtm),"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Codes 5, 6 and 7 are the tile codes that onClick passed to PermissionUtils; any other code
     * goes to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 5:
            case 6:
            case 7:
                // On grant the camera opens for the tile that asked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    byCamera(requestCode);
                } else {
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Scales width and height independently, so the result is exactly bmpWidth by bmpHeight and
     * the aspect ratio is not kept. Example: a 3000x4000 photo with a 300x200 view gets scales 0.1
     * and 0.05, giving 300x200.
     */
    private Bitmap scalPicture(Bitmap pic) {
        float scaleWidth = (float) bmpWidth / pic.getWidth();
        float scaleHeight = (float) bmpHeight / pic.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 长和宽放大缩小的比例
        return Bitmap.createBitmap(pic, 0, 0, pic.getWidth(), pic.getHeight(), matrix, false);
    }

    /**
     * onPreExecute shows the progress dialog on the UI thread, doInBackground builds and sends the
     * form body, and onPostExecute dismisses the dialog and handles the reply.
     */
    class UploadPictureToApprove extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPostExecute(String result) {
            try {
                dismissProgressDialog();
                // A failed send leaves result empty, and Gson then yields null. The getStatus call
                // throws, so empty or unparsable replies both end in the catch with the failure
                // toast.
                SFZAuthResult authResult = new Gson().fromJson(result, SFZAuthResult.class);
                // Runs on success and on error alike, before the status is checked.
                loginAgin();
                // Status 200 locks the screen into the pending state and reports result 1 to the
                // caller; any other status shows the server's message and leaves the form
                // editable.
                if (authResult.getStatus()==200) {
                    authingDis();
                    setResult(1);
                } else {
                    toastShow(authResult.getMessage());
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
            // Stays empty if building or sending throws, which onPostExecute treats as a failure.
            String request = "";
            try {
                String strParam = "";
                UploadModel param=new UploadModel();
                param.setToken(preferences.getString("token", ""));
                param.setFullName(fullName);
                param.setIdcard(idcard);
                param.setModels(imageDataBens);
                Gson gson = new Gson();
                gson.toJson(imageDataBens);
                // Only the token, name and id are encoded here. The model values were encoded when
                // each photo was taken, and encoding them again would double-escape them.
                String baseParams="token="+URLEncoder.encode(preferences.getString("token", ""),"UTF-8")+
                        "&fullName="+URLEncoder.encode(param.getFullName(),"UTF-8")+
                        "&idcard="+URLEncoder.encode(param.getIdcard(),"UTF-8");
                // Indices 0, 1 and 2 hold the first, second and third tile's bean, each sending
                // fileName, picture and type.
                String modelParams="&models[0].fileName="+
                        imageSfzDataBen.getFileName()+
                        "&models[0].picture="+
                        imageSfzDataBen.getPicture()+
                        "&models[0].type="+
                        imageSfzDataBen.getType()+
                        "&models[1].fileName="+
                        imageJszDataBen.getFileName()+
                        "&models[1].picture="+
                        imageJszDataBen.getPicture()+
                        "&models[1].type="+
                        imageJszDataBen.getType()+
                        "&models[2].fileName="+
                        imageScDataBen.getFileName()+
                        "&models[2].picture="+
                        imageScDataBen.getPicture()+
                        "&models[2].type="+
                        imageScDataBen.getType();
                strParam=baseParams+modelParams;
                String url=ApiClient.BASE_URL + "UploadPictureToApprove/";
                // The response text from UploadUtil.send2 becomes the task result passed to
                // onPostExecute.
                request =UploadUtil.send2(url,strParam);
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
