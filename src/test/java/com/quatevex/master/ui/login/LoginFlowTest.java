/*
 * Walks the phone login flow from number entry to a logged-in main screen against the test
 * backend. The first test types a number, checks the login button's enabling and formatting, the
 * agreement gate and its two policy links, then proceeds to the code screen once the box is
 * ticked. The second test requests a code directly, drives the resend countdown with the main
 * looper clock, and checks that only the issued code stores a user and opens the main screen.
 */
package com.quatevex.master.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.framwork.base.WebViewActivity;
import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;
import com.quatevex.master.common.AccountManger;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.model.UserInfo;
import com.quatevex.master.ui.MainActivity;
import com.quatevex.master.ui.mine.presenter.AccountPresenter;
import com.quatevex.master.widget.MobileVerifyView;

import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTestSupport {

    /**
     * A one-element array lets the polling lambda keep the intent it found; polling stops at the
     * first non-null started activity.
     */
    private static Intent next(Activity a) {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    @Test
    public void asksForCodeWithValidNumberAndTickedAgreement() throws Exception {
        String p = "13900010101";
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.edt_phone);
        TextView go = a.findViewById(R.id.tv_login);
        // The button must stay disabled for every prefix of the number, enabling only after the
        // last digit.
        for (char c : p.toCharArray()) {
            assertFalse(go.isEnabled());
            phone.append(String.valueOf(c));
        }
        // Input is reformatted into 3-4-4 groups as it is typed, while the intent later carries
        // the bare digits.
        assertEquals("139 0001 0101", phone.getText().toString());
        assertTrue(go.isEnabled());

        go.performClick();
        assertEquals("请同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // Without the ticked agreement only a toast appears: no dialog opens and no activity
        // starts.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());

        TextView agreement = a.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        String[] pages = {"fwxy", "yssy"};
        // The agreement text holds exactly two clickable spans, in the same order as the page
        // names in pages.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(agreement);
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("url");
            assertEquals(AppConfig.SERVICE_PATH + "/imgs/clumsy-imgs/" + pages[i] + ".html", url);
            // Opening a stream from each URL checks that the linked page is actually served.
            new URL(url).openStream().close();
        }

        ((CheckBox) a.findViewById(R.id.check)).setChecked(true);
        // Idling the main looper lets the checkbox change be processed before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        go.performClick();
        Intent code = next(a);
        assertEquals(SmsCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(p, code.getStringExtra("phone"));
        assertNotNull(server.smsCode(p));
    }

    @Test
    public void logsInOnlyWithTheIssuedCode() {
        String p = "13900010102";
        Context app = RuntimeEnvironment.getApplication();
        // Sending the code through the presenter with a no-op view sets up a valid code without
        // going through the login screen.
        new AccountPresenter(app, (AccountPresenter.ISendCodeView) x -> { }).sendCode(p);
        waitFor(() -> server.smsCode(p) != null);
        SmsCodeActivity a = open(SmsCodeActivity.class, new Intent(app, SmsCodeActivity.class).putExtra("phone", p));
        TextView time = (TextView) a.findViewById(R.id.send_code);
        assertEquals("60s", time.getText().toString());
        // The countdown starts at 60s and ticks on the main looper, so 10 idle seconds leave 50s;
        // 51 more pass zero and show the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s", time.getText().toString());
        assertFalse(time.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("重新发送", time.getText().toString());
        Object sent = server.state().sms.get(p);
        time.performClick();
        // Resend must replace the backend's SMS record with a new object (compared by reference)
        // and restart the countdown at 60s.
        waitFor(() -> server.state().sms.get(p) != sent && "60s".equals(time.getText().toString()));

        EditText box = ((MobileVerifyView) a.findViewById(R.id.moblie_view)).getEdittext();
        TextView login = (TextView) a.findViewById(R.id.tv_login);
        String right = server.smsCode(p);
        // Picks a code guaranteed to differ from the issued one: 111111 if the right code is
        // 000000, otherwise 000000.
        String wrong = right.equals("000000") ? "111111" : "000000";
        // Five digits keep login disabled; the full six enable it.
        box.setText(wrong.substring(1));
        assertFalse(login.isEnabled());
        box.setText(wrong);
        assertTrue(login.isEnabled());
        int toasts = ShadowToast.shownToastCount();
        login.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code must produce exactly one toast and leave no stored user or started
        // activity.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(AccountManger.getInstance(app).getUserInfo());
        assertNull(shadowOf(a).getNextStartedActivity());

        box.setText(right);
        login.performClick();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        UserInfo user = AccountManger.getInstance(app).getUserInfo();
        // The stored access token must map back to this phone on the backend, and the user id must
        // match the backend user.
        assertEquals(p, server.state().tokens.get(user.access_token).phone);
        assertEquals(server.state().users.get(p).userId, user.userId);
        assertTrue(a.isFinishing());
    }
}
