package com.galladex.product.utils;

import android.content.Context;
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
}
