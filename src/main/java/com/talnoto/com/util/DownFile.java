/*
 * Fetches the update file with the app's OkHttp client on the calling thread and streams it into
 * target, reporting each new whole percentage. A bad response or an I/O or URL error ends with
 * downFailed instead of downSucceed.
 */
package com.talnoto.com.util;

import com.talnoto.com.inject.Components;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app update file.
 */
public class DownFile {

    /**
     * Download callbacks; they come on the downloading thread.
     */
    public interface OnDownLoadLisener {
        /**
         * Progress so far, such as "35%".
         */
        void update(String progress);

        void downSucceed();

        void downFailed();
    }

    /**
     * Downloads url into target on the calling thread, reporting progress and then success or
     * failure to lisener.
     */
    public static void upDateApp(String url, File target, OnDownLoadLisener lisener) {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = Components.appComponent.provideOkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // An unsuccessful status or a missing body fails before target is opened.
                if (!response.isSuccessful() || body == null) {
                    lisener.downFailed();
                    return;
                }
                long total = body.contentLength();
                long done = 0;
                int shown = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // With total 200000 and 70000 bytes read this gives 35; an unknown length
                        // (-1) keeps it at 0, so only "0%" is reported.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Several reads inside one percent report it once.
                        if (percent != shown) {
                            shown = percent;
                            lisener.update(percent + "%");
                        }
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            lisener.downFailed();
            return;
        }
        // Reached only once both streams and the response are closed.
        lisener.downSucceed();
    }
}
