/*
 * WorkManager task that only writes one debug log line and reports success, so each enqueued
 * request finishes at once and is not retried.
 */
package com.galnobex.soundboard;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    private static final String TAG = "MyWorker";

    public MyWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    /**
     * Wird vom WorkRequest geplant.
     *
     * @return immer success.
     */
    @Override
    public Result doWork() {

        Log.d(TAG, "Performing long running task in scheduled job");
        return Result.success();

    }
}
