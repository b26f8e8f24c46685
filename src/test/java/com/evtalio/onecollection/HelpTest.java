/*
 * Drives the apply-for-help screen for case e1 of debtor d1 as the first collector and checks what
 * the backend stores for each request type. Each test picks a type through help(), fills the form
 * and presses confirm, then waits until the backend's help_requests list holds one entry. The
 * toasts asserted before that show which missing field the screen refuses first, so the order of
 * steps within a test matters.
 */
package com.evtalio.onecollection;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evtalio.onecollection.activity.ApplyForHelpActivity;
import com.evtalio.onecollection.view.HorizontalListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends BackendTest {

    /**
     * The type is a position in the type popup's list: 0 stores retain_case, 1 stores apply_delay
     * and 2 asks for an email, as the tests show. The last wait holds until the chooser is
     * clickable again, so callers never touch the form before the choice has taken effect.
     */
    private ApplyForHelpActivity help(int type) {
        Host.login(backend, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyForHelpActivity.class)
                .putExtra("debtor_id", "d1").putExtra("entrust_id", "e1");
        ApplyForHelpActivity help = Host.launch(intent, ApplyForHelpActivity.class);
        help.findViewById(R.id.apply_type_choices).performClick();
        ListView types = popup(help).getContentView().findViewById(R.id.new_record_collection_pop_list);
        types.performItemClick(types, type, type);
        Host.waitFor("type", () -> help.findViewById(R.id.apply_type_choices).isClickable());
        return help;
    }

    private static PopupWindow popup(ApplyForHelpActivity help) {
        // Returns whichever popup was shown last, so the type list and the creditor list are each
        // read through this right after their own click.
        return shadowOf(help.getApplication()).getLatestPopupWindow();
    }

    private JsonArray requests() {
        // Falls back to an empty array while the backend has no help_requests key, so size checks
        // can poll before the first request lands.
        return backend.state().has("help_requests") ? backend.state().getAsJsonArray("help_requests") : new JsonArray();
    }

    @Test
    public void keepingTheCaseSendsTheCreditorsReasonAndUploadedPhotos() throws Exception {
        // Puts a photo on the device so the picker opened below has an item 0 to check.
        RecordTest.devicePhoto("contract.png");
        ApplyForHelpActivity help = help(0);
        help.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择债权方", ShadowToast.getTextOfLatestToast());
        help.findViewById(R.id.creditor_choices).performClick();
        Host.waitFor("creditors", () -> popup(help).getContentView().findViewById(R.id.debt_pop_list) != null);
        ListView creditors = popup(help).getContentView().findViewById(R.id.debt_pop_list);
        // Position 1 in the creditor list is stored as id c2, as the assertion at the end shows.
        creditors.performItemClick(creditors, 1, 1);
        popup(help).getContentView().findViewById(R.id.confirm_btn).performClick();
        ((EditText) help.findViewById(R.id.remark_content_et)).setText("债务人已承诺下月全额还款，请求留案");
        help.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择要上传的图片", ShadowToast.getTextOfLatestToast());
        HorizontalListView photos = help.findViewById(R.id.imgs_hlv);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.upload_img_item_iv).performClick();
        // Runs the picker the screen started for a result, checks its first image and presses its
        // done button, then hands the result back to the form.
        Host.forResult(help, picker -> {
            ((ListView) Host.find(picker.getWindow().getDecorView(), ListView.class)).setItemChecked(0, true);
            Host.withText(picker.getWindow().getDecorView(), "完成").performClick();
        });
        help.findViewById(R.id.btn_confirm).performClick();
        Host.waitFor("stored", () -> requests().size() == 1);
        JsonObject request = requests().get(0).getAsJsonObject();
        assertEquals("retain_case", request.get("kind").getAsString());
        assertEquals("[\"c2\"]", request.get("creditor_ids").toString());
        String key = request.getAsJsonArray("case_imgs").get(0).getAsString();
        assertEquals(true, key.length() > 0);
    }

    @Test
    public void askingForADelayIsStored() {
        ApplyForHelpActivity help = help(1);
        // A delay needs no creditor, text or photo; one confirm stores it.
        help.findViewById(R.id.btn_confirm).performClick();
        Host.waitFor("stored", () -> requests().size() == 1);
        assertEquals("apply_delay", requests().get(0).getAsJsonObject().get("kind").getAsString());
    }

    @Test
    public void documentsAreRequestedByMailAndAMissingAddressIsRefused() {
        ApplyForHelpActivity help = help(2);
        ((EditText) help.findViewById(R.id.remark_content_et)).setText("请发送借款合同及还款明细");
        // With the text filled in but no email, the request is refused; the stored entry later
        // carries the typed address.
        help.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) help.findViewById(R.id.email_address)).setText("wanglei@example.com");
        help.findViewById(R.id.btn_confirm).performClick();
        Host.waitFor("stored", () -> requests().size() == 1);
        assertEquals("wanglei@example.com", requests().get(0).getAsJsonObject().get("email").getAsString());
    }
}
