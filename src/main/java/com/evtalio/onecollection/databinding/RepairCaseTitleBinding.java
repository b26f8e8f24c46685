/*
 * Holds the title text and the query button image of the repair_case_title layout, with its linear
 * root kept private. The constructor fills both fields from the mapped array and flags the binding
 * dirty. Since the layout binds no data, running bindings only resets that flag.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class RepairCaseTitleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView caseChoiceQueryBtn;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TextView titleName;

    static {
        // The title is at slot 1, the button at slot 2 and the root at slot 0, which is why
        // mapBindings is given a size of 3.
        sViewsWithIds.put(R.id.title_name, 1);
        sViewsWithIds.put(R.id.case_choice_query_btn, 2);
    }

    public RepairCaseTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.caseChoiceQueryBtn = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag that bind matched is erased here, so passing this view to bind again throws.
        this.rootLayout.setTag(null);
        this.titleName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static RepairCaseTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/repair_case_title_0".equals(view.getTag())) {
            return new RepairCaseTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing under the lock pairs with the locked reads and writes in hasPendingBindings
            // and invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false for every id, as no variables exist.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
