/*
 * Lets the user pick a mood value on a circular SeekArc and then moves on to a post screen with
 * that value. newInstance may store a PostVO in the arguments. onCreateView restores that post's
 * mood onto the arc, hooks up the arc listener and the next button, and registers a local receiver
 * that resets the mood to 50. Each arc change goes through checkStatusText, which stores the value
 * in humor and updates the number and the mood label. The receiver is registered in onCreateView
 * and removed in onDestroyView, so it is active only while a view exists.
 */
package br.com.brivavio.gratidao.app.humor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.post.PostFragment;
import br.com.brivavio.gratidao.databinding.FragmentHumorBinding;
import br.com.brivavio.gratidao.foundation.model.PostVO;

import com.triggertrap.seekarc.SeekArc;

public class HumorFragment extends Fragment {

    FragmentHumorBinding binding;
    /**
     * Last mood value. It lives on the fragment instance, not on the view, so it survives the view
     * being rebuilt when the user comes back from PostFragment.
     */
    private Integer humor;
    private PostVO postVO;

    /**
     * FRAGMENTO QUE FUNCIONA O FEED DE HUMOR
     */

    public HumorFragment() {
        //CONSTRUTOR VAZIO
    }

    public static HumorFragment newInstance(PostVO postVO) {
        HumorFragment fragment = new HumorFragment();
        Bundle args = new Bundle();
        // A Bundle is always set, so getArguments() in onCreateView is never null. Without a post,
        // the "post" key is simply absent.
        if (postVO != null)
            args.putSerializable("post", postVO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHumorBinding.inflate(inflater, container, false);

        //PEGA O POST COMPARTILHADO
        if (getArguments().getSerializable("post") != null) {
            postVO = (PostVO) getArguments().getSerializable("post");
            // On a rebuilt view, the value the user last chose replaces the mood stored in the
            // shared post.
            if (humor != null) {
                postVO.setHumor(humor);
            }
            binding.outletSeekArcHumor.setProgress(postVO.getHumor());
            // The arc listener is not attached yet at this point, so the number and label are set
            // by a direct call.
            checkStatusText(postVO.getHumor());
        }

        //PREPARA O HUMOR DOS SEEKBAR
        seekBarProgress();

        //PREPARA O PRÓXIMO BOTAO
        setPostOnClick();

        //REGISTRA BROADCAST
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(messageReceiver,
                new IntentFilter("humorFinishedPost"));

        return binding.getRoot();
    }

    /**
     * RECEBE MENSAGEM DO POST DE HUMOR
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message extra is only logged. Any "humorFinishedPost" broadcast resets the arc,
            // the number and the label to 50, which falls in the normal band.
            String message = intent.getStringExtra("message");
            Log.d("receiver", "Recebeu mensagem: " + message);
            humor = 50;
            binding.outletSeekArcHumor.setProgress(50);
            binding.outletHumorStatusText.setText(R.string.humor_normal_text);
            binding.outletSeekArcProgress.setText(String.valueOf(50));
        }
    };

    /**
     * PEGA O VALOR PROGRESSO DO SEEKBAR E CHAMA A FUNCAO ALTERA STATUS ABAIXO
     */
    public void seekBarProgress() {

        binding.outletSeekArcHumor.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean b) {
                // Reads the arc's current progress rather than the progress argument.
                checkStatusText(seekArc.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }
        });
    }

    /**
     * ALTERA O STATUS DEPENDENDO DO PROGRESSO DO SEEKBAR
     */
    private void checkStatusText(int progress) {
        // The bands are below 30 sad, 30 to 59 normal, and 60 or more happy. For example, 29 is
        // sad, 30 is normal and 60 is happy.
        humor = progress;
        binding.outletSeekArcProgress.setText(String.valueOf(progress));
        if (progress < 30) {
            binding.outletHumorStatusText.setText(R.string.humor_sad_text);
        } else if (progress >= 30 && progress < 60) {
            binding.outletHumorStatusText.setText(R.string.humor_normal_text);
        } else {
            binding.outletHumorStatusText.setText(R.string.humor_happy_text);
        }
    }

    /**
     * TORNA O BOTAO PROXIMO CLICAVEL E CHAMA O FRAGMENTO DE POST
     */
    public void setPostOnClick() {
        binding.outletHumorButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Takes the progress straight from the arc at click time, so the value is
                        // current even if no change event ran.
                        humor = binding.outletSeekArcHumor.getProgress();
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // With a shared post, PostFragment replaces the contents of
                        // outletOnBoardingFrameLayout. Otherwise it replaces
                        // outletHumorFrameLayout. Either way it is tagged "post".
                        if (postVO != null) {
                            ft.replace(R.id.outletOnBoardingFrameLayout,
                                    PostFragment.newInstance(humor, postVO),
                                    "post");
                        } else {
                            ft.replace(R.id.outletHumorFrameLayout,
                                    PostFragment.newInstance(humor, null),
                                    "post");
                        }
                        // Putting the replacement on the back stack lets Back return to this mood
                        // screen.
                        ft.addToBackStack("Post");
                        ft.commit();
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Matches the registration in onCreateView, so each view lifetime registers the receiver
        // once and removes it once.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
    }
}
