/*
 * Drives the address book from the member centre under Robolectric. It starts with an empty book,
 * adds two addresses on the fill screen (one attempt is made while offline), lists them, sets a
 * default and deletes one. Each screen is reached by taking the intent the previous one started
 * and launching it by hand. Server-side results are read back through JsonEntity calls for the
 * same phone.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.prirarex.entity.AdderssAddEntity;
import cn.prirarex.myorder.MyOrderAddressActivity;
import cn.prirarex.myorder.MyOrderAddressFillActivity;
import cn.prirarex.personcenter.PersonalCenterActivity;
import cn.prirarex.soap.JsonEntity;

import com.zc.lovebag.main.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends TestSupport {

    @Test
    public void addressBookAddsListsSetsDefaultAndDeletes() throws Exception {
        final String phone = "13900000002";
        login(phone);
        PersonalCenterActivity centre = start(PersonalCenterActivity.class, null);
        click(centre, R.id.personal_address);
        ActivityController<MyOrderAddressActivity> controller =
                Robolectric.buildActivity(MyOrderAddressActivity.class, nextStarted(centre)).setup();
        final MyOrderAddressActivity book = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "无常用地址!".equals(text(book, R.id.task_promp));
            }
        });
        ListView list = (ListView) book.findViewById(R.id.address_listview);
        assertEquals(View.GONE, list.getVisibility());

        click(book, R.id.app_title_img);
        Intent fillIntent = nextStarted(book);
        MyOrderAddressFillActivity fill = start(MyOrderAddressFillActivity.class, fillIntent);
        // The fill screen opens with a preset area, and saving with no contact name is refused
        // with a toast.
        assertEquals("福田区", text(fill, R.id.address_place));
        click(fill, R.id.address_detemine);
        waitForToast("请填写联系人");

        click(fill, R.id.address_place);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking position 2 in the area dialog is expected to switch the area from 福田区 to 南山区.
        clickItem((ListView) dialog.findViewById(R.id.listview_areas), 2);
        assertEquals("南山区", text(fill, R.id.address_place));
        setText(fill, R.id.address_name, "张三");
        setText(fill, R.id.address_tel, "13700000002");
        // The ampersand checks that the details text passes through saving and listing unchanged.
        setText(fill, R.id.address_details, "科技园一路1号A座&B座");
        click(fill, R.id.address_detemine);
        waitForToast("保存成功!");
        assertTrue(fill.isFinishing());

        // The same fill intent is reused to open a second, fresh fill screen.
        fill = start(MyOrderAddressFillActivity.class, fillIntent);
        network(false);
        clickOffline(fill, fill.findViewById(R.id.address_detemine));
        // Toasts are cleared so that the wait below can only match a toast shown by the book's
        // reload while offline.
        ShadowToast.reset();
        controller.pause().resume();
        waitForToast("网络未打开!");
        assertFalse(loadingShown(book));
        network(true);
        setText(fill, R.id.address_name, "李四");
        setText(fill, R.id.address_tel, "13700000003");
        setText(fill, R.id.address_details, "深南大道2号");
        click(fill, R.id.address_detemine);
        waitForToast("保存成功!");

        controller.pause().resume();
        // The test expects the saved addresses at adapter positions 1 and 2, with the address
        // saved first at position 1.
        waitForRows(list, 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        View first = list.getAdapter().getView(1, null, list);
        View second = list.getAdapter().getView(2, null, list);
        // City and area are joined by two spaces.
        assertEquals("深圳  南山区", text(first, R.id.address_place));
        assertEquals("张三", text(first, R.id.address_owner));
        assertEquals("科技园一路1号A座&B座", text(first, R.id.address_details));

        // While offline, both row actions go through clickOffline before they are repeated online.
        network(false);
        clickOffline(book, second.findViewById(R.id.address_default));
        clickOffline(book, first.findViewById(R.id.address_delete));
        network(true);

        second.findViewById(R.id.address_default).performClick();
        waitForToast("设置成功");
        // After the click, the server's default address for this phone must be the second contact.
        assertEquals("李四", JsonEntity.JsAdderssGetDefaultInfo(phone).getConName());

        first.findViewById(R.id.address_delete).performClick();
        waitForToast("删除成功");
        List<AdderssAddEntity> left = JsonEntity.JsAdderssGetListInfo(phone);
        assertEquals(1, left.size());
        assertEquals("李四", left.get(0).getConName());
        // Clicking delete again on the already removed row must report that the address no longer
        // exists.
        first.findViewById(R.id.address_delete).performClick();
        waitForToast("地址不存在");
    }
}
