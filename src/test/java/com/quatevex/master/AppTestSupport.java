package com.quatevex.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.quatevex.backend.BackendServer;
import com.quatevex.master.common.AccountManger;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.model.UserInfo;
import com.quatevex.master.ui.mine.presenter.AccountPresenter;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: one backend replacement per test run on a free port, with the app pointed at it before
 * the Application starts; waiting for answers; a stored user made through the app's own login.
 */
public abstract class AppTestSupport {
    protected static BackendServer server;

    @BeforeClass
    public static void pointAppAtServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        AppConfig.SERVICE_PATH = "http://127.0.0.1:" + server.getPort();
        AppConfig.SERVICE_IMAGE_PATH = AppConfig.SERVICE_PATH + "/imgs/";
    }

    /** Runs the main looper until the condition holds (answers arrive from the request threads). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through AccountPresenter with the code the server issued, and stores the user. */
    public static UserInfo login(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo[] user = new UserInfo[1];
        new AccountPresenter(app, (AccountPresenter.ISendCodeView) p -> { }).sendCode(phone);
        waitFor(() -> server.smsCode(phone) != null);
        new AccountPresenter(app, new AccountPresenter.IPhoneLoginView() {
            @Override
            public void loginSuccess(UserInfo response) {
                user[0] = response;
            }

            @Override
            public void loginError(int code, BaseResponseBean bean, Exception e, String message) {
                throw new AssertionError(message);
            }
        }).login(phone, server.smsCode(phone));
        waitFor(() -> user[0] != null);
        AccountManger.getInstance(app).setUserInfo(user[0]);
        return user[0];
    }

    /** Starts the screen an intent names, as Android would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
