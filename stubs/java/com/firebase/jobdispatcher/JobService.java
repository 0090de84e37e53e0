// Stand-in for Firebase JobDispatcher's JobService (com.firebase.jobdispatcher).
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that runs a job when the driver starts it: onStartJob gets the job's parameters,
 * onStopJob is called if the service ends while the job still works.
 */
public abstract class JobService extends Service {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    /** Runs the job; returns true while work is still going on in the background. */
    public abstract boolean onStartJob(JobParameters job);

    /** Called when the service stops while a job is still working; returns whether to retry it. */
    public abstract boolean onStopJob(JobParameters job);

    private JobParameters mRunning;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Job job = new Job(getClass(), intent != null ? intent.getStringExtra(EXTRA_TAG) : null);
        mRunning = onStartJob(job) ? job : null;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mRunning != null) {
            onStopJob(mRunning);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
