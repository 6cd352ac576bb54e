/*
 * Covers both launch paths of the welcome screen. With empty preferences it shows the three guide
 * pages. With isFirst set and a saved phone, it hands over to the second welcome screen, which
 * opens the main screen after two seconds.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.prirarex.adapter.WelcomePagerAdapter;
import cn.prirarex.startmain.MainActivity;
import cn.prirarex.startmain.SecondWelcome;
import cn.prirarex.startmain.WelComeActivity;
import cn.prirarex.third.indicator.Indicator;

import com.zc.lovebag.main.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends TestSupport {

    @Test
    public void firstLaunchShowsThreeGuidePagesAndTheLastStartsTheApp() {
        WelComeActivity welcome = start(WelComeActivity.class, null);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
        Indicator indicator = (Indicator) welcome.findViewById(R.id.welcome_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        // The dot indicator follows the pager: it starts on dot 0 and moves to dot 2 when page 2
        // is shown.
        assertTrue(indicator.getChildAt(0).isSelected());

        pager.setCurrentItem(2);
        assertTrue(indicator.getChildAt(2).isSelected());
        assertTrue(!indicator.getChildAt(0).isSelected());

        // A separate adapter built on the welcome activity lets each page's view be inspected.
        // Only the last page shows the start button, and clicking it opens the main screen and
        // finishes the welcome screen.
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(welcome);
        for (int i = 0; i < 3; i++) {
            View start = adapter.getViewForPage(i, null, pager).findViewById(R.id.welcome_start);
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, start.getVisibility());
            if (i == 2) start.performClick();
        }
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterLaunchGoesThroughSecondWelcomeToMain() {
        // Setting isFirst to true with a saved phone marks a later launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).putString("telNum", "13800000000").commit();
        WelComeActivity welcome = start(WelComeActivity.class, null);
        assertEquals(SecondWelcome.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The saved phone must be loaded into the application's static field.
        assertEquals("13800000000", cn.prirarex.app.MainApplication.telNum);

        SecondWelcome second = start(SecondWelcome.class, null);
        // Advancing the main looper by two seconds releases the launch delayed by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
