/*
 * Works out which binding class belongs to an inflated layout, and translates between ids and
 * names used in binding. A caller first turns a root view's tag into a layout resource id with
 * getLayoutId. It then passes that id, with the view, to getDataBinder, which calls the matching
 * binding class's static bind method. convertBrIdToString works the other way for property ids: it
 * reads names from the nested InnerBrLookup table, whose order has to match the integer constants
 * in BR. The class holds no instance state, so one instance can serve any number of calls.
 */
package android.databinding;

import android.view.View;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.databinding.ActivityHomeToolbarBinding;
import br.com.brivavio.gratidao.databinding.ActivityLoginBinding;
import br.com.brivavio.gratidao.databinding.ActivityRegisterEmailBinding;
import br.com.brivavio.gratidao.databinding.ActivityWebviewBinding;
import br.com.brivavio.gratidao.databinding.DialogNewAdesivoBinding;
import br.com.brivavio.gratidao.databinding.DialogObjectionableBinding;
import br.com.brivavio.gratidao.databinding.FragmentChallengesBinding;
import br.com.brivavio.gratidao.databinding.FragmentFeedBinding;
import br.com.brivavio.gratidao.databinding.FragmentFollowersBinding;
import br.com.brivavio.gratidao.databinding.FragmentFollowingBinding;
import br.com.brivavio.gratidao.databinding.FragmentHumorBinding;
import br.com.brivavio.gratidao.databinding.FragmentLiveBinding;
import br.com.brivavio.gratidao.databinding.FragmentNewsBinding;
import br.com.brivavio.gratidao.databinding.FragmentNotificationBinding;
import br.com.brivavio.gratidao.databinding.FragmentOnboardingBinding;
import br.com.brivavio.gratidao.databinding.FragmentPostBinding;
import br.com.brivavio.gratidao.databinding.FragmentPostDetailBinding;
import br.com.brivavio.gratidao.databinding.FragmentProfileBinding;
import br.com.brivavio.gratidao.databinding.FragmentTermsBinding;
import br.com.brivavio.gratidao.databinding.HeaderLiveBinding;
import br.com.brivavio.gratidao.databinding.HeaderNewsBinding;
import br.com.brivavio.gratidao.databinding.HeaderOnboardingBinding;
import br.com.brivavio.gratidao.databinding.HeaderSimpleBinding;
import br.com.brivavio.gratidao.databinding.ProfileTesteBinding;
import br.com.brivavio.gratidao.databinding.RowChallengesCalendarBinding;
import br.com.brivavio.gratidao.databinding.RowFollowersBinding;
import br.com.brivavio.gratidao.databinding.RowFollowingBinding;
import br.com.brivavio.gratidao.databinding.RowItemOnboardingBinding;
import br.com.brivavio.gratidao.databinding.RowLiveBinding;
import br.com.brivavio.gratidao.databinding.RowNewsBinding;
import br.com.brivavio.gratidao.databinding.RowOnboardingFirstPostBinding;
import br.com.brivavio.gratidao.databinding.ScrollCalendarBinding;

