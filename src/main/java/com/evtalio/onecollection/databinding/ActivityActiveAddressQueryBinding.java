/*
 * Wraps an inflated activity_active_address_query view tree and exposes its map view, back button,
 * query description, location button and integration and purchase controls as typed public fields,
 * resolved in one pass. The static viewIdMap tells mapBindings which array slot each resource id
 * fills. The constructor casts each slot to its field, tags the root, and then marks the binding
 * dirty. The remaining methods only track whether a rebind is pending. setVariable accepts
 * nothing, so the binding never writes values into the views; callers work with the fields
 * directly.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.evtalio.onecollection.R;

public class ActivityActiveAddressQueryBinding
        extends ViewDataBinding {

    /**
     * Null because this layout declares no included layouts, so mapBindings resolves views only
     * through viewIdMap.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Maps a resource id to an array slot. Slot 0 is taken by the root, so ids start at 1, and the
     * highest slot, 11, gives the array size of 12 passed to mapBindings.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView queryDesc;
    public final ImageView queryDescButton;
    public final TextView addressTip;
    public final ImageView backToLocationButton;
    public final View backToLocationMarginBottom;
    public final ImageView backButton;
    public final TextView confirmBuyButton;
    public final LinearLayout root;
    public final MapView mapView;
    public final TextView myIntegration;
    public final LinearLayout myIntegrationContainer;
    public final TextView needIntegration;
    /**
     * Starts as -1, with every bit set, so the binding counts as pending from the moment it
     * exists. invalidateAll in the constructor then replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    static {

        viewIdMap.put(R.id.btn_return, 1);

        viewIdMap.put(R.id.map_view, 2);
        viewIdMap.put(R.id.active_address_query_desc, 3);

        viewIdMap.put(R.id.back_to_current_location, 4);
        viewIdMap.put(R.id.back_to_current_location_margin_bottom, 5);

        viewIdMap.put(R.id.my_integration_container, 6);
        viewIdMap.put(R.id.active_address_query_desc_btn, 7);
        viewIdMap.put(R.id.my_integration, 8);
        viewIdMap.put(R.id.need_integration, 9);
        viewIdMap.put(R.id.confirm_buy_btn, 10);
        viewIdMap.put(R.id.active_address_tip, 11);
    }

    public ActivityActiveAddressQueryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns a 12-element array filled by walking root once. For example, R.id.map_view was
        // put at 2 above, so bindings[2] is the view cast to MapView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewIdMap);

        this.queryDesc = (TextView) bindings[3];
        this.queryDescButton = (ImageView) bindings[7];
        this.addressTip = (TextView) bindings[11];
        this.backToLocationButton = (ImageView) bindings[4];
        this.backToLocationMarginBottom = (View) bindings[5];
        this.backButton = (ImageView) bindings[1];
        this.confirmBuyButton = (TextView) bindings[10];
        this.root = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind() matched on the root.
        this.root.setTag(null);
        this.mapView = (MapView) bindings[2];
        this.myIntegration = (TextView) bindings[8];
        this.myIntegrationContainer = (LinearLayout) bindings[6];
        this.needIntegration = (TextView) bindings[9];


        // Uses the constructor parameter, which shadows the root field, to associate this binding
        // with the root view.
        setRootTag(root);

        // Sets the pending flag and schedules the first executeBindings pass.
        invalidateAll();
    }


    public static ActivityActiveAddressQueryBinding bind(View view,
                                                         android.databinding.DataBindingComponent component) {

        // The tag must match exactly. A null or different tag fails equals and reaches the
        // exception, whose message shows the actual tag, for example "null".
        if ("layout/activity_active_address_query_0".equals(view.getTag())) {
            return new ActivityActiveAddressQueryBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so hasPendingBindings turns false. No view
        // values follow, because setVariable stores nothing.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, because hasPendingBindings only compares
            // against zero.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
