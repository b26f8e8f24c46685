/*
 * Binds the personal_message_list_view layout, giving typed access to a SmartTabLayout tab strip
 * and a ViewPager under a linear root. The constructor pulls both from the array mapBindings
 * returns, keeps the root private and flags the binding dirty. No variables or observed fields are
 * involved, so rebinding only clears that flag.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.onecollection.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PersonalMessageListViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final SmartTabLayout msgListTab;
    public final ViewPager msgListViewpager;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // The tab strip goes to slot 1 and the pager to slot 2. Slot 0 is the root, hence an array
        // of 3.
        sViewsWithIds.put(R.id.msg_list_tab, 1);
        sViewsWithIds.put(R.id.msg_list_viewpager, 2);
    }

    public PersonalMessageListViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout string that bind checks, so binding this view
        // a second time throws.
        this.rootLayout.setTag(null);
        this.msgListTab = (SmartTabLayout) bindings[1];
        this.msgListViewpager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static PersonalMessageListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/personal_message_list_view_0".equals(view.getTag())) {
            return new PersonalMessageListViewBinding(bindingComponent, view);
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
            // Sets a single dirty bit and asks the base class to schedule executeBindings.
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
        // Every variable id is refused because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
