/*
 * Keeps typed references to a name text, a status icon and a divider inside one list row, resolved
 * once from the inflated layout. No variables are bound, so the binding only tracks whether a
 * rebind is pending, through a lock-guarded flag that the constructor sets and executeBindings
 * clears.
 */
package com.evtalio.onecollection.databinding;

public class ApplyForHelpCreditorPopItemBinding extends android.databinding.ViewDataBinding
 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.TextView creditorName;
    private long dirtyFlags = -1;
    /**
     * Private here, unlike the child views, so callers reach the row only through getRoot().
     */
    private final android.widget.LinearLayout root;
    public final android.widget.ImageView selectStatusIcon;
    public final android.view.View dividerLine;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3; slot 0 holds the root view.
        sViewsWithIds.put(com.evtalio.onecollection.R.id.creditor_name, 1);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.select_status_icon, 2);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.divider_line, 3);
    }
    public ApplyForHelpCreditorPopItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.creditorName = ((android.widget.TextView) bindings[1]);
        this.dividerLine = (android.view.View) bindings[3];
        this.root = ((android.widget.LinearLayout) bindings[0]);
        // The layout tag is cleared once construction has used it, so a later bind() on this view
        // no longer matches and throws.
        this.root.setTag(null);
        this.selectStatusIcon = ((android.widget.ImageView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
    public static ApplyForHelpCreditorPopItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Checks that the view is the root of this exact layout before its children are cast.
        if (!"layout/apply_for_help_creditor_pop_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplyForHelpCreditorPopItemBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // no variables to bind; only the dirty flags are cleared
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the same lock as invalidateAll means an invalidate
            // cannot slip in between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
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
