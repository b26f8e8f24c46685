package com.qiniu.android.storage;

/**
 * Stand-in for the cloud-storage SDK's configuration. The upload host is this machine's setting
 * "qiniu.up.host" (a system property), where the backend replacement takes uploads.
 */
public final class Configuration {

    public final Recorder recorder;
    public final String upHost;

    private Configuration(Builder builder) {
        recorder = builder.recorder;
        upHost = System.getProperty("qiniu.up.host", "http://127.0.0.1:8080/");
    }

    public static class Builder {
        private Recorder recorder;

        public Builder recorder(Recorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
