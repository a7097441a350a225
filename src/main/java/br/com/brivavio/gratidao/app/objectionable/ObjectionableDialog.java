/*
 * Shows a dialog where the user writes a reason for reporting a post or its author, and runs the
 * two-step send through the presenter. newInstance packs the post, the source path and the
 * user-or-post flag into the arguments. onCreate injects the presenter, and onCreateView unpacks
 * the arguments, sets the title and wires the close and send buttons. Sending saves an
 * ObjectionableVO to Firebase, and the Firebase success callback passes the same id on. Pressing
 * OK on the success alert dismisses the dialog and sends a local finish broadcast whose action
 * depends on the path.
 */
package br.com.brivavio.gratidao.app.objectionable;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.DialogObjectionableBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.ObjectionableVO;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import javax.inject.Inject;

public class ObjectionableDialog extends DialogFragment implements ObjectionableContract.View {

  DialogObjectionableBinding binding;
  @Inject
  ObjectionablePresenter presenter;
  /**
   * These are filled from the arguments in onCreateView. getObjectionableId and sendMessage read
   * them, so neither may run before the view exists.
   */
  PostVO postVO;
  String userTag, pathFrom;
  boolean isObjectionableUser;

  public static ObjectionableDialog newInstance(PostVO postVO, String pathFrom, boolean
      isObjectionable) {
    Bundle args = new Bundle();
    ObjectionableDialog fragment = new ObjectionableDialog();
    // Set before the fragment is shown, so the dialog has no title bar. A theme of 0 keeps the
    // default theme.
    fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    args.putSerializable("postVO", postVO);
    args.putString("pathFrom", pathFrom);
    args.putBoolean("isObjectionable", isObjectionable);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection runs in onCreate, before onCreateView, so presenter is set before the send button
    // can be pressed. The module passes this fragment on as the view the presenter calls back.
    DaggerObjectionableComponent.builder()
        .appComponent(GratidaoApplication.getInstance().getAppComponent())
        .objectionableModule(new ObjectionableModule(this))
        .build()
        .inject(this);

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
      savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    binding = DialogObjectionableBinding.inflate(inflater, container, false);

    // The tag is stored in the report and also becomes part of the id for paths other than
    // "live?posts".
    userTag = ProfileSingleton.getInstance().getUserTag(getActivity());

    postVO = (PostVO) getArguments().getSerializable("postVO");
    pathFrom = getArguments().getString("pathFrom");
    isObjectionableUser = getArguments().getBoolean("isObjectionable");

    if (isObjectionableUser) {
      binding.outletObjectionablTitle.setText(R.string.objectionableUser);
    } else {
      binding.outletObjectionablTitle.setText(R.string.objectionablePost);
    }

    closeListener();
    sendObjectionableListener();

    return binding.getRoot();
  }

  private void closeListener() {
    binding.outletObjectionableCloseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
  }

  private void sendObjectionableListener() {
    binding.outletObjectionableSendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Disabled first so repeated taps do not send duplicate reports. The empty-text branch
        // enables it again when its alert is acknowledged.
        binding.outletObjectionableSendButton.setEnabled(false);

        String motive = binding.outletObjectionableMotiveEdt.getText().toString();

        // Only an empty string is rejected; text made only of spaces passes.
        if (motive.isEmpty()) {
          AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
          dialog.setTitle(R.string.objectionable_empty_dialog_title);
          dialog.setMessage(R.string.objectionable_empty_dialog_message);
          dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.cancel();
              binding.outletObjectionableSendButton.setEnabled(true);
            }
          });

          dialog.show();
        } else {
          ObjectionableVO objectionableVO = new ObjectionableVO();
          objectionableVO.setMotivo(motive);
          objectionableVO.setHorario(JSONStringDate.dateNow());
          objectionableVO.setUserTag(userTag);
          objectionableVO.setObjectionableUser(isObjectionableUser);



          presenter.sendObjectionableToFirebase(objectionableVO, getObjectionableId());
        }
      }
    });
  }

  /**
   * Joins the parts with '?'. For example, pathFrom "live?posts" with post id "p1" gives
   * "live?posts?p1", and pathFrom "feed" with userTag "u7" gives "feed?u7?p1". It is called once
   * for each of the two steps, so both steps use the same id as long as these fields do not
   * change.
   */
  private String getObjectionableId() {
    String objectionableId;

    if (pathFrom.equals("live?posts")) {
      objectionableId = pathFrom + "?" + postVO.getPostId();
    } else {
      objectionableId = pathFrom + "?" + userTag + "?" + postVO.getPostId();
    }

    return objectionableId;
  }

  private void sendMessage() {
    Log.d("sender", "Broadcasting message");
    Intent intent;

    // Receivers registered for each action can tell a report made from "live?posts" apart from one
    // made on any other path.
    if (pathFrom.equals("live?posts")) {
      intent = new Intent("finishedActivityFromLive");
    } else {
      intent = new Intent("finishedObjectiable");
    }

    // You can also include some extra data.
    intent.putExtra("message", "Essa é minha mensagem!");
    // LocalBroadcastManager delivers the intent only to receivers inside this app's process.
    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
  }

  @Override
  public void onSuccessFirebase() {
    // The second step is started for both report types; only the alert depends on the flag.
    presenter.sendObjectionableToLambda(getObjectionableId());

    // A user report is confirmed here. A post report waits for onSuccessLambda, so exactly one of
    // the two methods shows the success alert. A dialog closed in the meantime shows none.
    if (isObjectionableUser && getActivity() != null) {
      AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
      dialog.setTitle(R.string.objectionable_success_dialog_title);
      dialog.setMessage(R.string.objectionable_success_dialog_message);
      dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          dialogInterface.cancel();
          dismiss();
          sendMessage();
        }
      });

      dialog.show();
    }
  }

  @Override
  public void onSuccessLambda() {
    if (!isObjectionableUser && getActivity() != null) {
      AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
      dialog.setTitle(R.string.objectionable_success_dialog_title);
      dialog.setMessage(R.string.objectionable_success_dialog_message);
      dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          dismiss();
          dialogInterface.cancel();
          sendMessage();
        }
      });

      dialog.show();
    }
  }

  @Override
  public void onError() {
    // A dialog that is no longer attached has no activity to build an alert with, so the error is
    // dropped.
    if (getActivity() == null) {
      return;
    }
    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
    dialog.setTitle(R.string.objectionable_error_dialog_title);
    dialog.setMessage(R.string.objectionable_error_dialog_message);
    // Unlike the success alerts, acknowledging an error leaves the report dialog open and does not
    // broadcast.
    dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
      }
    });

    dialog.show();
  }
}
