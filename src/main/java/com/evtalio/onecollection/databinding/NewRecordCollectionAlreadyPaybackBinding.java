/*
 * Binds the new_record_collection_already_payback layout. Its scroll view root wraps a linear
 * layout with the debt and payback-way choices, amount, payer and bank fields, refund time,
 * images, remark, and an included audio/video item that has its own binding. mapBindings builds
 * the nested RelativeAudioAndVideoItemBinding at slot 2 from the include table and places the
 * other views by id in slots 3 to 25. Dirty state is split between this object and that child:
 * invalidateAll, executeBindings and hasPendingBindings each pass through to the child, so the
 * pair is rebound and queried as one unit.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.view.HorizontalListView;

public class NewRecordCollectionAlreadyPaybackBinding extends ViewDataBinding {

    /**
     * Sized 26 to match the bindings array. Only index 1, the content layout, carries an include
     * entry.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(26);
    /**
     * Assigned in the static block. Ids are numbered from 3 because slots 0 to 2 hold the root,
     * the content layout and the included item.
     */
    private static final SparseIntArray sViewsWithIds;

    public final RelativeLayout bankNumberLastFourRl;
    public final TextView bankNumberLastFourTitle;
    public final HorizontalListView imgsHlv;
    public final TextView chooseDebtChoices;
    public final RelativeLayout chooseDebtRl;
    public final TextView paybackWayChoices;
    public final EditText submitAmountContent;
    public final TextView yuan;
    public final TextView optionalChoice;
    public final EditText paybackBankNameEt;
    public final RelativeLayout paybackBankNameRl;
    public final TextView paybackByTransferAccounts;
    public final ImageView paybackByTransferAccountsIndicator;
    public final TextView paybackInCash;
    public final ImageView paybackInCashIndicator;
    public final EditText paybackPersonNameEt;
    public final RelativeLayout paybackPersonNameRl;
    public final RelativeLayout paybackWayRl;
    public final TextView refundPics;
    public final TextView refundTime;
    public final RelativeAudioAndVideoItemBinding relativeAudioAndVideo;
    public final EditText remarkContentEt;
    public final TextView textNumberCounter;
    public final EditText txtBankNum;
    /**
     * All bits are set at first. The constructor's invalidateAll lowers it to 2, and
     * executeBindings brings it to 0.
     */
    private long dirtyFlags = -1L;
    private final ScrollView rootScrollView;
    private final LinearLayout contentLayout;

    static {
        // The audio/video item layout is included at binding index 2 inside the content layout
        sIncludes.setIncludes(1, new String[]{"relative_audio_and_video_item"}, new int[]{2}, new int[]{R.layout.relative_audio_and_video_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_record_choose_debt_rl, 3);
        sViewsWithIds.put(R.id.new_record_choose_debt_choices, 4);
        sViewsWithIds.put(R.id.new_record_payback_way_choices, 5);
        sViewsWithIds.put(R.id.new_record_yuan, 6);
        sViewsWithIds.put(R.id.new_record_submit_amount_content, 7);
        sViewsWithIds.put(R.id.payback_way_rl, 8);
        sViewsWithIds.put(R.id.payback_in_cash, 9);
        sViewsWithIds.put(R.id.payback_in_cash_indicator, 10);
        sViewsWithIds.put(R.id.payback_by_transfer_accounts, 11);
        sViewsWithIds.put(R.id.payback_by_transfer_accounts_indicator, 12);
        sViewsWithIds.put(R.id.payback_person_name_rl, 13);
        sViewsWithIds.put(R.id.payback_person_name_et, 14);
        sViewsWithIds.put(R.id.payback_bank_name_rl, 15);
        sViewsWithIds.put(R.id.payback_bank_name_et, 16);
        sViewsWithIds.put(R.id.refund_time, 17);
        sViewsWithIds.put(R.id.bank_number_last_four_rl, 18);
        sViewsWithIds.put(R.id.bank_number_last_four_title, 19);
        sViewsWithIds.put(R.id.txtBankNum, 20);
        sViewsWithIds.put(R.id.refund_pics, 21);
        sViewsWithIds.put(R.id.optional_choice, 22);
        sViewsWithIds.put(R.id.imgs_hlv, 23);
        sViewsWithIds.put(R.id.remark_content_et, 24);
        sViewsWithIds.put(R.id.text_number_counter, 25);
    }

    public NewRecordCollectionAlreadyPaybackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills a 26-slot array: slot 0 is the root scroll view, 1 the content layout, 2 the
        // included item's binding, and 3 to 25 the id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.bankNumberLastFourRl = (RelativeLayout) bindings[18];
        this.bankNumberLastFourTitle = (TextView) bindings[19];
        this.imgsHlv = (HorizontalListView) bindings[23];
        this.rootScrollView = (ScrollView) bindings[0];
        // Clearing the root's tag, which bind matched against the layout string, makes a repeat
        // bind on this view fail the check.
        this.rootScrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.chooseDebtChoices = (TextView) bindings[4];
        this.chooseDebtRl = (RelativeLayout) bindings[3];
        this.paybackWayChoices = (TextView) bindings[5];
        this.submitAmountContent = (EditText) bindings[7];
        this.yuan = (TextView) bindings[6];
        this.optionalChoice = (TextView) bindings[22];
        this.paybackBankNameEt = (EditText) bindings[16];
        this.paybackBankNameRl = (RelativeLayout) bindings[15];
        this.paybackByTransferAccounts = (TextView) bindings[11];
        this.paybackByTransferAccountsIndicator = (ImageView) bindings[12];
        this.paybackInCash = (TextView) bindings[9];
        this.paybackInCashIndicator = (ImageView) bindings[10];
        this.paybackPersonNameEt = (EditText) bindings[14];
        this.paybackPersonNameRl = (RelativeLayout) bindings[13];
        this.paybackWayRl = (RelativeLayout) bindings[8];
        this.refundPics = (TextView) bindings[21];
        this.refundTime = (TextView) bindings[17];
        this.relativeAudioAndVideo = (RelativeAudioAndVideoItemBinding) bindings[2];
        // Registers the included binding as contained in this one, so that the child's rebind
        // requests are routed through this binding.
        setContainedBinding(this.relativeAudioAndVideo);
        this.remarkContentEt = (EditText) bindings[24];
        this.textNumberCounter = (TextView) bindings[25];
        this.txtBankNum = (EditText) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    public static NewRecordCollectionAlreadyPaybackBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag is handled: equals on the literal returns false, and the exception reports
        // the tag as null.
        if ("layout/new_record_collection_already_payback_0".equals(view.getTag())) {
            return new NewRecordCollectionAlreadyPaybackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the included item's pending bindings in the same pass, after this binding's own
        // flags are cleared.
        executeBindingsOn(this.relativeAudioAndVideo);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks this binding dirty. The child is invalidated separately because its
            // flags live in its own object.
            this.dirtyFlags = 2;
        }
        this.relativeAudioAndVideo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are read under this object's lock. The child is asked afterwards, outside that
        // lock, and answers under its own.
        if (this.relativeAudioAndVideo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; false tells the caller the id was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change callback never asks for a rebind.
        return false;
    }
}
