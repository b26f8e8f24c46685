/*
 * Binds media entries to cards in a RecyclerView in one of two modes fixed at construction. In
 * selectable mode each card shows a play button and a select toggle, and up to three item ids can
 * be collected in selectedIds. Otherwise the card's buttons follow each item's upload status.
 * Thumbnails sit in an array parallel to mediaList and arrive later through updateBitmap, which
 * rebinds only that card. A touch on the re-upload button stamps the item with its position before
 * handing it to the listener, and updateMediaItem later uses that stored position to put the
 * updated item back.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.MediaInfoBean;
import com.evtalio.onecollection.databinding.VideoItemViewBinding;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * One slot per list item. It is reallocated with all slots null whenever the list is replaced,
     * so bitmaps from the old list are dropped.
     */
    private Bitmap[] thumbnails;
    /**
     * Ids are kept as String.valueOf of each item id, so contains and remove compare by value.
     * setMediaList does not clear this list.
     */
    private List<String> selectedIds;
    private List<MediaInfoBean> mediaList;
    private MediaItemListener mediaListener;
    private boolean selectable;

    public interface MediaItemListener {
        void onUrlClick(String url);

        void onMediaSelected(MediaInfoBean mediaInfo);
    }

    public MediaAdapter(Context context, List<MediaInfoBean> mediaList, boolean selectable) {
        this.context = context;
        this.mediaList = mediaList;
        // Sized from getItemCount(), so a null list gives an empty array.
        this.thumbnails = new Bitmap[getItemCount()];
        this.selectable = selectable;
        selectedIds = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return null == mediaList ? 0 : mediaList.size();
    }

    /**
     * position must lie within the current thumbnails array. notifyItemChanged rebinds only that
     * card.
     */
    public void updateBitmap(int position, Bitmap bitmap) {
        thumbnails[position] = bitmap;
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        // Thumbnails arrive later through updateBitmap; until then the image view is cleared.
        Bitmap bitmap = thumbnails[position];
        final MediaInfoBean mediaInfo = mediaList.get(position);
        if (bitmap != null) {
            viewHolder.binding.videoPreviewIv.setImageBitmap(bitmap);
        } else {
            viewHolder.binding.videoPreviewIv.setImageDrawable(null);
        }
        String create_time = mediaInfo.getCreateTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
        // The create time must be a millisecond epoch string. Long.valueOf parses it and throws
        // NumberFormatException on null or non-numeric text.
        String upTime = sdf.format(new Date(Long.valueOf(create_time)));
        viewHolder.binding.videoCreateTimeTv.setText(upTime);
        // The stored duration is in seconds: 90 becomes 90000 ms before formatting.
        long mediaDuration = mediaInfo.getDuration() * 1000L;
        String durationStr = "";

        // If formatting throws, the stack trace is printed and the duration text stays empty, so
        // the rest of the bind still runs.
        try {
            durationStr = DateUtils.formatDuration(mediaDuration, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.binding.videoDurationTv.setText(durationStr);
        viewHolder.binding.btnPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaListener != null) {
                    mediaListener.onUrlClick(mediaInfo.getUrl());
                }
            }
        });
        // The listener runs for every touch event on the button. It returns false so the button's
        // own event handling still runs.
        viewHolder.binding.btnReUpload.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mediaListener != null) {
                    // Stores the bound position in the item so that updateMediaItem can later find
                    // its slot.
                    mediaInfo.setPosition(position);
                    mediaListener.onMediaSelected(mediaInfo);
                }
                return false;
            }
        });
        if (selectable) {
            viewHolder.binding.btnReUpload.setVisibility(View.GONE);
            viewHolder.binding.btnPlayVideo.setVisibility(View.VISIBLE);
            viewHolder.binding.reUploadProgressBar.setVisibility(View.GONE);
            final String selectedId = String.valueOf(mediaInfo.getId());
            viewHolder.binding.videoSelectBtn.setVisibility(View.VISIBLE);
            viewHolder.binding.videoSelectBtn.setSelected(selectedIds.contains(selectedId));
            viewHolder.binding.videoSelectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing an id is always allowed. Adding one is refused with a toast once
                    // three ids are held, so a fourth tap leaves the list at three.
                    // notifyDataSetChanged then redraws every toggle.
                    if (selectedIds.contains(selectedId)) {
                        selectedIds.remove(selectedId);
                    } else {
                        if (selectedIds.size() >= 3) {//选中三个
                            ToastUtils.showToast("\u6700\u591a\u80fd\u9009\u4e09\u4e2a");
                        } else {
                            selectedIds.add(selectedId);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            viewHolder.binding.videoSelectBtn.setVisibility(View.GONE);
            // Only statuses 0, 1 and 2 set the three views. Any other status leaves them as the
            // recycled view last had them.
            switch (mediaInfo.getUploadStatus()) {
                case 0: // uploaded

                    viewHolder.binding.btnReUpload.setVisibility(View.GONE);
                    viewHolder.binding.btnPlayVideo.setVisibility(View.VISIBLE);
                    viewHolder.binding.reUploadProgressBar.setVisibility(View.GONE);
                    break;
                case 1: // upload failed
                    viewHolder.binding.btnReUpload.setVisibility(View.VISIBLE);
                    viewHolder.binding.btnPlayVideo.setVisibility(View.GONE);
                    viewHolder.binding.reUploadProgressBar.setVisibility(View.GONE);
                    break;
                case 2: // uploading
                    viewHolder.binding.btnReUpload.setVisibility(View.GONE);
                    viewHolder.binding.btnPlayVideo.setVisibility(View.GONE);
                    viewHolder.binding.reUploadProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.binding.reUploadProgressBar.setCurrentPositionPercentage(mediaInfo.getUpload_progress());
                    break;
            }
        }
    }

    public void setMediaListener(MediaItemListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * The item's stored position picks the slot it replaces. mediaList must be modifiable and the
     * position in range, or set throws. The thumbnail already at that slot is kept.
     */
    public void updateMediaItem(MediaInfoBean mediaInfo) {
        int position = mediaInfo.getPosition();
        mediaList.set(position, mediaInfo);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh it after swapping the list.
     */
    public void setMediaList(List<MediaInfoBean> mediaList) {
        this.mediaList = mediaList;
        thumbnails = new Bitmap[getItemCount()];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoItemViewBinding viewBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.video_item_view, parent, false);
            MediaViewHolder viewHolder = new MediaViewHolder(viewBinding.getRoot());
            viewHolder.binding = viewBinding;
            return viewHolder;
    }

    private class MediaViewHolder extends RecyclerView.ViewHolder {
        VideoItemViewBinding binding;

        MediaViewHolder(View top) {
            super(top);
        }
    }

    /**
     * Returns the live list, so later toggles show up in what the caller holds.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

}
