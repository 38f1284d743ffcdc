// Stand-in for the AWS SDK's TransferObserver: passes a transfer's progress, error and state to its
// listener. Reports come from the upload thread; a listener set after some have been made gets them
// at once, on the thread that sets it.
package com.amazonaws.mobileconnectors.s3.transferutility;

import java.util.ArrayList;
import java.util.List;

public class TransferObserver {

    private final int id;
    private final List<Report> missed = new ArrayList<>();
    private TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTransferListener(TransferListener listener) {
        List<Report> pending;
        synchronized (this) {
            this.listener = listener;
            pending = new ArrayList<>(missed);
            missed.clear();
        }
        for (Report report : pending) report.deliver(listener);
    }

    void report(Report report) {
        TransferListener current;
        synchronized (this) {
            current = listener;
            if (current == null) {
                missed.add(report);
                return;
            }
        }
        report.deliver(current);
    }

    interface Report {
        void deliver(TransferListener listener);
    }
}
