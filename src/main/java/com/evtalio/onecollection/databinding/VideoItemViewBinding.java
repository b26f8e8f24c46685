/*
 * Binds a CardView-rooted layout, exposing eight identified children, including a custom
 * UploadProgressBar, through one mapBindings pass over the static id table. bind only accepts a
 * view whose tag equals this layout's string, and the constructor then casts each array slot to
 * its field type. The layout has no variables or observed fields, so the binding state is just the
 * dirtyFlags value that invalidateAll raises and executeBindings clears.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.UploadProgressBar;

public class VideoItemViewBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView btnPlayVideo;
    public final TextView btnReUpload;
    public final UploadProgressBar reUploadProgressBar;
    /**
     * Slot 0; kept private, with the root reachable through getRoot().
     */
    private final CardView rootView;
    public final TextView uploadingStatusTv;
    public final TextView videoCreateTimeTv;
    public final TextView videoDurationTv;
    public final ImageView videoPreviewIv;
    public final ImageView videoSelectBtn;
    /**
     * -1 at construction, 1 after invalidateAll and 0 after executeBindings; any non-zero value
     * counts as pending.
     */
    private long dirtyFlags = -1;

    // view id -> index in the bindings array
    static {
        viewsWithIds.put(R.id.video_preview_iv, 1);
        viewsWithIds.put(R.id.re_upload_progress_bar, 2);
        viewsWithIds.put(R.id.btn_play_video, 3);
        viewsWithIds.put(R.id.uploading_status_tv, 4);
        viewsWithIds.put(R.id.btn_re_upload, 5);
        viewsWithIds.put(R.id.video_duration_tv, 6);
        viewsWithIds.put(R.id.video_select_btn, 7);
        viewsWithIds.put(R.id.video_create_time_tv, 8);
    }

    public VideoItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the eight ids plus the root. A cast throws ClassCastException if a layout
        // view's type differs from its field type, for instance if the view with id
        // re_upload_progress_bar is not an UploadProgressBar.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.btnPlayVideo = (ImageView) bindings[3];
        this.btnReUpload = (TextView) bindings[5];
        this.rootView = (CardView) bindings[0];
        // The root's layout tag is dropped here and replaced by the binding through setRootTag.
        this.rootView.setTag(null);
        this.reUploadProgressBar = (UploadProgressBar) bindings[2];
        this.uploadingStatusTv = (TextView) bindings[4];
        this.videoCreateTimeTv = (TextView) bindings[8];
        this.videoDurationTv = (TextView) bindings[6];
        this.videoPreviewIv = (ImageView) bindings[1];
        this.videoSelectBtn = (ImageView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static VideoItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws instead of building a binding.
        if ("layout/video_item_view_0".equals(view.getTag())) {
            return new VideoItemViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing can be bound by variable, so the result is false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
