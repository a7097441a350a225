/*
 * Checks the news page of the feed tab: the listing of news items, opening an article in the
 * in-app WebView, bookmarking, and the bookmark filter. Every test runs on the tall screen set up
 * in tallScreen and reaches the list through openNews, which waits for the three rows below the
 * header. The newest item sits in the header at row 0 and the others fill rows 1 to 3. Bookmarks
 * are checked under profile/<user id>/bookmark.
 */
package br.com.brivavio.gratidao.app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.webview.WebViewActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalTree;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** News from the RSS feed, opened, bookmarked and filtered. */
public class NewsTest extends FeedAppTest {

    /**
     * Title of the newest item, which appears in the header row and not among the textView15 rows.
     */
    private static final String NEWEST = "Pequenas alegrias da semana";

    @Test
    public void newsListsTheFeedNewestFirstAndATapOpensTheArticle() throws Exception {
        final HomeActivity home = openHome();
        final RecyclerView list = openNews(home);
        assertNotNull(viewWithText(row(list, 0), NEWEST));
        assertEquals(Arrays.asList("Gratidão e sono tranquilo", "Agradecer faz bem para quem recebe e para quem agradece",
                "Três coisas boas por dia"), texts(list, R.id.textView15));
        assertEquals("Equipe Gratidão", texts(list, R.id.textView16).get(0));

        // The tap starts the WebView activity with the article link in its url extra, and the
        // WebView loads that same link.
        row(list, 1).findViewById(R.id.outletNewsRow).performClick();
        WebViewActivity article = startedFrom(home, WebViewActivity.class);
        String link = FirebaseRemoteConfig.getInstance().getString("aws_lambda_base_url") + "noticias/3";
        assertEquals(link, article.getIntent().getStringExtra("url"));
        assertEquals(link, shadowOf((WebView) article.findViewById(R.id.outletWebView)).getLastLoadedUrl());
        assertTrue(events().contains("article_detail"));
    }

    @Test
    public void bookmarkAndUnbookmarkAnArticleWithTheirSnackbars() throws Exception {
        final HomeActivity home = openHome();
        final RecyclerView list = openNews(home);
        String bookmarks = "profile/" + me.getUserId() + "/bookmark";

        row(list, 0).findViewById(R.id.outletNewsHeaderSaveArticle).performClick();
        waitForSnackbar(home, home.getString(R.string.news_bookmark_add));
        Map<?, ?> saved = (Map<?, ?>) LocalTree.read(bookmarks);
        assertEquals(1, saved.size());
        Map<?, ?> article = (Map<?, ?>) saved.values().iterator().next();
        assertEquals(NEWEST, article.get("title"));
        // Only the article fields are stored; no bookmark or bookmarked flag may be written along
        // with them.
        assertTrue(!article.containsKey("bookmark") && !article.containsKey("bookmarked"));

        // The idle lets the added bookmark reach the header before the second tap, so that tap
        // removes it instead of adding it again.
        idle();
        row(list, 0).findViewById(R.id.outletNewsHeaderSaveArticle).performClick();
        waitForSnackbar(home, home.getString(R.string.news_bookmark_removed));
        // Removing the only bookmark leaves no node at all.
        assertNull(LocalTree.read(bookmarks));
    }

    @Test
    public void theFilterShowsBookmarksOnlyOrTheNoBookmarkText() throws Exception {
        final HomeActivity home = openHome();
        final RecyclerView list = openNews(home);
        final View noBookmark = home.findViewById(R.id.outletLiveNewsNoBookmarkText);
        int listeners = listenersAt("profile/" + me.getUserId() + "/bookmark");
        // The filter switches between bookmarks only and all items. With no bookmarks yet, it
        // shows the empty text and no rows.
        home.findViewById(R.id.outletFilter).performClick();
        waitFor(() -> noBookmark.isShown() && list.getChildCount() == 0);

        home.findViewById(R.id.outletFilter).performClick();
        waitFor(() -> texts(list, R.id.textView15).size() == 3);
        assertEquals(View.GONE, noBookmark.getVisibility());
        row(list, 2).findViewById(R.id.outletNewsRowBookmark).performClick();
        waitForSnackbar(home, home.getString(R.string.news_bookmark_add));

        // With one bookmark, the filtered list has a single child laid out as the header. So the
        // textView15 rows are empty and the empty text stays hidden.
        home.findViewById(R.id.outletFilter).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertNotNull(viewWithText(row(list, 0), "Agradecer faz bem para quem recebe e para quem agradece"));
        assertEquals(Collections.emptyList(), texts(list, R.id.textView15));
        assertEquals(View.GONE, noBookmark.getVisibility());
        // Switching the filter three times must not add listeners on the bookmark path.
        assertEquals(listeners, listenersAt("profile/" + me.getUserId() + "/bookmark"));
    }

    @Test
    public void signedOutTheFeedStillLists() throws Exception {
        // Signed out, the test passes as long as openNews still finds the three rows.
        HomeActivity home = openHome();
        FirebaseAuth.getInstance().signOut();
        openNews(home);
    }

    /** A screen tall enough for the whole feed. */
    @Before
    public void tallScreen() {
        // A RecyclerView lays out only the rows that fit, so the tall screen keeps every item on
        // screen for the text lookups.
        RuntimeEnvironment.setQualifiers("w400dp-h1600dp");
    }

    /** The feed tab, on its news page, once the feed has loaded. */
    private static RecyclerView openNews(HomeActivity home) throws Exception {
        home.findViewById(R.id.menu_icon_feed).performClick();
        // The idle lets the feed tab build its tab layout before tab index 1, the news page, is
        // selected.
        idle();
        ((TabLayout) home.findViewById(R.id.outletFeedTab)).getTabAt(1).select();
        idle();
        final RecyclerView list = home.findViewById(R.id.liveNews);
        waitFor(() -> texts(list, R.id.textView15).size() == 3);
        return list;
    }
}
