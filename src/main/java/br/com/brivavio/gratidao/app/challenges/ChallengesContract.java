/*
 * Pairs a presenter that loads mood graph data and locates the user's sticker node with a view
 * that shows errors and receives the graph lists.
 */
package br.com.brivavio.gratidao.app.challenges;

import br.com.brivavio.gratidao.foundation.model.RequestGraphVO;

import com.github.mikephil.charting.data.Entry;
import com.google.firebase.database.DatabaseReference;

import java.util.List;

public interface ChallengesContract {

    interface Presenter{
        void getGraphValues(RequestGraphVO requestGraphVO);
        DatabaseReference getAdesivosDatabaseReference();
    }

    interface View{
        void onError(String error);
        void updateGraph(List<Entry> entries, List<String> labels, List<Float> humorYValues);
    }

}
