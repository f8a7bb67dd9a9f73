/*
 * Seeds one question with two pictures into the server state for a logged-in user. It then checks
 * that MyQuizActivity lists the question and that tapping the row opens MyQuizDescActivity with
 * the description, the report type and both pictures. Last, it checks that tapping the second
 * picture starts GPreviewActivity at position 1.
 */
package com.quatevex.master.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewActivity;
import com.quatevex.backend.Store;
import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;
import com.quatevex.master.common.AppConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyQuizTest extends AppTestSupport {

    /**
     * A wrong id makes this throw on a null or on a failed cast, so the test stops rather than
     * comparing the wrong text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsQuestionsAndShowsOneWithPictures() {
        Store.Question q = new Store.Question();
        q.userId = login("13900030021").userId;
        q.description = "我的提问";
        q.adviceQuestionName = "内容有误";
        q.createTime = "1700000000000";
        String img = AppConfig.SERVICE_IMAGE_PATH + "pic/content.png";
        // The two urls differ only by their query, which the server drops when it serves /imgs/,
        // so both load one file but count as two entries.
        q.picUrlLists = List.of(img, img + "?2");
        // Index 0 puts the question first, as addQuestion does. The question page keeps only this
        // user's questions unless myQuestion is "false", so exactly one row is expected.
        server.state().questions.add(0, q);
        MyQuizActivity a = open(MyQuizActivity.class, new Intent());
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_content);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("我的提问", text(rv.getChildAt(0), R.id.tv_title));
        rv.getChildAt(0).performClick();
        MyQuizDescActivity d = open(MyQuizDescActivity.class, shadowOf(a).getNextStartedActivity());
        View root = d.findViewById(android.R.id.content);
        assertEquals("我的提问", text(root, R.id.tv_context));
        assertEquals("内容有误", text(root, R.id.tv_adviceQuestion));
        RecyclerView imgs = (RecyclerView) d.findViewById(R.id.recy_image);
        waitFor(() -> imgs.getChildCount() == 2);
        imgs.getChildAt(1).findViewById(R.id.image).performClick();
        Intent p = shadowOf(d).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), p.getComponent().getClassName());
        // "position" and "imagePaths" are the keys GPreviewBuilder writes: index 1 for the tapped
        // second picture, and both paths.
        assertEquals(1, p.getIntExtra("position", -1));
        assertEquals(2, p.getParcelableArrayListExtra("imagePaths").size());
    }
}
