/*
 * Declares the two sides of the onboarding screen. The presenter acts on posts (like, share and
 * delete), and the view receives results, like notices and share intents.
 */
package br.com.brivavio.gratidao.app.onboarding;

import android.content.Intent;

import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;

public interface OnBoardingContract {

    interface Presenter {

        void computeLike(PostVO postVO, String userTag);

        void computeShare(PostVO postVO, String userTag);

        void deletePost(PostVO postVO, ProfileVO profileVO);

    }

    interface View {

        void onSuccess();

        void onError(String message);

        void like(String userTag);

        void share(Intent intent);

    }

}
