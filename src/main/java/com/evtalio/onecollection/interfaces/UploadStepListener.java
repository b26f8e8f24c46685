package com.evtalio.onecollection.interfaces;

/**
 * 介绍：上传过程共监听
 */

public interface UploadStepListener {

    /**
     * 上传过程的监听
     * @param what 对应一个步骤
     * @param data 上传的数据
     */
    void onUploadStep(int what, Object data);
}
