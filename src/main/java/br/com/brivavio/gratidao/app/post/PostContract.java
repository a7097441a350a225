/*
 * Splits the posting flow in two: the Presenter takes a PostVO to publish, edit or upload with an
 * image, and the View receives completion, error and image-likelihood-rejection callbacks from the
 * presenter.
 */
package br.com.brivavio.gratidao.app.post;

import android.net.Uri;

import br.com.brivavio.gratidao.foundation.model.PostVO;

/**
 * Interface to share communication between View and Presenter.
 */

public interface PostContract {
    interface Presenter {
        void sendPost(PostVO post);
        /**
         * isEditing tells the presenter whether the PostVO is an existing post being updated;
         * image holds the JPEG bytes of the picture shown on screen.
         */
        void sendImage(PostVO post, Uri uri, boolean isEditing, byte[] image);
        void sendPostWithImage(PostVO post);
        void editPost(PostVO post, String userTag);
        void editPostWithImage(PostVO post);
    }

    interface View {
        void showError(String message);
        void showComplete();
        void likelihoodImageError();
    }
}
