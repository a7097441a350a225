/*
 * Defines how the notification settings screen and its presenter talk to each other. The presenter
 * stores each on/off preference and reports back through success or error.
 * configureTeamNotifications lets the view send the user to the system settings.
 */
package br.com.brivavio.gratidao.app.profile.notification;

import com.google.firebase.database.DatabaseReference;

public interface NotificationContract {

    interface View {
        void success();
        void error(String error);
        void configureTeamNotifications();
    }

    interface Presenter {
        void teamGratidao(boolean check);
        void newFollowers(boolean option);
        void postLikes(boolean option);
        void productUpdate(boolean option);
        void dailyRemember(boolean option);

        /**
         * The result is the notifications node of the user with this id.
         */
        DatabaseReference getNotificationDatabaseReference(String userUuid);
    }
}
