/*
 * Checks the service order screen: totals for the chosen services with and without the door fee,
 * and the row edit buttons. It also checks where paying leads without a login, and while offline.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirarex.orders.OrderActivity;
import cn.prirarex.payorder.PayOrderActivity;

import com.zc.lovebag.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends TestSupport {

    @Test
    public void chosenServicesFillTheListAndTheTotalWithTheDoorFeeUnderFifty() throws Exception {
        OrderActivity order = start(OrderActivity.class, null);
        // Two of service 1 give ￥44.8, which fits 2 × 9.9 plus the ￥25 door fee.
        chooseService(order, 1, 2);
        ListView list = (ListView) order.findViewById(R.id.order_add_list);
        assertEquals(1, list.getAdapter().getCount());
        waitForTotal(order, "￥44.8");
        assertEquals("服务费￥25", text(order, R.id.dtd_price));
        assertEquals(View.VISIBLE, order.findViewById(R.id.order_top_ll).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.order_add_btn_large).getVisibility());

        // Choosing the same service again merges into its one row: 3 × 9.9 + 25 = 54.7.
        chooseService(order, 1, 1);
        assertEquals(1, list.getAdapter().getCount());
        waitForTotal(order, "￥54.7");

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_edit_btn).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_add_btn).getVisibility());
        // Raising the count to 4 gives 39.6 + 25 = 64.6. Three decrements bring it to 1, giving
        // 9.9 + 25 = 34.9. A fourth decrement leaves the count at 1.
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

        // Adding one of service 0 raises the total to ￥108.9, so service 0 accounts for 99.0. The
        // door fee then shows as 免费上门, since the total is no longer under fifty.
        chooseService(order, 0, 1);
        assertEquals(2, list.getAdapter().getCount());
        waitForTotal(order, "￥108.9");
        assertEquals("免费上门", text(order, R.id.dtd_price));
    }

    @Test
    public void payingWithoutServicesOrLoginIsStopped() {
        OrderActivity order = start(OrderActivity.class, null);
        click(order, R.id.goto_pay_page);
        // Without a login, paying leads to the login screen.
        assertEquals(cn.prirarex.startmain.LoginActivity.class.getName(), nextStarted(order).getComponent().getClassName());
    }

    @Test
    public void offlineOrderStillOpensThePayScreen() throws Exception {
        login("13900000016");
        network(false);
        OrderActivity order = start(OrderActivity.class, null);
        chooseService(order, 0, 1);
        // Choosing a service offline shows the network toast, yet paying still opens the pay
        // screen.
        assertEquals("网络未打开!", ShadowToast.getTextOfLatestToast());
        click(order, R.id.goto_pay_page);
        assertEquals(PayOrderActivity.class.getName(), nextStarted(order).getComponent().getClassName());
    }
}
