/*
 * Shows an RSS news feed, or the signed-in user's saved bookmarks, in a RecyclerView and reports
 * bookmark results as snackbars. onCreateView injects the presenter first, since the adapter and
 * every later load use it, and then fetches the feed whose URL comes from remote config. Parsed
 * articles are sorted newest first, turned into ArticleVO items and handed to setBookmarkListener.
 * That method listens on the user's bookmark node, flags saved articles and rebuilds the adapter
 * list on each bookmark change. bookmarks() reuses that path with a null list to show only stored
 * bookmarks, and allArticles() reloads the feed.
 */
package br.com.brivavio.gratidao.app.feed.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.BR;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.databinding.FragmentNewsBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.ArticleVO;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prof.rssparser.Article;
import com.prof.rssparser.Parser;
import com.squareup.leakcanary.RefWatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

public class NewsFragment extends Fragment implements NewsContract.View {

    FragmentNewsBinding binding;

    private NewsRecyclerAdapter newsRecyclerAdapter;

    @Inject
    NewsPresenter presenter;

    /**
     * The listener currently attached to the bookmark node, kept so that a later load or onPause
     * can detach it.
     */
    private ValueEventListener bookmarkListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentNewsBinding.inflate(inflater, container, false);

        // Injection has to come before the adapter is built, because the adapter is handed the
        // presenter field.
        DaggerNewsComponent
                .builder()
                .dataComponent(GratidaoApplication.getInstance().getDataComponent())
                .newsModule(new NewsModule(this))
                .build()
                .inject(this);

        // No click interface is passed, because the adapter sets its own click handlers when
        // binding.
        newsRecyclerAdapter = new NewsRecyclerAdapter(null, getContext(), presenter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.liveNews.setLayoutManager(mLayoutManager);
        binding.liveNews.setItemAnimator(new DefaultItemAnimator());
        binding.liveNews.setAdapter(newsRecyclerAdapter);

        getListRss();

        return binding.getRoot();
    }

    public void refreshData() {
        // Home refreshes the feed tab on entry, possibly before this page's view (and presenter)
        // exists; onCreateView loads the list then.
        if (binding != null) {
            getListRss();
        }
    }

    private void getListRss() {
        // The URL is read from remote config on every load, so each load uses whatever value is
        // current at that moment.
        String rssFeed = FirebaseRemoteConfig.getInstance().getString("news_feed_url");
        Parser parser = new Parser();
        parser.execute(rssFeed);
        parser.onFinish(new Parser.OnTaskCompleted() {

            @Override
            public void onTaskCompleted(ArrayList<Article> list) {
                List<ArticleVO> articleVOList = new ArrayList<>();
                // The pattern gives a 24-hour timestamp with seconds, which is stored as the first
                // ArticleVO field.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // Passing y before x reverses the natural order, so the newest article comes first
                // and becomes the header item.
                Collections.sort(list, new Comparator<Article>() {
                    @Override
                    public int compare(Article x, Article y) {
                        return Long.compare(y.getPubDate().getTime(), x.getPubDate().getTime());
                    }
                });

                for (Article articleRss : list) {
                    // Keeps the text between the first and second '>', e.g. "<img src=a>Hello"
                    // gives "Hello". Text without markup is kept whole.
                    String[] descriptionParts = articleRss.getDescription().split(">");
                    String description = descriptionParts[descriptionParts.length > 1 ? 1 : 0];

                    ArticleVO articleVO = new ArticleVO(sdf.format(articleRss.getPubDate()), articleRss.getAuthor(),
                            articleRss.getTitle(), description, articleRss.getContent(), articleRss.getImage(),
                            articleRss.getPubDate().toString(), articleRss.getLink(), false);

                    // A feed item without an image gets the app image URL from remote config, so
                    // its row still has a URL to load.
                    if (articleVO.getImageUrl() == null) {
                        articleVO.setImageUrl(FirebaseRemoteConfig.getInstance().getString("app_images_ic_gratidao"));
                    }

                    articleVOList.add(articleVO);
                }
                // The list goes through the bookmark listener before it is shown, so that each
                // item's saved flag matches the database.
                setBookmarkListener(articleVOList);
            }

            @Override
            public void onError() {
                // The snackbar is skipped when the fragment is not visible, so a hidden page shows
                // no error.
                if (isVisible()) {
                    SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
                }
            }
        });
    }

