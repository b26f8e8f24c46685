/*
 * Exposes a WebView under a LinearLayout root, together with a nested WhiteTitleBinding for the
 * title layout included in the root. The tables fill three slots: the root in 0, the title binding
 * in 1 and the WebView in 2. The constructor casts them, links the title as a contained binding
 * and calls invalidateAll, which has to come after whiteTitle is assigned because it calls into
 * it. hasPendingBindings and executeBindings likewise cover both this object and the title.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class MoreInfoDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final android.util.SparseIntArray views;
    static {
        // Slot 0 hosts one include, activity_white_title, whose binding goes to slot 1.
        includes.setIncludes(0, new String[] {"activity_white_title"}, new int[] {1}, new int[] {R.layout.activity_white_title});
        views = new android.util.SparseIntArray();
        // The WebView is the only view resolved by id.
        views.put(R.id.web_view, 2);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final com.evtalio.onecollection.databinding.WhiteTitleBinding whiteTitle;
    public final android.webkit.WebView webView;

    public MoreInfoDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, views);
        this.whiteTitle = (com.evtalio.onecollection.databinding.WhiteTitleBinding) bindings[1];
        // Registered as contained right after the cast so the title's rebinds go through this
        // binding.
        setContainedBinding(this.whiteTitle);
        this.webView = (android.webkit.WebView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock before the title's pass runs, so a concurrent invalidateAll
            // sets fresh flags for the next pass.
            mDirtyFlags = 0;
        }
        // run the included title's bindings
        executeBindingsOn(whiteTitle);

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The title is invalidated as well so the next pass re-runs its bindings too.
        whiteTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (whiteTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static MoreInfoDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag when the view was not inflated from this
        // layout.
        if (!"layout/activity_more_info_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoreInfoDetailBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
