/*
 * Saves and removes news bookmarks under the signed-in user's profile node in Firebase Realtime
 * Database, and reports each result to the view and to Analytics. All paths start at the injected
 * root reference. One bookmark lives at profile, then the user id, then bookmark, then the article
 * id; articles live at live/articles. Each auth-dependent call reads the current user at call
 * time, so signing in or out changes the outcome without a new presenter.
 */
package br.com.brivavio.gratidao.app.feed.news;

import android.support.annotation.NonNull;

import br.com.brivavio.gratidao.foundation.model.ArticleVO;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import javax.inject.Inject;

public class NewsPresenter implements NewsContract.Presenter {
    private DatabaseReference databaseReference;
    private FirebaseAnalytics firebaseAnalytics;
    private NewsContract.View view;
    private FirebaseAuth auth;

    @Inject
    public NewsPresenter(DatabaseReference databaseReference, FirebaseAnalytics firebaseAnalytics, NewsContract.View view, FirebaseAuth auth) {
        this.databaseReference = databaseReference;
        this.firebaseAnalytics = firebaseAnalytics;
        this.view = view;
        this.auth = auth;
    }

    @Override
    public void bookmarkArticle(ArticleVO articleVO) {
        if (auth.getCurrentUser() != null) {
            String userId = auth.getCurrentUser().getUid();
            databaseReference
                    .child("profile")
                    .child(userId)
                    .child("bookmark")
                    .child(articleVO.getArticleId())
                    .setValue(articleVO)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                view.showCompleteAdd();
                                firebaseAnalytics.logEvent("add_bookmark", null);
                            } else {
                                view.showError();
                                firebaseAnalytics.logEvent("error_add_bookmark", null);
                            }
                        }
                    });
        } else
            view.showError();
    }

    @Override
    public void removeBookmarkArticle(ArticleVO articleVO) {
        if (auth.getCurrentUser() != null) {
            String userId = auth.getCurrentUser().getUid();
            databaseReference
                    .child("profile")
                    .child(userId)
                    .child("bookmark")
                    .child(articleVO.getArticleId())
                    .removeValue()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                view.showCompleteRemove();
                                firebaseAnalytics.logEvent("remove_bookmark", null);
                            } else {
                                view.showError();
                                firebaseAnalytics.logEvent("error_remove_bookmark", null);
                            }
                        }
                    });
        } else
            view.showError();
    }

    @Override
    public DatabaseReference getArticlesReference() {
        return databaseReference
                .child("live")
                .child("articles");
    }

    @Override
    public DatabaseReference getBookmarksReference() {
        DatabaseReference databaseReferenceBookmarks = null;
        if (auth.getCurrentUser() != null) {
            String userId = auth.getCurrentUser().getUid();
            databaseReferenceBookmarks = databaseReference
                    .child("profile")
                    .child(userId)
                    .child("bookmark");
        }

        return databaseReferenceBookmarks;
    }
}
