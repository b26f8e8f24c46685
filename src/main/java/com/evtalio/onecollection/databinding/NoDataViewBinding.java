/*
 * Exposes the picture, main tip and sub tip views of the no_data_view layout; its relative-layout
 * root is itself public as noDataLayout. Construction maps the view tree once, then sets the dirty
 * flag. Nothing is bound from data, so later rebinds only reset that flag.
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

public class NoDataViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView noDataPic;
    public final RelativeLayout noDataLayout;
    public final TextView noDataTip;
    public final TextView subTip;
    private long dirtyFlags = -1L;

    static {
        // Ids take slots 1 to 3 in listed order. The root fills slot 0, giving the array size of 4
        // passed to mapBindings.
        sViewsWithIds.put(R.id.no_data_tip, 1);
        sViewsWithIds.put(R.id.sub_tip, 2);
        sViewsWithIds.put(R.id.no_data_pic, 3);
    }

    public NoDataViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.noDataPic = (ImageView) bindings[3];
        this.noDataLayout = (RelativeLayout) bindings[0];
        // The public root's tag is cleared after mapping, so callers cannot read the layout string
        // from it. A bind on this view afterwards throws.
        this.noDataLayout.setTag(null);
        this.noDataTip = (TextView) bindings[1];
        this.subTip = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static NoDataViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/no_data_view_0".equals(view.getTag())) {
            return new NoDataViewBinding(bindingComponent, view);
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
            // Nonzero right after construction or invalidateAll; executeBindings resets it to 0.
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
