/*
 * Checks the knowledge tab end to end: a user is logged in, MainActivity opens on page 1, and the
 * test waits for the article list to fill before it reads the second row. Tapping that row's share
 * view must start ArticleWebActivity with the article's id and author. That activity must then
 * load a page URL built from those extras, the logged-in user id and the saved sso_tk token. Key
 * handling comes last: only Back finishes the article screen.
 */
package com.valnedor.scoliosis.knowledge;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.knowledge.adapter.LanguageAdapter;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.web.ArticleWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the knowledge tab lists the published articles; an article opens ArticleWebActivity. */
public class KnowledgeJobTest extends AppTestBase {

    @Test
    public void listsPublishedArticlesAndOpensOne() throws Exception {
        loginAs("2");
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("page1") instanceof KnowledgeFragment);
        RecyclerView list = main.findViewById(R.id.knowledge_recycler_view);
        // The list fills only after the articles load, so the test polls until an adapter is set
        // and at least one row is laid out; reading children any earlier would find none.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertTrue(list.getAdapter() instanceof LanguageAdapter);
        assertEquals(3, list.getAdapter().getItemCount());

        // Index 1 is the second of the three rows, and the intent it starts carries id "2".
        View second = list.getChildAt(1);
        assertEquals("脊柱健康从坐姿开始", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals("书桌高度与坐姿对青少年脊柱的影响。", ((TextView) second.findViewById(R.id.count)).getText().toString());
        assertEquals("04-12", ((TextView) second.findViewById(R.id.time)).getText().toString());
        click(second.findViewById(R.id.share));
        Intent intent = nextStarted(main);
        assertEquals(ArticleWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("健康课堂", intent.getStringExtra("author"));

        ArticleWebActivity article = start(ArticleWebActivity.class, intent);
        // The expected URL takes whatever token is saved under sso_tk, so the check does not
        // depend on the token's value.
        String token = SPUtils.getInstance().getString("sso_tk", "");
        assertEquals("https://app.portal.example/pages/communication/article-detail?id=2&author=健康课堂&userId=2&token=" + token + "&platform=android",
                shadowOf((WebView) article.findViewById(R.id.web)).getLastLoadedUrl());
        // A key other than Back must be ignored; isFinishing tells the two key presses apart.
        article.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(article.isFinishing());
        article.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(article.isFinishing());
    }
}
