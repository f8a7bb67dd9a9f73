/*
 * Drives the profile screens against the test server. It picks an avatar through the picture
 * selector and checks that the uploaded bytes reach the server and that the user's pic points at
 * them. It then edits the nickname: a blank name is refused, spaces around a name are trimmed, and
 * MyDataActivity shows the new name after a pause and resume.
 */
package com.quatevex.master.ui.mine;

import static com.quatevex.master.ui.mine.MineTest.click;
import static com.quatevex.master.ui.mine.MineTest.popup;
import static com.quatevex.master.ui.mine.MineTest.started;
import static com.quatevex.master.ui.mine.MineTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.framwork.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.quatevex.backend.Store;
import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;
import com.quatevex.master.common.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    @Test
    public void avatarFromAlbumAndNickname() throws Exception {
        login("13900040003");
        // u is the server's own User object, so later assertions see every change made by requests
        // without fetching it again.
        Store.User u = server.state().users.get("13900040003");
        // Built through a controller rather than open, so that the end of the test can pause and
        // resume this same screen.
        ActivityController<MyDataActivity> c = Robolectric.buildActivity(MyDataActivity.class).setup();
        View d = c.get().getWindow().getDecorView();
        waitFor(() -> text(d, R.id.tv_name).equals(u.nickName));
        click(d.findViewById(R.id.layout_head));
        click(popup(R.id.layout_album));
        Intent pick = started();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File f = new File(c.get().getCacheDir(), "head.png");
        // Four known bytes stand for the chosen picture, so the upload can be compared byte for
        // byte below.
        byte[] bytes = {1, 2, 3, 4};
        Files.write(f.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        shadowOf(c.get()).receiveResult(pick, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(m))));
        String dir = AppConfig.SERVICE_IMAGE_PATH + "upload/";
        // The server stores a single upload as upload/<random hex>[.ext], so only the prefix can
        // be predicted. The wait also needs the success toast, which comes after the profile edit.
        waitFor(() -> u.pic.startsWith(dir) && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The url's remainder after the prefix is the key in the server's uploads map.
        assertArrayEquals(bytes, server.state().uploads.get(u.pic.substring(dir.length())));

        NameEditActivity n = open(NameEditActivity.class, null);
        EditText edit = (EditText) n.findViewById(R.id.edit_name);
        assertEquals(u.nickName, edit.getText().toString());
        TextView done = ((TitleBar) n.getActionBars()).getRightTxt();
        assertEquals("完成", done.getText().toString());
        edit.setText("  ");
        click(done);
        // Checked right after the click with no waitFor, so this refusal must not depend on a
        // server answer.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        edit.setText(" 新的名字 ");
        // " 新的名字 " is six characters, but the counter reads 4 of 24: it counts the trimmed name.
        assertEquals("4/24", text(n.getWindow().getDecorView(), R.id.tv_length));
        click(done);
        waitFor(n::isFinishing);
        assertEquals("新的名字", u.nickName);
        // The profile screen is expected to show the new name only after a pause and resume, as
        // when it comes back into view.
        c.pause().resume();
        waitFor(() -> text(d, R.id.tv_name).equals("新的名字"));
    }
}
