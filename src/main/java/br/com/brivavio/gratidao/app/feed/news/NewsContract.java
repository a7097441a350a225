/*
 * Pairs the result callbacks the presenter sends to the news screen with the bookmark actions and
 * database references the screen asks of the presenter.
 */
package br.com.brivavio.gratidao.app.feed.news;

import br.com.brivavio.gratidao.foundation.model.ArticleVO;

import com.google.firebase.database.DatabaseReference;

public interface NewsContract {

    interface View {
        void showCompleteAdd();
        void showCompleteRemove();
        void showError();

    }

    interface Presenter {
        void bookmarkArticle(ArticleVO articleVO);
        void removeBookmarkArticle(ArticleVO articleVO);
        DatabaseReference getArticlesReference();
        DatabaseReference getBookmarksReference();
    }
}
