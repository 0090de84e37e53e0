package com.talnoto.com.service;

import android.content.Intent;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.talnoto.com.receiver.MyPushService;

/**
 * Job scheduled by GoogleMessageService for a received push: hands the queued pushes to
 * MyPushService.
 */
public class GoogleJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        startService(new Intent(this, MyPushService.class));
        // MyPushService does the work, so this job is done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
