// Stand-in for the AWS Android SDK's TransferUtility (aws-android-sdk-s3). The real one runs its
// transfers in an Android service against AWS Cognito and S3. This one copies the file with a
// plain HTTP PUT or GET of the object's address (AmazonS3.getUrl: the app's server stand-in
// when the system property mivo.server is set) on a background thread, and reports state and
// progress to the observer's listener on the main thread, as the SDK does.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final int CHUNK = 64 * 1024;

    private final AmazonS3 s3;

    /**
     * The context is unused here; the SDK's TransferUtility keeps the application context to run
     * transfers through its service and database.
     */
    public TransferUtility(AmazonS3 s3, Context context) {
        this.s3 = s3;
    }

    /**
     * The file is not checked up front, unlike the SDK, which throws IllegalArgumentException for
     * a null, missing or directory file; here the worker fails instead, and the listener gets
     * onError and then FAILED.
     */
    public TransferObserver upload(String bucket, String key, final File file) {
        final TransferObserver observer = new TransferObserver(IDS.incrementAndGet());
        final URL url = s3.getUrl(bucket, key);
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    observer.changeState(TransferState.IN_PROGRESS);
                    long total = file.length();
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.setRequestMethod("PUT");
                    c.setDoOutput(true);
                    c.setFixedLengthStreamingMode(total);
                    c.setRequestProperty("Content-Type", "application/octet-stream");
                    try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                        copy(in, out, total, observer);
                    }
                    finish(c, observer);
                } catch (IOException | RuntimeException e) {
                    observer.error(e);
                }
            }
        });
        return observer;
    }

    public TransferObserver download(String bucket, String key, final File file) {
        final TransferObserver observer = new TransferObserver(IDS.incrementAndGet());
        final URL url = s3.getUrl(bucket, key);
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    observer.changeState(TransferState.IN_PROGRESS);
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    if (c.getResponseCode() / 100 != 2) {
                        throw new IOException("GET " + url + ": HTTP " + c.getResponseCode());
                    }
                    long total = c.getContentLengthLong();
                    File dir = file.getParentFile();
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        copy(in, out, total, observer);
                    }
                    observer.changeState(TransferState.COMPLETED);
                } catch (IOException | RuntimeException e) {
                    observer.error(e);
                }
            }
        });
        return observer;
    }

    private static void copy(InputStream in, OutputStream out, long total, TransferObserver observer) throws IOException {
        byte[] buf = new byte[CHUNK];
        long done = 0;
        observer.progress(0, total);
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            done += n;
            observer.progress(done, total < 0 ? done : total);
        }
    }

    private static void finish(HttpURLConnection c, TransferObserver observer) throws IOException {
        int code = c.getResponseCode();
        if (code / 100 != 2) throw new IOException("PUT: HTTP " + code);
        observer.changeState(TransferState.COMPLETED);
    }
}
