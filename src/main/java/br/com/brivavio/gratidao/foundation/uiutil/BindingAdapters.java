/*
 * Gathers the static data-binding adapters that layouts call through custom bind: attributes. Each
 * adapter takes one bound value and updates one view: it loads images with Glide, formats dates
 * and counts into text, swaps drawables by status strings, or changes visibility depending on
 * whether a tag matches the signed-in user from ProfileSingleton. The adapters keep no state. The
 * picture adapters for posts, profiles and users all send their URL to setProfileImageUrl, so
 * those images share one circular loading path.
 */
package br.com.brivavio.gratidao.foundation.uiutil;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.foundation.model.PostVO;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;
import br.com.brivavio.gratidao.foundation.model.UserVO;
import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.triggertrap.seekarc.SeekArc;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class BindingAdapters {

    /**
     * Plain Glide load into the view. A null or empty URL returns without touching the view, so
     * the view keeps whatever it showed before.
     */
    @BindingAdapter( "bind:imageUrl" )
    public static void setImageUrl( ImageView view, String url ) {
        if ( url != null && !url.isEmpty() ) {
            Glide.with( view.getContext() ).load( url ).into( view );
        }
    }

    @BindingAdapter( "bind:profileImageUrl" )
    public static void setProfileImageUrl( final ImageView view, String url ) {
        // Loads the image as a Bitmap and centre-crops it to the view's bounds. The overridden
        // setResource then wraps it in a RoundedBitmapDrawable set to circular, so the square crop
        // is shown as a circle. A null or empty URL does nothing.
        if ( url != null && !url.isEmpty() ) {
            Glide.with( view.getContext() )
                    .asBitmap()
                    .load( url )
                    .apply( RequestOptions.centerCropTransform() )
                    .into( new BitmapImageViewTarget( view ) {
                        @Override
                        protected void setResource( Bitmap resource ) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create( view.getResources(), resource );
                            circularBitmapDrawable.setCircular( true );
                            view.setImageDrawable( circularBitmapDrawable );
                        }
                    } );
        }
    }

    @BindingAdapter( "bind:row_time_onboarding" )
    public static void setRowTimeOnBoarding( TextView view, String dateOnboarding ) {
        // Any failure shows " - " instead of a date: the parse inside dateFromJSON, a null input,
        // or a DateFormat that isn't a SimpleDateFormat.
        try {
            DateFormat todayDate = DateFormat.getDateInstance( DateFormat.SHORT, Locale.getDefault() );
            // Takes the locale's SHORT date pattern so that a new SimpleDateFormat can be built
            // from it. Only the date is shown here, in the device's default time zone.
            String onlyTodayDate = ( ( SimpleDateFormat) todayDate ).toLocalizedPattern();
            SimpleDateFormat sdfDate = new SimpleDateFormat( onlyTodayDate, Locale.getDefault() );

            String data = sdfDate.format( JSONStringDate.dateFromJSON( dateOnboarding ) );
            view.setText( data );
        } catch ( Exception e ) {
            view.setText( " - " );
        }
    }

    @BindingAdapter( "bind:profile_countFollowers" )
    public static void setProfileCountFollowers( Button view, int countFollowers ) {
        // The count goes before a line break and a label that starts with a space; for 12 the text
        // is "12\n Seguidores".
        view.setText( countFollowers +  "\n Seguidores" );
    }

    @BindingAdapter( "bind:profile_countFollowing" )
    public static void setProfileCountFollowing( Button view, int countFollowing ) {
        view.setText( countFollowing +  "\n Seguindo" );
    }

    @BindingAdapter( "bind:profile_numberBookmarks" )
    public static void setProfile_numberBookmarks( TextView view, int numberBookmarks ) {
        Context context = view.getContext();
        // Joins the strings with no spaces between them, so any spacing has to come from the two
        // string resources. For 3 the text is the "have" string, then "3", then the "itens"
        // string.
        view.setText( context.getString( R.string.profile_bookmark_have ) + numberBookmarks + context.getString( R.string.profile_bookmark_itens ) );
    }

    @BindingAdapter( "bind:news_row_bookmark" )
    public static void setNewsRowBookmark( ImageView view, boolean isBookmark ) {
        // true picks the saved icon, false the unsaved one. Both branches set an image, so the
        // view always reflects the flag.
        if ( isBookmark ) {
            view.setImageResource( R.drawable.ic_save );
        } else {
            view.setImageResource( R.drawable.ic_whithout_save );
        }
    }

    @BindingAdapter( "bind:news_header_bookmark" )
    public static void setNewsHeaderBookmark( ImageView view, boolean isBookmark ) {
        // Header version of the bookmark icon, with its own pair of drawables chosen the same way.
        if ( isBookmark ) {
            view.setImageResource( R.drawable.ic_header_bookmark );
        } else {
            view.setImageResource( R.drawable.ic_header_bookmark_without_save );
        }
    }

    @BindingAdapter( "bind:live_row_follow" )
    public static void setLiveRowFollow( Button view, boolean isFollow ) {
        // Both branches set the background, the text and the text colour, so a reused row never
        // keeps the look of the other state.
        if ( isFollow ) {
            view.setBackgroundResource( R.drawable.row_live_pressed );
            view.setText( R.string.live_row_button_pressed );
            view.setTextColor( Color.WHITE );
        } else {
            view.setBackgroundResource( R.drawable.row_live_button );
            view.setText( R.string.live_row_button );
            // The colour string is parsed on every call.
            view.setTextColor( Color.parseColor( "#FC5E76" ) );
        }
    }

    @BindingAdapter( "bind:row_followed_user" )
    public static void setFollowedUser( Button view, boolean isFollow ) {
        // The followed and not-followed looks use the same backgrounds and colours as
        // setLiveRowFollow; only the string resources differ.
        if ( isFollow ) {
            view.setBackgroundResource( R.drawable.row_live_pressed );
            view.setText( R.string.row_being_followed_btn );
            view.setTextColor( Color.WHITE );
        } else {
            view.setBackgroundResource( R.drawable.row_live_button );
            view.setText( R.string.row_follow_btn );
            view.setTextColor( Color.parseColor( "#FC5E76" ) );
        }
    }

    @BindingAdapter( "bind:post_detail_likes" )
    public static void setPostDetailLikes( TextView view, int numberLikes ) {
        // A count of zero leaves the view's existing text unchanged. Any other count is written
        // with %d, so the digits follow the default locale.
        if ( numberLikes != 0 ) {
            view.setText( String.format( "%d", numberLikes ) );
        }
    }

    @BindingAdapter( "bind:post_detail_button_showing" )
    public static void setPostDetailButtonShowing( Button view, String postUserTag ) {
        // This adapter only hides the button, and only for posts whose tag differs from the
        // current user's tag. A null tag, or the user's own post, leaves visibility as it is.
        if ( postUserTag != null ) {
            if ( !postUserTag.equals( ProfileSingleton.getInstance().getUserTag( view.getContext() ) ) ) {
                view.setVisibility( View.GONE );
            }
        }
    }

    @BindingAdapter( "bind:post_detail_report_showing" )
    public static void setPostDetailReportOption( ImageView view, String userTag ) {
        if ( userTag != null ) {
            // This is the reverse of the button rule: the report icon is hidden on the current
            // user's own content and left alone otherwise.
            if ( userTag.equals( ProfileSingleton.getInstance().getUserTag( view.getContext() ) ) ) {
                view.setVisibility( View.GONE );
            }
        }
    }

    @BindingAdapter( "bind:post_detail_spinner_showing" )
    public static void setPostDetailSpinnerShowing( Spinner view, String userTag ) {
        if ( userTag != null ) {
            // INVISIBLE rather than GONE, so a spinner on someone else's post keeps its space in
            // the layout.
            if ( !userTag.equals( ProfileSingleton.getInstance().getUserTag( view.getContext() ) ) ) {
                view.setVisibility( View.INVISIBLE );
            }
        }
    }

    @BindingAdapter( "bind:post_date_format" )
    public static void setPostDateFormat( TextView view, String dateTime ) {
        try {
            DateFormat todayDate = DateFormat.getDateInstance( DateFormat.SHORT, Locale.getDefault() );
            String onlyTodayDate = ( ( SimpleDateFormat) todayDate ).toLocalizedPattern();

            // Adds hours and minutes to the locale's short date pattern. If that pattern were
            // dd/MM/yy, the result would be dd/MM/yy HH:mm.
            SimpleDateFormat sdfDate = new SimpleDateFormat( onlyTodayDate + " HH:mm" , Locale.getDefault() );
            // Formats in UTC, unlike setRowTimeOnBoarding, which uses the device zone. The same
            // Date can therefore show different clock times in the two adapters.
            sdfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            String data = sdfDate.format( JSONStringDate.dateFromJSON( dateTime ) );
            view.setText( data );
        } catch ( Exception e ) {
            view.setText( " - " );
        }
    }

    @BindingAdapter( "bind:post_has_picture" )
    public static void setPostHasPicture( ImageView view, PostVO post ) {
        // post must be non-null. A missing or empty image URL leaves the view as it is, and a
        // present one is loaded through the circular, centre-cropped path.
        if ( post.getImageUrl() != null && !post.getImageUrl().isEmpty() ) {
            BindingAdapters.setProfileImageUrl( view, post.getImageUrl() );
        }
    }

    @BindingAdapter( "bind:profile_has_picture" )
    public static void setProfileHasPicture( ImageView view, ProfileVO profile ) {
        // Same rule as setPostHasPicture, applied to the profile's image. profile must be
        // non-null.
        if ( profile.getProfileImage() != null && !profile.getProfileImage().isEmpty() ) {
            BindingAdapters.setProfileImageUrl( view, profile.getProfileImage() );
        }
    }

    @BindingAdapter( "bind:post_owner_picture" )
    public static void setPostOwnerPicture( ImageView view, PostVO post ) {
        // Unlike the two adapters above, a missing image puts the default user_picture drawable in
        // place, so the view is always set.
        if ( post.getProfileImage() == null || post.getProfileImage().isEmpty() ) {
            view.setImageResource( R.drawable.user_picture );
        } else {
            BindingAdapters.setProfileImageUrl( view, post.getProfileImage() );
        }
    }

    @BindingAdapter( "bind:followers_profile_image" )
    public static void setFollowersProfileImage( ImageView view, UserVO followingUser ) {
        // Same fallback as setPostOwnerPicture: the default picture for a null or empty URL,
        // otherwise a circular load.
        if ( followingUser.getProfileImage() == null || followingUser.getProfileImage().isEmpty() ) {
            view.setImageResource( R.drawable.user_picture );
        } else {
            BindingAdapters.setProfileImageUrl( view, followingUser.getProfileImage() );
        }
    }

    @BindingAdapter( "bind:following_profile_image" )
    public static void setFollowingProfileImage( ImageView view, UserVO followedUser ) {
        // Same as setFollowersProfileImage, for the followed user.
        if ( followedUser.getProfileImage() == null || followedUser.getProfileImage().isEmpty() ) {
            view.setImageResource( R.drawable.user_picture );
        } else {
            BindingAdapters.setProfileImageUrl( view, followedUser.getProfileImage() );
        }
    }

    @BindingAdapter( "bind:humor_progress" )
    public static void setHumorProgress( SeekArc view, int lastHumor ) {
        // Zero is treated as "no mood recorded", and the arc starts at the midpoint 50. So 0 gives
        // 50, and 73 gives 73.
        if ( lastHumor != 0 ) {
            view.setProgress( lastHumor );
        } else {
            view.setProgress( 50 );
        }
    }

    @BindingAdapter( "bind:challenge_praticante_adesivo_status" )
    public static void setChallengeAdesivoStatus( ImageView view, String status ) {
        if (status != null) {
            if ( status.equalsIgnoreCase( "TODO" ) ) {
                view.setImageResource( R.drawable.ic_praticante_todo );
            } else if ( status.equalsIgnoreCase( "DOING" ) ) {
                view.setImageResource( R.drawable.ic_praticante_doing );
            } else if ( status.equalsIgnoreCase( "DONE" ) ) {
                view.setImageResource( R.drawable.ic_praticante_done );
            }
        }
    }

    @BindingAdapter( "bind:challenge_desafio21_dias_adesivo_status" )
    public static void setChallengeDesafio21DiasAdesivoStatus( ImageView view, String status ) {
        if (status != null) {
            if ( status.equalsIgnoreCase( "TODO" ) ) {
                view.setImageResource( R.drawable.desafio_21dias_todo );
            } else if ( status.equalsIgnoreCase( "DOING" ) ) {
                view.setImageResource( R.drawable.desafio_21dias_doing );
            } else if ( status.equalsIgnoreCase( "DONE" ) ) {
                view.setImageResource( R.drawable.desafio_21dias_done );
            }
        }
    }

    @BindingAdapter( "bind:challenge_desafio7_dias_adesivo_status" )
    public static void setChallengeDesafio7DiasAdesivoStatus( ImageView view, String status ) {
        // Same mapping, with the 7-day challenge drawables.
        if (status != null) {
            if ( status.equalsIgnoreCase( "TODO" ) ) {
                view.setImageResource( R.drawable.desafio_7dias_todo );
            } else if ( status.equalsIgnoreCase( "DOING" ) ) {
                view.setImageResource( R.drawable.desafio_7dias_doing );
            } else if ( status.equalsIgnoreCase( "DONE" ) ) {
                view.setImageResource( R.drawable.desafio_7dias_done );
            }
        }
    }

    @BindingAdapter( "bind:challenge_saude_fisica_adesivo_status" )
    public static void setChallengeSaudeFisicaAdesivoStatus( ImageView view, String status ) {
        // Same mapping, with the saude_fisica drawables.
        if (status != null) {
            if ( status.equalsIgnoreCase( "TODO" ) ) {
                view.setImageResource( R.drawable.ic_saude_fisica_todo );
            } else if ( status.equalsIgnoreCase( "DOING" ) ) {
                view.setImageResource( R.drawable.ic_saude_fisica_doing );
            } else if ( status.equalsIgnoreCase( "DONE" ) ) {
                view.setImageResource( R.drawable.ic_saude_fisica_done );
            }
        }
    }

    @BindingAdapter( "bind:challenge_psicologia_adesivo_status" )
    public static void setChallengePsicologiaAdesivoStatus( ImageView view, String status ) {
        // Same mapping, with the psicologia drawables.
        if (status != null) {
            if ( status.equalsIgnoreCase( "TODO" ) ) {
                view.setImageResource( R.drawable.ic_psicologia_todo );
            } else if ( status.equalsIgnoreCase( "DOING" ) ) {
                view.setImageResource( R.drawable.ic_psicologia_doing );
            } else if ( status.equalsIgnoreCase( "DONE" ) ) {
                view.setImageResource( R.drawable.ic_psicologia_done );
            }
        }
    }

    @BindingAdapter( "bind:challenge_social_adesivo_status" )
    public static void setChallengeSocialAdesivoStatus( ImageView view, String status ) {
        // Same mapping, with the social drawables.
        if (status != null) {
            if ( status.equalsIgnoreCase( "TODO" ) ) {
                view.setImageResource( R.drawable.ic_social_todo );
            } else if ( status.equalsIgnoreCase( "DOING" ) ) {
                view.setImageResource( R.drawable.ic_social_doing );
            } else if ( status.equalsIgnoreCase( "DONE" ) ) {
                view.setImageResource( R.drawable.ic_social_done );
            }
        }
    }

    @BindingAdapter( "bind:dialog_new_adesivo_image" )
    public static void setDialogNewAdesivoImage ( ImageView view, String type ) {
        // type must be non-null, because equalsIgnoreCase is called on it directly. Each known
        // type shows its DONE drawable. An unknown type leaves the image unchanged.
        if ( type.equalsIgnoreCase( "praticante" ) ) {
            view.setImageResource( R.drawable.ic_praticante_done );
        } else if ( type.equalsIgnoreCase( "saudeFisica" ) ) {
            view.setImageResource( R.drawable.ic_saude_fisica_done );
        } else if ( type.equalsIgnoreCase( "saudePsicologica" ) ) {
            view.setImageResource( R.drawable.ic_psicologia_done );
        } else if ( type.equalsIgnoreCase( "social" ) ) {
            view.setImageResource( R.drawable.ic_social_done );
        } else if ( type.equalsIgnoreCase( "desafio7dias" ) ) {
            view.setImageResource( R.drawable.desafio_7dias_done );
        } else if ( type.equalsIgnoreCase( "desafio21dias" ) ) {
            view.setImageResource( R.drawable.desafio_21dias_done );
        }
    }

    @BindingAdapter( "bind:dialog_new_adesivo_name_text" )
    public static void setDialogNewAdesivoNameText( TextView view, String adesivoName ) {
        Context context = view.getContext();

        // adesivoName must be non-null. Only four names have a text here: "saudeFisica" and
        // "saudePsicologica" match no branch and leave the text as it was.
        if ( adesivoName.equalsIgnoreCase( "praticante" ) ) {
            view.setText( context.getString( R.string.unlocked_praticante_dialog_text ) );
        } else if ( adesivoName.equalsIgnoreCase( "social" ) ) {
            view.setText( context.getString( R.string.unlocked_social_dialog_text ) );
        } else if ( adesivoName.equalsIgnoreCase( "desafio7dias" ) ) {
            view.setText( context.getString( R.string.unlocked_7days_dialog_text ) );
        } else if ( adesivoName.equalsIgnoreCase( "desafio21dias" ) ) {
            view.setText( context.getString( R.string.unlocked_21dias_dialog_text ) );
        }
    }

    @BindingAdapter( "bind:scroll_adesivo_status" )
    public static void setScrollAdesivoStatus( ImageView view, float lastHumor ) {
        // Visibility is set to VISIBLE first, so a view hidden by an earlier bind can show again.
        // Zero counts as no mood and hides it.
        view.setVisibility( View.VISIBLE );
        // 50 and above gives the happy icon, so 50 gives happy and 49.9 gives sad. Negative
        // non-zero values also get the sad icon.
        if ( lastHumor >= 50 && lastHumor != 0 ) {
            view.setImageResource( R.drawable.ic_happy_input );
        } else if ( lastHumor < 50 && lastHumor != 0 ){
            view.setImageResource( R.drawable.ic_sad_input );
        } else {
            view.setVisibility( View.INVISIBLE );
        }
    }

    @BindingAdapter( "bind:humor_day" )
    public static void setHumorDay( TextView view, Calendar date ) {
        Context context = view.getContext();
        String month = null;
        // Calendar.MONTH is zero-based, but the switch compares against the named constants, so no
        // offset is needed. month stays null only if MONTH matches none of the twelve cases, and
        // then the text contains "null".
        switch ( date.get( Calendar.MONTH ) ) {
            case Calendar.JANUARY:
                month = context.getString( R.string.string_month_january );
                break;
            case Calendar.FEBRUARY:
                month = context.getString( R.string.string_month_february );
                break;
            case Calendar.MARCH:
                month = context.getString( R.string.string_month_march );
                break;
            case Calendar.APRIL:
                month = context.getString( R.string.string_month_april );
                break;
            case Calendar.MAY:
                month = context.getString( R.string.string_month_may );
                break;
            case Calendar.JUNE:
                month = context.getString( R.string.string_month_june );
                break;
            case Calendar.JULY:
                month = context.getString( R.string.string_month_july );
                break;
            case Calendar.AUGUST:
                month = context.getString( R.string.string_month_august );
                break;
            case Calendar.SEPTEMBER:
                month = context.getString( R.string.string_month_september );
                break;
            case Calendar.OCTOBER:
                month = context.getString( R.string.string_month_october );
                break;
            case Calendar.NOVEMBER:
                month = context.getString( R.string.string_month_november );
                break;
            case Calendar.DECEMBER:
                month = context.getString( R.string.string_month_december );
                break;
        }

        // Builds day, the string_of separator, the month name, the separator again, and the year.
        // For day 5 of March the text is "5", string_of, the March string, string_of, then the
        // year. Any spacing comes from string_of.
        view.setText( date.get( Calendar.DAY_OF_MONTH ) + context.getString( R.string.string_of )
                + month + context.getString( R.string.string_of ) + date.get( Calendar.YEAR ) );
    }
}
