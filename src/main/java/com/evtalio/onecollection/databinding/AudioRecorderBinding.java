/*
 * Exposes the views of an audio recording screen as typed fields, including custom wave and
 * progress views, a time counter, record, play, delete and upload controls and a StateLayout, plus
 * a nested WhiteTitleBinding for the title layout included directly in the root. The static tables
 * tell mapBindings where each of 15 slots comes from; the constructor casts them, links the title
 * binding as contained and calls invalidateAll. Pending state is mDirtyFlags under this object's
 * lock: invalidateAll sets it and invalidates the title, executeBindings clears it and runs the
 * title's pass, and hasPendingBindings reports true if either has work.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class AudioRecorderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
    private static final android.util.SparseIntArray views;
    static {
        // Here the include sits in slot 0, the root itself, and its binding goes to slot 1.
        includes.setIncludes(0, new String[] {"activity_white_title"}, new int[] {1}, new int[] {R.layout.activity_white_title});
        // Id-to-slot table for slots 2 through 14; for example R.id.btn_upload maps to 14 and
        // becomes btnUpload.
        views = new android.util.SparseIntArray();
        views.put(R.id.audio_record_wave_view, 2);
        views.put(R.id.circle_wave_view, 3);
        views.put(R.id.time_counter, 4);
        views.put(R.id.state_layout_view, 5);
        views.put(R.id.recording_view_ll, 6);
        views.put(R.id.btn_delete_record, 7);
        views.put(R.id.btn_recording, 8);
        views.put(R.id.btn_record_play, 9);
        views.put(R.id.btn_play_progress, 10);
        views.put(R.id.delete_tv, 11);
        views.put(R.id.recording_text, 12);
        views.put(R.id.play_text, 13);
        views.put(R.id.btn_upload, 14);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final com.evtalio.onecollection.view.AudioRecordWaveView audioRecordWaveView;
    public final android.widget.ImageView btnDeleteRecord;
    public final com.evtalio.onecollection.view.AudioPlayProgressView btnPlayProgress;
    public final android.widget.ImageView btnRecordPlay;
    public final android.widget.ImageView btnRecording;
    public final android.widget.TextView btnUpload;
    public final com.evtalio.onecollection.view.ButtonCircleWaveView circleWaveView;
    public final android.widget.TextView deleteTv;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView playText;
    public final android.widget.TextView recordingText;
    public final android.widget.LinearLayout recordingViewLl;
    public final com.evtalio.onecollection.view.StateLayout stateLayout;
    public final android.widget.TextView timeCounter;
    public final com.evtalio.onecollection.databinding.WhiteTitleBinding whiteTitle;

    public AudioRecorderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, as in the other layouts here that include a title; layouts
        // without one pass 0.
        super(bindingComponent, root, 1);
        // Fills 15 slots: the root, the included title binding and the 13 ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, views);
        this.audioRecordWaveView = (com.evtalio.onecollection.view.AudioRecordWaveView) bindings[2];
        this.btnDeleteRecord = (android.widget.ImageView) bindings[7];
        this.btnPlayProgress = (com.evtalio.onecollection.view.AudioPlayProgressView) bindings[10];
        this.btnRecordPlay = (android.widget.ImageView) bindings[9];
        this.btnRecording = (android.widget.ImageView) bindings[8];
        this.btnUpload = (android.widget.TextView) bindings[14];
        this.circleWaveView = (com.evtalio.onecollection.view.ButtonCircleWaveView) bindings[3];
        this.deleteTv = (android.widget.TextView) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root had a layout tag to clear; every other slot comes from the id table or the
        // include.
        this.rootLayout.setTag(null);
        this.playText = (android.widget.TextView) bindings[13];
        this.recordingText = (android.widget.TextView) bindings[12];
        this.recordingViewLl = (android.widget.LinearLayout) bindings[6];
        this.stateLayout = (com.evtalio.onecollection.view.StateLayout) bindings[5];
        this.timeCounter = (android.widget.TextView) bindings[4];
        this.whiteTitle = (com.evtalio.onecollection.databinding.WhiteTitleBinding) bindings[1];
        // Links the title binding so its rebind requests go through this binding.
        setContainedBinding(this.whiteTitle);
        setRootTag(root);
        // Must stay after the whiteTitle assignment, since invalidateAll dereferences that field.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one synchronized step; the title's own pass then runs
        // outside the lock.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // run the included title's bindings
        executeBindingsOn(whiteTitle);

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 here versus 1 in layouts without an include; either way any nonzero value counts
            // as pending.
            mDirtyFlags = 2;
        }
        whiteTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending bindings while the included title has work left.
        if (whiteTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static AudioRecorderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_audio_recorder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioRecorderBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout takes no variables, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
