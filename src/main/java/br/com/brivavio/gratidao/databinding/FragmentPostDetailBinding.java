/*
 * Links a post-detail screen to a PostVO, showing the author, message and publish date and feeding
 * the post, its user tag and its like count to project BindingAdapters methods. The constructor
 * finds every view through mapBindings, and its invalidateAll call schedules a first pass.
 * setPostDetail stores the post, sets dirty bit 0x1 and requests a rebind. executeBindings takes
 * and clears the dirty bits under the object lock, reads the post's fields and writes them to the
 * views. The static inflate and bind methods create the binding, and bind checks the root's tag
 * first.
 */
package br.com.brivavio.gratidao.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import br.com.brivavio.gratidao.R;

public class FragmentPostDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the like image and one label are found by id, in slots 8 and 9. Slots 0 to 7 hold
        // the root and the seven bound views, found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.outletDetailLikePostImage, 8);
        sViewsWithIds.put(R.id.textView8, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView13;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView outletDetailLikePostImage;
    @android.support.annotation.NonNull
    public final android.widget.Button outletEditPost;
    @android.support.annotation.NonNull
    public final android.widget.ImageView outletPostDetailReport;
    @android.support.annotation.NonNull
    public final android.widget.TextView outletPostStateLikesText;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView21;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView6;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView7;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView8;
    // variables
    @Nullable
    private br.com.brivavio.gratidao.foundation.model.PostVO mPostDetail;

    public FragmentPostDetailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Length 10 covers slots 0 to 9, so it must grow if a view with a higher slot is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imageView13 = (android.widget.ImageView) bindings[7];
        // Removes the binding marker mapBindings used to find this view. The two views found by id
        // were never tagged and are not cleared.
        this.imageView13.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.outletDetailLikePostImage = (android.widget.ImageView) bindings[8];
        this.outletEditPost = (android.widget.Button) bindings[4];
        this.outletEditPost.setTag(null);
        this.outletPostDetailReport = (android.widget.ImageView) bindings[6];
        this.outletPostDetailReport.setTag(null);
        this.outletPostStateLikesText = (android.widget.TextView) bindings[5];
        this.outletPostStateLikesText.setTag(null);
        this.textView21 = (android.widget.TextView) bindings[3];
        this.textView21.setTag(null);
        this.textView6 = (android.widget.TextView) bindings[1];
        this.textView6.setTag(null);
        this.textView7 = (android.widget.TextView) bindings[2];
        this.textView7.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[9];
        // Stores this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Ensures the views are filled at least once: with no post set, the texts get null and the
        // like count is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the "refresh all" bit, including the all-ones
                // value the field starts with.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 10 is the same id setPostDetail passes to notifyPropertyChanged. Other ids return
            // false, and a non-PostVO value fails the cast.
            if (10 == variableId) {
                setPostDetail((br.com.brivavio.gratidao.foundation.model.PostVO) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPostDetail(@Nullable br.com.brivavio.gratidao.foundation.model.PostVO PostDetail) {
        // A null post is allowed and clears the bound views on the next pass.
        this.mPostDetail = PostDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // The rebind runs later, so the views still show the old post until executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public br.com.brivavio.gratidao.foundation.model.PostVO getPostDetail() {
        return mPostDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because nothing is observed, editing the current PostVO in place does not refresh the
        // screen; setPostDetail must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together keeps a setter call made during this pass from
            // being lost; it sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postDetailMessage = null;
        java.util.Map<java.lang.String,java.lang.Object> postDetailLikes = null;
        java.lang.String postDetailAuthor = null;
        br.com.brivavio.gratidao.foundation.model.PostVO postDetail = mPostDetail;
        java.lang.String postDetailPublishDate = null;
        int postDetailLikesSize = 0;
        java.lang.String postDetailUserTag = null;

        // Bit 0x1 (new post) or bit 0x2 (full refresh) makes the pass re-read every field, since
        // the post is the only variable.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each getter is called only on a non-null post; otherwise the strings stay null
                // and the count stays 0.
                if (postDetail != null) {
                    // read postDetail.message
                    postDetailMessage = postDetail.getMessage();
                    // read postDetail.likes
                    postDetailLikes = postDetail.getLikes();
                    // read postDetail.author
                    postDetailAuthor = postDetail.getAuthor();
                    // read postDetail.publishDate
                    postDetailPublishDate = postDetail.getPublishDate();
                    // read postDetail.userTag
                    postDetailUserTag = postDetail.getUserTag();
                }

                // The like count is the number of entries in the likes map. Example: a map with 3
                // keys gives 3, and a null map gives 0.
                if (postDetailLikes != null) {
                    // read postDetail.likes.size()
                    postDetailLikesSize = postDetailLikes.size();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter receives the whole post, which is null when no post has been set.
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setPostHasPicture(this.imageView13, postDetail);
            // The edit button and the report icon both get only the post's user tag, so whatever
            // decides their state depends on that string alone.
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setPostDetailButtonShowing(this.outletEditPost, postDetailUserTag);
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setPostDetailReportOption(this.outletPostDetailReport, postDetailUserTag);
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setPostDetailLikes(this.outletPostStateLikesText, postDetailLikesSize);
            // The library setText skips the update when the new text equals the current text, so
            // refreshing an unchanged post does not reset the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView21, postDetailMessage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, postDetailAuthor);
            // The publish date is passed as the raw string from PostVO; the adapter does the
            // formatting.
            br.com.brivavio.gratidao.foundation.uiutil.BindingAdapters.setPostDateFormat(this.textView7, postDetailPublishDate);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postDetail
        flag 1 (0x2L): null
    flag mapping end*/

    @android.support.annotation.NonNull
    public static FragmentPostDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which stays null unless the app sets one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentPostDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_post_detail under root, attaching it only if
        // attachToRoot is true, and returns the binding made for it.
        return (FragmentPostDetailBinding)android.databinding.DataBindingUtil.<FragmentPostDetailBinding>inflate(inflater, br.com.brivavio.gratidao.R.layout.fragment_post_detail, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentPostDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentPostDetailBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then hands the view to bind so the layout tag is
        // still checked.
        return bind(inflater.inflate(br.com.brivavio.gratidao.R.layout.fragment_post_detail, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentPostDetailBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentPostDetailBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag the constructor has already cleared, throws
        // a RuntimeException naming the tag it found. That means bind works once per view.
        if (!"layout/fragment_post_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPostDetailBinding(bindingComponent, view);
    }
}
