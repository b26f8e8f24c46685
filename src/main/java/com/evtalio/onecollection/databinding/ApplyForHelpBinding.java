/*
 * Finds the views of a form-style layout and exposes them as typed fields, with a nested
 * BlueTitleBinding for the title layout included inside the view in slot 1. The static tables tell
 * mapBindings which view ids and which include fill each slot of an 18-entry array. The
 * constructor casts each slot into its field, links the title binding as contained and calls
 * invalidateAll. Pending state is mDirtyFlags under this object's lock: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it and forwards to the title, and hasPendingBindings
 * checks both. The layout has no variables or observed fields, so setVariable and onFieldChange
 * return false for any input.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class ApplyForHelpBinding extends android.databinding.ViewDataBinding {

    /**
     * Sized to the 18 slots that mapBindings fills; only slot 1 hosts an include, which the static
     * block below sets up.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
    private static final android.util.SparseIntArray views;
    static {
        // The view in slot 1 (contentLayout) holds one included title layout, and its binding is
        // placed in slot 2, which the constructor casts to BlueTitleBinding.
        includes.setIncludes(1, new String[] {"activity_blue_title"}, new int[] {2}, new int[] {R.layout.activity_blue_title});
        // Keys are view ids and values are slot indexes into the bindings array; for example
        // R.id.btn_confirm lands in slot 17 and is read back as btnConfirm, so an index changed
        // here needs the matching cast changed in the constructor.
        views = new android.util.SparseIntArray();
        views.put(R.id.apply_type_choices, 3);
        views.put(R.id.creditor_choose_rl, 4);
        views.put(R.id.creditor_choices, 5);
        views.put(R.id.hand_out_days_rl, 6);
        views.put(R.id.hand_out_days, 7);
        views.put(R.id.email_address_rl, 8);
        views.put(R.id.email_address, 9);
        views.put(R.id.remark_content_rl, 10);
        views.put(R.id.remark_content_et, 11);
        views.put(R.id.text_number_counter, 12);
        views.put(R.id.upload_refund_will_pic_ll, 13);
        views.put(R.id.refund_pics, 14);
        views.put(R.id.optional_choice, 15);
        views.put(R.id.imgs_hlv, 16);
        views.put(R.id.btn_confirm, 17);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final com.evtalio.onecollection.databinding.BlueTitleBinding blueTitle;
    public final android.widget.TextView applyTypeChoices;
    public final android.widget.TextView btnConfirm;
    public final android.widget.TextView creditorChoices;
    public final android.widget.RelativeLayout creditorChooseRl;
    public final android.widget.EditText emailAddress;
    public final android.widget.RelativeLayout emailAddressRl;
    public final android.widget.TextView handOutDays;
    public final android.widget.RelativeLayout handOutDaysRl;
    public final com.evtalio.onecollection.view.HorizontalListView imgsHlv;
    public final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView optionalChoice;
    public final android.widget.TextView refundPics;
    public final android.widget.EditText remarkContentEt;
    public final android.widget.RelativeLayout remarkContentRl;
    public final android.widget.TextView textNumberCounter;
    public final android.widget.LinearLayout uploadRefundWillPicLl;

    public ApplyForHelpBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields passed to the base class; layouts in this
        // package without an include pass 0.
        super(bindingComponent, root, 1);
        // Returns one entry per slot: views found through the id table, tagged views, and the
        // inflated title binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, views);
        this.applyTypeChoices = (android.widget.TextView) bindings[3];
        this.btnConfirm = (android.widget.TextView) bindings[17];
        this.creditorChoices = (android.widget.TextView) bindings[5];
        this.creditorChooseRl = (android.widget.RelativeLayout) bindings[4];
        this.emailAddress = (android.widget.EditText) bindings[9];
        this.emailAddressRl = (android.widget.RelativeLayout) bindings[8];
        this.handOutDays = (android.widget.TextView) bindings[7];
        this.handOutDaysRl = (android.widget.RelativeLayout) bindings[6];
        this.imgsHlv = (com.evtalio.onecollection.view.HorizontalListView) bindings[16];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slots 0 and 1 were found by their layout tags, and each tag is cleared once mapBindings
        // has read it.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.optionalChoice = (android.widget.TextView) bindings[15];
        this.refundPics = (android.widget.TextView) bindings[14];
        this.remarkContentEt = (android.widget.EditText) bindings[11];
        this.remarkContentRl = (android.widget.RelativeLayout) bindings[10];
        this.textNumberCounter = (android.widget.TextView) bindings[12];
        this.blueTitle = (com.evtalio.onecollection.databinding.BlueTitleBinding) bindings[2];
        // Makes this binding the container of the title binding, so the title's rebind requests
        // run through this object.
        setContainedBinding(this.blueTitle);
        this.uploadRefundWillPicLl = (android.widget.LinearLayout) bindings[13];
        setRootTag(root);
        // Must stay after the blueTitle assignment, because invalidateAll calls
        // blueTitle.invalidateAll.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock keeps an invalidateAll from another thread from
        // being lost between the two steps.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // run the included title's bindings
        executeBindingsOn(blueTitle);

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; the title is invalidated as well so
            // it has pending work when executeBindingsOn reaches it.
            mDirtyFlags = 2;
        }
        blueTitle.invalidateAll();
        // Comes after the flags are set so the scheduled pass finds work to do.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blueTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static ApplyForHelpBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag; any other tag, or none, throws a
        // RuntimeException naming the tag, and a null view fails with a NullPointerException on
        // getTag.
        if (!"layout/activity_apply_for_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplyForHelpBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
