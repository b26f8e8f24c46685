/*
 * Renders a list of audio recordings, one row per MediaInfoBean, with a play button, a playback
 * progress panel on the single playing row, and either a multi-select checkbox or an upload-status
 * area depending on selectMode. The host drives playback through startPlaying, stopPlaying,
 * setCurrentPercent and setBufferPercent, and upload progress through setUploadProgress. Each of
 * these stores shared fields and calls notifyDataSetChanged, so getView redraws every row from
 * them. Touches flow back out through RecordItemListener: play taps, reupload taps, selection
 * changes, and the seek percentage once the user releases the play progress bar. While a drag is
 * in progress, incoming progress and buffer updates are ignored so the bar is not pulled away from
 * the finger.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.MediaInfoBean;
import com.evtalio.onecollection.databinding.AudioRecorderListItemBinding;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.DensityUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.view.UploadProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录音列表的Adapter
 */
public class AudioRecordAdapter extends BaseListAdapter<MediaInfoBean> implements UploadProgressBar.OnProgressStatusChangeListener {

    /**
     * Index of the row that shows the playback panel; -1 matches no row, so every row renders
     * collapsed.
     */
    private int playingPosition = -1;
    /**
     * currentPercent and bufferPercent go straight to the progress bar; the elapsed value is
     * duration times currentPercent, e.g. duration 60000 with currentPercent 0.25 gives 15000 for
     * formatDuration.
     */
    private float currentPercent, bufferPercent, duration;
    /**
     * 0 draws the play button at image level 2 and 1 draws level 1; startPlaying sets 0 and
     * stopPlaying sets 1.
     */
    private int playState;
    private boolean selectMode;

    /**
     * Ids are kept as strings of bean.getId(); the selector touch handler caps the list at three
     * entries.
     */
    private final List<String> selectedIds;
    /**
     * Upload progress is keyed by row position, and getView reads it only for rows whose upload
     * status is 2.
     */
    private final Map<Integer, Float> uploadProgressMap = new HashMap<>();

    /**
     * True while the user is dragging a play progress bar; updated from onTouchStateChanged.
     */
    private boolean dragging;
    private RecordItemListener listener;

    /**
     * Returns the adapter's own list, so callers see later selection changes and any change they
     * make is reflected in the rows.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param list        数据
     * @param selectMode  是否为多选模式，true 显示多选框，false 显示录音上传失败的重传图标
     */
    public AudioRecordAdapter(Context context, List<MediaInfoBean> list, boolean selectMode) {
        super(context, list);
        this.selectMode = selectMode;
        this.selectedIds = new ArrayList<>();
    }


    /**
     * Skipped during a drag so the bar the user is holding is not redrawn with the player's value;
     * otherwise every row is redrawn.
     */
    public void setBufferPercent(float bufferPercent) {
        if (!dragging) {
            this.bufferPercent = bufferPercent;
            notifyDataSetChanged();
        }
    }

    /**
     * Resets playState to 0 and expands the given row; currentPercent and bufferPercent keep their
     * previous values until the next setter calls.
     */
    public void startPlaying(int playingPosition, float duration) {
        this.playState = 0;
        this.playingPosition = playingPosition;
        this.duration = duration;
        notifyDataSetChanged();
    }

    public void setItemListener(RecordItemListener listener) {
        this.listener = listener;
    }

    /**
     * 用来重置列表的函数
     */
    public void replaceList(List<MediaInfoBean> list) {
        // Swaps the backing list and clears playback state so no row shows as playing; selectedIds
        // and uploadProgressMap are not touched.
        this.items = list;
        playingPosition = -1;
        playState = 0;
        currentPercent = 0f;
        duration = 0f;
        notifyDataSetChanged();
    }

    @Override
    public void onTouchStateChanged(boolean dragging, float percentage) {
        this.currentPercent = percentage;
        this.dragging = dragging;
        if (!dragging && listener != null) {
            listener.onProgressChanged(percentage);
        }
    }

    /**
     * Keeps playingPosition, so the row stays expanded and only the button switches to image level
     * 1.
     */
    public void stopPlaying() {
        playState = 1;
        notifyDataSetChanged();
    }

