package br.com.brivavio.gratidao.app.adesivos;

import android.app.Activity;
import android.app.FragmentManager;

import br.com.brivavio.gratidao.foundation.model.AdesivoVO;
import br.com.brivavio.gratidao.foundation.util.NewAdesivoDialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

/**
 * Shows one dialog for each sticker the signed-in user has earned but not yet seen, then marks
 * that sticker as seen in the database.
 */
public class ListenerAdesivos {

    /**
     * Set to true each time a sticker dialog is shown; nothing in this class ever resets it.
     */
    public static boolean submitPressed;

    /**
     * Reads profile/<uid>/adesivos once. Does nothing when no user is signed in or the activity is
     * null.
     */
    public static void getAdesivos(final Activity activity) {

        //Checa user logado
        if(FirebaseAuth.getInstance().getCurrentUser() != null){
            final String userUuid = FirebaseAuth.getInstance().getCurrentUser().getUid();

            //Pega os adesivos do profile
            final DatabaseReference databaseReferenceAdesivos = FirebaseDatabase.getInstance().getReference().child("profile").child(userUuid).child("adesivos");

            if(activity != null) {

                final FragmentManager manager = activity.getFragmentManager();

                //Escuta eventos de adesivos
                databaseReferenceAdesivos.addListenerForSingleValueEvent(new ValueEventListener() {

                    // This is a single-value read, so it runs once with the whole node. Every
                    // sticker that is DONE and unchecked at that moment gets its own dialog, and
                    // all of them share the tag "Adesivo".
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        //Pega todos os adesivos do profile
                        Map<String, AdesivoVO> adesivoVOMap = (Map<String, AdesivoVO>) dataSnapshot.getValue();
                        //Se o valor dos adesivos não for nulo
                        if (adesivoVOMap != null) {
                            //Percorre todos os adesivos
                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                //Pega um adesivo no DataSnapshot e transforma em um objeto do tipo AdesivoVO
                                AdesivoVO adesivoVO = postSnapshot.getValue(AdesivoVO.class);
                                //Se o adesivo foi conquistado e ainda não foi visto
                                if (adesivoVO.getStatus().equalsIgnoreCase("DONE") && !adesivoVO.isChecked()) {
                                    //Cria o dialog com todos os dados necessarios para mostrar o adesivo
                                    NewAdesivoDialogFragment newAdesivoDialogFragment = NewAdesivoDialogFragment.newInstance(postSnapshot.getKey());
                                    //Evita que o app de close force se tente mostrar o dialog
                                    if (!activity.isFinishing()) {
                                        newAdesivoDialogFragment.show(manager, "Adesivo");
                                        submitPressed = true;
                                        // Writing checked=true keeps the dialog from coming back
                                        // on the next read. While the activity is finishing this
                                        // is skipped, so the sticker stays unchecked and is
                                        // offered again later.
                                        databaseReferenceAdesivos.child(postSnapshot.getKey()).child("checked").setValue(true);
                                    }
                                }
                            }
                        }
                    }


                    // Read errors are ignored and no dialog is shown.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
        }

    }
}
