/*
 * Checks LaunchActivity's routing and theme setup. launch() builds LaunchActivity and returns the
 * class name of the activity it started. With no stored user, launch opens LoginActivity; after
 * login stores one, it opens MainActivity. The saved "isBLack" preference sets the app-wide
 * default night mode.
 */
package com.quatevex.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.framwork.utils.SPUtils;
import com.quatevex.master.ui.LaunchActivity;
import com.quatevex.master.ui.MainActivity;
import com.quatevex.master.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    private String launch() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return shadowOf(launch).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginWithoutUserAndMainWithOne() {
        assertEquals(LoginActivity.class.getName(), launch());
        login("13800000001");
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void appliesSavedDarkMode() {
        // "1" selects night mode and "0" selects day mode. launch() is called here only for this
        // side effect: each launch applies whatever value is stored at that moment.
        SPUtils.getInstance().saveObject(RuntimeEnvironment.getApplication(), "isBLack", "1");
        launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        SPUtils.getInstance().saveObject(RuntimeEnvironment.getApplication(), "isBLack", "0");
        launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
