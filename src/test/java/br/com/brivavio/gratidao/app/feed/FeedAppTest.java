package br.com.brivavio.gratidao.app.feed;


import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import br.com.brivavio.gratidao.AppTest;
import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.LocalTree;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;

/**
 * A signed-in user ("Ana Lima", tag analima) in the shapes the email register flow leaves: the
 * account, users/<tag>, profile/<uid> with its stickers and the profile cached in preferences.
 * Other people's posts reach the database the way their own apps put them there.
 */
public abstract class FeedAppTest extends AppTest {

    protected static final String ME = "analima";

    protected ProfileVO me;

    @Before
    public void signIn() {
        FirebaseAnalytics.getInstance(GratidaoApplication.getInstance()).getLoggedEvents().clear();
        me = registeredUser("Ana Lima", ME, ME + "@exemplo.com.br", "segredo1");
        cacheProfile(me);
    }

    /** Someone else's users/ record, as their register flow wrote it. */
    protected static void author(String name, String userTag) {
        LocalTree.write("users/" + userTag, new UserVO(name, userTag, true, ""));
    }

    /** Stores a post as PostPresenter.sendPost does (no back-end call). */
    protected static PostVO savePost(String name, String userTag, String message, boolean isPublic, long timestamp) {
        PostVO post = new PostVO(name, message, 70, isPublic, null, null, JSONStringDate.dateNow(), userTag, "", timestamp);
        post.setPostId(UUID.randomUUID().toString());
        LocalTree.write("posts/" + (isPublic ? "public/" : "private/") + userTag + "/" + post.getPostId(), post);
        return post;
    }

    /** A public post of someone else, stored and announced to the back end as their app does. */
    protected static PostVO publish(String name, String userTag, String message, long timestamp) throws Exception {
        PostVO post = savePost(name, userTag, message, true, timestamp);
        lambda("DEBUG#POST#posts/public/" + userTag + "/" + post.getPostId());
        return post;
    }

    /** Someone else's publicpost call, answered before this returns. */
    protected static void lambda(String command) throws Exception {
        GratidaoApplication.getInstance().getAppComponent().retrofit()
                .create(GratidaoApiInterfaces.class).updateLambda(command).execute();
    }

    /** Home on a feed of one post, with that post's detail opened. */
    protected static HomeActivity openTheOnlyPost() throws Exception {
        HomeActivity home = openHome();
        final RecyclerView list = home.findViewById(R.id.outletOnBoardingList);
        waitFor(() -> texts(list, R.id.outletOnBoardingListDescriptionText).size() == 1);
        row(list, 1).performClick();
        idle();
        return home;
    }

    /** Texts of the views with the given id inside the list's shown rows, top to bottom. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The row view at an adapter position. */
    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Names of the analytics events logged in this test. */
    protected static List<String> events() {
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(GratidaoApplication.getInstance()).getLoggedEvents()) {
            names.add(event.first);
        }
        return names;
    }
}
