package com.qiniu.android.storage;

/**
 * Stand-in for the cloud-storage SDK's progress callback.
 */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
