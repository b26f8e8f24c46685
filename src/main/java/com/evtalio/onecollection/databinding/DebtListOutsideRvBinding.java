/*
 * Binds the debt_list_outside_rv layout, which includes debt_list_item_header as a nested binding
 * next to a divider and the container for the debt items. Mapping places the included header's
 * DebtListItemHeaderBinding in slot 1, and the constructor then links it as a contained binding.
 * Invalidation, pending checks and execution all reach both bindings: invalidateAll marks both,
 * hasPendingBindings asks both, and executeBindings runs the header's pass after clearing its own
 * flags.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.onecollection.R;

public class DebtListOutsideRvBinding
        extends ViewDataBinding {

    /**
     * Sized to the 4 view slots. The include below is registered against index 0, the root.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(4);

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout debtListContainer;
    public final DebtListItemHeaderBinding header;
    public final View dividerLine;
    private final LinearLayout root;
    private long dirtyFlags = -1;

    static {
        // Declares that the root's subtree includes debt_list_item_header, whose binding fills
        // slot 1. mapBindings therefore stores a DebtListItemHeaderBinding there rather than a
        // plain View.
        includes.setIncludes(0,
                new String[]{"debt_list_item_header"},
                new int[]{1},
                new int[]{R.layout.debt_list_item_header});

        viewIdMap.put(R.id.divider_line, 2);
        viewIdMap.put(R.id.debt_list_container, 3);
    }

    public DebtListOutsideRvBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is 1 here, where the other bindings pass 0; it sets how many local
        // observed-field slots the base class keeps.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);

        this.debtListContainer = (LinearLayout) bindings[3];

        // Slot 1 holds the nested binding, not a view, because of the include declared above.
        this.header = (DebtListItemHeaderBinding) bindings[1];

        // Makes this binding the container of the header, so the two are treated as one unit for
        // rebinding.
        setContainedBinding(this.header);
        this.dividerLine = (View) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);


        setRootTag(root);

        invalidateAll();
    }


    public static DebtListOutsideRvBinding bind(View view,
                                                android.databinding.DataBindingComponent component) {

        if ("layout/debt_list_outside_rv_0".equals(view.getTag())) {
            return new DebtListOutsideRvBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the header's pending pass inside this one, after this binding's own flags are
        // cleared.
        executeBindingsOn(this.header);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1. Only a nonzero value is tested, so either marks the
            // binding pending.
            this.dirtyFlags = 0x2L;
        }
        // Invalidates the header too, so a full refresh of this binding also refreshes the
        // included header.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the synchronized block ends, so this binding's lock is never held while
        // the header takes its own lock.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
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
