/*
 * Carries out the post screen's create and edit actions against the Firebase Realtime Database.
 * Each post is kept under posts/public/<userTag>/<postId> or posts/private/<userTag>/<postId>,
 * chosen by its public flag. Posts with an image go through sendImage first: the bytes are
 * uploaded to Storage, the download URL is checked by the imagelikelihood endpoint, and only a
 * result not on the remote-config block list continues into sendPostWithImage or
 * editPostWithImage. After a public write, or a move from public to private, a command string is
 * sent through the updateLambda endpoint. Results reach the injected view only from asynchronous
 * callbacks; no method returns anything to its caller.
 */
package br.com.brivavio.gratidao.app.post;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.brivavio.gratidao.foundation.api.GratidaoApiInterfaces;
import br.com.brivavio.gratidao.foundation.model.LikelihoodVO;
import br.com.brivavio.gratidao.foundation.model.PostVO;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds only injected collaborators and keeps no per-post state, so the PostVO passed to each call
 * carries everything its callbacks need.
 */
public class PostPresenter implements PostContract.Presenter {

    private DatabaseReference databaseReference;
    /**
     * Storage folder under which sendImage creates one uniquely named .jpg per upload.
     */
    private StorageReference filePath;
    /**
     * The GratidaoApiInterfaces client is created from this on every call, not cached.
     */
    private Retrofit retrofit;
    private PostContract.View view;
    private FirebaseAnalytics analytics;

    /**
     * Built by PostPresenter_Factory from Dagger providers; the same view instance receives every
     * callback result.
     */
    @Inject
    public PostPresenter(DatabaseReference databaseReference, StorageReference filePath, Retrofit retrofit, PostContract.View view, FirebaseAnalytics analytics) {
        this.databaseReference = databaseReference;
        this.filePath = filePath;
        this.retrofit = retrofit;
        this.view = view;
        this.analytics = analytics;
    }

