package com.qiniu.android.storage.persistent;

import com.qiniu.android.storage.Recorder;

import java.io.File;

/**
 * Stand-in for the cloud-storage SDK's file-based upload record: it keeps its folder.
 */
public final class FileRecorder implements Recorder {

    public final String directory;

    public FileRecorder(String directory) {
        this.directory = directory;
        new File(directory).mkdirs();
    }
}
