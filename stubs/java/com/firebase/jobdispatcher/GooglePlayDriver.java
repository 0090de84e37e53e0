// Stand-in for Firebase JobDispatcher's GooglePlayDriver (com.firebase.jobdispatcher): runs a job by starting its JobService at once.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the job's service with the job's tag; 0 if it started, 1 if not.
 */
public class GooglePlayDriver implements Driver {

    private final Context mContext;

    public GooglePlayDriver(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public int schedule(Job job) {
        Intent intent = new Intent(mContext, job.service).putExtra(JobService.EXTRA_TAG, job.getTag());
        return mContext.startService(intent) != null ? 0 : 1;
    }
}
