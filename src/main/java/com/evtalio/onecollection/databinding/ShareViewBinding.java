/*
 * Binds a layout's root and four identified LinearLayout children to fields in one mapBindings
 * pass driven by the static id table. bind accepts only a view carrying this layout's tag. With no
 * variables or observed fields, the binding cycle just sets and clears dirtyFlags.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.onecollection.R;

public class ShareViewBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Id to array slot, using slots 1 to 4; slot 0 is the root, hence array size 5 in the
     * constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout copyLink;
    private final LinearLayout rootLayout;
    public final LinearLayout share2qq;
    public final LinearLayout share2wechatFriend;
    public final LinearLayout share2wechatSession;
    private long dirtyFlags = -1;

    // view id -> index in the bindings array
    static {
        viewsWithIds.put(R.id.share2qq, 1);
        viewsWithIds.put(R.id.share2wechat_session, 2);
        viewsWithIds.put(R.id.share2wechat_friend, 3);
        viewsWithIds.put(R.id.copy_link, 4);
    }

    public ShareViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot numbers in the casts below must match the table; swapping two of them would hand a
        // field the wrong view.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.copyLink = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.share2qq = (LinearLayout) bindings[1];
        this.share2wechatFriend = (LinearLayout) bindings[3];
        this.share2wechatSession = (LinearLayout) bindings[2];
        setRootTag(root);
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

    public static ShareViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in a RuntimeException naming the tag found.
        if ("layout/share_view_0".equals(view.getTag())) {
            return new ShareViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
