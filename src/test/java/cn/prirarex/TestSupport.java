/*
 * Shared base for Robolectric tests. Before each test it makes sure an HTTP server for the app is
 * running on a free loopback port and publishes that server's address in the system property
 * shop.base. It then offers helpers that click views, read texts, switch the network and pump the
 * main looper until an asynchronous result appears. The server starts at most once per JVM,
 * because later tests find shop.base already set. The server's output goes to SERVER_LOG, which
 * smsCode scans for verification codes. Every wait helper funnels into waitFor, which idles the
 * main looper between polls so posted callbacks get to run.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirarex.app.MainApplication;
import cn.prirarex.orders.OrderActivity;
import cn.prirarex.selectservice.SelectServiceActivity;
import cn.prirarex.soap.JsonEntity;

import com.zc.lovebag.main.R;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Base of the app's tests: starts the shop's stand-in server (as the README does) and drives screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /**
     * Receives the server's stdout and stderr merged, and smsCode reads it back, so the relative
     * path depends on the working directory the tests run in.
     */
    static final File SERVER_LOG = new File("target/shop-server.log");

    @Before
    public void startShop() throws Exception {
        // Cleared before every test, even when the server is already up, so a phone set by login
        // in an earlier test does not carry into this one.
        MainApplication.telNum = "";
        // shop.base doubles as the sign that a server is already running, whether started by an
        // earlier test in this JVM or set from outside.
        if (System.getProperty("shop.base") != null) {
            return;
        }
        int port;
        // Binding port 0 lets the OS choose a free loopback port; the socket is closed before the
        // server starts so the child process can bind the same port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // Runs the single-file source with the current JDK's java launcher in a separate process;
        // redirecting to a File starts SERVER_LOG afresh, and stderr is merged into it.
        final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/ShopServer.java", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(SERVER_LOG).start();
        // The hook kills the server only when the test JVM exits, so one server serves every later
        // test in the run.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                server.destroy();
            }
        });
        // Tries to connect every 100 ms for up to 60 s; success means the server has bound the
        // port. After the deadline the last connect exception is rethrown and the test fails.
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(100)) {
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        // Set only after the server accepts a connection, so a failed start leaves the property
        // unset and the next test tries again.
        System.setProperty("shop.base", "http://127.0.0.1:" + port + "/");
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked first, so one that already holds returns without idling.
        // Otherwise each round fails after the 15 s deadline, idles the main looper so queued
        // messages run, then sleeps 20 ms to give background threads time.
        for (long end = System.currentTimeMillis() + 15000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("condition not reached");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast is compared, and a missing toast gives null and so never
                // matches; callers reset ShadowToast first so an older toast cannot satisfy this
                // at once.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void waitForText(final Activity activity, final int id, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, id).equals(value);
            }
        });
    }

    /** Waits until the XListView holds this many rows (besides its header and footer). */
    static void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // For rows 3 the adapter must report 5; before any data arrives it reports just
                // the 2 extra rows.
                return list.getAdapter().getCount() == rows + 2;
            }
        });
    }

    /** Turns the device's network off, or back on. */
    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network models the offline state; on installs a connected Wi-Fi
        // NetworkInfo.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Whether the screen's loading overlay (LoadingUtil) is on its window manager. */
    static boolean loadingShown(Activity screen) {
        // The overlay is searched among all views the window manager holds, not in the activity's
        // layout; any root containing img_loading_update counts.
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getWindowManager());
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.img_loading_update) != null) return true;
        }
        return false;
    }

    /** Clicks with the network off: the screen must say so and hide its loading overlay. */
    static void clickOffline(Activity screen, View view) throws Exception {
        // Reset so a toast from an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        view.performClick();
        waitForToast("网络未打开!");
        // Checked only once the toast has appeared, so the overlay must already be gone by then.
        assertFalse(loadingShown(screen));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    static void clickItem(AdapterView<?> list, int position) {
        // Builds a fresh row through the adapter, with no convertView, because an AdapterView that
        // was never laid out may have no child for that position; the click listener then gets
        // this row, the position and the adapter's id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the next queued started intent off the queue, so repeated calls walk the
        // starts in order and give null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, postCreate, resume and visible, so its
        // views and listeners exist before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Chooses count of the service at position in SelectServiceActivity and hands the result to the order screen. */
    static void chooseService(OrderActivity order, int position, int count) {
        // The title image asks for SelectServiceActivity with a result; the request is only
        // recorded by the shadow, so the test builds the picker itself from that intent.
        click(order, R.id.app_title_img);
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(SelectServiceActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectServiceActivity select = start(SelectServiceActivity.class, request.intent);
        GridView grid = (GridView) select.findViewById(R.id.select_server_grid);
        clickItem(grid, position);
        // Each item must show the selected icon at the chosen position and the deselected one
        // elsewhere; e.g. with position 1, item 1 must come from selectImg[1] and every other item
        // from disSelectImg at its own index.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ImageView icon = (ImageView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_order_select_img);
            assertEquals(i == position ? OrderActivity.selectImg[i] : OrderActivity.disSelectImg[i],
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Clicks add count - 1 times, e.g. twice for count 3; a count of 1 or less clicks it not
        // at all.
        for (int i = 1; i < count; i++) {
            click(select, R.id.select_server_add_btn);
        }
        click(select, R.id.select_server_yes_btn);
        // The picker's result code and intent are handed to the order screen through
        // receiveResult, because the two activities were built separately and no result flows
        // between them on its own.
        assertTrue(select.isFinishing());
        shadowOf(order).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /**
     * The total must match the price_total text exactly, formatting included.
     */
    static void waitForTotal(final OrderActivity order, final String total) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(order, R.id.price_total).equals(total);
            }
        });
    }

    /** Creates the member on the server and logs it in, as LoginActivity does. */
    static void login(String phone) throws Exception {
        // Goes through the app's own verification-code request, so the server knows the phone
        // before other calls use it; telNum is then set directly, with no code entered.
        JsonEntity.JsVerificationCodeInfo(phone);
        MainApplication.telNum = phone;
    }

    /** The last verification code the server "sent" to this phone (its console stands in for the SMS). */
    static String smsCode(String phone) throws Exception {
        // The whole log is read on each call, since the server keeps writing to it while tests
        // run.
        List<String> lines = Files.readAllLines(SERVER_LOG.toPath(), StandardCharsets.UTF_8);
        String code = null;
        // The last matching line wins, so after two requests for the same phone the newer code is
        // returned; null if none was logged.
        for (String line : lines) {
            if (line.startsWith("verification code for " + phone + ": ")) {
                // The code is the text after the last space, e.g. a line ending in ": 123456"
                // yields 123456.
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }
}
