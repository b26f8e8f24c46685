/*
 * Holds the audio and video label and choice text views of the relative_audio_and_video_item
 * layout under a linear root. It can be created on its own through bind. It is also the child that
 * NewRecordCollectionAlreadyPaybackBinding creates for its include, and that parent forwards
 * invalidateAll, executeBindings and hasPendingBindings to it. Its own dirty flag is set on
 * invalidation and cleared when bindings run.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class RelativeAudioAndVideoItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView relativeAudio;
    public final TextView relativeAudioChoice;
    public final TextView relativeVideo;
    public final TextView relativeVideoChoice;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // Four ids fill slots 1 to 4 around the root at slot 0, giving the array size of 5.
        sViewsWithIds.put(R.id.relative_audio, 1);
        sViewsWithIds.put(R.id.relative_audio_choice, 2);
        sViewsWithIds.put(R.id.relative_video, 3);
        sViewsWithIds.put(R.id.relative_video_choice, 4);
    }

    public RelativeAudioAndVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeAudio = (TextView) bindings[1];
        this.relativeAudioChoice = (TextView) bindings[2];
        this.relativeVideo = (TextView) bindings[3];
        this.relativeVideoChoice = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static RelativeAudioAndVideoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal on the left keeps a null tag from causing a NullPointerException. Any
        // mismatch reaches the exception.
        if ("layout/relative_audio_and_video_item_0".equals(view.getTag())) {
            return new RelativeAudioAndVideoItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing in the layout is bound from data.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so the id is refused whatever its value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
