/*
 * Holds typed references to the eight views of one inflated list-item layout: the root plus seven
 * children, each found once when the binding is built so callers can use the public fields instead
 * of looking views up. The layout declares no bindable variables. The only shared state is a
 * dirty-flag word guarded by the object's lock: the constructor marks it dirty and requests a
 * rebind, and executeBindings later just clears it.
 */
package com.evtalio.onecollection.databinding;

public class AddressValidationItemBinding extends android.databinding.ViewDataBinding
 {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view's resource id to its slot in the array built by mapBindings; slot 0 is
     * left for the root view, so these slots run from 1 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.TextView addressContent;
    public final android.widget.TextView addressTypeTitle;
    public final android.widget.ImageView btnSelect;
    public final android.widget.TextView distance;
    public final android.view.View dividerLineTop;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;
    public final android.widget.RelativeLayout root;
    public final android.widget.TextView needIntegration;
    public final android.widget.TextView validationResult;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtalio.onecollection.R.id.address_type_title, 1);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.validation_result, 2);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.need_integration, 3);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.address_content, 4);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.distance, 5);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.btn_select, 6);
        sViewsWithIds.put(com.evtalio.onecollection.R.id.divider_line_top, 7);
    }
    public AddressValidationItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 8 is the slot count: the root at index 0 plus the seven ids above. Each cast below must
        // match the view type found at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addressContent = ((android.widget.TextView) bindings[4]);
        this.addressTypeTitle = ((android.widget.TextView) bindings[1]);
        this.btnSelect = ((android.widget.ImageView) bindings[6]);
        this.distance = ((android.widget.TextView) bindings[5]);
        this.dividerLineTop = ((android.view.View) bindings[7]);
        this.root = ((android.widget.RelativeLayout) bindings[0]);
        // Clears the layout tag string that bind() checks, so passing this same view to bind() a
        // second time fails that check and throws.
        this.root.setTag(null);
        this.needIntegration = ((android.widget.TextView) bindings[3]);
        this.validationResult = ((android.widget.TextView) bindings[2]);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }
    public static AddressValidationItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this exact layout carries this tag. Any other tag, including null,
        // raises a RuntimeException before any child view is cast.
        if (!"layout/address_validation_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressValidationItemBinding(bindingComponent, view);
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
                // Only one flag bit is ever used, since no variable or observable can change.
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
