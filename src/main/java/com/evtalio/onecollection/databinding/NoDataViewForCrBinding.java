/*
 * Holds the picture and tip views of the no_data_view_for_cr layout plus its public
 * relative-layout root; unlike NoDataViewBinding it has no sub tip view. The constructor resolves
 * all three views in one mapBindings call before marking the binding dirty. With nothing bound
 * from data, each rebind cycle just sets and clears one flag.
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

public class NoDataViewForCrBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView noDataPic;
    public final RelativeLayout noDataLayout;
    public final TextView noDataTip;
    private long dirtyFlags = -1L;

    static {
        // The tip sits in slot 1 and the picture in slot 2, the reverse of their field order. The
        // constructor casts by slot, so swapping these entries would hand each cast the wrong view
        // type.
        sViewsWithIds.put(R.id.no_data_tip, 1);
        sViewsWithIds.put(R.id.no_data_pic, 2);
    }

    public NoDataViewForCrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.noDataPic = (ImageView) bindings[2];
        this.noDataLayout = (RelativeLayout) bindings[0];
        this.noDataLayout.setTag(null);
        this.noDataTip = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static NoDataViewForCrBinding bind(View view, DataBindingComponent bindingComponent) {
        // Matches only the exact tag string. Any other tag, including null, ends in the exception.
        if ("layout/no_data_view_for_cr_0".equals(view.getTag())) {
            return new NoDataViewForCrBinding(bindingComponent, view);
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
