/*
 * Lets the user photograph a car's interior and exterior, up to three pictures each, then posts
 * them to the server and moves on to DrivingActivity. Each grid shows a path list that ends with
 * an asset placeholder while there is room. Tapping the placeholder starts the camera with request
 * code 6 (interior) or 7 (exterior), and onActivityResult swaps the placeholder for the path
 * byCamera stored in imagePath. onItemClick removes the entry at the tapped position. upload
 * encodes the photos on the main thread and UploadPicCheckUpCar sends them; on success or after a
 * confirmed cancel, the same carData bundle is forwarded to DrivingActivity.
 */
package com.taltevo.icb.activity.car;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltevo.icb.R;
import com.taltevo.icb.activity.about.FeedbackActivity;
import com.taltevo.icb.activity.about.UserGuidangeActivity;
import com.taltevo.icb.adapter.MyAdapter;
import com.taltevo.icb.base.BaseActivity;
import com.taltevo.icb.data.CheckUpCarRequest;
import com.taltevo.icb.data.FindCarResultNew;
import com.taltevo.icb.data.HttpResponse;
import com.taltevo.icb.data.UploadModel;
import com.taltevo.icb.net.ApiClient;
import com.taltevo.icb.utils.PermissionUtils;
import com.taltevo.icb.utils.TimeUtils;
import com.taltevo.icb.utils.UploadUtil;
import com.taltevo.icb.utils.Util;
import com.taltevo.icb.view.BasePopupWindow;
import com.taltevo.icb.view.MyDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CheckCarActivity extends BaseActivity implements View.OnClickListener, MyAdapter.MyItemClickListener {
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
    //内饰
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * adapter drives the interior grid and adapter2 the exterior grid; both wrap the path lists
     * below, so the lists must be changed before notifyDataSetChanged is called.
     */
    private MyAdapter adapter;
    private MyAdapter adapter2;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.ed_leave_message)
    TextView edLeaveMessage;

    /**
     * Car record passed in under "carData"; it stays null when the intent has no extras and is
     * forwarded unchanged to DrivingActivity.
     */
    private FindCarResultNew.DataBean data;
    private ArrayList<String> interiorPath = new ArrayList<>();//内饰路径
    private ArrayList<String> appearancePath = new ArrayList<>();//外观路径
    /**
     * Marker entry shown as the add-picture cell; it is compared by equals everywhere to tell it
     * apart from real photo paths.
     */
    String add_pic_path = "file:///android_asset/icon_addpic_unfocused.png";

    /**
     * Path of the photo currently being taken, set by byCamera and read in onActivityResult, so
     * only one capture can be pending at a time.
     */
    private String imagePath;
    /**
     * Filled by upload and read by the background task, so upload must run before the task is
     * executed.
     */
    private List<UploadModel.imageDataBen> imageDataBens = new ArrayList<>();
    String content = "";
    /**
     * A single popup instance, reused by every showPopupWindow call.
     */
    BasePopupWindow popupWindow = new BasePopupWindow(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_car);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (FindCarResultNew.DataBean) bundle.getSerializable("carData");
        }
        initView();
    }

    private void initView() {
        barBtnBack.setOnClickListener(this);
        barBtnBack.setVisibility(View.GONE);
        tvBarEdit.setVisibility(View.VISIBLE);
        // The edit slot in the title bar is reused as the help icon that opens the popup.
        tvBarEdit.setBackground(getResources().getDrawable(R.mipmap.kefu_right));
        tvBarEdit.setOnClickListener(this);
        barTextTitle.setText("验车");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        recycler.setOnClickListener(this);
        // Three columns, so a full list of three photos fills exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        // 2 .设置布局管理器
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        recycler2.setLayoutManager(gridLayoutManager2);

        // Each list starts as just the placeholder, e.g. [placeholder], so the first tap on
        // position 0 opens the camera.
        interiorPath.add(add_pic_path);
        adapter = new MyAdapter(this, interiorPath);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        appearancePath.add(add_pic_path);
        adapter2 = new MyAdapter(this, appearancePath);
        recycler2.setAdapter(adapter2);
        // Exterior grid listener; it mirrors onItemClick and OnPicClick below but works on
        // appearancePath and request code 7.
        adapter2.setOnItemClickListener(new MyAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // 3 .点击事件
                appearancePath.remove(postion);
                // The loop checks whether the placeholder is still in the list after the removal,
                // because the removed item may have been the placeholder itself.
                boolean placeholderMissing = true;
                for (String s : appearancePath) {
                    if (s.equals(add_pic_path)) {
                        placeholderMissing = false;
                    }
                }
                // Re-adds the placeholder only when there is room. For example, removing index 1
                // from [a, b, c] gives [a, c], and the placeholder is appended to give [a, c,
                // placeholder]; removing index 0 from [a, b, placeholder] leaves [b, placeholder]
                // as it is.
                if (appearancePath.size() <= 2 && placeholderMissing) {
                    appearancePath.add(add_pic_path);
                }
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void OnPicClick(View view, int position) {
                // The camera opens only when the tapped cell is the last one and holds the
                // placeholder; taps on real photos do nothing here.
                int lastIndex = appearancePath.size() - 1;
                if (lastIndex == position && appearancePath.get(lastIndex).equals(add_pic_path)) {
                    // When the permission check does not pass, no camera is started.
                    if (PermissionUtils.isCameraPermission(CheckCarActivity.this, 7)) {
                        byCamera(7);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the submit, cancel, back and help buttons registered in initView; any other id
        // is ignored.
        switch (view.getId()) {
            case R.id.btn_submit:
                upload();
                break;
            case R.id.btn_cancel:
                final MyDialog myDialog = new MyDialog(this);
                myDialog.getWindow().setLayout(800, 450);
                myDialog.setContent("上传车辆的外观和内饰有助于在出现车辆使用纠纷时提供证明，您确定不上传照片吗？");
                myDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Skipping the upload still forwards the same car data to DrivingActivity
                        // and closes this screen, so it cannot be returned to.
                        Intent intent = new Intent(CheckCarActivity.this, DrivingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("carData", data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        myDialog.dismiss();
                    }
                });
                myDialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
                break;
            case R.id.bar_btn_back:
                finish();
                break;
            case R.id.tv_bar_edit:
                showPopupWindow(tvBarEdit);
                break;
        }
    }

    /**
     * Builds one image record per real photo, then hands off to the upload task. Decoding, scaling
     * and string conversion all run on the calling (UI) thread.
     */
    private void upload() {
        showProgressDialog();
        content = this.edLeaveMessage.getText().toString().trim();
        imageDataBens.clear();
        int interior = 0, appearance = 0;
        // Placeholder entries are skipped, so the counters count only real photos. For example,
        // [a, b, placeholder] gives interior0Picture.png and interior1Picture.png.
        for (String s : interiorPath) {
            if (!s.equals(add_pic_path)) {
                // Util scales the decoded bitmap and converts it to a string; that string is
                // URL-encoded into the picture field.
                Bitmap bitmap = Util.scalPicture_210(BitmapFactory.decodeFile(s));
                try {
                    UploadModel.imageDataBen imageData = new UploadModel.imageDataBen();
                    File file = new File(s);
                    // Type "7" marks interior pictures and "8" marks exterior ones in the request.
                    imageData.setType(URLEncoder.encode("7", "UTF-8"));
                    imageData.setFileName(URLEncoder.encode("interior" + interior + "Picture.png", "UTF-8"));
                    imageData.setPicture(URLEncoder.encode(Util.bitmaptoString30(bitmap), "UTF-8"));
                    imageDataBens.add(imageData);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Incremented after the try block, so a failed encoding still uses up its number.
                interior++;
            }
        }

        for (String s : appearancePath) {
            if (!s.equals(add_pic_path)) {
                Bitmap bitmap = Util.scalPicture_210(BitmapFactory.decodeFile(s));
                try {
                    UploadModel.imageDataBen imageData = new UploadModel.imageDataBen();
                    File file = new File(s);
                    imageData.setType(URLEncoder.encode("8", "UTF-8"));
                    imageData.setFileName(URLEncoder.encode("appearance" + appearance + "Picture.png", "UTF-8"));
                    imageData.setPicture(URLEncoder.encode(Util.bitmaptoString30(bitmap), "UTF-8"));
                    imageDataBens.add(imageData);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                appearance++;
            }
        }
        dismissProgressDialog();
        // The task's onPreExecute shows the progress dialog again for the network phase.
        new UploadPicCheckUpCar().execute("");
    }


    /**
     * Sends the collected images off the main thread and handles the server's reply on the main
     * thread.
     */
    class UploadPicCheckUpCar extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Stays empty when any step throws, and onPostExecute receives that empty string.
            String request = "";
            try {
                CheckUpCarRequest param = new CheckUpCarRequest();
                param.setToken(preferences.getString("token", ""));
                param.setCarUsageId(data.getCarUsageId());
                param.setContent("隐藏留言");
                param.setImages(imageDataBens);
                Gson gson = new Gson();
                String json = gson.toJson(imageDataBens);
                // Token, car usage id and content are URL-encoded here. The images JSON is
                // appended as Gson produced it, because each of its string fields was already
                // URL-encoded in upload.
                String formBody = "token=" + URLEncoder.encode(preferences.getString("token", ""), "UTF-8") + "&carUsageId=" + URLEncoder.encode(param.getCarUsageId(), "UTF-8") + "&content=" + URLEncoder.encode(param.getContent(), "UTF-8") + "&images=" + json;
                // UploadUtil posts the form to the CheckUpCar endpoint under ApiClient.BASE_URL
                // and returns the response body as a string.
                request = UploadUtil.send2(ApiClient.BASE_URL + "CheckUpCar/", formBody);
            } catch (Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
            }
            return request;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Gson returns null for an empty result, so the getStatus call below throws and
                // the catch shows the failure toast.
                HttpResponse<Boolean> uploadResult = new Gson().fromJson(result, HttpResponse.class);
                dismissProgressDialog();
                // When status is 200 but data is false, the dialog is dismissed and nothing else
                // happens, so the user stays on this screen.
                if (uploadResult.getStatus() == 200) {
                    if (uploadResult.getData()) {
                        Intent intent = new Intent(CheckCarActivity.this, DrivingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("carData", data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Any status other than 200 shows the server's own message.
                    toastShow(uploadResult.getMessage());
                }
            } catch (Exception e) {
                toastShow("上传失败");
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }
    }

    /**
     * Consumes the back key so this screen cannot be left that way; the only exits are submit and
     * a confirmed cancel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return (keyCode == KeyEvent.KEYCODE_BACK);//用于屏蔽返回键
            default:
                break;
        }
        // Reached only for keys other than back, so dealed is always false here and the superclass
        // decides.
        if (!dealed) {
            dealed = super.onKeyDown(keyCode, event);
        }
        return dealed;
    }

    /**
     * Anchors the help popup below the given view, with entries for the user guide, feedback and a
     * phone call.
     */
    public void showPopupWindow(View parent) {

        // A fresh content view is inflated on every call and set into the shared popupWindow, so
        // the listeners always refer to the current view.
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_kefu, null);
        TextView tv_changjian = (TextView) popupView.findViewById(R.id.tv_changjian);//常见问题
        tv_changjian.setText("使用指南");
        tv_changjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CheckCarActivity.this, UserGuidangeActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tv_zaixian = (TextView) popupView.findViewById(R.id.tv_zaixian);//在线咨询
        tv_zaixian.setText("意见反馈");
        tv_zaixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CheckCarActivity.this, FeedbackActivity.class));
                popupWindow.dismiss();
            }
        });
        TextView tv_dianhua = (TextView) popupView.findViewById(R.id.tv_dianhua);//电话
        tv_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number comes from the "consumerHotline" preference, with a fixed default
                // when it is unset.
                Uri data = Uri.parse("tel:" + preferences.getString("consumerHotline", "400-000-0000"));
                intent.setData(data);
                // Without CALL_PHONE already granted, the tap does nothing and the popup stays
                // open.
                if (ActivityCompat.checkSelfPermission(CheckCarActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popup", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Interior grid handler: removes the tapped entry and restores the placeholder the same way
     * the exterior listener does.
     */
    @Override
    public void onItemClick(View view, int postion) {
        // 3 .点击事件
        interiorPath.remove(postion);
        boolean placeholderMissing = true;
        for (String s : interiorPath) {
            if (s.equals(add_pic_path)) {
                placeholderMissing = false;
            }
        }
        if (interiorPath.size() <= 2 && placeholderMissing) {
            interiorPath.add(add_pic_path);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Uses request code 6 so onActivityResult routes the photo into the interior list.
     */
    @Override
    public void OnPicClick(View view, int position) {
        int lastIndex = interiorPath.size() - 1;
        if (lastIndex == position && interiorPath.get(lastIndex).equals(add_pic_path)) {
            if (PermissionUtils.isCameraPermission(CheckCarActivity.this, 7)) {
                byCamera(6);
            }
        }
    }

    /**
     * Starts the system camera so it writes into a new timestamped .jpg under "camera" on external
     * storage. requestCode tells onActivityResult which list receives the photo.
     */
    public void byCamera(int requestCode) {
        String savePath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        // When storage is not mounted, savePath stays empty, so the method returns without opening
        // the camera and leaves imagePath unchanged.
        if (savePath == null || "".equals(savePath)) {
            System.out.println("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        String timeStamp = TimeUtils.getCurrentTimeInString();
        String fileName = timeStamp + ".jpg";
        File out = new File(savePath, fileName);
        // The plain file path is kept because upload later decodes the photo with
        // BitmapFactory.decodeFile.
        imagePath = savePath + fileName;//该照片的绝对路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用系统相机
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
        // The MediaStore row's DATA column points at the target file, and its content URI is given
        // to the camera as EXTRA_OUTPUT, so the picture is written to imagePath.
        Uri uri = this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A cancelled capture leaves both lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            if (imagePath != null) {
                // The last entry is the placeholder, because the camera is only started from a tap
                // on a last-position placeholder. Removing it before adding the photo keeps the
                // photo in that slot.
                interiorPath.remove(interiorPath.size() - 1);
                interiorPath.add(imagePath);
                // Re-adds the placeholder while there is room. For example, [a, placeholder]
                // becomes [a, b, placeholder], but [a, b, placeholder] becomes [a, b, c] with no
                // add cell left.
                if (interiorPath.size() < 3) {
                    interiorPath.add(add_pic_path);
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Same swap for the exterior list, refreshed through adapter2.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            if (imagePath != null) {
                appearancePath.remove(appearancePath.size() - 1);
                appearancePath.add(imagePath);
                if (appearancePath.size() < 3) {
                    appearancePath.add(add_pic_path);
                }
                adapter2.notifyDataSetChanged();
            }
        }
    }
}
