/*
 * Exercises the profile screen: user name and avatar text with pull-to-refresh, the VIP badge per
 * membership type, text size and dark mode settings, menu navigation and logout, and destruction
 * while backend answers are held back. Static helpers click through the main looper, read the next
 * started activity from the application shadow, and find views in the latest popup. Settings
 * changes are expected to relaunch the app with a cleared task.
 */
package com.quatevex.master.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.framwork.utils.SPUtils;
import com.quatevex.backend.Store;
import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;
import com.quatevex.master.common.AccountManger;
import com.quatevex.master.ui.LaunchActivity;
import com.quatevex.master.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestSupport {

    // ButterKnife ignores a click until the previous one's re-enable runs on the main looper
    static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Consumes the next started activity intent and returns only its target class name.
     */
    static String next() {
        return started().getComponent().getClassName();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void showsUserRefreshesAndVipBadge() {
        login("13900040001");
        Store.User u = server.state().users.get("13900040001");
        ActivityController<MineActivity> c = Robolectric.buildActivity(MineActivity.class).setup();
        View a = c.get().getWindow().getDecorView();
        waitFor(() -> text(a, R.id.tv_name).equals(u.nickName));
        // Once the nickname is renamed, the head label is expected to show its last two
        // characters, as the check after refresh shows.
        assertEquals("01", text(a, R.id.tv_head));
        u.nickName = "小明同学";
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        // Advancing the main looper clock lets the refresh animation run so the reload request is
        // issued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> text(a, R.id.tv_name).equals("小明同学"));
        assertEquals("同学", text(a, R.id.tv_head));
        ImageView badge = a.findViewById(R.id.img_vip);
        int[] icons = {R.mipmap.icon_vip_elite1, R.mipmap.icon_vip_expert1};
        // Type 0 expects the elite icon with layout_vip shown; type 1 expects the expert icon with
        // layout_vip hidden.
        for (int type = 0; type < 2; type++) {
            server.grantVip("13900040001", type, 30);
            // Pausing and resuming makes the screen reload the user and pick up the membership
            // just granted.
            c.pause().resume();
            int t = type;
            waitFor(() -> badge.getVisibility() == View.VISIBLE
                    && shadowOf(badge.getDrawable()).getCreatedFromResId() == icons[t]);
            assertEquals(type == 0, a.findViewById(R.id.layout_vip).getVisibility() == View.VISIBLE);
        }
        // After vipEnd is set to 1 and the screen resumes, the badge must be gone and layout_vip
        // shown again.
        u.vipEnd = 1;
        c.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE && a.findViewById(R.id.layout_vip).isShown());
    }

    @Test
    public void textSizeDarkModeEntriesAndLogout() {
        login("13900040002");
        MineActivity a = open(MineActivity.class, null);
        waitFor(() -> !text(a.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        View size = a.findViewById(R.id.my_textsize);
        // The default size reads as the middle option, matching the checked middle box in the
        // popup.
        assertEquals("中", text(size, R.id.fw_widget_right));
        click(size);
        assertTrue(((CheckBox) popup(R.id.check_middle)).isChecked());
        click(popup(R.id.view_max));
        // Choosing the largest size stores 2 under text_size and must relaunch the app.
        assertEquals("2", SPUtils.getInstance().readObject(a, "text_size"));
        assertRelaunched();
        CompoundButton dark = (CompoundButton) a.findViewById(R.id.black_switch);
        click(dark);
        // The stored flag follows the switch state after the click, 1 when checked and 0
        // otherwise.
        assertEquals(dark.isChecked() ? "1" : "0", SPUtils.getInstance().readObject(a, "isBLack"));
        assertRelaunched();
        // ids and to are paired by index: each menu entry must start the class at the same
        // position.
        int[] ids = {R.id.my_vip, R.id.layout_my, R.id.my_quiz, R.id.my_set};
        Class<?>[] to = {VipActivity.class, NameEditActivity.class, MyQuizActivity.class, SetActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a.findViewById(ids[i]));
            assertEquals(to[i].getName(), next());
        }
        click(a.findViewById(R.id.tv_logout));
        // Confirming the logout dialog clears the stored user and returns to the login screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fw_base_dialog_right));
        assertNull(AccountManger.getInstance(a).getUserInfo());
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void answersAfterClosingReachNoScreen() {
        login("13900040006");
        synchronized (server) { // the backend answers nothing while this is held
            // The activity goes through its whole lifecycle to destruction before any backend
            // answer can be sent.
            Robolectric.buildActivity(MineActivity.class).setup().pause().stop().destroy();
        }
        // Waiting 1.5 s after releasing the lock lets the held answers arrive with no screen left;
        // the test passes if none of them throws.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private void assertRelaunched() {
        Intent i = started();
        assertEquals(LaunchActivity.class.getName(), i.getComponent().getClassName());
        // Masking checks that both flags are set while ignoring any others the intent carries.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, i.getFlags() & flags);
    }
}
