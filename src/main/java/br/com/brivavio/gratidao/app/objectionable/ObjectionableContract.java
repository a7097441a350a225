/*
 * Sets out both sides of the report flow: the presenter saves a report to Firebase, then passes
 * its id to sendObjectionableToLambda, and the view is told whether each step succeeded.
 */
package br.com.brivavio.gratidao.app.objectionable;

import br.com.brivavio.gratidao.foundation.model.ObjectionableVO;

public interface ObjectionableContract {

    interface View {
        void onSuccessFirebase();
        void onSuccessLambda();
        void onError();
    }

    interface Presenter {
        void sendObjectionableToFirebase(ObjectionableVO object, String objectionableId);
        void sendObjectionableToLambda(String objectionableId);
    }

}
