package com.qiniu.android.storage;

/**
 * Stand-in for the cloud-storage SDK's cancellation signal.
 */
public interface UpCancellationSignal {
    boolean isCancelled();
}
