package com.qiniu.android.storage;

/**
 * Stand-in for the cloud-storage SDK's record of resumable uploads.
 */
public interface Recorder {
}
