// Stand-in for Firebase JobDispatcher's JobParameters (com.firebase.jobdispatcher).
package com.firebase.jobdispatcher;

/**
 * What a JobService is told about the job it runs.
 */
public interface JobParameters {
    String getTag();
}
