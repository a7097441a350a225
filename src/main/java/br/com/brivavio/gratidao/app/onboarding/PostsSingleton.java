/*
 * Holds the private, public and followers post lists in one instance for the whole process, and
 * merges them on demand into a single list sorted newest first. The setters replace a source list,
 * and getPostList rebuilds the merged list on every call.
 */
package br.com.brivavio.gratidao.app.onboarding;

import br.com.brivavio.gratidao.foundation.model.PostVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PostsSingleton {

    private static PostsSingleton ourInstance = new PostsSingleton();
    public static PostsSingleton getInstance() {
        return ourInstance;
    }

    /**
     * Reused buffer: each getPostList call clears and refills this same list, so a list returned
     * earlier changes on the next call.
     */
    private List<PostVO> posts = new ArrayList<>();

    private List<PostVO> postsPrivate = new ArrayList<>();
    private List<PostVO> postsPublic = new ArrayList<>();
    private List<PostVO> postsFollowers = new ArrayList<>();

    private PostsSingleton() { }

    public List<PostVO> getPostList() {
        posts.clear();

        // A setter may store null, in which case that group is skipped.
        if(postsPublic != null) {
            posts.addAll(postsPublic);
        }

        if(postsPrivate != null) {
            posts.addAll(postsPrivate);
        }

        if(postsFollowers != null) {
            posts.addAll(postsFollowers);
        }

        Collections.sort(posts, new Comparator<PostVO>() {
            @Override
            public int compare(PostVO o1, PostVO o2) {
                // Comparing o2 to o1 gives descending order, so a post with a later publish date
                // comes first.
                return o2.getPublishDate().compareTo(o1.getPublishDate());
            }
        });

        return posts;
    }

    public void setPostsPrivate(List<PostVO> postsPrivate) {
        this.postsPrivate = null;
        // Keeps the caller's list reference, so later changes the caller makes show up in the next
        // merge.
        this.postsPrivate = postsPrivate;
    }

    public void setPostsPublic(List<PostVO> postsPublic) {
        this.postsPublic = null;
        this.postsPublic = postsPublic;
    }

    public void setPostsFollowers(List<PostVO> postsFollowers) {
        this.postsFollowers = null;
        this.postsFollowers = postsFollowers;
    }
}
