/*
 * Finds the app's folders on shared external storage: a public "fortress" directory and, inside
 * it, a "captureScreen" folder for screenshots, each created on demand before it is returned.
 */
package com.talnoto.com.tool;

import android.os.Environment;

import java.io.File;

public class FilePathManager {
    private static final String PUBLIC_DIR = "fortress";
    private static final String CAPTURE_SCREEN = "captureScreen";

    public static File getPublicDir() {
        File sdRoot = Environment.getExternalStoragePublicDirectory(PUBLIC_DIR);
        sdRoot.mkdirs();
        return sdRoot;
    }

    /**
     * 获取截图保存目录
     */
    public static File getCaptureScreenDir() {
        File file = new File(getPublicDir(), CAPTURE_SCREEN);
        // A single mkdir is enough because getPublicDir has already created the parent.
        file.mkdir();
        return file;
    }
}