/**
 * Package-private, so only code in android.databinding can create or call it; every method reads
 * only its arguments and static tables.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Chooses the binding for a single-root layout by switching on the layout resource id, then
     * returns whatever that class's bind builds from the given view and component. For example,
     * R.layout.row_news with a view inflated from that layout returns RowNewsBinding.bind(view,
     * bindingComponent). The view must really be an inflation of the layout the id names, since
     * the chosen bind method is picked from the id alone and never checks the view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,  int layoutId) {
        // Every nonzero id that getLayoutId returns has a case here, so a tag it recognizes always
        // leads to a binding.
        switch(layoutId) {
        case R.layout.activity_home_toolbar:
            return ActivityHomeToolbarBinding.bind(view, bindingComponent);
        case R.layout.activity_login:
            return ActivityLoginBinding.bind(view, bindingComponent);
        case R.layout.activity_register_email:
            return ActivityRegisterEmailBinding.bind(view, bindingComponent);
        case R.layout.activity_webview:
            return ActivityWebviewBinding.bind(view, bindingComponent);
        case R.layout.dialog_new_adesivo:
            return DialogNewAdesivoBinding.bind(view, bindingComponent);
        case R.layout.dialog_objectionable:
            return DialogObjectionableBinding.bind(view, bindingComponent);
        case R.layout.fragment_challenges:
            return FragmentChallengesBinding.bind(view, bindingComponent);
        case R.layout.fragment_feed:
            return FragmentFeedBinding.bind(view, bindingComponent);
        case R.layout.fragment_followers:
            return FragmentFollowersBinding.bind(view, bindingComponent);
        case R.layout.fragment_following:
            return FragmentFollowingBinding.bind(view, bindingComponent);
        case R.layout.fragment_humor:
            return FragmentHumorBinding.bind(view, bindingComponent);
        case R.layout.fragment_live:
            return FragmentLiveBinding.bind(view, bindingComponent);
        case R.layout.fragment_news:
            return FragmentNewsBinding.bind(view, bindingComponent);
        case R.layout.fragment_notification:
            return FragmentNotificationBinding.bind(view, bindingComponent);
        case R.layout.fragment_onboarding:
            return FragmentOnboardingBinding.bind(view, bindingComponent);
        case R.layout.fragment_post:
            return FragmentPostBinding.bind(view, bindingComponent);
        case R.layout.fragment_post_detail:
            return FragmentPostDetailBinding.bind(view, bindingComponent);
        case R.layout.fragment_profile:
            return FragmentProfileBinding.bind(view, bindingComponent);
        case R.layout.fragment_terms:
            return FragmentTermsBinding.bind(view, bindingComponent);
        case R.layout.header_live:
            return HeaderLiveBinding.bind(view, bindingComponent);
        case R.layout.header_news:
            return HeaderNewsBinding.bind(view, bindingComponent);
        case R.layout.header_onboarding:
            return HeaderOnboardingBinding.bind(view, bindingComponent);
        case R.layout.header_simple:
            return HeaderSimpleBinding.bind(view, bindingComponent);
        case R.layout.profile_teste:
            return ProfileTesteBinding.bind(view, bindingComponent);
        case R.layout.row_challenges_calendar:
            return RowChallengesCalendarBinding.bind(view, bindingComponent);
        case R.layout.row_followers:
            return RowFollowersBinding.bind(view, bindingComponent);
        case R.layout.row_following:
            return RowFollowingBinding.bind(view, bindingComponent);
        case R.layout.row_item_onboarding:
            return RowItemOnboardingBinding.bind(view, bindingComponent);
        case R.layout.row_live:
            return RowLiveBinding.bind(view, bindingComponent);
        case R.layout.row_news:
            return RowNewsBinding.bind(view, bindingComponent);
        case R.layout.row_onboarding_first_post:
            return RowOnboardingFirstPostBinding.bind(view, bindingComponent);
        case R.layout.scroll_calendar:
            return ScrollCalendarBinding.bind(view, bindingComponent);
        }
        // Any other id ends here with null, including the 0 that getLayoutId returns for a null or
        // unknown tag, so callers have to handle a missing binding.
        return null;
    }

    /**
     * No layout is bound from an array of root views: this overload ignores its arguments and
     * returns null on every call, so each layout listed here is served only by the single-view
     * method above.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,  int layoutId) {
        return null;
    }

    /**
     * Maps a root view's tag, of the form "layout/<layout name>_0", to that layout's resource id,
     * or to 0 when the tag is null or not recognized. For example, "layout/row_news_0" gives
     * R.layout.row_news, while "layout/row_news_1" or plain "row_news" gives 0.
     */
    int getLayoutId(String tag) {
        // A null tag is checked first because the hashCode call below would throw on it; 0 is the
        // same answer an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        // The string hash narrows the search to at most one candidate, because case labels are
        // distinct, so only one equals comparison runs per call instead of one per layout.
        final int code = tag.hashCode();
        switch(code) {
            case -1137910319: {
                // A matching hash alone is not enough, because different strings can share a hash
                // code, so the full text is compared before the id is returned.
                if(tag.equals("layout/dialog_new_adesivo_0")) {
                    return R.layout.dialog_new_adesivo;
                }
                // When the hash matches but the text differs, break leaves the switch and the
                // method goes on to return 0.
                break;
            }
            case -369288935: {
                if(tag.equals("layout/header_onboarding_0")) {
                    return R.layout.header_onboarding;
                }
                break;
            }
            case 1133948732: {
                if(tag.equals("layout/activity_register_email_0")) {
                    return R.layout.activity_register_email;
                }
                break;
            }
            case -886767557: {
                if(tag.equals("layout/fragment_post_0")) {
                    return R.layout.fragment_post;
                }
                break;
            }
            case 685194327: {
                if(tag.equals("layout/activity_home_toolbar_0")) {
                    return R.layout.activity_home_toolbar;
                }
                break;
            }
            case 1223038783: {
                if(tag.equals("layout/activity_webview_0")) {
                    return R.layout.activity_webview;
                }
                break;
            }
            case 1940278000: {
                if(tag.equals("layout/fragment_profile_0")) {
                    return R.layout.fragment_profile;
                }
                break;
            }
            case 641112986: {
                if(tag.equals("layout/row_onboarding_first_post_0")) {
                    return R.layout.row_onboarding_first_post;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case 140346044: {
                if(tag.equals("layout/row_followers_0")) {
                    return R.layout.row_followers;
                }
                break;
            }
            case 2015501532: {
                if(tag.equals("layout/fragment_followers_0")) {
                    return R.layout.fragment_followers;
                }
                break;
            }
            case 2019064920: {
                if(tag.equals("layout/fragment_following_0")) {
                    return R.layout.fragment_following;
                }
                break;
            }
            case 42642571: {
                if(tag.equals("layout/fragment_challenges_0")) {
                    return R.layout.fragment_challenges;
                }
                break;
            }
            case -1251667082: {
                if(tag.equals("layout/fragment_onboarding_0")) {
                    return R.layout.fragment_onboarding;
                }
                break;
            }
            case -953142866: {
                if(tag.equals("layout/fragment_news_0")) {
                    return R.layout.fragment_news;
                }
                break;
            }
            case 1542621390: {
                if(tag.equals("layout/fragment_terms_0")) {
                    return R.layout.fragment_terms;
                }
                break;
            }
            case -1182726727: {
                if(tag.equals("layout/fragment_feed_0")) {
                    return R.layout.fragment_feed;
                }
                break;
            }
            case -1189483119: {
                if(tag.equals("layout/header_news_0")) {
                    return R.layout.header_news;
                }
                break;
            }
            case 1093276796: {
                if(tag.equals("layout/scroll_calendar_0")) {
                    return R.layout.scroll_calendar;
                }
                break;
            }
            case 773305282: {
                if(tag.equals("layout/dialog_objectionable_0")) {
                    return R.layout.dialog_objectionable;
                }
                break;
            }
            case -1802862650: {
                if(tag.equals("layout/fragment_notification_0")) {
                    return R.layout.fragment_notification;
                }
                break;
            }
            case 873773961: {
                if(tag.equals("layout/profile_teste_0")) {
                    return R.layout.profile_teste;
                }
                break;
            }
            case 2012390311: {
                if(tag.equals("layout/row_live_0")) {
                    return R.layout.row_live;
                }
                break;
            }
            case -981678252: {
                if(tag.equals("layout/row_challenges_calendar_0")) {
                    return R.layout.row_challenges_calendar;
                }
                break;
            }
            case 103629143: {
                if(tag.equals("layout/fragment_post_detail_0")) {
                    return R.layout.fragment_post_detail;
                }
                break;
            }
            case 143909432: {
                if(tag.equals("layout/row_following_0")) {
                    return R.layout.row_following;
                }
                break;
            }
            case -1006750329: {
                if(tag.equals("layout/fragment_live_0")) {
                    return R.layout.fragment_live;
                }
                break;
            }
            case -1541432976: {
                if(tag.equals("layout/header_simple_0")) {
                    return R.layout.header_simple;
                }
                break;
            }
            case -1243090582: {
                if(tag.equals("layout/header_live_0")) {
                    return R.layout.header_live;
                }
                break;
            }
            case -63980758: {
                if(tag.equals("layout/fragment_humor_0")) {
                    return R.layout.fragment_humor;
                }
                break;
            }
            case 2065997774: {
                if(tag.equals("layout/row_news_0")) {
                    return R.layout.row_news;
                }
                break;
            }
            case -1126322066: {
                if(tag.equals("layout/row_item_onboarding_0")) {
                    return R.layout.row_item_onboarding;
                }
                break;
            }
        }
        // Reached for any non-null tag with no matching case, such as a tag naming a layout not
        // listed above or one with a different suffix.
        return 0;
    }

    /**
     * Returns the property name for an id from BR, or null when the id falls outside the table.
     * For example, 14 (BR.profile) returns "profile", while -1 or 18 returns null.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked so that a negative or too-large id gives null instead of
        // throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The id is used directly as the array index, which gives the right name only while the
        // array lists names in the same order as the BR constants.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Kept in a nested holder class, so the name table is built on first access from
     * convertBrIdToString rather than when DataBinderMapper itself is loaded.
     */
    private static class InnerBrLookup {
        /**
         * Index i holds the name whose BR constant equals i, from "_all" at 0 to "scrollVO" at 17.
         * Adding, removing or reordering a name here without the same change in BR makes
         * convertBrIdToString return the wrong name.
         */
        static String[] sKeys = new String[]{
            "_all", 
            "adesivo", 
            "adesivoStatus", 
            "article", 
            "articleHeader", 
            "calendar", 
            "followers", 
            "following", 
            "joat", 
            "notification", 
            "postDetail", 
            "postHumor", 
            "postLive", 
            "postTimeline", 
            "profile", 
            "rowDayOfWeek", 
            "scroll", 
            "scrollVO"};
    }
}
