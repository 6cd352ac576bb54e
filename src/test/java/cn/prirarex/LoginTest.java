package cn.prirarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import cn.prirarex.app.MainApplication;
import cn.prirarex.startmain.LoginActivity;

import com.zc.lovebag.main.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends TestSupport {

    @Test
    public void emptyPhoneOrCodeIsRefusedWithItsToast() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.send_num);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login);
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        setText(login, R.id.num_input, "123456");
        click(login, R.id.login);
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLogsTheMemberIn() throws Exception {
        final String phone = "13900000001";
        final LoginActivity login = start(LoginActivity.class, null);
        setText(login, R.id.tel_input, phone);
        click(login, R.id.send_num);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return text(login, R.id.send_num).matches("\\d+") && smsCode(phone) != null;
            }
        });

        setText(login, R.id.num_input, "wrong");
        click(login, R.id.login);
        assertEquals("登录失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        setText(login, R.id.num_input, smsCode(phone));
        click(login, R.id.login);
        assertTrue(login.isFinishing());
        assertEquals(phone, MainApplication.telNum);
        SharedPreferences user = login.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        assertEquals(phone, user.getString("telNum", ""));
        assertEquals("0.00", user.getString("money", ""));
        assertTrue(user.getInt("id", 0) > 0);
        assertFalse(user.getString("regTime", "").isEmpty());
    }
}
