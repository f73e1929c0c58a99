/*
 * Screen for uploading the two pages of a disability certificate, and for viewing them again once
 * the profile is marked complete. The bundle's isPerfect flag and ConfirmStepBean pick the mode.
 * Read-only mode loads the stored images by URL, disables the slots and offers a next-page link;
 * edit mode lets each slot start a photo selection. Picked or captured images come back through
 * onActivityResult and go to PhotoUtils. A compressed File then arrives through the handler under
 * code 100 or 200. save posts both files with the user name and moves on to HomeAddressActivity
 * when the server reports success.
 */
package com.galladex.product.mine.activtiy;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.Contants;
import com.galladex.product.mine.bean.ConfirmStepBean;
import com.galladex.product.utils.FileStorage;
import com.galladex.product.utils.FileUtil;
import com.galladex.product.utils.PhotoUtils;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 上传残疾证
 */
public class UploadCertificationActivity extends BaseActivity {


    /**
     * Taken from the application when the activity object is created and not re-read later; save
     * sends its user name.
     */
    private User user = BaseApplication.getInstance().getCurrentUser();

    //是否完善了信息
    private boolean isPerfect = false;
    /**
     * Holds the saved certificate paths (comma-separated in disableUrl); next passes it on
     * unchanged.
     */
    private ConfirmStepBean confirmStepBean;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @Bind(R.id.text_left)
    TextView text_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_right)
    TextView text_right;
    @Bind(R.id.text_info_title)
    TextView text_info_title;
    @Bind(R.id.upload_text11)
    TextView upload_text11;
    @Bind(R.id.upload_text12)
    TextView upload_text12;
    @Bind(R.id.upload_view11)
    View upload_view11;
    @Bind(R.id.upload_view12)
    View upload_view12;

    @Bind(R.id.image_certificate_sample)
    ImageView image_certificate_sample;
    @Bind(R.id.image_certificate1)
    ImageView image_certificate1;
    @Bind(R.id.image_certificate2)
    ImageView image_certificate2;
    @Bind(R.id.rel_btn)
    RelativeLayout rel_btn;

    /**
     * With no bundle, isPerfect stays false, so the screen opens in edit mode.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * Extras are copied only when a bundle is given; initView reads the keys confirmStepBean and
     * isPerfect from it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, UploadCertificationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_certification);
        // bind must come before initView, which touches the bound views; initData then creates
        // photoUtils, which the image clicks use.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The sample image fills the screen width at a 0.576 height ratio; for example, 1080 px
        // wide gives (int)(1080 × 0.576) = 622 px high.
        int screenWidth = Utils.getScreenWidth(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(image_certificate_sample.getLayoutParams());
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth * 0.576f);
        image_certificate_sample.setLayoutParams(layoutParams);


        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // A plain intent opens the empty form.
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Both keys may be missing: getSerializable then returns null, and isPerfect defaults
            // to false, which means edit mode.
            confirmStepBean = (ConfirmStepBean) bundle.getSerializable("confirmStepBean");
            isPerfect = bundle.getBoolean("isPerfect", false);
            if (confirmStepBean != null) {
                String disableUrl = confirmStepBean.getDisableUrl();
                if (!TextUtils.isEmpty(disableUrl)) {
                    // Each comma-separated part gets Contants.BASE_IMAGE prefixed. "a.jpg" fills
                    // only the first slot and "a.jpg,b.jpg" fills both. Three or more parts load
                    // nothing.
                    String[] disableUrls = disableUrl.split(",");
                    if (disableUrls != null) {
                        if (disableUrls.length == 1) {
                            // The placeholder shows the slot's default artwork until the network
                            // image has loaded.
                            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.icon_certificate1);
                            Glide.with(this).load(Contants.BASE_IMAGE + disableUrls[0]).apply(requestOptions).into(image_certificate1);
                        } else if (disableUrls.length == 2) {
                            RequestOptions requestOptions1 = new RequestOptions().placeholder(R.drawable.icon_certificate1);
                            Glide.with(this).load(Contants.BASE_IMAGE + disableUrls[0]).apply(requestOptions1).into(image_certificate1);

                            RequestOptions requestOptions2 = new RequestOptions().placeholder(R.drawable.icon_certificate2);
                            Glide.with(this).load(Contants.BASE_IMAGE + disableUrls[1]).apply(requestOptions2).into(image_certificate2);
                        }
                    }
                }

            }
        }

        // In read-only mode the save button and the sample are hidden and the slots are disabled,
        // and the step indicator is drawn in grey.
        if (isPerfect) {
            text_left.setText("上一页");
            text_title.setText("查看资料");
            text_right.setText("下一页");
            text_info_title.setText("资料已完善");

            rel_btn.setVisibility(View.GONE);
            image_certificate_sample.setVisibility(View.GONE);

            // Disabled views do not fire their click listeners, so certificate1 and certificate2
            // are not reached in this mode.
            image_certificate1.setEnabled(false);
            image_certificate2.setEnabled(false);


            upload_view11.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
            upload_view12.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

            upload_text11.setBackground(getResources().getDrawable(R.drawable.circle_shape));
            upload_text12.setTextColor(getResources().getColor(R.color.color_cccccc));

        } else {
            // In edit mode text_right keeps its layout text, and tapping it does nothing because
            // next checks isPerfect.
            text_title.setText("完善资料");
        }
    }


    /**
     * 图片拍照，裁切相关
     */
    private PhotoUtils photoUtils;
    /**
     * Target file for camera captures; imageUri points at it until a gallery pick replaces
     * imageUri.
     */
    private File file;  //照片
    /**
     * compressFile1 and compressFile2 are set only by the handler, and save needs both before it
     * uploads.
     */
    private File compressFile1; //第一张图片压缩后的照片
    private File compressFile2; //第二张图片压缩后的照片

    private void initData() {
        file = new FileStorage().createIconFile();
        //适配安卓7.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mContext,
                    mContext.getPackageName() + ".fileProvider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // PhotoUtils receives the handler defined below and the camera URI.
        photoUtils = new PhotoUtils(this, handler, imageUri);
    }


    /**
     * The Handler is built during construction on the main thread, so handleMessage may touch
     * views. The codes 100 and 200 are the ones certificate1 and certificate2 pass to selectPhoto,
     * and obj is read as a File.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // The field is assigned before the null check, so a null result also clears the
                // earlier file and save will refuse until a new photo arrives.
                compressFile1 = (File) msg.obj;
                if (compressFile1 != null) {
                    // decodeFile loads the compressed file at full size for display.
                    Bitmap bitmap = BitmapFactory.decodeFile(compressFile1.getPath());
                    image_certificate1.setImageBitmap(bitmap);
                } else {
                    ToastUtils.show(UploadCertificationActivity.this, "请重新选择照片");
                }
            } else if (msg.what == 200) {
                compressFile2 = (File) msg.obj;
                if (compressFile2 != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(compressFile2.getPath());
                    image_certificate2.setImageBitmap(bitmap);
                } else {
                    ToastUtils.show(UploadCertificationActivity.this, "请重新选择照片");
                }
            }
        }
    };

    @OnClick(R.id.image_certificate1)
    public void certificate1(View view) {
        photoUtils.selectPhoto(100);
    }

    @OnClick(R.id.image_certificate2)
    public void certificate2(View view) {
        photoUtils.selectPhoto(200);
    }

    @OnClick(R.id.text_right)
    public void next(View view) {
        // Only read-only mode moves on; it forwards the same bean and isPerfect=true.
        if (isPerfect) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("confirmStepBean", confirmStepBean);
            bundle.putBoolean("isPerfect", true);
            HomeAddressActivity.start(this, bundle);
        }
    }

    @OnClick(R.id.rel_btn)
    public void save(View view) {
        save();
    }

    private void save() {
        // Files are added in a fixed order, portrait page first and then the name-information
        // page. Each missing file stops the upload with its own prompt, and the first one is
        // checked first.
        List<File> list = new ArrayList<>();
        if (compressFile1 != null) {
            list.add(compressFile1);
        } else {
            ToastUtils.show(this, "请您上传残疾证人像页");
            return;
        }
        if (compressFile2 != null) {
            list.add(compressFile2);
        } else {
            ToastUtils.show(this, "请您上传残疾证姓名信息页");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userName", user.getUserName());
        // SpotsCallBack gets this activity as its context; only onSuccess is overridden here.
        mHttpHelper.postFile(Contants.BASE_URL + "sign_technology/v2/confirmStepTwo", map, list, new SpotsCallBack<BaseRespMsg>(this) {

            @Override
            public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                if (baseRespMsg != null) {
                    // Any code of zero or more counts as success: the next step opens with no
                    // bundle and this screen closes. A negative code shows the server's message,
                    // and a null body does nothing.
                    if (baseRespMsg.getCode() >= 0) {
                        HomeAddressActivity.start(UploadCertificationActivity.this);
                        UploadCertificationActivity.this.finish();
                    } else {
                        ToastUtils.show(UploadCertificationActivity.this, baseRespMsg.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Bound to a view by raw numeric id; the click just closes the screen.
     */
    @OnClick(2131689873)
    public void backtopre(View view) {
        finish();
    }


    /**
     * These request codes are matched in onActivityResult, so each must be distinct.
     */
    private static final int REQUEST_PERMISSION = 4;
    private Uri imageUri;
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final int REQUEST_PICTURE_CUT = 3;
    /**
     * Path resolved from the last gallery pick; it is reset to null at the start of each pick on
     * KitKat and later.
     */
    private String imagePath;
    /**
     * Output file of cropPhoto; it is compressed when the REQUEST_PICTURE_CUT result comes back.
     */
    private File newFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CAPTURE checks RESULT_OK. A cancelled pick returns null data, which both
        // pick handlers skip.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleImageOnKitKat(data);
                } else {
                    handleImageBeforeKitKat(data);
                }
                break;
            case REQUEST_PICTURE_CUT:
                try {
                    // Errors while compressing the crop output are printed and otherwise ignored.
                    FileUtil.compressImage(this, newFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    photoUtils.compressImage(file);
                }
                break;
            case REQUEST_PERMISSION:
                // Only a result code of exactly 1 closes this screen.
                if (resultCode == 1) {
                    finish();
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        // Cleared first, so a URI that cannot be resolved leaves it null; decodeFile(null) then
        // returns null and compression is skipped.
        imagePath = null;
        if (data != null) {
            imageUri = data.getData();
            if (DocumentsContract.isDocumentUri(this, imageUri)) {
                //如果是document类型的uri，则通过document id 处理
                String docId = DocumentsContract.getDocumentId(imageUri);
                if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                    // Media document ids look like "image:42": the part after the colon is the row
                    // id, which gives the selection "_id=42" on external images.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                    // Download document ids are a numeric row id under the public downloads
                    // provider, or on newer versions "raw:" and the file's path.
                    if (docId.startsWith("raw:")) {
                        // Drops the 4-character "raw:" prefix; for example,
                        // "raw:/sdcard/Download/a.jpg" becomes "/sdcard/Download/a.jpg".
                        imagePath = docId.substring(4);
                    } else if (TextUtils.isDigitsOnly(docId)) {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads")
                                , Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null);
                    }
                }
            } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                //如果是content类型的uri，则使用普通方式处理
                imagePath = getImagePath(imageUri, null);
            } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                //如果是file类型的uri，直接获取图片路径即可
                imagePath = imageUri.getPath();
            }
            //显示选择的图片
            try {
                // The full bitmap is decoded only to check that the path is a readable image; it
                // is then discarded and the file itself goes to compression.
                if (BitmapFactory.decodeFile(imagePath) != null) {
                    photoUtils.compressImage(new File(imagePath));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void handleImageBeforeKitKat(Intent data) {
        if (data == null) {
            return;
        }
        // Before KitKat the returned URI is queried directly, with no document-id handling.
        imageUri = data.getData();
        imagePath = getImagePath(imageUri, null);
        //显示选择的图片
        try {
            if (BitmapFactory.decodeFile(imagePath) != null) {
                photoUtils.compressImage(new File(imagePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the DATA column of the first matching row. It returns null when the query gives no
     * cursor, no rows or no such column.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);  // -1 where the provider has none
                path = column < 0 ? null : cursor.getString(column);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 剪裁图片
     */
    private void cropPhoto() {

        // The crop output file is named after the current time in milliseconds.
        newFile = new FileStorage().createCropFile(System.currentTimeMillis() + "");
        Uri outUri = Uri.fromFile(newFile);
        // Uses the system crop action; from Android 7.0 on, the read grant lets the cropping app
        // open imageUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(imageUri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);

        intent.putExtra("scale", true);
        //设置是否返回数据
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_PICTURE_CUT);
    }
}
