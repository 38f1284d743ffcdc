// Stand-in for the AWS SDK's TransferUtility: upload() sends the file through the given AmazonS3
// (the AmazonS3Client stand-in: an HTTP PUT to <endpoint><key>) on a background thread, and reports
// progress, then COMPLETED, or onError then FAILED, from that thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final AmazonS3 s3;

    public TransferUtility(AmazonS3 s3, Context context) {
        this.s3 = s3;
    }

    public TransferObserver upload(final String bucket, final String key, final File file) {
        final int id = nextId.getAndIncrement();
        final TransferObserver observer = new TransferObserver(id);
        Thread upload = new Thread(() -> {
            observer.report(l -> l.onStateChanged(id, TransferState.IN_PROGRESS));
            try {
                s3.putObject(bucket, key, file);
                final long size = file.length();
                observer.report(l -> l.onProgressChanged(id, size, size));
                observer.report(l -> l.onStateChanged(id, TransferState.COMPLETED));
            } catch (final Exception e) {
                observer.report(l -> l.onError(id, e));
                observer.report(l -> l.onStateChanged(id, TransferState.FAILED));
            }
        }, "TransferUtility-" + id);
        upload.setDaemon(true);
        upload.start();
        return observer;
    }
}
