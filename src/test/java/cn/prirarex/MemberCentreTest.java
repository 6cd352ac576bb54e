/*
 * Seeds a member in the user_info preferences. It then checks that the member centre shows the
 * phone and the balance prefixed with ￥. Logging out must empty the stored fields, finish both
 * open member screens and leave a balance of ￥0.0 on reopening.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import cn.prirarex.app.MainApplication;
import cn.prirarex.myorder.MyOrderActivity;
import cn.prirarex.personcenter.PersonalCenterActivity;

import com.zc.lovebag.main.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MemberCentreTest extends TestSupport {

    @Test
    public void showsPhoneAndBalanceAndLogOutClearsTheUser() throws Exception {
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        user.edit().putString("telNum", "13900000006").putString("money", "12.50").putInt("id", 6).commit();
        login("13900000006");
        MyOrderActivity history = start(MyOrderActivity.class, null);
        PersonalCenterActivity centre = start(PersonalCenterActivity.class, null);
        assertEquals("13900000006", text(centre, R.id.personal_phone));
        assertEquals("￥12.50", text(centre, R.id.personal_amount));

        click(centre, R.id.personal_exit);
        assertEquals("", MainApplication.telNum);
        assertEquals("", user.getString("telNum", null));
        assertEquals("", user.getString("money", null));
        assertEquals(0, user.getInt("id", -1));
        assertTrue(centre.isFinishing());
        // Order history, opened before the centre, must also be finishing after logout.
        assertTrue(history.isFinishing());

        centre = start(PersonalCenterActivity.class, null);
        // With the stored balance now an empty string, the reopened centre shows ￥0.0.
        assertEquals("￥0.0", text(centre, R.id.personal_amount));
    }
}
