/*
 * Tests order history for a logged-in member. Orders are placed directly through JsonEntity. The
 * screens then drive the list, pull-to-refresh, order details, cancelling, paying through PayTask
 * with a switchable paid result, and an offline retry.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.prirarex.entity.OrderSubmitEntity;
import cn.prirarex.myorder.MyOrderActivity;
import cn.prirarex.myorder.MyOrderDetailsActivity;
import cn.prirarex.payorder.PayOrderActivity;
import cn.prirarex.soap.JsonEntity;

import com.alipay.sdk.app.PayTask;
import com.zc.lovebag.main.R;

import org.junit.Test;

public class MyOrderTest extends TestSupport {

    /**
     * Submits an order for the given number of bags at 99.0 per bag and returns the server's order
     * number; two bags give the 198.0 checked later.
     */
    static String submitOrder(String phone, int bags) throws Exception {
        return JsonEntity.JsOrdersSubmitInfo(new OrderSubmitEntity(0, 0, 0, bags, "13700000006", "孙七", "罗湖区",
                "东门路6号", 0, 99.0 * bags, phone, 0, 0.0, 99.0 * bags)).getOrderNumber();
    }

    /**
     * Fakes a vertical drag: down at y 10, then move and up at y 10 + distance, all at x 10 and
     * within 20 ms.
     */
    static void pull(ListView list, float distance) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    @Test
    public void historyListsRefreshesAndOpensAnOrderThatCanBeCancelledOnceAndPaid() throws Exception {
        String phone = "13900000005";
        login(phone);
        String firstNumber = submitOrder(phone, 1);
        MyOrderActivity history = start(MyOrderActivity.class, null);
        ListView list = (ListView) history.findViewById(R.id.listview_myorder);
        waitForRows(list, 1);
        // The first order is read from adapter position 1, not 0.
        assertEquals(firstNumber, text(list.getAdapter().getView(1, null, list), R.id.order_number));

        String secondNumber = submitOrder(phone, 2);
        // A 50-pixel pull must not refresh: after letting it settle, the count is still 3. The
        // 400-pixel pull that follows does refresh and brings in the second order.
        pull(list, 50);
        Thread.sleep(300);
        idle();
        assertEquals(3, list.getAdapter().getCount());
        pull(list, 400);
        waitForRows(list, 2);
        View row = list.getAdapter().getView(1, null, list);
        // The newest order is listed first, with the status 待上门.
        assertEquals(secondNumber, text(row, R.id.order_number));
        assertEquals("待上门", text(row, R.id.order_status));

        clickItem(list, 1);
        MyOrderDetailsActivity details = start(MyOrderDetailsActivity.class, nextStarted(history));
        assertEquals(secondNumber, text(details, R.id.order_num));
        assertEquals("198.0", text(details, R.id.order_amount));
        network(false);
        clickOffline(details, details.findViewById(R.id.order_cancel));
        network(true);
        // Cancelling works once; a second cancel is refused, and the server then reports the order
        // as 已取消.
        click(details, R.id.order_cancel);
        waitForToast("订单已取消");
        click(details, R.id.order_cancel);
        waitForToast("订单已取消,不能重复取消");
        assertEquals("已取消", JsonEntity.JsOrdersListInfo(phone).get(0).getOrderStatus());

        click(details, R.id.order_paying);
        PayOrderActivity pay = start(PayOrderActivity.class, nextStarted(details));
        assertEquals(secondNumber, text(pay, R.id.order_number));
        click(pay, R.id.go_to_alipay);
        waitForToast("支付未完成，订单未支付");
        assertFalse(pay.isFinishing());
        // PayTask reports a paid result only inside the try block, and is reset in finally so that
        // later tests still see an unfinished payment.
        PayTask.setPaid(true);
        try {
            click(pay, R.id.go_to_alipay);
            waitForToast("支付成功");
            assertTrue(pay.isFinishing());
        } finally {
            PayTask.setPaid(false);
        }
        // Both orders are still listed, including the cancelled one.
        assertEquals(2, JsonEntity.JsOrdersListInfo(phone).size());
    }

    @Test
    public void offlineHistoryOffersARetryThatShowsTheOrders() throws Exception {
        String phone = "13900000015";
        login(phone);
        String number = submitOrder(phone, 1);
        network(false);
        MyOrderActivity history = start(MyOrderActivity.class, null);
        // Offline, the history shows a tap-to-retry prompt with the loading indicator hidden.
        // Tapping the prompt once back online loads the list.
        waitForText(history, R.id.task_promp, "网络不给力,点击重新加载");
        assertFalse(loadingShown(history));

        network(true);
        click(history, R.id.task_promp);
        ListView list = (ListView) history.findViewById(R.id.listview_myorder);
        waitForRows(list, 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(number, text(list.getAdapter().getView(1, null, list), R.id.order_number));
    }
}
