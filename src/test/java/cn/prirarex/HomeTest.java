/*
 * Checks the home screen in two ways. First, where each tile leads with and without a logged-in
 * member. Second, the advert carousel: its pages, its dot indicator, and its automatic turning,
 * which must stop once the activity is destroyed.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.prirarex.app.MainApplication;
import cn.prirarex.myorder.MyOrderActivity;
import cn.prirarex.orders.OrderActivity;
import cn.prirarex.personcenter.PersonalCenterActivity;
import cn.prirarex.startmain.LoginActivity;
import cn.prirarex.startmain.MainActivity;
import cn.prirarex.third.indicator.Indicator;
import cn.prirarex.webactivity.DoorToDoorActivity;
import cn.prirarex.webactivity.ServiceProcessActivity;
import cn.prirarex.webactivity.ServiceQuotationActivity;
import cn.prirarex.webactivity.SystemMsgActivity;

import com.zc.lovebag.main.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends TestSupport {

    /**
     * Clicks a tile and returns the class name of the activity that the click started.
     */
    private String opened(MainActivity main, int tile) {
        click(main, tile);
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreensAndLoginGuardsOrdersAndMemberCentre() {
        MainActivity main = start(MainActivity.class, null);
        // With no member logged in, the two guarded tiles both lead to login, while the other five
        // open their screens directly.
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.supercar));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.business));
        assertEquals(OrderActivity.class.getName(), opened(main, R.id.famouscar));
        assertEquals(ServiceProcessActivity.class.getName(), opened(main, R.id.transfer));
        assertEquals(DoorToDoorActivity.class.getName(), opened(main, R.id.branch));
        assertEquals(ServiceQuotationActivity.class.getName(), opened(main, R.id.vip));
        assertEquals(SystemMsgActivity.class.getName(), opened(main, R.id.lease));

        // Setting the static phone number is enough here to count as logged in. The same two tiles
        // then open order history and the member centre.
        MainApplication.telNum = "13800000001";
        assertEquals(MyOrderActivity.class.getName(), opened(main, R.id.supercar));
        assertEquals(PersonalCenterActivity.class.getName(), opened(main, R.id.business));
    }

    @Test
    public void advertCarouselShowsTheAdsAndTurnsEveryFourSecondsUntilTheScreenIsDestroyed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.welcome_viewpager);
        Indicator indicator = (Indicator) main.findViewById(R.id.welcome_indicator);
        // Three adverts give three pages and three indicator dots, and the first page's image must
        // hold a bitmap.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        ImageView ad = (ImageView) pager.getChildAt(0).findViewById(R.id.welcome_img);
        assertNotNull(((BitmapDrawable) ad.getDrawable()).getBitmap());

        // Waits for the carousel to move to page 1 on its own, with the dot at index 1 selected to
        // match.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getCurrentItem() == 1;
            }
        });
        assertTrue(indicator.getChildAt(1).isSelected());

        // After destroy, a 4500 ms sleep covers more than one four-second turn. The page must
        // still be 1, which shows the timer stopped with the screen.
        controller.pause().stop().destroy();
        Thread.sleep(4500);
        idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
