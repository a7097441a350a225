/*
 * Loads mood values for a date range through Retrofit and turns them into three index-aligned
 * lists for the view, reporting a null body or a failed call through onError. The work is
 * asynchronous, so results reach the view later through callbacks. It also builds the sticker node
 * reference for the signed-in user.
 */
package br.com.brivavio.gratidao.app.challenges;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.GraphVO;
import br.com.brivavio.gratidao.foundation.model.RequestGraphVO;

import com.github.mikephil.charting.data.Entry;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChallengesPresenter implements ChallengesContract.Presenter{

    private DatabaseReference databaseReference;
    private FirebaseAuth firebaseAuth;
    private Retrofit retrofit;
    private ChallengesContract.View view;

    @Inject
    public ChallengesPresenter(DatabaseReference databaseReference, FirebaseAuth firebaseAuth, Retrofit retrofit, ChallengesContract.View view) {
        this.databaseReference = databaseReference;
        this.firebaseAuth = firebaseAuth;
        this.retrofit = retrofit;
        this.view = view;
    }

    @Override
    public void getGraphValues(RequestGraphVO requestGraphVO) {
        // A new service proxy is created for each request.
        GratidaoApiInterfaces gratidaoApiInterfaces = retrofit.create(GratidaoApiInterfaces.class);
        Call<List<GraphVO>> call = gratidaoApiInterfaces.graphValues(requestGraphVO);
        call.enqueue(new Callback<List<GraphVO>>() {
            @Override
            public void onResponse(Call<List<GraphVO>> call, Response<List<GraphVO>> response) {
                if(response.body() == null){
                    view.onError("Erro");
                } else {

                    List<Entry> entries = new ArrayList<>();
                    List<String> labels = new ArrayList<>();
                    List<Float> humorYValues = new ArrayList<>();

                    // Entry x is the list index, y is the humor value, and the date string is
                    // attached as entry data. For a yyyy-MM-dd string, characters 8 and 9 are the
                    // two-digit day used as the label.
                    for (int i = 0; i < response.body().size(); i++) {
                        entries.add(new Entry(i,
                                response.body().get(i).getHumor().floatValue(),
                                response.body().get(i).getDate()));
                        labels.add(response.body().get(i).getDate().substring(8, 10));
                        humorYValues.add(response.body().get(i).getHumor().floatValue());
                    }

                    view.updateGraph(entries, labels, humorYValues);

                }
            }

            @Override
            public void onFailure(Call<List<GraphVO>> call, Throwable t) {
                view.onError("Não foi possível pegar as estatísticas de humor");
            }
        });
    }

    @Override
    public DatabaseReference getAdesivosDatabaseReference() {
        // Needs a signed-in user, because the path uses the current user's uid.
        final String userUuid = firebaseAuth.getCurrentUser().getUid();
        return databaseReference.child("profile").child(userUuid).child("adesivos");
    }
}
