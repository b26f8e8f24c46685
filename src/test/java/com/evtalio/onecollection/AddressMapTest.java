/*
 * Drives the point-spending screens and the grab map against the backend, checking results both on
 * screen and in the backend's state. From a starting balance of 40 points, one address validation
 * or one active-address query leaves 35, and repair plan 1 leaves 20. The grab-map tests log in as
 * the second staff number, and the last one ends when an entrust carries staff_id s2.
 */
package com.evtalio.onecollection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.evtalio.onecollection.activity.ActiveAddressQueryActivity;
import com.evtalio.onecollection.activity.AddressValidationActivity;
import com.evtalio.onecollection.activity.AddressValidationHistoryActivity;
import com.evtalio.onecollection.activity.GabOrderMapActivity;
import com.evtalio.onecollection.activity.InfoRepairActivity;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.bean.DebtorContactInfoBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressMapTest extends BackendTest {

    /**
     * Read afresh on each call, so wait conditions see the first staff record's current points.
     */
    private JsonObject staff() {
        return backend.state().getAsJsonArray("staff").get(0).getAsJsonObject();
    }

    @Test
    public void validatingChosenAddressesSpendsPointsAndIsListedInTheHistory() {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        Activity contacts = CaseDetailTest.openDebtorEntry(detail, R.id.debtor_connect_info);
        // The contact info bean travels from the contacts screen's intent, under serializable_obj,
        // into the validation intent under debtor_contact_info_bean.
        DebtorContactInfoBean contactInfo = (DebtorContactInfoBean) contacts.getIntent().getSerializableExtra("serializable_obj");
        Intent intent = new Intent(contacts, AddressValidationActivity.class).putExtra("debtor_contact_info_bean", contactInfo);
        AddressValidationActivity validation = Host.launch(intent, AddressValidationActivity.class);
        Host.waitFor("balance", () -> "40分".equals(Host.text(validation, R.id.my_integration)));
        // The first confirm comes with no address chosen; the balance wait before it lets the
        // screen load first.
        validation.findViewById(R.id.confirm_buy_btn).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        ListView addresses = validation.findViewById(R.id.repair_case_list);
        // (?s) lets .* cross line breaks, so the row text matches when any line is a one-decimal
        // distance such as 2.5km.
        assertTrue("distance in km", Host.row(addresses, 1).matches("(?s).*\\n\\d+\\.\\dkm\\n.*"));
        // Clicking a view just built by getView selects row 1 through the listener the adapter
        // attaches to it, not through the ListView's item click.
        addresses.getAdapter().getView(1, null, addresses).performClick();
        validation.findViewById(R.id.confirm_buy_btn).performClick();
        // 40 minus 35: one validated address costs 5 points, seen first in the backend and then on
        // screen.
        Host.waitFor("validated", () -> staff().get("points").getAsInt() == 35);
        Host.waitFor("balance lowered", () -> "35分".equals(Host.text(validation, R.id.my_integration)));
        assertTrue(Host.row(addresses, 1).contains("有出现"));
        validation.findViewById(R.id.record_entrance).performClick();
        AddressValidationHistoryActivity history = (AddressValidationHistoryActivity) Host.follow(validation);
        ListView records = ((PullToRefreshListView) history.findViewById(R.id.validation_record_list)).getRefreshableView();
        // The adapter can still be null when the condition first runs, so it is checked before
        // counting rows.
        Host.waitFor("history", () -> records.getAdapter() != null && Host.rows(records).getCount() == 2);
        assertTrue(Host.row(records, 0).contains("北京市朝阳区光华路9号 有出现"));
        // The record time must show as a four-digit year, two-digit month and day, then hours and
        // minutes.
        assertTrue("time as a date", Host.row(records, 0).matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*"));
    }

    @Test
    public void theActiveAddressQueryShowsTheMapThenTheBoughtAddressAndItsDistance() {
        Host.detail(backend, "e1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveAddressQueryActivity.class).putExtra("debtor_id", "d1");
        ActiveAddressQueryActivity query = Host.launch(intent, ActiveAddressQueryActivity.class);
        AMap map = ((MapView) query.findViewById(R.id.map_view)).getMap();
        // Three markers, labeled as addresses plus the device position, must be on screen before
        // buying.
        Host.waitFor("addresses and position", () -> map.getMapScreenMarkers().size() == 3);
        query.findViewById(R.id.confirm_buy_btn).performClick();
        // The buy button opens a confirm dialog; its confirm_btn sends the purchase, which lowers
        // points from 40 to 35 and turns the button text to "查询中".
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Host.waitFor("bought", () -> staff().get("points").getAsInt() == 35);
        Host.waitFor("querying", () -> "查询中".equals(Host.text(query, R.id.confirm_buy_btn)));
        // A second launch with the same intent must find the bought query's result, with its
        // distance, in the description.
        ActiveAddressQueryActivity again = Host.launch(intent, ActiveAddressQueryActivity.class);
        Host.waitFor("active address", () -> Host.text(again, R.id.active_address_query_desc).contains("查询成功！活跃地址距离催收员您"));
    }

    @Test
    public void buyingARepairPlanSpendsPointsAndTooSmallABalanceIsRefused() {
        Host.detail(backend, "e1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoRepairActivity.class).putExtra("debtor_id", "d1");
        InfoRepairActivity repair = Host.launch(intent, InfoRepairActivity.class);
        ListView plans = repair.findViewById(R.id.repair_case_list);
        // Five plans must be listed; the one at position 4 is refused at a 40-point balance with
        // "积分不足", and that refused attempt records no purchase.
        Host.waitFor("plans", () -> plans.getAdapter() != null && plans.getAdapter().getCount() == 5);
        // performItemClick takes the list itself as the row view; position and id are both the
        // plan index.
        plans.performItemClick(plans, 4, 4);
        repair.findViewById(R.id.confirm_buy_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Host.waitFor("refused", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        plans.performItemClick(plans, 1, 1);
        repair.findViewById(R.id.confirm_buy_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // 40 minus 20: plan 1 costs 20 points, and the purchases array holds only this one entry.
        Host.waitFor("bought", () -> staff().get("points").getAsInt() == 20);
        assertEquals(1, backend.state().getAsJsonArray("purchases").size());
    }

    @Test
    public void theGrabMapOpenedBeforeAnyFixSearchesAroundTheFixThatFollows() {
        // The activity starts without an a_map_location extra; more than one marker must still
        // appear around the GPS position BackendTest set.
        Host.login(backend, "13800000002");
        GabOrderMapActivity grab = Host.launch(GabOrderMapActivity.class);
        AMap map = ((MapView) grab.findViewById(R.id.gab_order_map)).getMap();
        Host.waitFor("clusters", () -> map.getMapScreenMarkers().size() > 1);
    }

    @Test
    public void theGrabMapClustersNearbyDebtorsListsATappedClusterAndGrabsOne() {
        Host.login(backend, "13800000002");
        // The same coordinates as BackendTest's GPS position go in as an AMapLocation extra under
        // a_map_location.
        AMapLocation here = new AMapLocation(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9219);
        here.setLongitude(116.4432);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GabOrderMapActivity.class).putExtra("a_map_location", here);
        GabOrderMapActivity grab = Host.launch(Host.parceled(intent), GabOrderMapActivity.class);
        MapView view = grab.findViewById(R.id.gab_order_map);
        AMap map = view.getMap();
        Host.waitFor("clusters", () -> map.getMapScreenMarkers().size() > 1);
        // Picks the marker whose object is the longest List, the biggest cluster; the strict
        // comparison keeps the first of equal size.
        Marker cluster = null;
        int size = 0;
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getObject() instanceof java.util.List && ((java.util.List<?>) marker.getObject()).size() > size) {
                cluster = marker;
                size = ((java.util.List<?>) marker.getObject()).size();
            }
        }
        // An ACTION_UP at the cluster's screen point acts as the tap; the popup list must then
        // show exactly size debtors.
        Point point = map.toScreenLocation(cluster.getPosition());
        view.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, point.x, point.y, 0));
        ListView debtors = ((PullToRefreshListView) shadowOf(grab.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gab_order_map_pop_list)).getRefreshableView();
        assertEquals(size, Host.rows(debtors).getCount());
        Host.rows(debtors).getView(0, null, debtors).findViewById(R.id.gab_order_btn).performClick();
        Host.waitFor("grabbed", () -> {
            for (com.google.gson.JsonElement e : backend.state().getAsJsonArray("entrusts")) {
                JsonObject entrust = e.getAsJsonObject();
                // staff_id may be JSON null, which getAsString would reject, so it is tested
                // first.
                if (!entrust.get("staff_id").isJsonNull() && "s2".equals(entrust.get("staff_id").getAsString())) {
                    return true;
                }
            }
            return false;
        });
    }
}
