/*
 * Collects the front and back photos of an identity card, previews them, and posts them with the
 * current user name to the confirmStepTwo endpoint. In review mode (isPerfect), it instead shows
 * images already uploaded, taken from the ConfirmStepBean extra, and only pages forward. Tapping a
 * card image calls PhotoUtils.selectPhoto with 100 or 200. Picked or captured images return
 * through onActivityResult, are resolved to a file and passed to compressImage. The handler stores
 * Files sent with what 100 or 200 as compressFile1 or compressFile2, and save uploads only once
 * both are set.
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

public class UploadIdCardActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult. For REQUEST_PERMISSION, a resultCode of 1 closes
     * the activity.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final int REQUEST_PICTURE_CUT = 3;
    private static final int REQUEST_PERMISSION = 4;

    /**
     * imagePath and imageUri are overwritten by each gallery result. imageUri starts as the
     * capture target set in initData and is also the crop source in cropPhoto.
     */
    private String imagePath;
    private Uri imageUri;
    /**
     * file is the capture target from initData and newFile is the crop output from cropPhoto.
     * compressFile1 and compressFile2 hold the front and back images that the handler receives and
     * save uploads.
     */
    private File file;
    private File newFile;
    private File compressFile1;
    private File compressFile2;
    private PhotoUtils photoUtils;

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
    @Bind(R.id.image_idcard_sample)
    ImageView image_idcard_sample;
    @Bind(R.id.image_idcard1)
    ImageView image_idcard1;
    @Bind(R.id.image_idcard2)
    ImageView image_idcard2;
    @Bind(R.id.rel_btn)
    RelativeLayout rel_btn;

    /**
     * Both values come from the launching intent's extras. isPerfect true turns the screen into a
     * read-only review.
     */
    private ConfirmStepBean confirmStepBean;
    private boolean isPerfect = false;

    /**
     * Read once when the activity object is built; save sends this user's name.
     */
    private User user = BaseApplication.getInstance().getCurrentUser();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 100 and 200 are the same codes certificate1 and certificate2 pass to
            // selectPhoto, so each result lands on the card the user tapped. A null obj still
            // overwrites the stored file with null, so save is blocked until the user picks again,
            // and a toast asks for a new photo.
            if (msg.what == 100) {
                compressFile1 = (File) msg.obj;
                if (compressFile1 != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(compressFile1.getPath());
                    image_idcard1.setImageBitmap(bitmap);
                } else {
                    ToastUtils.show(UploadIdCardActivity.this, "请重新选择照片");
                }

            } else if (msg.what == 200) {
                compressFile2 = (File) msg.obj;
                if (compressFile2 != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(compressFile2.getPath());
                    image_idcard2.setImageBitmap(bitmap);
                } else {
                    ToastUtils.show(UploadIdCardActivity.this, "请重新选择照片");
                }
            }
        }
    };

    /**
     * Starts the activity without extras, which opens the editable form.
     */
    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Bundle params) {
        Intent intent = new Intent();
        intent.setClass(context, UploadIdCardActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_idcard);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The sample is sized from Utils.getScreenWidth minus 60, with height 0.576 of the width.
        // For example, 1080 gives width 1020 and height 587, since 1020 × 0.576 = 587.52 and the
        // int cast truncates it.
        int screenWidth = Utils.getScreenWidth(UploadIdCardActivity.this) - 60;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(image_idcard_sample.getLayoutParams());
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth * 0.576f);
        image_idcard_sample.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle params = intent.getExtras();
            // A plain intent opens the empty form.
            if (params == null) {
                params = new Bundle();
            }
            confirmStepBean = (ConfirmStepBean) params.getSerializable("confirmStepBean");
            isPerfect = params.getBoolean("isPerfect", false);
            if (confirmStepBean != null) {
                // disableUrl holds one or two image paths separated by commas, each appended to
                // Contants.BASE_IMAGE. For example, "a.jpg,b.jpg" loads BASE_IMAGE + "a.jpg" into
                // image_idcard1 and BASE_IMAGE + "b.jpg" into image_idcard2. A single entry fills
                // only the front image, and three or more entries load nothing.
                String disableUrl = confirmStepBean.getDisableUrl();
                if (!TextUtils.isEmpty(disableUrl)) {
                    String[] split = disableUrl.split(",");
                    if (split != null) {
                        if (split.length == 1) {
                            // The placeholder shows the default card drawable until Glide finishes
                            // loading.
                            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_idcard1);
                            Glide.with(this).load(Contants.BASE_IMAGE + split[0]).apply(options).into(image_idcard1);
                        } else if (split.length == 2) {
                            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_idcard1);
                            Glide.with(this).load(Contants.BASE_IMAGE + split[0]).apply(options).into(image_idcard1);
                            RequestOptions options1 = new RequestOptions().placeholder(R.drawable.icon_idcard2);
                            Glide.with(this).load(Contants.BASE_IMAGE + split[1]).apply(options1).into(image_idcard2);
                        }
                    }
                }
            }
        }
        // Review mode hides the save button and the sample image. It disables both card images so
        // certificate1 and certificate2 cannot start a new selection, and relabels the header so
        // text_right pages forward through next.
        if (isPerfect) {
            text_left.setText("上一页");
            text_title.setText("查看资料");
            text_right.setText("下一页");
            text_info_title.setText("资料已完善");
            rel_btn.setVisibility(View.GONE);
            image_idcard_sample.setVisibility(View.GONE);
            image_idcard1.setEnabled(false);
            image_idcard2.setEnabled(false);
        } else {
            text_title.setText("完善资料");
        }
    }

    private void initData() {
        FileStorage fileStorage = new FileStorage();
        file = fileStorage.createIconFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // PhotoUtils receives the handler, whose 100 and 200 branches store the compressed files,
        // and the Uri of file, which the REQUEST_CAPTURE branch later compresses.
        photoUtils = new PhotoUtils(UploadIdCardActivity.this, handler, imageUri);
    }


    @OnClick(R.id.image_idcard1)
    public void certificate1(View v) {
        photoUtils.selectPhoto(100);
    }

    @OnClick(R.id.image_idcard2)
    public void certificate2(View v) {
        photoUtils.selectPhoto(200);
    }


    @OnClick(R.id.text_right)
    public void next(View v) {
        // Outside review mode the button does nothing. In review mode, it passes the same bean and
        // isPerfect true on to ApplyReasonActivity.
        if (isPerfect) {
            Bundle params = new Bundle();
            params.putSerializable("confirmStepBean", confirmStepBean);
            params.putBoolean("isPerfect", true);
            ApplyReasonActivity.start(UploadIdCardActivity.this, params);
        }

    }

    @OnClick(R.id.rel_btn)
    public void save(View v) {
        save();
    }

    private void save() {
        // The front image (compressFile1) is checked before the back, so with neither chosen the
        // user is asked for the portrait side first. The request goes out only when both exist, as
        // a two-file list in front-then-back order, with userName as the only form field.
        List<File> listFile = new ArrayList<>();
        if (compressFile1 != null) {
            listFile.add(compressFile1);
            if (compressFile2 != null) {
                listFile.add(compressFile2);
                Map<String, String> params = new HashMap<>();
                params.put("userName", user.getUserName());
                mHttpHelper.postFile(Contants.BASE_URL + "sign_technology/v2/confirmStepTwo", params, listFile, new SpotsCallBack<BaseRespMsg>(UploadIdCardActivity.this) {
                    @Override
                    public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                        if (baseRespMsg != null) {
                            // Any code of zero or more counts as success: the next step opens and
                            // this screen finishes, so Back does not return to it. A negative code
                            // shows the server's message, and a null body does nothing.
                            if (baseRespMsg.getCode() >= 0) {
                                ApplyReasonActivity.start(UploadIdCardActivity.this);
                                UploadIdCardActivity.this.finish();
                            } else {
                                ToastUtils.show(UploadIdCardActivity.this, baseRespMsg.getMsg());
                            }
                        }
                    }
                });
            } else {
                ToastUtils.show(UploadIdCardActivity.this, "请您上传身份证国徽面");
            }
        } else {
            ToastUtils.show(UploadIdCardActivity.this, "请您上传身份证人像面");
        }
    }

    @OnClick(R.id.icon_left)
    public void backtopre(View v) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // resultCode is not checked for picks; both handlers return early when data is
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleImageOnKitKat(data);
                } else {
                    handleImageBeforeKitKat(data);
                }
                break;
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The camera wrote into file through imageUri from initData, so that file is
                    // what gets compressed.
                    photoUtils.compressImage(file);
                }
                break;
            case REQUEST_PICTURE_CUT:
                try {
                    // Compresses the crop output that cropPhoto pointed the cropper at; any
                    // failure is only logged.
                    FileUtil.compressImage(UploadIdCardActivity.this, newFile);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case REQUEST_PERMISSION:
                if (resultCode == 1) {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        // Reset so that a failed resolution leaves null instead of the previous pick's path;
        // decodeFile then returns null and nothing is compressed.
        imagePath = null;
        if (data == null) {
            return;
        }
        // imageUri is replaced by the picked Uri, so cropPhoto would afterwards crop the last pick
        // rather than the capture file.
        imageUri = data.getData();
        if (DocumentsContract.isDocumentUri(this, imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                // A media document id looks like "image:42"; the part after the colon is the row
                // id, which gives the selection "_id=42" on the external images table.
                String id = docId.split(":")[1];  // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                // A numeric row id under the public downloads provider, or on newer versions "raw:"
                // and the file's path.
                if (docId.startsWith("raw:")) {
                    // For example, "raw:/storage/emulated/0/Download/a.jpg" yields the path after
                    // the four-character prefix.
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // Content Uris that are not document Uris are queried directly for their DATA column.
            imagePath = getImagePath(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            imagePath = imageUri.getPath();
        }

        try {
            // Decoding first checks that the path names a readable image before the file is passed
            // to compressImage.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                photoUtils.compressImage(new File(imagePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleImageBeforeKitKat(Intent data) {
        // 取消选择时没有返回数据
        if (data == null) {
            return;
        }
        imageUri = data.getData();
        // Before KitKat, the picker returns a Uri that is queried directly, with no document-id
        // parsing.
        imagePath = getImagePath(imageUri, null);
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                photoUtils.compressImage(new File(imagePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection 来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        // Only the first row is read. A null cursor or an empty result leaves path null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);  // -1 where the provider has none
                path = column < 0 ? null : cursor.getString(column);
            }
            cursor.close();
        }
        return path;
    }

    private void cropPhoto() {

        FileStorage fileStorage = new FileStorage();
        // The crop file gets the current time in milliseconds as its name, so each crop writes a
        // fresh file. The REQUEST_PICTURE_CUT branch then compresses it.
        newFile = fileStorage.createCropFile(System.currentTimeMillis() + "");
        Uri outputUri = Uri.fromFile(newFile);

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    //添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX 2 and aspectY 1 ask the cropper for a 2:1 frame. return-data false together with
        // EXTRA_OUTPUT makes it write to newFile rather than return a bitmap in the result intent.
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, REQUEST_PICTURE_CUT);
    }

}
