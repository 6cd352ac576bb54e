/*
 * Follows an order from the service screen to the pay screen. The pickup address is either the
 * member's saved address or one picked on the select screen after filling a new one. Activities
 * started for a result are launched by hand from the recorded intent, and their results are passed
 * back with receiveResult. Server state is checked afterwards through JsonEntity.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.prirarex.entity.OrdersEntity;
import cn.prirarex.myorder.MyOrderAddressFillActivity;
import cn.prirarex.orders.OrderActivity;
import cn.prirarex.payorder.PayOrderActivity;
import cn.prirarex.selectadd.SelectNewAdd;
import cn.prirarex.soap.JsonEntity;

import com.zc.lovebag.main.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PlaceOrderTest extends TestSupport {

    @Test
    public void orderWithTheDefaultAddressIsSubmittedAndLeftUnpaid() throws Exception {
        String phone = "13900000003";
        login(phone);
        // The quotes and ampersand check that the address reaches the screens and the server
        // unchanged.
        String address = "华强北路3号\"B座\"&C";
        JsonEntity.JsAdderssAddInfo(phone, "王五", "13700000004", "深圳", "福田区", address);
        OrderActivity order = start(OrderActivity.class, null);
        // Paying before any service is chosen is refused with a toast.
        click(order, R.id.goto_pay_page);
        assertEquals("暂未选择服务！", ShadowToast.getTextOfLatestToast());
        chooseService(order, 3, 2);
        // The saved address fills the contact line as name and phone separated by two spaces.
        waitForText(order, R.id.change_addr_name, "王五  13700000004");
        assertEquals(address, text(order, R.id.change_addr_detail));
        // No lines may be logged under the JsonEntity tag while the address loads.
        assertTrue(ShadowLog.getLogsForTag("JsonEntity").isEmpty());
        waitForTotal(order, "￥55.0");

        click(order, R.id.goto_pay_page);
        final PayOrderActivity pay = start(PayOrderActivity.class, nextStarted(order));
        assertEquals("王五  13700000004", text(pay, R.id.customer));
        assertEquals("福田区  " + address, text(pay, R.id.customer_address));
        assertEquals("￥55.0", text(pay, R.id.total_price));
        // The pay click submits the order first. A toast carries the new order number and the
        // order screen finishes. The pay screen stays open because the payment was not completed.
        click(pay, R.id.go_to_alipay);
        waitForToast("支付未完成，订单未支付");
        String number = text(pay, R.id.order_number);
        assertTrue(ShadowToast.showedToast("下单成功，订单号：" + number));
        assertTrue(order.isFinishing());
        assertFalse(pay.isFinishing());

        // The server holds one unpaid order under this phone, with the same number, a count of 2
        // and the exact address.
        List<OrdersEntity> orders = JsonEntity.JsOrdersListInfo(phone);
        assertEquals(1, orders.size());
        assertEquals(number, orders.get(0).getOrderNumber());
        assertEquals("未支付", orders.get(0).getPayState());
        assertEquals(2, orders.get(0).getShortShoesNum());
        assertEquals(address, orders.get(0).getAddress());
    }

    @Test
    public void memberWithoutAddressIsRefusedThenPicksOneThroughTheFillScreen() throws Exception {
        String phone = "13900000004";
        login(phone);
        OrderActivity order = start(OrderActivity.class, null);
        chooseService(order, 0, 1);
        // Without a saved address, the contact line shows the prompt. The pay screen then refuses
        // with a pickup-address toast, and the order screen stays open.
        waitForText(order, R.id.change_addr_name, "点击选择地址");
        click(order, R.id.goto_pay_page);
        PayOrderActivity pay = start(PayOrderActivity.class, nextStarted(order));
        click(pay, R.id.go_to_alipay);
        waitForToast("请选择取件地址");
        assertFalse(order.isFinishing());

        click(order, R.id.order_top_ll);
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        // A select screen started offline must show the network toast; it is then started again
        // online.
        network(false);
        ShadowToast.reset();
        start(SelectNewAdd.class, pick.intent);
        waitForToast("网络未打开!");
        network(true);
        final SelectNewAdd select = start(SelectNewAdd.class, pick.intent);
        // With no addresses, the select screen is expected to start the fill screen for a result
        // on its own.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(select).peekNextStartedActivityForResult() != null;
            }
        });
        ShadowActivity.IntentForResult fillRequest = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(MyOrderAddressFillActivity.class.getName(), fillRequest.intent.getComponent().getClassName());
        MyOrderAddressFillActivity fill = start(MyOrderAddressFillActivity.class, fillRequest.intent);
        setText(fill, R.id.address_name, "赵六");
        setText(fill, R.id.address_tel, "13700000005");
        setText(fill, R.id.address_details, "宝安大道5号");
        click(fill, R.id.address_detemine);
        waitForToast("保存成功!");
        // The fill screen's result code is handed back to the select screen by hand, which should
        // then list the new address.
        shadowOf(select).receiveResult(fillRequest.intent, shadowOf(fill).getResultCode(), null);

        final ListView list = (ListView) select.findViewById(R.id.select_new_add_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("赵六  13700000005", text(row, R.id.item_coninfo));
        assertEquals("深圳  福田区", text(row, R.id.item_area));
        // Choosing the row finishes the select screen. Its result intent is passed to the order
        // screen, which then shows the chosen contact.
        clickItem(list, 0);
        idle();
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        shadowOf(order).receiveResult(pick.intent, shadowOf(select).getResultCode(), result);
        waitForText(order, R.id.change_addr_name, "赵六  13700000005");
    }
}
