/*
 * Pairs the view callbacks that report how a like request ended with the presenter call that
 * starts one.
 */
package br.com.brivavio.gratidao.app.onboarding.postdetail;

import br.com.brivavio.gratidao.foundation.model.PostVO;

public interface PostDetailContract {

    interface View {


        void onSuccess();

        void onError(String errorMessage);




    }

    interface Presenter {

        void detailComputeLike(PostVO postVO, String userTag);

    }
}
