/*
 * Checks a case's detail screen and the screens reached from it against the backend: loading after
 * the location grant, amounts and tabs, follow marks, withdrawal, the debt list, the debtor card's
 * entries, added contacts and the photo pager. entrust and tabList read state and views, and
 * openDebtorEntry, also used by AddressMapTest, clicks an entry on the first card item and returns
 * the activity it starts. Writes are checked by reading the backend's state after waiting on the
 * screen or on that state.
 */
package com.evtalio.onecollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.onecollection.activity.AddNewDebtorInfoActivity;
import com.evtalio.onecollection.activity.ApplyOrderRetreatActivity;
import com.evtalio.onecollection.activity.DebtListActivity;
import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.activity.PhotoViewActivity;
import com.evtalio.onecollection.activity.debtor_info.RelativeInfoActivity;
import com.evtalio.onecollection.fragment.mission_detail.AlreadyRefundCollectionRecordFragment;
import com.evtalio.onecollection.fragment.mission_detail.CollectionRecordFragment;
import com.evtalio.onecollection.fragment.mission_detail.DebtorDetailInfoFragmentBak;
import com.evtalio.onecollection.fragment.mission_detail.RefundRecordFragment;
import com.evtalio.onecollection.fragment.mission_type.UnOpenCaseMissionFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CaseDetailTest extends BackendTest {

    /**
     * Scans the entrusts array for a matching entrust_id and returns the first match, or null when
     * none matches.
     */
    JsonObject entrust(String id) {
        for (JsonElement e : backend.state().getAsJsonArray("entrusts")) {
            if (id.equals(e.getAsJsonObject().get("entrust_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns the view with the given id from the first fragment of the tab class that has a view,
     * or null when no fragment of that class has a view yet.
     */
    static RecyclerView tabList(MissionDetailActivity detail, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Opens an entry (contacts, relatives, documents, other, added) of the debtor card. */
    static Activity openDebtorEntry(MissionDetailActivity detail, int viewId) {
        // The wait on the card's adapter comes before the click, since item 0 can't be built
        // without it.
        RecyclerView card = tabList(detail, DebtorDetailInfoFragmentBak.class, R.id.debtor_info_list);
        Host.waitFor("debtor card", () -> card.getAdapter() != null);
        Host.item(card, 0).findViewById(viewId).performClick();
        return Host.follow(detail);
    }

    @Test
    public void theDetailAsksForLocationAndLoadsOnceItIsGranted() {
        // Both location permissions are denied before launch so the detail must ask, with request
        // code 1; the test then grants them and feeds the result straight to
        // onRequestPermissionsResult, where 0 is PERMISSION_GRANTED.
        String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        Host.login(backend, "13800000001");
        MissionDetailActivity detail = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class)
                .putExtra("entrust_id", "e1"), MissionDetailActivity.class);
        assertEquals(1, shadowOf(detail).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        detail.onRequestPermissionsResult(1, location, new int[]{0, 0});
        // A non-null debtor id marks that the detail loaded after the grant.
        Host.waitFor("detail", () -> detail.getDebtorId() != null);
    }

    @Test
    public void aMissionOpensItsDetailWithDebtorAmountsCountdownAndFourTabs() {
        Activity info = Host.login(backend, "13800000001");
        // complete_btn on the activity returned by login leads to MainActivity; the mission tab
        // then shows the unopened-case list.
        info.findViewById(R.id.complete_btn).performClick();
        MainActivity main = (MainActivity) Host.follow(info);
        main.findViewById(R.id.tab_mission_ll).performClick();
        // The fragment may not exist yet, so list is called twice: once for null, once for its
        // adapter.
        Host.waitFor("list", () -> MissionsTest.list(main, UnOpenCaseMissionFragment.class) != null
                && MissionsTest.list(main, UnOpenCaseMissionFragment.class).getAdapter() != null);
        ListView unopened = MissionsTest.list(main, UnOpenCaseMissionFragment.class);
        unopened.performItemClick(unopened, 1, 1);
        MissionDetailActivity detail = (MissionDetailActivity) Host.follow(main);
        Host.waitFor("detail", () -> detail.getDebtorId() != null);
        // Totals are shown with thousands separators, as in 19,500.
        assertEquals("19,500", ((TextView) detail.findViewById(R.id.debt_total_amount)).getText().toString());
        assertEquals("倒计时 40天", ((TextView) detail.findViewById(R.id.count_down_or_end_time)).getText().toString());
        // Only the record tab is waited on; the card list is read right after.
        Host.waitFor("tabs", () -> tabList(detail, CollectionRecordFragment.class, R.id.refund_record_list).getAdapter() != null);
        assertTrue(Host.items(tabList(detail, DebtorDetailInfoFragmentBak.class, R.id.debtor_info_list)).contains("陈刚"));
        String records = Host.items(tabList(detail, CollectionRecordFragment.class, R.id.refund_record_list));
        assertTrue(records.contains("电话无人接听") && records.contains("承诺月底还款"));
    }

    @Test
    public void refundTabsListTheCasesRefundsAndReportedRepayments() {
        // Case e3 is the one whose refund and reported-repayment tabs are checked; both adapters
        // must be set before reading.
        MissionDetailActivity detail = Host.detail(backend, "e3");
        Host.waitFor("tabs", () -> tabList(detail, RefundRecordFragment.class, R.id.refund_record_list).getAdapter() != null
                && tabList(detail, AlreadyRefundCollectionRecordFragment.class, R.id.refund_record_list).getAdapter() != null);
        String refunds = Host.items(tabList(detail, RefundRecordFragment.class, R.id.refund_record_list));
        // The text is the assertion message, so a failure prints what the tab listed.
        assertTrue(refunds, refunds.contains("5,000") && refunds.contains("2次"));
        String reported = Host.items(tabList(detail, AlreadyRefundCollectionRecordFragment.class, R.id.refund_record_list));
        assertTrue(reported, reported.contains("中国建设银行"));
    }

    @Test
    public void followAndUnfollowStickOnTheDetail() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        // One click on mark_rl follows the case; the backend stores is_follow as the string 1 and
        // only already_mark is shown.
        detail.findViewById(R.id.mark_rl).performClick();
        Host.waitFor("followed", () -> detail.findViewById(R.id.already_mark).isShown());
        assertEquals("1", entrust("e1").get("is_follow").getAsString());
        assertFalse(detail.findViewById(R.id.no_mark).isShown());
    }

    @Test
    public void withdrawingSendsTheReasonAndAnEmptyOneIsRefused() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        // The cancel entry opens a confirm dialog, and its confirm_btn starts
        // ApplyOrderRetreatActivity.
        detail.findViewById(R.id.apply_for_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        ApplyOrderRetreatActivity retreat = (ApplyOrderRetreatActivity) Host.follow(detail);
        retreat.findViewById(R.id.commit_feedback).performClick();
        // After an empty submit and Host.idle, the screen must still be open.
        Host.idle();
        assertFalse(retreat.isFinishing());
        ((EditText) retreat.findViewById(R.id.feedback_content_et)).setText("债务人已搬离本市");
        retreat.findViewById(R.id.commit_feedback).performClick();
        Host.waitFor("withdrawn", () -> retreat.isFinishing());
        // A stored reason moves the entrust to status 50 and saves the text as abandon_reason.
        assertEquals("50", entrust("e1").get("status").getAsString());
        assertEquals("债务人已搬离本市", entrust("e1").get("abandon_reason").getAsString());
    }

    @Test
    public void debtListGroupsTheDebtsByCreditor() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        // task_num opens the debt list; debts from two creditors must be grouped into exactly two
        // items.
        detail.findViewById(R.id.task_num).performClick();
        DebtListActivity debts = (DebtListActivity) Host.follow(detail);
        RecyclerView list = debts.findViewById(R.id.debt_recycler_list);
        Host.waitFor("debts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        String text = Host.items(list);
        assertTrue(text, text.contains("惠民小额贷款有限公司") && text.contains("安家消费金融有限公司"));
    }

    @Test
    public void relativesAndReservedContactsAreListed() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        // The relatives entry lists relatives and reserved contacts together, with the gender text
        // among them.
        RelativeInfoActivity relatives = (RelativeInfoActivity) openDebtorEntry(detail, R.id.relative_connect_info);
        String text = Host.items(relatives.findViewById(R.id.debtor_info_list));
        assertTrue(text, text.contains("陈强") && text.contains("陈丽") && text.contains("周敏") && text.contains("男"));
    }

    @Test
    public void debtorContactsListPhonesAddressesAndTheRepairWhoseAddressMarkIsStored() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        Activity contacts = openDebtorEntry(detail, R.id.debtor_connect_info);
        RecyclerView sections = contacts.findViewById(R.id.debtor_info_list);
        String text = Host.items(sections);
        // The contact text must include a phone and two addresses of the debtor.
        assertTrue(text, text.contains("13911110001") && text.contains("北京市朝阳区光华路9号") && text.contains("北京市朝阳区双井街道富力城C区"));
        View repairSection = null;
        // Items of view type 2 are the repair section; the loop keeps the last one, whose inner
        // RecyclerView holds the repair rows.
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            if (sections.getAdapter().getItemViewType(i) == 2) {
                repairSection = Host.item(sections, i);
            }
        }
        // Marking the first repair address opens a popup of choices; option 0 then a confirm
        // dialog stores address_status 1 on the first debtor's repair.
        Host.item(Host.find(repairSection, RecyclerView.class), 0).findViewById(R.id.repair_info_register_address_mark).performClick();
        ListView options = shadowOf(contacts.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.new_record_collection_pop_list);
        options.performItemClick(options, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The repair object is fetched once, and the wait reads address_status from that same
        // object.
        JsonObject repair = backend.state().getAsJsonArray("debtors").get(0).getAsJsonObject().getAsJsonObject("repair");
        Host.waitFor("mark stored", () -> "1".equals(repair.get("address_status").getAsString()));
    }

    @Test
    public void reservedContactsAreListedFromTheServer() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        RelativeInfoActivity relatives = (RelativeInfoActivity) openDebtorEntry(detail, R.id.relative_connect_info);
        // btn_link_man must be visible before it is clicked, and it opens the reserved contacts,
        // two of them.
        assertTrue(relatives.findViewById(R.id.btn_link_man).isShown());
        relatives.findViewById(R.id.btn_link_man).performClick();
        Activity reserved = Host.follow(relatives);
        RecyclerView list = reserved.findViewById(R.id.debtor_info_list);
        Host.waitFor("reserved", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        String text = Host.items(list);
        assertTrue(text, text.contains("配偶") && text.contains("13911110004"));
    }

    @Test
    public void otherInfoShowsAndCopiesTheSocialAccounts() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        Activity other = openDebtorEntry(detail, R.id.other_info);
        RecyclerView list = other.findViewById(R.id.debtor_info_list);
        String text = Host.items(list);
        // The other-info entry lists the email and card number before any copying.
        assertTrue(text, text.contains("chengang@example.com") && text.contains("6222020200112233445"));
        // Social accounts sit in a RecyclerView nested in item 0; a long click on account 1 opens
        // a popup whose paste_tv copies it to the clipboard.
        RecyclerView social = Host.find(Host.item(list, 0), RecyclerView.class);
        Host.item(social, 1).findViewById(R.id.social_single_item_info_content).performLongClick();
        shadowOf(other.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.paste_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) other.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("chengang@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void documentsListTheAgreementsAndOneOpensAndSaves() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        Activity documents = openDebtorEntry(detail, R.id.image_protocol_info);
        RecyclerView list = documents.findViewById(R.id.debtor_info_list);
        // Two documents are counted with no wait after openDebtorEntry returns.
        assertEquals(2, list.getAdapter().getItemCount());
        Host.item(list, 0).findViewById(R.id.entrust_file_entrance).performClick();
        // The wait, labeled for the image URL, lasts until an activity start is queued;
        // Host.follow then opens it.
        Host.waitFor("image url", () -> shadowOf(documents).peekNextStartedActivity() != null);
        Activity image = Host.follow(documents);
        assertEquals(backend.url() + "files/protocol_c1.png", image.getIntent().getStringExtra("url"));
        // Saving needs the write grant and mounted external storage; the file lands in
        // getExternalFilesDir(null) under the URL's last segment, protocol_c1.png.
        shadowOf(image.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        image.findViewById(R.id.save_btn).performClick();
        java.io.File saved = new java.io.File(image.getExternalFilesDir(null), "protocol_c1.png");
        Host.waitFor("saved", () -> saved.length() > 0);
    }

    @Test
    public void addedContactInfoIsStoredThenListedAndDeleted() {
        Host.login(backend, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewDebtorInfoActivity.class).putExtra("debt_id", "d1");
        AddNewDebtorInfoActivity add = Host.launch(intent, AddNewDebtorInfoActivity.class);
        // Each plus adds one empty row; rows are taken from getView(0, ...) so their fields and
        // popups are driven directly.
        add.findViewById(R.id.contact_way_add_title_plus).performClick();
        ListView phones = add.findViewById(R.id.contact_way_add_lv);
        View row = phones.getAdapter().getView(0, null, phones);
        row.findViewById(R.id.new_info_type).performClick();
        // Option 0 of the type popup sets the contact type; the same options list then picks
        // option 1 for the relationship.
        ListView options = shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.new_record_collection_pop_list);
        options.performItemClick(options, 0, 0);
        ((EditText) row.findViewById(R.id.new_info_content)).setText("13700001111");
        add.findViewById(R.id.address_add_title_plus).performClick();
        ListView places = add.findViewById(R.id.address_add_lv);
        ((EditText) places.getAdapter().getView(0, null, places).findViewById(R.id.new_info_content)).setText("人民路\"8号\"");
        add.findViewById(R.id.relationship_with_debtor_choices).performClick();
        options.performItemClick(options, 1, 1);
        // Submit must finish the screen once the backend has stored the entry.
        add.findViewById(R.id.submit_btn).performClick();
        Host.waitFor("stored", () -> add.isFinishing());
        JsonObject debtor = backend.state().getAsJsonArray("debtors").get(0).getAsJsonObject();
        JsonObject added = debtor.getAsJsonArray("added_contacts").get(0).getAsJsonObject();
        // contact_list keeps the phone at index 0 and the address at index 1.
        assertEquals("13700001111", added.getAsJsonArray("contact_list").get(0).getAsJsonObject().get("info").getAsString());
        assertEquals("人民路\"8号\"", added.getAsJsonArray("contact_list").get(1).getAsJsonObject().get("info").getAsString());

        // The added contact must then show on the debtor card's new_add_info entry, with its type
        // and relationship texts.
        MissionDetailActivity detail = Host.detail(backend, "e1");
        Activity list = openDebtorEntry(detail, R.id.new_add_info);
        RecyclerView contacts = list.findViewById(R.id.debtor_info_list);
        assertTrue(Host.items(contacts).contains("13700001111"));
        assertTrue(Host.items(contacts).contains("手机") && Host.items(contacts).contains("家庭成员"));
        // Delete sits on the first row of the list nested in item 0 and asks for confirmation
        // before the backend's added_contacts is emptied.
        Host.item(Host.find(Host.item(contacts, 0), RecyclerView.class), 0).findViewById(R.id.delete_contact_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // debtor was read before the delete, and the wait checks that object's added_contacts
        // array.
        Host.waitFor("deleted", () -> debtor.getAsJsonArray("added_contacts").size() == 0);
    }

    @Test
    public void threeEntriesOfEachKindOfContactInfoScrollIntoView() {
        Host.login(backend, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewDebtorInfoActivity.class).putExtra("debt_id", "d1");
        AddNewDebtorInfoActivity add = Host.launch(intent, AddNewDebtorInfoActivity.class);
        // Three rows of each kind are added, interleaved, before Host.idle; the third social row's
        // field must be reachable by scrolling.
        for (int i = 0; i < 3; i++) {
            add.findViewById(R.id.contact_way_add_title_plus).performClick();
            add.findViewById(R.id.address_add_title_plus).performClick();
            add.findViewById(R.id.social_account_add_title_plus).performClick();
        }
        Host.idle();
        ListView social = add.findViewById(R.id.social_account_add_lv);
        // getChildAt(2) is the third social row's view.
        assertTrue(Host.reachable(social.getChildAt(2).findViewById(R.id.new_info_content)));
    }

    @Test
    public void photoViewPagesThroughTheImages() {
        // Two image URLs start at position 0, so the counter reads 1/2; moving the pager to item 1
        // must update it to 2/2 at once, with no wait.
        String[] urls = {backend.url() + "files/protocol_c1.png", backend.url() + "files/protocol_c2.png"};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("image_urls", urls).putExtra("currentPosition", 0);
        PhotoViewActivity photos = Host.launch(intent, PhotoViewActivity.class);
        TextView count = photos.findViewById(R.id.tv_image_count);
        assertEquals("1/2", count.getText().toString());
        ((android.support.v4.view.ViewPager) photos.findViewById(R.id.view_pager_photo)).setCurrentItem(1);
        assertEquals("2/2", count.getText().toString());
    }
}
