/*
 * Wraps a form layout and exposes seventeen child views found by id, including its
 * PercentLinearLayout root as a public field. The views are a back button, a header text, four
 * option rows (each a RelativeLayout holding a text and an indicator view), a FrameLayout
 * container, a StateLayout and a submit button. No variables or expressions are bound, so after
 * the constructor maps the views, the scheduled pass only clears the dirty flag. bind() checks
 * that the root carries this layout's marker.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.StateLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

public class NewCollectionRecordBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four groups of three consecutive slots (3–5, 6–8, 9–11, 12–14) each run container, text,
        // indicator. Slot 0 is the root, so 17 ids plus the root give the array size of 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.return_btn, 1);
        sViewsWithIds.put(R.id.new_information, 2);
        sViewsWithIds.put(R.id.already_payback_rl, 3);
        sViewsWithIds.put(R.id.already_payback, 4);
        sViewsWithIds.put(R.id.already_payback_indicator, 5);
        sViewsWithIds.put(R.id.apply_for_less_rl, 6);
        sViewsWithIds.put(R.id.apply_for_less, 7);
        sViewsWithIds.put(R.id.apply_for_less_indicator, 8);
        sViewsWithIds.put(R.id.promise_payback_rl, 9);
        sViewsWithIds.put(R.id.promise_payback, 10);
        sViewsWithIds.put(R.id.promise_payback_indicator, 11);
        sViewsWithIds.put(R.id.no_process_rl, 12);
        sViewsWithIds.put(R.id.no_process, 13);
        sViewsWithIds.put(R.id.no_process_indicator, 14);
        sViewsWithIds.put(R.id.new_record_container, 15);
        sViewsWithIds.put(R.id.state_layout, 16);
        sViewsWithIds.put(R.id.submit_btn, 17);
    }

    /**
     * The text fields carry a "Text" suffix that the ids lack: alreadyPaybackText is the view at
     * id already_payback, slot 4.
     */
    public final TextView alreadyPaybackText;
    public final View alreadyPaybackIndicator;
    public final RelativeLayout alreadyPaybackRl;
    public final TextView applyForLessText;
    public final View applyForLessIndicator;
    public final RelativeLayout applyForLessRl;
    public final TextView newInformation;
    public final FrameLayout newRecordContainer;
    public final TextView noProcessText;
    public final View noProcessIndicator;
    public final RelativeLayout noProcessRl;
    public final TextView promisePaybackText;
    public final View promisePaybackIndicator;
    public final RelativeLayout promisePaybackRl;
    public final ImageView returnBtn;
    public final StateLayout stateLayout;
    public final TextView submitBtn;
    /**
     * Unlike most bindings here, the root is public, so callers reach it through this field as a
     * PercentLinearLayout.
     */
    public final PercentLinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public NewCollectionRecordBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slots are filled in id order. An id absent from the inflated tree leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
        this.alreadyPaybackText = (TextView) bindings[4];
        this.alreadyPaybackIndicator = (View) bindings[5];
        this.alreadyPaybackRl = (RelativeLayout) bindings[3];
        this.applyForLessText = (TextView) bindings[7];
        this.applyForLessIndicator = (View) bindings[8];
        this.applyForLessRl = (RelativeLayout) bindings[6];
        this.newInformation = (TextView) bindings[2];
        this.rootLayout = (PercentLinearLayout) bindings[0];
        // After mapping, the marker tag is no longer needed. Clearing it comes before setRootTag,
        // which stores this binding on the root.
        this.rootLayout.setTag(null);
        this.newRecordContainer = (FrameLayout) bindings[15];
        this.noProcessText = (TextView) bindings[13];
        this.noProcessIndicator = (View) bindings[14];
        this.noProcessRl = (RelativeLayout) bindings[12];
        this.promisePaybackText = (TextView) bindings[10];
        this.promisePaybackIndicator = (View) bindings[11];
        this.promisePaybackRl = (RelativeLayout) bindings[9];
        this.returnBtn = (ImageView) bindings[1];
        this.stateLayout = (StateLayout) bindings[16];
        this.submitBtn = (TextView) bindings[17];
        setRootTag(view);
        invalidateAll();
    }

    public static NewCollectionRecordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view from any other layout, or for a null tag, which can never equal the
        // literal.
        if (!"layout/activity_new_collection_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewCollectionRecordBinding(bindingComponent, view);
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and zeroed under the lock so a concurrent invalidateAll leaves a nonzero flag
            // behind for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists, because no included layouts or variables take bits.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