    /**
     * Builds the adapter list from articleVOList with bookmark flags, or from the bookmark node
     * itself when the list is null. The first item uses the header layout and binding variable,
     * and each later item uses the row layout. With no signed-in user, a given list is shown once
     * without flags and nothing is attached; a null list with no user changes nothing.
     */
    public void setBookmarkListener(List<ArticleVO> articleVOList) {
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<JoatObject> joatObjectList = new ArrayList<>();
                // The snapshot is read as a map keyed by article id; it is null when the node
                // holds no bookmarks.
                Map<String, ArticleVO> articleWithBookmarkMap = (Map<String, ArticleVO>) dataSnapshot.getValue();

                if (articleVOList != null) {

                    for (ArticleVO entry : articleVOList) {
                        // An article is flagged when its id is a key under the bookmark node. For
                        // example, three feed items with one saved id give one true flag and two
                        // false flags.
                        if(articleWithBookmarkMap != null && articleWithBookmarkMap.containsKey(entry.getArticleId())) {
                            entry.setBookmark(true);
                        } else {
                            entry.setBookmark(false);
                        }

                        // An empty list means this is the first entry, and the first entry becomes
                        // the header.
                        if (joatObjectList.isEmpty()) {
                            joatObjectList.add(new JoatObject(R.layout.header_news, BR.articleHeader, entry, null));
                        } else {
                            joatObjectList.add(new JoatObject(R.layout.row_news, BR.article, entry, null));
                        }

                        // The sizes match only on the last entry, so the screen's own article
                        // variable ends up set to the last item.
                        if (articleVOList.size() == joatObjectList.size()) {
                            binding.setArticle(entry);

                        }
                    }
                } else {
                    // Bookmarks mode reads each stored child as an ArticleVO, and each of these is
                    // saved by definition.
                    for (DataSnapshot data : dataSnapshot.getChildren()) {

                        ArticleVO entry = data.getValue(ArticleVO.class);
                        entry.setBookmark(true);

                        if (joatObjectList.isEmpty()) {
                            joatObjectList.add(new JoatObject(R.layout.header_news, BR.articleHeader, entry, null));
                        } else {
                            joatObjectList.add(new JoatObject(R.layout.row_news, BR.article, entry, null));
                        }

                        // The map holds one key per child, so here too the sizes match on the last
                        // child.
                        if (articleWithBookmarkMap.size() == joatObjectList.size()) {
                            binding.setArticle(entry);
                        }
                    }
                }

                // The empty-bookmarks text shows only in bookmarks mode with no saved items. An
                // empty feed does not show it.
                if (joatObjectList.isEmpty() && articleVOList == null) {
                    binding.outletLiveNewsNoBookmarkText.setVisibility(View.VISIBLE);
                } else {
                    binding.outletLiveNewsNoBookmarkText.setVisibility(View.GONE);
                }

                // The adapter data is replaced on each change of the bookmark node, so saving or
                // removing an article redraws the whole list.
                newsRecyclerAdapter.setData(joatObjectList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // No bookmarks reference exists while no user is signed in: the feed then shows without
        // bookmark flags.
        DatabaseReference bookmarksReference = presenter.getBookmarksReference();
        // Replaces the listener of an earlier load, so only one stays attached.
        if (bookmarksReference != null && bookmarkListener != null)
            bookmarksReference.removeEventListener(bookmarkListener);
        bookmarkListener = listener;
        if (bookmarksReference != null) {
            bookmarksReference.addValueEventListener(listener);
        } else if (articleVOList != null) {
            List<JoatObject> joatObjectList = new ArrayList<>();
            for (ArticleVO entry : articleVOList) {
                joatObjectList.add(new JoatObject(joatObjectList.isEmpty() ? R.layout.header_news : R.layout.row_news,
                        joatObjectList.isEmpty() ? BR.articleHeader : BR.article, entry, null));
            }
            newsRecyclerAdapter.setData(joatObjectList);
        }
    }

    @Override
    public void showCompleteAdd() {
        // The presenter calls this from an asynchronous completion callback, which may arrive
        // after the page is hidden; the snackbar is then skipped.
        if (isVisible())
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.news_bookmark_add));
    }

    @Override
    public void showCompleteRemove() {
        if (isVisible())
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.news_bookmark_removed));
    }

    @Override
    public void showError() {
        if (isVisible())
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
    }

    /**
     * Passing a null list switches setBookmarkListener to reading articles from the bookmark node
     * itself.
     */
    public void bookmarks() {
        setBookmarkListener(null);
    }

    public void allArticles() {
        getListRss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the bookmark listener so that it stops rebuilding the list while the page is
        // paused. The next call to setBookmarkListener attaches a fresh one.
        if(presenter.getBookmarksReference() != null && bookmarkListener != null)
            presenter.getBookmarksReference().removeEventListener(bookmarkListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to LeakCanary, which reports it if it is still reachable
        // afterwards.
        RefWatcher refWatcher = GratidaoApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
