/*
 * Describes one recorded audio, video or photo item: its local storage path and remote url, name,
 * creation time, duration, upload status, key and progress, the owning entrust id and a position.
 * It is a mutable, Serializable holder with no logic in its accessors, so none of the numeric
 * codes or the progress value are range-checked. toString leaves out id and upload_key.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

public class MediaInfoBean implements Serializable{

    /**
     * 录音视频或照片信息
     */

    private long id;     //数据库设计表的id
    private String url;
    private String name; //视频名或图片名
    private String createTime;
    /**
     * Defaults to 0 until set, so an item whose status was never assigned already reads as the 0
     * code from the comment.
     */
    private int uploadStatus; //0:已上传，1:未上传
    private String storagePath;
    /**
     * A long with no unit shown; it stays 0 until set.
     */
    private long duration; //录音、音乐和视频的时长
    private int video_play_type; //0 不可以播放    1: 可以播放
    /**
     * A float with no clamping, so values stay exactly as the caller sets them.
     */
    private float upload_progress;//上传的进度
    private String upload_key;//上传的唯一上传的key
    private String entrust_id;
    /**
     * Plain int with no meaning fixed here; it defaults to 0.
     */
    private int position;

    public String getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getUpload_key() {
        return upload_key;
    }

    public float getUpload_progress() {
        return upload_progress;
    }

    public String getUrl() {
        return url;
    }

    public int getVideo_play_type() {
        return video_play_type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUpload_key(String upload_key) {
        this.upload_key = upload_key;
    }

    public void setUpload_progress(float upload_progress) {
        this.upload_progress = upload_progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_play_type(int video_play_type) {
        this.video_play_type = video_play_type;
    }

    @Override
    public String toString() {
        // id and upload_key are left out, so two items that differ only in those fields print
        // identically.
        return "MediaInfoBean{" +
                "url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", createTime='" + createTime + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", storagePath='" + storagePath + '\'' +
                ", duration=" + duration +
                ", video_play_type=" + video_play_type +
                ", upload_progress=" + upload_progress +
                ", position=" + position +
                ", entrust_id='" + entrust_id + '\'' +
                '}';
    }
}
