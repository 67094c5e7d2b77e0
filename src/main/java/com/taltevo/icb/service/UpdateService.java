package com.taltevo.icb.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version of the app from the address it is given ("download_url") into the
 * app's files folder, posting the progress (0..100) as Integer events on the default EventBus;
 * it stops itself when the download ends or fails.
 */
public class UpdateService extends IntentService {

    private static final String TAG = "UpdateService";

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("download_url");
        if (url == null || url.length() == 0) {
            Log.e(TAG, "no download_url");
            return;
        }
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, fileName(url));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int posted = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Only a changed percentage is posted; an unknown length posts nothing until
                    // the end.
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        if (progress < 100 && progress != posted) {
                            posted = progress;
                            EventBus.getDefault().post(progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            EventBus.getDefault().post(100);
        } catch (Exception e) {
            // The caller ignores values of 0 or below, so a failure posts nothing: the half-written
            // file is removed and the service stops.
            Log.e(TAG, "download failed: " + url, e);
            file.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The last part of the address' path, e.g. "icb.apk", or "update.apk" when it has none. */
    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() == 0 ? "update.apk" : name;
    }
}
