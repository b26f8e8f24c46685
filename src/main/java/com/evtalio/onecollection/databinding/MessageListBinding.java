/*
 * Exposes the views of a message screen as typed fields: a return ImageView, an all-read TextView,
 * two item TextViews and a FrameLayout container, under a PercentLinearLayout root. The id table
 * fills slots 1 to 5 of the array mapBindings returns, and slot 0 is the root. mDirtyFlags under
 * this object's lock tracks whether a pass is pending, and executeBindings only clears it.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class MessageListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray views;
    static {
        views = new android.util.SparseIntArray();
        views.put(R.id.return_btn, 1);
        views.put(R.id.all_read_btn, 2);
        // The view with id yihui_notice_item lands in slot 3 and is exposed as noticeItem.
        views.put(R.id.yihui_notice_item, 3);
        views.put(R.id.personal_message_view, 4);
        views.put(R.id.message_list_container, 5);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView allReadBtn;
    public final android.widget.FrameLayout messageListContainer;
    public final android.widget.TextView personalMessageView;
    public final android.widget.ImageView returnBtn;
    public final com.zhy.android.percent.support.PercentLinearLayout rootLayout;
    public final android.widget.TextView noticeItem;

    public MessageListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root and the five ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, views);
        this.allReadBtn = (android.widget.TextView) bindings[2];
        this.messageListContainer = (android.widget.FrameLayout) bindings[5];
        this.personalMessageView = (android.widget.TextView) bindings[4];
        this.returnBtn = (android.widget.ImageView) bindings[1];
        // The root is cast to the percent-support PercentLinearLayout, so the layout's root must
        // be that class.
        this.rootLayout = (com.zhy.android.percent.support.PercentLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noticeItem = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the pass it schedules finds the flags nonzero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static MessageListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException; a null view throws a
        // NullPointerException from getTag.
        if (!"layout/activity_message_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageListBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change triggers a rebind.
        return false;
    }
}
