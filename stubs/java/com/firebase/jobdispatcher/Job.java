// Stand-in for Firebase JobDispatcher's Job (com.firebase.jobdispatcher).
package com.firebase.jobdispatcher;

/**
 * A job: the JobService that runs it and its tag.
 */
public class Job implements JobParameters {

    final Class<? extends JobService> service;
    private final String tag;

    Job(Class<? extends JobService> service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Unlike the library's build, which validates and throws, this build accepts a null
         * service or tag.
         */
        public Job build() {
            return new Job(service, tag);
        }
    }
}
