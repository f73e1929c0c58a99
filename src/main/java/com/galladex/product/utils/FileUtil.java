package com.galladex.product.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.galladex.product.listener.WriteStringToFileListener;
import com.galladex.product.tencentim.bean.TranslateWordBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Files the app writes, in the folder banni_file of the shared storage.
 */
public class FileUtil {

    /** The app's folder, made when missing. */
    private static File getFileDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "banni_file");
        dir.mkdirs();
        return dir;
    }

    /** Writes content (UTF-8) to fileName + suffix in the app's folder and tells listener how it went. */
    public static void write2File(Context context, String content, String fileName, String suffix, WriteStringToFileListener listener) {
        File file = new File(getFileDir(), fileName + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            if (listener != null) listener.WriteToFileFailure();
            return;
        }
        if (listener != null) listener.WriteToFileSuccess(file);
    }

    /** Adds a subtitle line (JSON, a line each) to the transcript file of that order or room. */
    public static void writejSON2File(TranslateWordBean bean, String id) {
        try (FileOutputStream out = new FileOutputStream(new File(getFileDir(), id + ".json"), true)) {
            out.write((new Gson().toJson(bean) + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            android.util.Log.e("FileUtil", "transcript not written", e);
        }
    }

    /** A copy of the photo at most 1280 px on its long side, as JPEG of quality 80, for an upload. */
    public static File compressImage(Context context, File photo) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), options);
        if (bitmap == null) throw new IOException("not an image: " + photo);
        File file = new FileStorage().createCropFile("compress_" + System.currentTimeMillis());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }
}
