package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirarex.orders.OrderActivity;
import cn.prirarex.selectservice.SelectServiceActivity;

import com.zc.lovebag.main.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class OrderTest extends TestSupport {

    /** Chooses count of the service at position in SelectServiceActivity and hands the result to the order screen. */
    static void chooseService(OrderActivity order, int position, int count) {
        click(order, R.id.app_title_img);
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(SelectServiceActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectServiceActivity select = start(SelectServiceActivity.class, request.intent);
        GridView grid = (GridView) select.findViewById(R.id.select_server_grid);
        clickItem(grid, position);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ImageView icon = (ImageView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_order_select_img);
            assertEquals(i == position ? OrderActivity.selectImg[i] : OrderActivity.disSelectImg[i],
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        for (int i = 1; i < count; i++) {
            click(select, R.id.select_server_add_btn);
        }
        click(select, R.id.select_server_yes_btn);
        assertTrue(select.isFinishing());
        shadowOf(order).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    static void waitForTotal(final OrderActivity order, final String total) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(order, R.id.price_total).equals(total);
            }
        });
    }

    @Test
    public void chosenServicesFillTheListAndTheTotalWithTheDoorFeeUnderFifty() throws Exception {
        OrderActivity order = start(OrderActivity.class, null);
        chooseService(order, 1, 2);
        ListView list = (ListView) order.findViewById(R.id.order_add_list);
        assertEquals(1, list.getAdapter().getCount());
        waitForTotal(order, "￥44.8");
        assertEquals("服务费￥25", text(order, R.id.dtd_price));
        assertEquals(View.VISIBLE, order.findViewById(R.id.order_top_ll).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.order_add_btn_large).getVisibility());

        chooseService(order, 1, 1);
        assertEquals(1, list.getAdapter().getCount());
        waitForTotal(order, "￥54.7");

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_edit_btn).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_add_btn).getVisibility());
        row.findViewById(R.id.item_add_btn).performClick();
        assertEquals("×4", ((TextView) row.findViewById(R.id.item_order_list_count)).getText().toString());
        assertEquals("￥64.6", text(order, R.id.price_total));
        for (int i = 0; i < 3; i++) {
            row.findViewById(R.id.item_sub_btn).performClick();
        }
        assertEquals("×1", ((TextView) row.findViewById(R.id.item_order_list_count)).getText().toString());
        assertEquals("￥34.9", text(order, R.id.price_total));
        row.findViewById(R.id.item_sub_btn).performClick();
        assertEquals("×1", ((TextView) row.findViewById(R.id.item_order_list_count)).getText().toString());

        chooseService(order, 0, 1);
        assertEquals(2, list.getAdapter().getCount());
        waitForTotal(order, "￥108.9");
        assertEquals("免费上门", text(order, R.id.dtd_price));
    }

    @Test
    public void payingWithoutServicesOrLoginIsStopped() {
        OrderActivity order = start(OrderActivity.class, null);
        click(order, R.id.goto_pay_page);
        assertEquals(cn.prirarex.startmain.LoginActivity.class.getName(), nextStarted(order).getComponent().getClassName());
    }
}
