/*
 * Resolves the thirteen views of one list-row layout into fields once, at construction: the root
 * plus twelve children, two of them custom UploadProgressBar widgets. Nothing is bound from data.
 * The constructor ends by marking the binding dirty and requesting a rebind, and executeBindings
 * only clears that flag under the object's lock. Callers therefore set the views' contents
 * directly through the public fields.
 */
package com.evtalio.onecollection.databinding;

public class AudioRecorderListItemBinding extends android.databinding.ViewDataBinding
 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.TextView audioCurrentPositionTv;
    public final android.widget.TextView audioDurationTv;
    public final android.widget.LinearLayout audioPlayProgressLl;
    public final android.widget.TextView audioRecordName;
    public final android.widget.TextView audioRecordTime;
    public final android.widget.ImageView btnPlay;
    public final android.widget.TextView btnReUpload;
    /**
     * -1 sets every bit, so a fresh binding counts as having pending bindings until
     * executeBindings first runs.
     */
    private long dirtyFlags = -1;
    /**
     * Private, so callers reach the root only through getRoot().
     */
    private final android.widget.RelativeLayout root;
    public final com.evtalio.onecollection.view.UploadProgressBar playProgressBar;
    public final android.widget.RelativeLayout recordInfoRl;
    public final android.widget.ImageView relativeAudioSelector;
    public final android.widget.TextView uploadStatus;
    public final com.evtalio.onecollection.view.UploadProgressBar uploadingProgressBar;

    static {
        sIncludes = null;
        // These entries fix the array indices the constructor reads, from record_info_rl at 1
        // through relative_audio_selector at 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtalio.onecollection.R.id.record_info_rl, 1);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.btn_play, 2);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.audio_record_name, 3);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.audio_record_time, 4);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.btn_re_upload, 5);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.upload_status, 6);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.uploading_progress_bar, 7);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.audio_play_progress_ll, 8);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.audio_current_position_tv, 9);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.play_progress_bar, 10);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.audio_duration_tv, 11);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.relative_audio_selector, 12);
    }
    public AudioRecorderListItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 13 slots with index 0 for the root. A wrong count, or an index that does not match the
        // ids above, would cast the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.audioCurrentPositionTv = ((android.widget.TextView) bindings[9]);
        this.audioDurationTv = ((android.widget.TextView) bindings[11]);
        this.audioPlayProgressLl = ((android.widget.LinearLayout) bindings[8]);
        this.audioRecordName = ((android.widget.TextView) bindings[3]);
        this.audioRecordTime = ((android.widget.TextView) bindings[4]);
        this.btnPlay = ((android.widget.ImageView) bindings[2]);
        this.btnReUpload = ((android.widget.TextView) bindings[5]);
        this.root = ((android.widget.RelativeLayout) bindings[0]);
        // Clears the layout tag after it has been checked, so bind() cannot accept this view a
        // second time.
        this.root.setTag(null);
        // Slots 7 and 10 hold the same UploadProgressBar type. Swapping their indices would still
        // cast without error but would wire each field to the other bar.
        this.playProgressBar = ((com.evtalio.onecollection.view.UploadProgressBar) bindings[10]);
        this.recordInfoRl = ((android.widget.RelativeLayout) bindings[1]);
        this.relativeAudioSelector = ((android.widget.ImageView) bindings[12]);
        this.uploadStatus = ((android.widget.TextView) bindings[6]);
        this.uploadingProgressBar = ((com.evtalio.onecollection.view.UploadProgressBar) bindings[7]);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, which here only clears the flag.
        invalidateAll();
    }
    public static AudioRecorderListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag, and the check runs before any
        // cast in the constructor.
        if (!"layout/audio_recorder_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioRecorderListItemBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // no variables to bind; only the dirty flags are cleared
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; any non-zero value makes
                // hasPendingBindings return true.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so it sees the value last written by invalidateAll or
            // executeBindings on another thread.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
