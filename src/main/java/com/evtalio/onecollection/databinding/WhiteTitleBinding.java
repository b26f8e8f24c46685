/*
 * Wraps a title-bar layout and exposes four child views found by id: a back image button, a title
 * text, a right-side image button and a right-side text. It has no variables, includes or
 * expressions. The layout is included by name as activity_white_title in VideoListBinding and
 * VideoRecordHistoryBinding, which hold this binding as a contained child and drive its passes.
 * When used alone, bind() checks the root's marker first.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class WhiteTitleBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 are filled in id order after the root at slot 0, which gives the array size
        // of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_return, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title_right_btn, 3);
        sViewsWithIds.put(R.id.title_right_text, 4);
    }

    public final ImageView btnReturn;
    public final TextView title;
    public final ImageView titleRightBtn;
    public final TextView titleRightText;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WhiteTitleBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.btnReturn = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag once mapping no longer needs it. setRootTag then records this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
        this.titleRightBtn = (ImageView) bindings[3];
        this.titleRightText = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public static WhiteTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails the check as well, and the message shows whatever tag was found.
        if (!"layout/activity_white_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WhiteTitleBinding(bindingComponent, view);
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Zeroed under the lock so that an invalidateAll arriving mid-pass leaves its flag for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, since the count passed to super is 0.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
