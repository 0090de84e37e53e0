// Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher (com.firebase.jobdispatcher).
package com.firebase.jobdispatcher;

/**
 * Builds jobs and hands them to the driver.
 */
public class FirebaseJobDispatcher {

    private final Driver mDriver;

    public FirebaseJobDispatcher(Driver driver) {
        mDriver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Returns the driver's result, 0 on success. */
    public int schedule(Job job) {
        return mDriver.schedule(job);
    }
}
