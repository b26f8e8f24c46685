/*
 * Binds the repair_case_inaccessible layout, exposing its title and value texts, status image and
 * divider under a relative root. The fields and slot table match RepairCaseAccessibleBinding; the
 * layout tag that bind accepts differs. The divider is typed as View, so its cast accepts any
 * widget. Construction maps the views once and sets the dirty flag, which the binding pass then
 * clears.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class RepairCaseInaccessibleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView caseStatusIv;
    public final TextView caseTitle;
    public final TextView caseValue;
    public final View divideLine;
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        // Title and value take slots 1 and 2, the status image 3 and the divider 4. The root at 0
        // makes five slots in all.
        sViewsWithIds.put(R.id.case_title, 1);
        sViewsWithIds.put(R.id.case_value, 2);
        sViewsWithIds.put(R.id.case_status_iv, 3);
        sViewsWithIds.put(R.id.divide_line, 4);
    }

    public RepairCaseInaccessibleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.caseStatusIv = (ImageView) bindings[3];
        this.caseTitle = (TextView) bindings[1];
        this.caseValue = (TextView) bindings[2];
        this.divideLine = (View) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RepairCaseInaccessibleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views inflated from any other layout carry a different tag and are rejected with the
        // exception, as is a view with no tag.
        if ("layout/repair_case_inaccessible_0".equals(view.getTag())) {
            return new RepairCaseInaccessibleBinding(bindingComponent, view);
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Becomes false only after executeBindings has reset the flag, and stays false until
            // invalidateAll runs again.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