    /**
     * Same drag guard as setBufferPercent, so player updates cannot overwrite the position the
     * user is dragging.
     */
    public void setCurrentPercent(float currentPercent) {
        if (!dragging) {
            this.currentPercent = currentPercent;
            notifyDataSetChanged();
        }
    }

    /**
     * 记录录音的上传进度
     */
    public void setUploadProgress(int position, float currentProgress) {
        // Forces the item to status 2 so getView shows the upload bar; the position must be valid
        // in items or get throws.
        items.get(position).setUploadStatus(2);
        uploadProgressMap.put(position, currentProgress);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh binding is inflated on every call, so each redraw
        // rebuilds the row and reattaches all listeners.
        AudioRecorderListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.audio_recorder_list_item, parent, false);
        final MediaInfoBean bean = items.get(position);
        // A null item gets a toast and the bare inflated row with nothing filled in.
        if (bean == null) {
            ToastUtils.showToast("数据异常");
            return binding.getRoot();
        }
        final String url = bean.getUrl();
        final int uploadStatus = bean.getUploadStatus();
        final String storagePath = bean.getStoragePath();
        // Only the playing row expands: bottom margin 0 with the progress panel visible; every
        // other row gets margin 20 and a hidden panel.
        if (position == playingPosition) {
            switch (playState) {
                case 0:
                    // 正在播放
                    binding.btnPlay.setImageLevel(2);
                    break;
                case 1:
                    // 已暂停
                    binding.btnPlay.setImageLevel(1);
                    break;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.recordInfoRl.getLayoutParams();
            params.bottomMargin = 0;
            binding.recordInfoRl.setLayoutParams(params);
            binding.audioPlayProgressLl.setVisibility(View.VISIBLE);
            binding.playProgressBar.setCurrentPositionPercentage(currentPercent);
            binding.playProgressBar.setBufferPositionPercentage(bufferPercent);
            binding.audioDurationTv.setText(DateUtils.formatDuration(((long) duration), "00:00"));
            // Elapsed time is duration scaled by the current fraction and truncated to long before
            // formatting.
            long cp = (long) (duration * currentPercent);
            binding.audioCurrentPositionTv.setText(DateUtils.formatDuration(cp, "00:00"));
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.recordInfoRl.getLayoutParams();
            params.bottomMargin = 20;
            binding.recordInfoRl.setLayoutParams(params);
            binding.audioPlayProgressLl.setVisibility(View.GONE);
        }

        binding.playProgressBar.setOnProgressStatusChangeListener(this);

        // The action fires on ACTION_DOWN, and returning true consumes the whole gesture so no
        // click handling follows.
        binding.btnPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (listener != null) {
                            // Status 0 plays the remote url, 1 plays the local storagePath of a
                            // failed upload, 2 only shows a warning; any other status does
                            // nothing.
                            switch (uploadStatus) {
                                case 0:
                                    // 点击播放已经上传成功的录音
                                    listener.onItemClick(position, url, true);
                                    break;
                                case 1:
                                    // 点击播放上传失败的录音
                                    listener.onItemClick(position, storagePath, false);
                                    break;
                                case 2:
                                    // 正在上传录音，无法播放
                                    ToastUtils.showToast("正在上传录音，无法播放，请等待上传完成再播放");
                                    break;
                            }
                        }

                        break;
                }
                return true;
            }
        });
        String name = bean.getName();
        // Empty or null names fall back to a generic label.
        if (TextUtils.isEmpty(name)) {
            name = "录音";
        }
        binding.audioRecordName.setText(name);
        String createTime = bean.getCreateTime();
        // createTime must be a numeric string; Long.valueOf throws NumberFormatException for
        // anything else.
        if (!TextUtils.isEmpty(createTime)) {
            binding.audioRecordTime.setText(DateUtils.formatTimestamp(Long.valueOf(createTime), "yyyy.MM.dd HH:mm:ss"));
        }
        binding.relativeAudioSelector.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // In select mode the upload status text and upload bar are hidden and only the selector is
        // active.
        if (selectMode) {
            binding.uploadStatus.setVisibility(View.GONE);
            binding.uploadingProgressBar.setVisibility(View.GONE);
            binding.relativeAudioSelector.setSelected(selectedIds.contains(String.valueOf(bean.getId())));
            binding.relativeAudioSelector.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            String id = String.valueOf(bean.getId());
                            // Toggles the id: tapping a selected row removes it, and adding is
                            // refused once three are held, e.g. with "4", "7" and "9" selected a
                            // fourth tap shows a toast and leaves the list unchanged. The listener
                            // is only told when the list actually changes.
                            if (selectedIds.contains(id)) {
                                selectedIds.remove(id);
                                listener.onSelectionChanged();
                            } else if (selectedIds.size() >= 3) {
                                ToastUtils.showToast("最多能选三个");
                            } else {
                                selectedIds.add(id);
                                listener.onSelectionChanged();
                            }
                            // Redraws all rows so each selector's selected state matches
                            // selectedIds.
                            notifyDataSetChanged();
                            break;
                    }
                    return true;
                }
            });
        } else {
            binding.uploadStatus.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.uploadStatus.getLayoutParams();
            // Status 1 shows the reupload button and widens the right margin to 100dp to leave
            // room for it; 0 and 2 use 15dp, and 2 also shows the upload bar filled from
            // uploadProgressMap when an entry exists.
            switch (uploadStatus) {
                case 1:
                    binding.btnReUpload.setVisibility(View.VISIBLE);
                    binding.uploadStatus.setText("上传失败");
                    binding.uploadStatus.setTextColor(context.getResources().getColor(R.color.colorGray));
                    binding.uploadingProgressBar.setVisibility(View.GONE);
                    params.rightMargin = DensityUtil.dip2px(context, 100.0F);
                    break;
                case 0:
                    binding.btnReUpload.setVisibility(View.GONE);
                    binding.uploadStatus.setText("上传成功");
                    binding.uploadStatus.setTextColor(context.getResources().getColor(R.color.colorGray));
                    binding.uploadingProgressBar.setVisibility(View.GONE);
                    params.rightMargin = DensityUtil.dip2px(context, 15.0F);
                    break;
                case 2:
                    binding.btnReUpload.setVisibility(View.GONE);
                    binding.uploadStatus.setText("上传中");
                    binding.uploadStatus.setTextColor(context.getResources().getColor(R.color.colorMain));
                    binding.uploadingProgressBar.setVisibility(View.VISIBLE);
                    params.rightMargin = DensityUtil.dip2px(context, 15.0F);
                    if (uploadProgressMap.containsKey(position)) {
                        Float percentage = uploadProgressMap.get(position);
                        binding.uploadingProgressBar.setCurrentPositionPercentage(percentage);
                    }
                    break;
            }
            binding.uploadStatus.setLayoutParams(params);
            // The reupload listener is attached even when the button is hidden; it fires on
            // ACTION_DOWN and hands back both the position and the bean.
            binding.btnReUpload.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (listener != null) {
                                listener.onReupload(position, bean);
                            }
                            Log.v("devuser", getClass().getSimpleName() + "-REUPLOAD--ACTION_DOWN");
                            break;
                    }
                    return true;
                }
            });
            // 隐藏进度条上的圆点
            binding.uploadingProgressBar.setHasCirclePoint(false);
        }
        return binding.getRoot();
    }

    /**
     * Callbacks from row touches; the adapter checks for a null listener before play and reupload
     * calls.
     */
    public interface RecordItemListener {
        /**
         * 点击一个录音Item
         *
         * @param path     网络地址，或本地地址
         * @param isUrl    true network url, false local path
         */
        void onItemClick(int position, String path, boolean isUrl);

        /**
         * 重新提交上传失败的录音
         */
        void onReupload(int position, MediaInfoBean bean);

        /**
         * 当录音的播放进度改变时
         */
        void onProgressChanged(float position);

        /**
         * 多选录音状态改变
         */
        void onSelectionChanged();
    }

}
