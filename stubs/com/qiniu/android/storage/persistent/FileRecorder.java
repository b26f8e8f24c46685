package com.qiniu.android.storage.persistent;

import com.qiniu.android.storage.Recorder;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the cloud-storage SDK's file-based upload record: it keeps its folder, made if missing.
 */
public final class FileRecorder implements Recorder {

    public final String directory;

    public FileRecorder(String directory) throws IOException {
        this.directory = directory;
        File dir = new File(directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
    }
}
