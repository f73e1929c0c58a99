package com.galladex.product.utils;

import android.content.Context;
import android.os.Environment;

import com.galladex.product.listener.WriteStringToFileListener;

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
}
