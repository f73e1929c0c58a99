package com.galladex.product.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where photos for an upload are kept: the camera's shots and the cut or compressed copies, under
 * the app's folder of the shared storage (which the FileProvider serves).
 */
public class FileStorage {
    private final File iconDir;
    private final File cropDir;

    public FileStorage() {
        File root = new File(Environment.getExternalStorageDirectory(), "banni_file");
        iconDir = new File(root, "icon");
        cropDir = new File(root, "crop");
        iconDir.mkdirs();
        cropDir.mkdirs();
    }

    /** A new file for the camera to write a shot to. */
    public File createIconFile() {
        return new File(iconDir, System.currentTimeMillis() + ".jpg");
    }

    /** The file of a cut or compressed copy of that name. */
    public File createCropFile(String name) {
        return new File(cropDir, name + ".jpg");
    }
}
