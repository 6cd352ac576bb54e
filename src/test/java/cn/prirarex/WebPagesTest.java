/*
 * Checks four web screens: each must show its title, load its URL into its WebView and finish from
 * the title's exit button, and the URL must really be served, with a GET returning 200 and a body
 * that contains the same title.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import cn.prirarex.soap.SoapUrl;
import cn.prirarex.webactivity.DoorToDoorActivity;
import cn.prirarex.webactivity.ServiceProcessActivity;
import cn.prirarex.webactivity.ServiceQuotationActivity;
import cn.prirarex.webactivity.SystemMsgActivity;

import com.zc.lovebag.main.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class WebPagesTest extends TestSupport {

    private void assertShowsPage(Class<? extends Activity> type, int webId, String title, String url) throws Exception {
        // With a null intent, Robolectric supplies a default one that carries no extras.
        Activity page = start(type, null);
        assertEquals(title, text(page, R.id.app_title_name));
        // Robolectric's WebView fetches nothing: getLastLoadedUrl only reports what loadUrl was
        // given, which is why the URL is fetched separately below.
        assertEquals(url, shadowOf((WebView) page.findViewById(webId)).getLastLoadedUrl());
        page.findViewById(R.id.app_title_exit).performClick();
        assertTrue(page.isFinishing());

        // A plain HTTP request to the server that TestSupport started, made outside Robolectric;
        // decoding the body as UTF-8 lets the Chinese title match.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
        }
    }

    @Test
    public void eachWebPageLoadsItsPageFromTheShop() throws Exception {
        assertShowsPage(DoorToDoorActivity.class, R.id.door_to_door_web, "上门服务", SoapUrl.DoorToDoorIps);
        assertShowsPage(ServiceProcessActivity.class, R.id.service_process_web, "服务流程", SoapUrl.ServiceProcessIps);
        assertShowsPage(ServiceQuotationActivity.class, R.id.service_quotation_web, "服务报价", SoapUrl.ServiceQuotationIps);
        assertShowsPage(SystemMsgActivity.class, R.id.system_msg_web, "系统消息", SoapUrl.SystemMsgIps);
        // Confirms that the app's URLs point at the loopback server rather than another host.
        assertTrue(SoapUrl.DoorToDoorIps.startsWith("http://127.0.0.1:"));
    }
}
