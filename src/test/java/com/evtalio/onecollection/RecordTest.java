/*
 * Exercises the new collection record screen. Each test logs in, opens it for case e1 and debtor
 * d1 through record(), fills the form by clicks, popups and dialogs, and then checks either the
 * refusal toast or the backend's records list. The state holds three records before a submission,
 * so a stored record shows up as the list reaching four and is read at index 3. Two tests then
 * open MissionDetailActivity for the same case and wait for the record in a detail tab, using
 * CaseDetailTest.tabList.
 */
package com.evtalio.onecollection;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ListView;

import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.activity.NewCollectionRecordActivity;
import com.evtalio.onecollection.fragment.mission_detail.AlreadyRefundCollectionRecordFragment;
import com.evtalio.onecollection.fragment.mission_detail.CollectionRecordFragment;
import com.evtalio.onecollection.view.HorizontalListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordTest extends BackendTest {

    /** A photo in the device's Pictures folder, where the photo picker looks. */
    static File devicePhoto(String name) throws Exception {
        // The return value of mkdirs is ignored, since the folder may already exist.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a blank 64x48 ARGB bitmap as PNG. Android ignores the quality value of 100
            // for lossless PNG.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private NewCollectionRecordActivity record(String entrustId, String debtorId) {
        // Login here only creates the session. The screen is then launched directly with the
        // extras it reads, so the login screen's result is unused.
        Host.login(backend, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCollectionRecordActivity.class)
                .putExtra("entrust_id", entrustId).putExtra("debt_id", debtorId);
        return Host.launch(intent, NewCollectionRecordActivity.class);
    }

    /**
     * Takes the latest popup recorded on the application's shadow, so it must be called right
     * after the click that opened the wanted popup. The position is passed as both position and
     * id.
     */
    private static void pickFromPopup(NewCollectionRecordActivity record, int position) {
        ListView options = shadowOf(record.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.new_record_collection_pop_list);
        options.performItemClick(options, position, position);
    }

    @Test
    public void aPromiseWithAPhotoIsUploadedStoredAndShownInTheCase() throws Exception {
        devicePhoto("visit.png");
        NewCollectionRecordActivity record = record("e1", "d1");
        record.findViewById(R.id.promise_payback_rl).performClick();
        // Runs queued main-thread work so the promise form is in place before its date chooser is
        // clicked.
        Host.idle();
        record.findViewById(R.id.new_record_payback_time_choices).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the date dialog with its 确定 button, which sets the payback date the later
        // submit needs.
        Host.withText(picker.getWindow().getDecorView(), "确定").performClick();
        // This first submit still lacks a collection way. It must be refused with the toast asking
        // for one, and nothing is stored.
        record.findViewById(R.id.submit_btn).performClick();
        Host.waitFor("refusal", () -> "请选择催收方式".equals(ShadowToast.getTextOfLatestToast()));
        record.findViewById(R.id.new_record_collection_way_choices).performClick();
        pickFromPopup(record, 1);
        HorizontalListView photos = record.findViewById(R.id.imgs_hlv);
        // The first cell of the photo strip opens the photo picker. Host.forResult drives that
        // picker, checking its first photo (the PNG from devicePhoto) and pressing 完成.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.upload_img_item_iv).performClick();
        Host.forResult(record, picker2 -> {
            ((ListView) Host.find(picker2.getWindow().getDecorView(), ListView.class)).setItemChecked(0, true);
            Host.withText(picker2.getWindow().getDecorView(), "完成").performClick();
        });
        ((android.widget.EditText) record.findViewById(R.id.remark_content_et)).setText("承诺\"下周\"还款");
        // The remark holds escaped double quotes, and the assertion below checks that they come
        // back unchanged from the stored record.
        record.findViewById(R.id.submit_btn).performClick();
        JsonArray records = backend.state().getAsJsonArray("records");
        Host.waitFor("record stored", () -> records.size() == 4);
        JsonObject stored = records.get(3).getAsJsonObject();
        assertEquals("2", stored.get("result").getAsString());
        assertEquals("承诺\"下周\"还款", stored.get("remark").getAsString());
        // Throws if the record has no imgs array or the array is empty, so a missing photo fails
        // here.
        String image = stored.getAsJsonArray("imgs").get(0).getAsJsonObject().get("img").getAsString();
        assertTrue(backend.state().getAsJsonArray("entrusts").get(0).getAsJsonObject().get("status").getAsString().equals("2"));
        // The image URL points at the backend's own files/ path, so the photo went through the
        // backend's upload.
        assertTrue(image.startsWith(backend.url() + "files/"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class).putExtra("entrust_id", "e1");
        MissionDetailActivity detail = Host.launch(intent, MissionDetailActivity.class);
        // tabList may give null until the record tab's list exists. The wait checks for null
        // first, then looks for the remark among the list items.
        Host.waitFor("record tab", () -> CaseDetailTest.tabList(detail, CollectionRecordFragment.class, R.id.refund_record_list) != null
                && Host.items(CaseDetailTest.tabList(detail, CollectionRecordFragment.class, R.id.refund_record_list)).contains("承诺\"下周\"还款"));
    }

    @Test
    public void aRepaymentNeedsItsWayAndIsListedUnderTheChosenCreditor() {
        NewCollectionRecordActivity record = record("e1", "d1");
        // The creditor row is shown only once creditors have loaded, so the test waits before
        // submitting.
        Host.waitFor("creditors", () -> record.findViewById(R.id.new_record_choose_debt_rl).isShown());
        record.findViewById(R.id.submit_btn).performClick();
        Host.waitFor("refusal", () -> "请选择还款方式".equals(ShadowToast.getTextOfLatestToast()));
        record.findViewById(R.id.new_record_payback_way_choices).performClick();
        pickFromPopup(record, 1);
        ((android.widget.EditText) record.findViewById(R.id.new_record_submit_amount_content)).setText("300");
        record.findViewById(R.id.refund_time).performClick();
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        record.findViewById(R.id.new_record_choose_debt_choices).performClick();
        // Creditor position 1 of the popup is expected to be c2, as the stored first_party_id
        // confirms.
        pickFromPopup(record, 1);
        record.findViewById(R.id.submit_btn).performClick();
        JsonArray records = backend.state().getAsJsonArray("records");
        Host.waitFor("record stored", () -> records.size() == 4);
        assertEquals("c2", records.get(3).getAsJsonObject().get("first_party_id").getAsString());
        MissionDetailActivity detail = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class)
                .putExtra("entrust_id", "e1"), MissionDetailActivity.class);
        Host.waitFor("reported tab", () -> CaseDetailTest.tabList(detail, AlreadyRefundCollectionRecordFragment.class, R.id.refund_record_list) != null
                && Host.items(CaseDetailTest.tabList(detail, AlreadyRefundCollectionRecordFragment.class, R.id.refund_record_list)).contains("安家消费金融有限公司"));
    }

    @Test
    public void aPromiseWithoutItsDateIsRefused() {
        NewCollectionRecordActivity record = record("e1", "d1");
        record.findViewById(R.id.promise_payback_rl).performClick();
        Host.idle();
        record.findViewById(R.id.submit_btn).performClick();
        Host.waitFor("refusal", () -> "请选择还款时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, backend.state().getAsJsonArray("records").size());
    }

    @Test
    public void theFormsOfAVisitScrollToTheirLastRow() {
        NewCollectionRecordActivity record = record("e1", "d1");
        for (int tab : new int[]{R.id.apply_for_less_rl, R.id.promise_payback_rl, R.id.no_process_rl}) {
            record.findViewById(tab).performClick();
            Host.idle();
            record.findViewById(R.id.new_record_collection_way_choices).performClick();
            pickFromPopup(record, 0);
            Host.idle();
            assertTrue(record.getResources().getResourceEntryName(tab), Host.reachable(record.findViewById(R.id.relative_video_choice)));
        }
    }
}