    @Override
    public void sendPost(final PostVO postVO) {
        // A fresh random UUID becomes the post key, so calling twice with the same PostVO writes
        // two separate posts and replaces the id stored on the object.
        postVO.setPostId(UUID.randomUUID().toString());
        if (postVO.isPublic()) {
            // setValue replaces whatever is stored at posts/public/<userTag>/<postId>.
            databaseReference.child("posts").child("public").child(postVO.getUserTag()).child(postVO.getPostId()).setValue(postVO).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        Bundle bundle = new Bundle();
                        // The humor value is turned into text with String.valueOf before it goes
                        // into the analytics bundle.
                        bundle.putString("humor", String.valueOf(postVO.getHumor()));
                        analytics.logEvent("post_public", bundle);
                        // The command has the form DEBUG#POST#posts/public/<userTag>/<postId>; for
                        // tag u1 and id abc it reads DEBUG#POST#posts/public/u1/abc.
                        String post = "DEBUG#POST#posts/public/" + postVO.getUserTag() + "/" + postVO.getPostId();
                        // Completion is signalled as soon as the database write succeeds; the
                        // updateLambda call below runs afterwards, and only its failure reaches
                        // the view.
                        view.showComplete();
                        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(post);
                        updateLambda.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                view.showError("Ocorreu um erro com seu Post, tente novamente mais tarde.");
                            }
                        });
                    } else {
                        view.showError("Ocorreu um erro com seu Post, tente novamente mais tarde.");
                    }

                }
            });
        } else {

            // Private posts touch only the database: no updateLambda call is made, and analytics
            // is logged after the view is notified.
            databaseReference.child("posts").child("private").child(postVO.getUserTag()).child(postVO.getPostId()).setValue(postVO).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        view.showComplete();
                        Bundle bundle = new Bundle();
                        bundle.putString("humor", String.valueOf(postVO.getHumor()));
                        analytics.logEvent("post_private", bundle);
                    } else {
                        view.showError("Ocorreu um erro com seu Post, tente novamente mais tarde.");
                    }
                }
            });
        }
    }

    @Override
    public void editPost(final PostVO post, String userTag) {

        if (post.isPublic()) {

            // Declared final so the anonymous callbacks below can capture it.
            final String editPost = "DEBUG#POST#posts/public/" + userTag + "/" + post.getPostId();

            final Map<String, Object> editPostMap = new HashMap<>();
            final String removePrivate = "/posts/private/" + userTag + "/" + post.getPostId();
            final String addPublic = "/posts/public/" + userTag + "/" + post.getPostId();

            // In updateChildren a path mapped to null is deleted, and all entries are applied as
            // one atomic multi-path update, so the post never ends up in both branches. Deleting a
            // private copy that does not exist changes nothing, so the same map also serves a post
            // that was already public.
            editPostMap.put(removePrivate, null);
            editPostMap.put(addPublic, post);

            databaseReference.updateChildren(editPostMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        view.showError("Erro");
                    } else {

                        // The public path is announced to updateLambda only after the database
                        // update has succeeded.
                        Call<String> editPostCall = retrofit.create(GratidaoApiInterfaces.class).updateLambda(editPost);
                        editPostCall.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // A non-2xx response is wrapped in HttpException and sent to
                                // onFailure, so transport errors and error status codes show the
                                // same message, and showComplete runs only for a successful
                                // response.
                                if (!response.isSuccessful()) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                view.showComplete();
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                view.showError("Erro");
                            }
                        });
                    }
                }
            });
        } else {

            // Going private sends a DELETE command for the public path instead of a POST, e.g.
            // DEBUG#DELETE#posts/public/u1/abc.
            final String deletePublicPost = "DEBUG#DELETE#posts/public/" + userTag + "/" + post.getPostId();

            final Map<String, Object> editPostMap = new HashMap<>();
            final String removePublic = "/posts/public/" + userTag + "/" + post.getPostId();
            final String addPrivate = "/posts/private/" + userTag + "/" + post.getPostId();

            // Mirror of the public branch: the public copy is deleted and the private copy written
            // in the same atomic update.
            editPostMap.put(removePublic, null);
            editPostMap.put(addPrivate, post);

            databaseReference.updateChildren(editPostMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        view.showError("Erro");
                    } else {
                        // Runs only when the atomic update succeeded.
                        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(deletePublicPost);
                        updateLambda.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Error statuses are wrapped in HttpException and handed to
                                // onFailure, so the view sees showComplete or showError but not
                                // both.
                                if (!response.isSuccessful()) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                view.showComplete();
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                view.showError("Erro");
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void editPostWithImage(final PostVO post) {

        if (post.isPublic()) {
            // Built from the post's own tag and id, e.g. DEBUG#POST#posts/public/u1/abc.
            final String editPost = "DEBUG#POST#posts/public/" + post.getUserTag() + "/" + post.getPostId();

            Map<String, Object> editPostMap = new HashMap<>();
            String removePrivate = "/posts/private/" + post.getUserTag() + "/" + post.getPostId();
            String addPublic = "/posts/public/" + post.getUserTag() + "/" + post.getPostId();

            // The private copy is deleted and the public one written in a single atomic update.
            editPostMap.put(removePrivate, null);
            editPostMap.put(addPublic, post);

            databaseReference.updateChildren(editPostMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        view.showError("Erro");
                    } else {

                        Call<String> editPostCall = retrofit.create(GratidaoApiInterfaces.class).updateLambda(editPost);
                        editPostCall.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // A non-2xx status becomes an HttpException in onFailure, so only
                                // a successful response reports completion.
                                if (!response.isSuccessful()) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                view.showComplete();
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                view.showError("Erro");
                            }
                        });
                    }
                }
            });
        } else {

            // Moving to private issues a DELETE command for the old public path.
            final String deletePublicPost = "DEBUG#DELETE#posts/public/" + post.getUserTag() + "/" + post.getPostId();

            Map<String, Object> editPostMap = new HashMap<>();
            String removePublic = "/posts/public/" + post.getUserTag() + "/" + post.getPostId();
            String addPrivate = "/posts/private/" + post.getUserTag() + "/" + post.getPostId();

            editPostMap.put(removePublic, null);
            editPostMap.put(addPrivate, post);

            databaseReference.updateChildren(editPostMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        view.showError("Erro");
                    } else {
                        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(deletePublicPost);
                        updateLambda.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Error statuses take the same route as transport failures.
                                if (!response.isSuccessful()) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                view.showComplete();
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                view.showError("Erro");
                            }
                        });
                    }
                }
            });
        }
    }


    @Override
    public void sendPostWithImage(final PostVO postVO) {
        // Any postId already on the object is replaced, so this path always creates a new post.
        postVO.setPostId(UUID.randomUUID().toString());
        if (postVO.isPublic()) {
            databaseReference.child("posts").child("public").child(postVO.getUserTag()).child(postVO.getPostId()).setValue(postVO).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        String post = "DEBUG#POST#posts/public/" + postVO.getUserTag() + "/" + postVO.getPostId();
                        Call<String> updateLambda = retrofit.create(GratidaoApiInterfaces.class).updateLambda(post);
                        updateLambda.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Error statuses are wrapped in HttpException and handed to
                                // onFailure, so exactly one of showComplete or showError runs.
                                if (!response.isSuccessful()) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                view.showComplete();
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                view.showError("Ocorreu um erro");
                            }
                        });
                    } else {
                        view.showError("Ocorreu um erro com seu Post, tente novamente mais tarde.");
                    }

                }
            });
        } else {

            // Private image posts finish at the database write, without an updateLambda call.
            databaseReference.child("posts").child("private").child(postVO.getUserTag()).child(postVO.getPostId()).setValue(postVO).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        view.showComplete();
                    } else {
                        view.showError("Ocorreu um erro com seu Post, tente novamente mais tarde.");
                    }
                }

            });
        }

    }


    @Override
    public void sendImage(final PostVO postVO, Uri imageUri, final boolean isEditing, byte[] data) {

        // A random name of the form android_<uuid>.jpg keeps uploads from overwriting each other
        // under filePath.
        StorageReference fileFullPath = filePath.child("/android_" + UUID.randomUUID().toString() + ".jpg");
        UploadTask uploadTask = fileFullPath.putBytes(data);

        // Failure and success listeners are attached to the same upload task, and only one of them
        // fires for a given upload.
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("PostPresenter", "Erro no upload da imagem");
                view.showError("Houve um erro com o upload da imagem, tente novamente mais tarde.");
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                // The download URL, not the storage path, is what gets checked and later stored on
                // the post.
                Uri downloadUrl = taskSnapshot.getDownloadUrl();
                Log.d("PostPresenter", "Sucesso no upload da imagem");
                // Logged with no parameter bundle.
                analytics.logEvent("uploadImage", null);

                final String imageStorageUrl = downloadUrl.toString();
                // The likelihood check runs before any database write, so a rejected image never
                // creates or changes a post.
                Call<LikelihoodVO> imageLikelihood = retrofit.create(GratidaoApiInterfaces.class).imagelikelihood(imageStorageUrl);
                imageLikelihood.enqueue(new Callback<LikelihoodVO>() {
                    @Override
                    public void onResponse(Call<LikelihoodVO> call, Response<LikelihoodVO> response) {
                        // Retrofit leaves the body null for error statuses, so those and empty
                        // replies both end here.
                        if (response.body() == null) {
                            view.showError("Erro");
                        } else {
                            // Likelihood values that block the image, separated by ';'
                            String[] blockedTypes = FirebaseRemoteConfig.getInstance().getString("image_post_blocked").split(";");
                            String likelihoodStatus = response.body().getLikelihood();

                            // Matching is exact and case-sensitive: with image_post_blocked set to
                            // LIKELY;VERY_LIKELY, a likelihood of VERY_LIKELY is blocked while
                            // POSSIBLE passes.
                            if (Arrays.asList(blockedTypes).contains(likelihoodStatus)) {
                                view.likelihoodImageError();
                            } else {
                                // The URL and the whole likelihood response are set before the
                                // write, so both are saved as part of the post.
                                postVO.setImageUrl(imageStorageUrl);
                                postVO.setImageLikelihood(response.body());

                                // Editing keeps the post's existing postId; a new post gets a
                                // fresh one inside sendPostWithImage.
                                if (isEditing) {
                                    editPostWithImage(postVO);
                                } else {
                                    sendPostWithImage(postVO);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LikelihoodVO> call, Throwable t) {
                        // Reached on network or conversion failures, not on HTTP error statuses,
                        // which arrive in onResponse with a null body.
                        view.showError("Ocorreu um error");
                    }
                });
            }
        });

    }

}
