package com.galladex.product.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import com.galladex.product.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Gets one photo for an upload. selectPhoto lets the user choose the camera (it writes to the
 * given Uri) or the gallery; the activity hands what comes back to compressImage, which cuts the
 * middle of the photo to the card's 2:1 shape and compresses it off the main thread. The file, or
 * null when that failed, reaches the handler as a message whose what is the code given to
 * selectPhoto.
 */
public class PhotoUtils {
    /** The request codes that the upload screens' onActivityResult handles. */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final int REQUEST_PERMISSION = 4;

    private final Activity activity;
    private final Handler handler;
    private final Uri imageUri;
    private int code;

    public PhotoUtils(Activity activity, Handler handler, Uri imageUri) {
        this.activity = activity;
        this.handler = handler;
        this.imageUri = imageUri;
    }

    public void selectPhoto(int code) {
        this.code = code;
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_select_photo);
        dialog.findViewById(R.id.text_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An app that declares the camera permission may use the camera app only once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CAPTURE);
            }
        });
        dialog.findViewById(R.id.text_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        dialog.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void compressImage(final File photo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                try {
                    File small = FileUtil.compressImage(activity, photo);
                    Bitmap whole = BitmapFactory.decodeFile(small.getPath());
                    int width = Math.min(whole.getWidth(), whole.getHeight() * 2);
                    int height = width / 2;
                    Bitmap card = Bitmap.createBitmap(whole, (whole.getWidth() - width) / 2, (whole.getHeight() - height) / 2, width, height);
                    try (FileOutputStream out = new FileOutputStream(small)) {
                        card.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                    result = small;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.obtainMessage(code, result).sendToTarget();
            }
        }).start();
    }
}
