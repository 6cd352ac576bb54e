/*
 * Covers SMS-code login in four parts: validation toasts for missing input, sending while offline,
 * a full login, and the send-button countdown running again for a second member after logging out.
 * A successful login stores the member in shared preferences and in the application's static phone
 * number. The code each phone receives is read back through smsCode once the button has turned
 * into a number.
 */
package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import cn.prirarex.app.MainApplication;
import cn.prirarex.personcenter.PersonalCenterActivity;
import cn.prirarex.startmain.LoginActivity;
import cn.prirarex.startmain.MainActivity;

import com.zc.lovebag.main.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends TestSupport {

    @Test
    public void emptyPhoneOrCodeIsRefusedWithItsToast() {
        LoginActivity login = start(LoginActivity.class, null);
        // Each missing input gets its own toast, checked in order: phone first, then code, then a
        // code entered before any was requested.
        click(login, R.id.send_num);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login);
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        setText(login, R.id.num_input, "123456");
        click(login, R.id.login);
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingWithoutNetworkSaysSoAndHidesTheLoading() throws Exception {
        network(false);
        LoginActivity login = start(LoginActivity.class, null);
        setText(login, R.id.tel_input, "13900000013");
        clickOffline(login, login.findViewById(R.id.send_num));
    }

    @Test
    public void smsCodeLogsTheMemberIn() throws Exception {
        final String phone = "13900000001";
        final LoginActivity login = start(LoginActivity.class, null);
        setText(login, R.id.tel_input, phone);
        click(login, R.id.send_num);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Sending counts as done once the button text is all digits, meaning a running
                // countdown, and a code exists for the phone.
                return text(login, R.id.send_num).matches("\\d+") && smsCode(phone) != null;
            }
        });

        // A wrong code shows the failure toast and must keep the login screen open.
        setText(login, R.id.num_input, "wrong");
        click(login, R.id.login);
        assertEquals("登录失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        setText(login, R.id.num_input, smsCode(phone));
        click(login, R.id.login);
        assertTrue(login.isFinishing());
        assertEquals(phone, MainApplication.telNum);
        // Login also writes user_info: the phone, a balance of "0.00" for a new member, a positive
        // id and a non-empty registration time.
        SharedPreferences user = login.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertEquals(phone, user.getString("telNum", ""));
        assertEquals("0.00", user.getString("money", ""));
        assertTrue(user.getInt("id", 0) > 0);
        assertFalse(user.getString("regTime", "").isEmpty());
    }

    /** Opens the login screen from the home screen's 会员中心 and sends a code; waits until the button counts below 60. */
    private ActivityController<LoginActivity> sendCode(final String phone) throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.business);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup();
        final LoginActivity login = controller.get();
        setText(login, R.id.tel_input, phone);
        click(login, R.id.send_num);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                String count = text(login, R.id.send_num);
                // A count under 60 proves the countdown has ticked at least once, not merely been
                // shown.
                return count.matches("\\d+") && Integer.parseInt(count) < 60 && smsCode(phone) != null;
            }
        });
        return controller;
    }

    @Test
    public void countdownRunsAgainAfterLoggingOut() throws Exception {
        // The first member logs in with the received code, and its login screen is then fully
        // destroyed.
        ActivityController<LoginActivity> first = sendCode("13900000011");
        setText(first.get(), R.id.num_input, smsCode("13900000011"));
        click(first.get(), R.id.login);
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.business);
        PersonalCenterActivity centre = start(PersonalCenterActivity.class, nextStarted(main));
        // Logging out from the member centre clears the static phone number.
        click(centre, R.id.personal_exit);
        assertEquals("", MainApplication.telNum);

        // A second member's countdown must again tick below 60 after the first member's login and
        // logout.
        sendCode("13900000012");
    }
}
