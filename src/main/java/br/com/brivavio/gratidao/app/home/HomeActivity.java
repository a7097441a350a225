/*
 * Hosts the app's five main screens as fragments in one container and switches between them from a
 * bottom navigation bar. onCreate inflates the layout, then initHome creates all five fragments,
 * adds them to the container with only the onboarding one visible, and routes navigation taps to
 * replaceFragment. A tab switch hides the fragment held in currentFragment and shows the chosen
 * one, so tabs keep their views instead of being rebuilt. After setup a terms dialog opens if the
 * stored profile has not accepted the terms, and activity results are passed on to every attached
 * fragment.
 */
package br.com.brivavio.gratidao.app.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.challenges.ChallengesFragment;
import br.com.brivavio.gratidao.app.feed.FeedFragment;
import br.com.brivavio.gratidao.app.humor.HumorFragment;
import br.com.brivavio.gratidao.app.onboarding.OnBoardingFragment;
import br.com.brivavio.gratidao.app.profile.ProfileFragment;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.app.terms.TermsFragment;
import br.com.brivavio.gratidao.databinding.ActivityHomeToolbarBinding;
import br.com.brivavio.gratidao.foundation.model.ProfileVO;

public class HomeActivity extends FragmentActivity {

    /**
     * The fragment now on screen. showFragment hides it before showing the next one, so
     * createFragments must set it before any tab switch happens.
     */
    private Fragment currentFragment = null;
    ActivityHomeToolbarBinding binding;
    private final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Reassigned by each helper to a fresh transaction, because a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction ft;
    private FragmentManager fm;
    /**
     * Menu id of the last handled tab. It starts at 0, which no resource id uses, so the first tap
     * on any item runs its branch, even for the tab already shown.
     */
    private int iconSelected = 0;

    private OnBoardingFragment onBoardingFragment;
    private ChallengesFragment challengeFragment;
    private HumorFragment humorFragment;
    private FeedFragment feedFragment;
    private ProfileFragment profileFragment;


    @Override
    protected void onCreate(Bundle savedInstance) {
        // initHome builds and adds the five tab fragments itself, so none is restored from a saved
        // state: restored ones would stay in the container under the new ones.
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_toolbar);

        initHome();
        checkAcceptedTerms();
    }

    public void initHome() {

        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();

        onBoardingFragment = new OnBoardingFragment();
        challengeFragment = new ChallengesFragment();
        humorFragment = HumorFragment.newInstance(null);
        feedFragment = new FeedFragment();
        profileFragment = new ProfileFragment();

        ProfileSingleton.getInstance().updateDeviceMetadata(getApplicationContext());

        // replaceFragment always returns true, so the bar marks every tapped item as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return replaceFragment(item);
            }
        });

        // Runs last because it adds the five fragments created above.
        createFragments();

    }

    public boolean replaceFragment(MenuItem item) {

        // Tapping the tab already selected does nothing. Otherwise the matching fragment is
        // created if its field is null and then shown. An unknown id changes nothing on screen but
        // is still stored in iconSelected.
        if (iconSelected != item.getItemId()) {

            switch (item.getItemId()) {
                case R.id.menu_icon_gratidao:
                    if(onBoardingFragment==null){
                        onBoardingFragment=new OnBoardingFragment();
                    }
                    showFragment(onBoardingFragment);
                    break;
                case R.id.menu_icon_feed:
                    if(feedFragment==null){
                        feedFragment = new FeedFragment();
                    }
                    showFragment(feedFragment);
                    // The feed is reloaded every time its tab is shown, not only the first time.
                    feedFragment.refreshFeedData();
                    break;
                case R.id.menu_icon_desafio:
                    if(challengeFragment==null){
                        challengeFragment=new ChallengesFragment();
                    }
                    showFragment(challengeFragment);
                    // The challenges tab likewise refreshes its data on every switch to it.
                    challengeFragment.refreshData();

                    break;

                case R.id.menu_icon_timeline:
                    if(humorFragment==null){
                        humorFragment = HumorFragment.newInstance(null);
                    }
                    showFragment(humorFragment);
                    break;

                case R.id.menu_icon_perfil:
                    if(profileFragment==null){
                        profileFragment=new ProfileFragment();
                    }
                    showFragment(profileFragment);
                    break;

                default:
                    break;
            }
            iconSelected = item.getItemId();
        }
        return true;
    }

    private void showFragment(Fragment showFragment){
        // Hides and shows in one transaction, so the swap happens in a single step, then records
        // the new current fragment.
        ft = fm.beginTransaction();
        ft.hide(currentFragment).show(showFragment).commit();
        this.currentFragment=showFragment;
    }

    /**
     * INICIALIZA AS TELAS COM ONBOARDING INICIAL E CRIA OS FRAGMENTOS
     */
    private void createFragments(){
        // Challenges, humor, feed and profile go in first, each added and hidden in its own
        // committed transaction, so showFragment only has to toggle visibility later.
        addHideFragment(challengeFragment);
        addHideFragment(humorFragment);
        addHideFragment(feedFragment);
        addHideFragment(profileFragment);

        ft = fm.beginTransaction();
        // Onboarding is added last and left visible, and it becomes currentFragment.
        ft.add(R.id.outletHomeFrameLayout, onBoardingFragment).commit();
        currentFragment=onBoardingFragment;
    }

    private void addHideFragment(Fragment fragment){
        ft = fm.beginTransaction();
        // Adding and hiding in the same transaction keeps the fragment from ever appearing on
        // screen.
        ft.add(R.id.outletHomeFrameLayout, fragment).hide(fragment).commit();
    }

    private void checkAcceptedTerms() {

        ProfileVO profileVOFromSingleton = ProfileSingleton.getInstance().getProfile();

        // Reads the profile held by ProfileSingleton. The dialog is shown through
        // getFragmentManager, not the support manager fm.
        if (!profileVOFromSingleton.isAcceptedTerms()) {
            TermsFragment dialog = TermsFragment.newInstance();
            dialog.show(getFragmentManager(), "Terms");
        }
    }

    public void selectIcon(@IdRes int iconID){
        // Setting the selected item fires the same listener as a tap, so replaceFragment runs and
        // the screen switches.
        binding.bottomNavigation.setSelectedItemId(iconID);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the result to every attached fragment.
        super.onActivityResult(requestCode, resultCode, data);
        for(Fragment fragment :getSupportFragmentManager().getFragments()) {
            // The hidden tab fragments are attached too, so all of them receive every result. Null
            // slots in the list are skipped.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
