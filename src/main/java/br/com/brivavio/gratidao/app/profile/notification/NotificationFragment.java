/*
 * Shows and saves the user's notification preferences. onCreate injects the presenter.
 * onCreateView inflates the layout, loads the saved settings once from the database into the
 * binding and ProfileSingleton, and sets up the toolbar save action and the reminder switch.
 * Saving first checks that the system lets the app post notifications. If it does, each switch is
 * written through the presenter; if not, all switches are cleared and the app's system settings
 * page opens. The notifications config in ProfileSingleton is shared state that this fragment and
 * the presenter both read and change.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.brivavio.gratidao.R;
import br.com.brivavio.gratidao.app.profile.ProfileSingleton;
import br.com.brivavio.gratidao.databinding.FragmentNotificationBinding;
import br.com.brivavio.gratidao.foundation.GratidaoApplication;
import br.com.brivavio.gratidao.foundation.model.DailyRemember;
import br.com.brivavio.gratidao.foundation.model.NotificationsConfig;
import br.com.brivavio.gratidao.foundation.uiutil.AlarmReceiver;
import br.com.brivavio.gratidao.foundation.uiutil.DialogAlarm;
import br.com.brivavio.gratidao.foundation.uiutil.SnackbarUtil;
import br.com.brivavio.gratidao.foundation.util.NotificationUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import javax.inject.Inject;

public class NotificationFragment extends Fragment implements NotificationContract.View {

    @Inject
    NotificationPresenter presenter;

    FragmentNotificationBinding binding;
    private SharedPreferences preferences;

    DatabaseReference notificationDatabaseReference;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate, before onCreateView, so presenter is already set when
        // setDatabaseReferences asks it for a reference. NotificationModule receives this fragment
        // as the view the presenter reports back to.
        DaggerNotificationComponent.builder()
                .dataComponent(((GratidaoApplication) getActivity().getApplicationContext()).getDataComponent())
                .notificationModule(new NotificationModule(this))
                .build().inject(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated first because setToolbar and setReminderGratidao touch its views
        // right away, and the database callback writes into it later.
        binding = FragmentNotificationBinding.inflate(inflater, container, false);
        setNotificationListener();
        setToolbar();
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        setDatabaseReferences();
        setReminderGratidao();
        return binding.getRoot();
    }

    private void setNotificationListener() {
        // The listener fires once, not live, so later database changes do not update the switches.
        // The read goes through the default FirebaseDatabase instance rather than the presenter's
        // reference, and it needs ProfileSingleton to already hold a profile.
        FirebaseDatabase.getInstance().getReference().child("profile").child(ProfileSingleton.getInstance().getProfile().getUserId())
                .child("notifications").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the node does not exist, getValue returns null, and that null is both bound
                // and stored in the singleton.
                NotificationsConfig notificationsConfig = dataSnapshot.getValue(NotificationsConfig.class);

                binding.setNotification(notificationsConfig);
                ProfileSingleton.getInstance().setNotificationConfig(notificationsConfig);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Returns false when the system blocks notifications for the app. As a side effect it then
     * opens the app's settings page through configureTeamNotifications.
     */
    private boolean checkUserPermission() {
        boolean result = true;
        if (!NotificationUtils.isNotificationEnabled(getContext())) {
            configureTeamNotifications();
            result = false;
        }
        return result;
    }

    private void setToolbar() {
        binding.toolbar2.setTitle(R.string.notifications_toolbar_title);
        binding.toolbar2.inflateMenu(R.menu.menu_toolbar_save);
        binding.toolbar2.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The singleton is updated from the switches before any write. This order matters
                // because presenter.dailyRemember reads the reminder from the singleton, and
                // setNotificationsOnSingleton always gives the new config a reminder.
                ProfileSingleton.getInstance().setNotificationConfig(setNotificationsOnSingleton());
                setOnFirebaseValues();
                return true;
            }
        });
    }

    /**
     * This needs the injected presenter and a profile in ProfileSingleton, so it only works after
     * onCreate has run.
     */
    public void setDatabaseReferences() {
        String userId = ProfileSingleton.getInstance().getProfile().getUserId();
        notificationDatabaseReference = presenter.getNotificationDatabaseReference(userId);
    }

    public void setOnFirebaseValues() {
        // Each switch becomes its own write, and each write reports success or error separately.
        // The saved snackbar and the analytics event below fire immediately, without waiting for
        // those writes to finish.
        if (checkUserPermission()) {

            if (binding.outletNotificationLikesSwitch.isChecked()) presenter.postLikes(true);
            else presenter.postLikes(false);

            if (binding.outletNotificationNewFollowersSwitch.isChecked())
                presenter.newFollowers(true);
            else presenter.newFollowers(false);

            if (binding.outletNotificationTeamGratidaoSwitch.isChecked())
                presenter.teamGratidao(true);
            else presenter.teamGratidao(false);

            if (binding.outletNotificationUpdateSwitch.isChecked())
                presenter.productUpdate(true);
            else presenter.productUpdate(false);

            if (binding.outletNotificationReminderSwitch.isChecked())
                presenter.dailyRemember(true);
            else presenter.dailyRemember(false);

            FirebaseAnalytics.getInstance(getContext()).logEvent("save_notifications", null);

            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.notifications_saved));
        } else {
            // Only the on-screen switches are cleared here. Nothing is written to the database,
            // and the singleton keeps what onMenuItemClick just stored from the switches.
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.notifications_blocked));
            binding.outletNotificationTeamGratidaoSwitch.setChecked(false);
            binding.outletNotificationUpdateSwitch.setChecked(false);
            binding.outletNotificationNewFollowersSwitch.setChecked(false);
            binding.outletNotificationReminderSwitch.setChecked(false);
            binding.outletNotificationLikesSwitch.setChecked(false);
        }
    }

    /**
     * Only builds and returns a config from the current switch states. The toolbar listener is
     * what stores the result in ProfileSingleton.
     */
    public NotificationsConfig setNotificationsOnSingleton() {
        NotificationsConfig notificationsConfig = new NotificationsConfig();
        notificationsConfig.setPostLikes(binding.outletNotificationLikesSwitch.isChecked());
        notificationsConfig.setNewFollowers(binding.outletNotificationNewFollowersSwitch.isChecked());
        notificationsConfig.setGratidao(binding.outletNotificationTeamGratidaoSwitch.isChecked());
        notificationsConfig.setProductUpdate(binding.outletNotificationUpdateSwitch.isChecked());
        // Reuses the singleton's existing DailyRemember object and flips only its checked flag, so
        // its other fields carry over to the new config. Settings stored without one get the
        // singleton's default reminder.
        DailyRemember dailyRemember = ProfileSingleton.getInstance().getNotificationsConfig().getDailyRemember();
        if (dailyRemember == null) dailyRemember = new DailyRemember(false, "10:00");
        dailyRemember.setChecked(binding.outletNotificationReminderSwitch.isChecked());
        notificationsConfig.setDailyRemember(dailyRemember);
        return notificationsConfig;
    }

    @Override
    public void success() {
    }

    @Override
    public void error(String erro) {
        // The snackbar appears only while the fragment is visible, because write callbacks can
        // arrive after the user has left the screen. The message passed in is ignored in favour of
        // a fixed string resource.
        if (isVisible())
            SnackbarUtil.showSnackbar(binding.getRoot(), getString(R.string.error));
    }

    private void setReminderGratidao() {
        binding.outletNotificationReminderSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles before calling the click listener, so isChecked is
                // already the new state. Turning the switch on opens the time picker dialog;
                // turning it off cancels the alarm.
                if (binding.outletNotificationReminderSwitch.isChecked()) {
                    DialogAlarm dialogAlarm = new DialogAlarm();
                    dialogAlarm.show(getActivity().getFragmentManager(), "timePicker");
                } else {
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("cancel_alarm", null);
                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    Intent myIntent = new Intent(getActivity(), AlarmReceiver.class);
                    // AlarmManager.cancel only removes an alarm whose PendingIntent matches this
                    // one: a broadcast to AlarmReceiver with request code 0. Scheduling code has
                    // to use these same values for the cancel to take effect.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Turning the switch off clears the checked flag on the singleton's reminder
                    // at once. The database only changes on the next toolbar save.
                    ProfileSingleton.getInstance().getNotificationsConfig().getDailyRemember().setChecked(false);
                    alarmManager.cancel(pendingIntent);
                }
            }
        });
    }

    @Override
    public void configureTeamNotifications() {
        // The settings page that opens belongs to this package string, so the string must equal
        // the installed app's id for the user to land on the right page.
        String packageName = "br.com.brivavio.gratidao";
        // Obter intent
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Definir uri
        intent.setData(Uri.parse("package:" + packageName));
        // Passar para a activity
        startActivity(intent);
    }
}
