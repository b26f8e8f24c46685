package com.evtalio.onecollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend replacement: starts the backend on loopback,
 * points the app's "base_url_key" setting at it, launches screens and follows the ones they open.
 */
public final class Host {

    private Host() {
    }

    /**
     * Starts the backend replacement and points the app at it. The helpers' statics that cache the
     * previous test's application are cleared first, as a new process would have them.
     */
    public static Backend startBackend() throws Exception {
        clearStatic(com.evtalio.onecollection.util.PreferenceUtil.class, "preferences");
        clearStatic(com.evtalio.onecollection.util.ToastUtils.class, "toast");
        clearStatic(com.evtalio.onecollection.util.LocationHelper.class, "instance");
        clearStatic(com.evtalio.onecollection.util.PasteMenuHelper.class, "popupWindow");
        clearStatic(com.evtalio.onecollection.util.PasteMenuHelper.class, "clipboardManager");
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        Backend backend = new Backend(new File("stubs/backend/seed.json")).start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("base_url_key", backend.url()).commit();
        System.setProperty("qiniu.up.host", backend.url());
        return backend;
    }

    /** Logs the first collector in and opens the case's detail as the mission list does, with its data loaded. */
    public static com.evtalio.onecollection.activity.MissionDetailActivity detail(Backend backend, String entrustId) {
        login(backend, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.evtalio.onecollection.activity.MissionDetailActivity.class)
                .putExtra("entrust_id", entrustId);
        com.evtalio.onecollection.activity.MissionDetailActivity detail = launch(intent, com.evtalio.onecollection.activity.MissionDetailActivity.class);
        waitFor("detail", () -> detail.getDebtorId() != null);
        return detail;
    }

    /** Logs in through the login screen with the code from the backend's log; returns the next screen. */
    public static Activity login(Backend backend, String phone) {
        com.evtalio.onecollection.activity.LoginActivity login = launch(com.evtalio.onecollection.activity.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.phone_et)).setText(phone);
        login.findViewById(R.id.get_check_code).performClick();
        waitFor("sms code", () -> backend.smsCode(phone) != null);
        ((android.widget.EditText) login.findViewById(R.id.sms_et)).setText(backend.smsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Grants location and puts the device's GPS at this point. */
    public static void gps(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Lets the app's requests still in flight end in this test, then stops the backend, so no
     * late reply lands in the next test.
     */
    public static void stop(Backend backend) throws Exception {
        java.lang.reflect.Field field = com.evtalio.onecollection.util.HttpUtil.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
        waitFor("requests in flight", () -> client == null || client.dispatcher().runningCallsCount() == 0);
        backend.stop();
    }

    private static void clearStatic(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    public static <T extends Activity> T launch(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Launches the activity that this one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = parceled(shadowOf(from).getNextStartedActivity());
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        try {
            return launch(next, (Class<Activity>) Class.forName(next.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent as the started activity gets it: written to a parcel and read back, as the system does. */
    public static Intent parceled(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The list's own adapter, without the pull-to-refresh header and footer. */
    public static android.widget.ListAdapter rows(android.widget.ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The text of row i of the list's own adapter. */
    public static String row(android.widget.ListView list, int i) {
        return visibleText(rows(list).getView(i, null, list));
    }

    /** Item i of a RecyclerView, made and bound by its adapter as the list would. */
    @SuppressWarnings("unchecked")
    public static View item(android.support.v7.widget.RecyclerView list, int i) {
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first TextView under the view that shows this text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the activity that this one started for a result, lets the caller act on it, and hands
     * its result back as the system would.
     */
    public static Activity forResult(Activity from, java.util.function.Consumer<Activity> act) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertTrue("no activity started for a result", request != null);
        Activity started;
        try {
            started = launch(request.intent, Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        act.accept(started);
        shadowOf(from).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
        return started;
    }

    /** The first view of this type under the view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view, scrolled to as a user would, lies whole on the screen with a height. */
    public static boolean reachable(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()
                && shown.bottom <= view.getRootView().getHeight();
    }

    /** The text of all items of a RecyclerView. */
    public static String items(android.support.v7.widget.RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            text.append(visibleText(item(list, i)));
        }
        return text.toString();
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            // Lists are read from their adapters, as nested ones are never laid out here.
            text.append(items((android.support.v7.widget.RecyclerView) view));
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
