/*
 * Runs the profile screen's actions against Firebase and a Retrofit endpoint, and reports the
 * outcomes to the view. A follow goes from checkUserTag to following, which writes a Realtime
 * Database entry and only then sends a Retrofit request. A password change goes from
 * reauthentication to changePassword. sendImage stores the image bytes, then writes the resulting
 * URL to both the profile node and the users node. updateImage keeps one live database listener in
 * imageReference and imageListener until stopImageUpdates removes it.
 */
package br.com.brivavio.gratidao.app.profile;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.widget.ImageView;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProfilePresenter implements ProfileContract.Presenter {

    private final String TAG = ProfilePresenter.class.getSimpleName();

    private DatabaseReference databaseReference;
    private FirebaseAuth firebaseAuth;
    /**
     * Storage folder under which sendImage creates each uploaded file.
     */
    private StorageReference filePath;
    private FirebaseAnalytics firebaseAnalytics;
    private ProfileContract.View view;
    private Retrofit retrofit;
    /**
     * updateImage sets imageReference and imageListener together, and stopImageUpdates reads them.
     */
    private DatabaseReference imageReference;
    private ValueEventListener imageListener;

    @Inject
    public ProfilePresenter(StorageReference filePath, DatabaseReference databaseReference,
                            FirebaseAuth firebaseAuth, FirebaseAnalytics firebaseAnalytics,
                            ProfileContract.View view, Retrofit retrofit) {
        this.databaseReference = databaseReference;
        this.firebaseAuth = firebaseAuth;
        this.firebaseAnalytics = firebaseAnalytics;
        this.view = view;
        this.retrofit = retrofit;
        this.filePath = filePath;
    }

    @Override
    public void checkUserTag(final String userTag, final String followingTag) {
        // Reads users/{followingTag} once. Any non-null value counts as an existing user, and
        // following then runs with the same two tags. A cancelled read reports a generic error.
        databaseReference.child("users").child(followingTag).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    following(userTag, followingTag);
                } else {
                    view.userDoesntExists();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                view.onError();
            }
        });
    }

    @Override
    public void following(final String userTag, final String followingTag) {
        // The comparison ignores case, so "Amy" following "amy" counts as following oneself and
        // nothing is written.
        if (userTag.equalsIgnoreCase(followingTag)) {
            view.followingItself();
        } else {
            // The entry goes under the followed tag first and the user's tag second, with the
            // current date from JSONStringDate as its value. For example, followingTag "bob" and
            // userTag "amy" write following/bob/amy.
            databaseReference.child("following").child(followingTag).child(userTag)
                    .setValue(JSONStringDate.dateNow())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.d(TAG, "OnCompleteListener:following " + task.isSuccessful());

                            if (!task.isSuccessful()) {
                                Log.w(TAG, "OnCompleteListener:following_failure", task.getException());

                                view.onError();
                            } else {
                                // A successful write logs an analytics event and then sends the
                                // request below. The view gets onSuccess only if that request also
                                // succeeds; if it fails, the database entry stays written and the
                                // view gets onError.
                                firebaseAnalytics.logEvent("follow_user", null);

                                // Example: followingTag "bob" and userTag "amy" give
                                // "DEBUG#POST#following/bob/amy", which matches the database path
                                // just written.
                                String following = "DEBUG#POST#following/" + followingTag + "/" + userTag;
                                Call<String> updateLambdaFollowing = retrofit.create(GratidaoApiInterfaces.class).updateLambda(following);
                                updateLambdaFollowing.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        // Retrofit calls onResponse for any HTTP status, so an
                                        // error status is passed on to onFailure here.
                                        if (!response.isSuccessful()) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        Log.d(TAG, "OnLambdaCall:success");

                                        view.onSuccess();
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        Log.w(TAG, "OnLambdaCall:failure", t);

                                        view.onError();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    public void linkAccount(AuthCredential credential) {
        // With no signed-in user, nothing is attempted and the view gets no callback.
        if (firebaseAuth.getCurrentUser() != null) {
            firebaseAuth.getCurrentUser().linkWithCredential(credential)
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            Log.d(TAG, "onComplete: LinkWithCredential: " + task.isSuccessful());

                            if (!task.isSuccessful()) {
                                firebaseAnalytics.logEvent("error_link_facebook", null);

                                Log.w(TAG, "onComplete: LinkWithCredential_failure", task.getException());

                                // The Firebase failure message is passed through to the view,
                                // while success shows a fixed message.
                                view.onLinkError(task.getException().getMessage());
                            } else {
                                firebaseAnalytics.logEvent("link_facebook", null);

                                view.onFacebookSuccess("Vinculado ao Facebook com sucesso");
                            }
                        }
                    });
        }
    }

    @Override
    public void unlinkAccount() {
        // Removes the "facebook.com" provider from the current user, so a signed-in user is
        // required before this is called.
        firebaseAuth.getCurrentUser().unlink("facebook.com")
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            firebaseAnalytics.logEvent("unlink_facebook", null);

                            view.onFacebookSuccess("Desvinculado do Facebook com sucesso");
                        } else {
                            firebaseAnalytics.logEvent("error_unlink_facebook", null);

                            view.onUnlinkError();
                        }
                    }
                });
    }

    @Override
    public void reauthentication(String currentPassword, final String newPassword) {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        // Builds an email and password credential from the current user's email, which requires a
        // signed-in user. Only a successful reauthentication goes on to changePassword, with the
        // new password kept from this call; a failure gives the view a generic error.
        AuthCredential credential = EmailAuthProvider
                .getCredential(user.getEmail(), currentPassword);

        user.reauthenticate(credential).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    changePassword(newPassword);
                } else {
                    view.onError();
                }
            }
        });
    }

    @Override
    public void changePassword(String password) {
        FirebaseUser user = firebaseAuth.getCurrentUser();

        // A null password does nothing and sends no callback to the view.
        if (password != null) {
            user.updatePassword(password)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                firebaseAnalytics.logEvent("success_change_pass", null);

                                view.changedPassword();
                            } else {
                                // On failure, the exception message is logged to analytics under
                                // the key "erro" and also passed to the view.
                                Bundle logBundle = new Bundle();
                                logBundle.putString("erro", task.getException().getMessage());
                                firebaseAnalytics.logEvent("error_change_pass", logBundle);

                                view.onChangedPasswordError(task.getException().getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void deleteProfile(String userTag, String userId) {
        // Example: userTag "amy" and userId "u1" send "DEBUG#DELETE#users/amy/userId/u1". Only a
        // successful HTTP response is reported as a deletion.
        String deleteRequest = "DEBUG#DELETE#users/" + userTag + "/userId/" + userId;
        // Uses the same endpoint method as following; only the request string differs between the
        // two actions.
        Call<String> call = retrofit.create(GratidaoApiInterfaces.class).updateLambda(deleteRequest);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                view.onDeleteSuccess();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onError();
            }
        });
    }

    /**
     * Writes the image URL to profile/{userId}/profileImage through updateChildren, which sets
     * only that path. sendImage calls this together with editUserProfileImage, and each reports to
     * the view on its own. A successful upload can therefore produce two showComplete calls, or
     * one showComplete and one showError.
     */
    public void editProfileImage(final ProfileVO profile) {
        Map<String, Object> editProfileMap = new HashMap<>();
        String profileImage = "profile/" + profile.getUserId() + "/profileImage";
        editProfileMap.put(profileImage, profile.getProfileImage());

        databaseReference.updateChildren(editProfileMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    view.showComplete();
                } else {
                    view.showError("Erro ao mudar foto do Profile");
                    Log.d("ProfilePresenter", task.getException().getMessage());
                }
            }
        });
    }

    /**
     * Same write as editProfileImage, but keyed by user tag under users, so both copies of the
     * image URL get set.
     */
    public void editUserProfileImage(final ProfileVO profile) {
        Map<String, Object> editUserMap = new HashMap<>();
        String userprofileImage = "users/" + profile.getUserTag() + "/profileImage";
        editUserMap.put(userprofileImage, profile.getProfileImage());

        databaseReference.updateChildren(editUserMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    view.showComplete();
                } else {
                    view.showError("Erro ao mudar foto do User");
                    Log.d("ProfilePresenter", task.getException().getMessage());
                }
            }
        });
    }

    public void sendImage(final ProfileVO profile, final byte[] data) {
        // The file name joins the user tag and a random UUID, so tag "amy" gives
        // android_amy_<uuid>.jpg and each upload gets its own file.
        StorageReference fileFullPath = filePath.child("/android_" + profile.getUserTag() + "_" + UUID.randomUUID().toString() + ".jpg");
        UploadTask uploadTask = fileFullPath.putBytes(data);
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("ProfilePresenter", "Erro no upload da imagem");

                view.showError("Houve um erro com o upload da imagem, tente novamente mais tarde.");
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The download URL is stored on the given ProfileVO before the two database
                // writes, because both of them read it from there.
                Uri downloadUrl = taskSnapshot.getDownloadUrl();
                Log.d("ProfilePresenter", "Sucesso no upload da imagem");

                firebaseAnalytics.logEvent("uploadImage", null);

                String imageStorageUrl = downloadUrl.toString();

                profile.setProfileImage(imageStorageUrl);
                editProfileImage(profile);
                editUserProfileImage(profile);
            }
        });
    }

    public void updateImage(final ImageView imageView, final ProfileVO profile, final String child) {
        // child names the node to watch, and finalChild is that node's profileImage field.
        final String finalChild = child + "/profileImage";
        // addValueEventListener fires now and again on every later change to this node. Only the
        // latest listener is kept; stopImageUpdates() removes it.
        stopImageUpdates();
        imageReference = databaseReference.child(child);
        imageListener = imageReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // If the node has no profileImage, an empty string is written there. That write
                // changes the watched node, so the next event takes the empty-URL branch and shows
                // the default picture.
                if (!dataSnapshot.hasChild("profileImage")) {
                    databaseReference.child(finalChild).setValue("");
                } else {
                    String imageUrl = dataSnapshot.child("/profileImage").getValue().toString();
                    if (!imageUrl.isEmpty()) {
                        // Glide loads the URL as a bitmap and center-crops it, and the overridden
                        // setResource shows it as a circle. The URL is also stored on the profile,
                        // so later edits see the current image.
                        Glide.with(imageView.getContext()).asBitmap().load(imageUrl).apply(RequestOptions.centerCropTransform())
                                .into(new BitmapImageViewTarget(imageView) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmap = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                                        circularBitmap.setCircular(true);
                                        imageView.setImageDrawable(circularBitmap);
                                    }
                                });
                        profile.setProfileImage(imageUrl);
                    } else {
                        imageView.setImageResource(br.com.brivavio.gratidao.R.drawable.user_picture);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("ProfilePresenter", databaseError.getMessage());
            }
        });
    }

    /**
     * Removes the listener that updateImage attached, so it no longer holds the image view.
     */
    public void stopImageUpdates() {
        // Only the listener is checked, because updateImage always sets imageReference in the same
        // step as imageListener.
        if (imageListener != null) {
            imageReference.removeEventListener(imageListener);
        }
    }
}
