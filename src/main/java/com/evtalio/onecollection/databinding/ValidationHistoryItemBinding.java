/*
 * Binds a layout with a RelativeLayout root. mapBindings fills a five-slot array from the static
 * id table, and the constructor casts the slots into a divider view and three TextViews. bind
 * checks the root's tag before building an instance. No layout variables exist, so the rebind
 * cycle only moves dirtyFlags between 1 and 0.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class ValidationHistoryItemBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView createTime;
    /**
     * Typed as plain View, so only View methods are available through it without a cast.
     */
    public final View dividerLine;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final TextView validationResultContent;
    public final TextView validationResultTitle;

    // view id -> index in the bindings array
    static {
        // The constructor reads slot 1 as the divider, 2 as the title, 3 as the time and 4 as the
        // content.
        viewsWithIds.put(R.id.divider_line, 1);
        viewsWithIds.put(R.id.validation_result_title, 2);
        viewsWithIds.put(R.id.create_time, 3);
        viewsWithIds.put(R.id.validation_result_content, 4);
    }

    public ValidationHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.createTime = (TextView) bindings[3];
        this.dividerLine = (View) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then makes the binding retrievable from the
        // root.
        this.rootLayout.setTag(null);
        this.validationResultContent = (TextView) bindings[4];
        this.validationResultTitle = (TextView) bindings[2];
        setRootTag(root);
        // Leaves dirtyFlags at 1 and queues a pass that resets it to 0.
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

    public static ValidationHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires this exact tag string; any other value throws and echoes the tag that was
        // found.
        if ("layout/validation_history_item_0".equals(view.getTag())) {
            return new ValidationHistoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
