package br.com.brivavio.gratidao.foundation.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.splash.SplashActivity;

import java.util.Random;

/**
 * Posts a notification that opens SplashActivity when tapped and removes itself from the tray
 * afterwards.
 */
public class Notification {
    public static void buildSimple(Context context, int icon, String title, String msg, int notiId) {

        // Cria a intent para a activity principal que será iniciado após clicar na notificação.
        Intent resultIntent = new Intent(context, SplashActivity.class);

        // Essa flag pega a activity da pilha de activities
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Essa biblioteca permite que o app sempre tenha um activity principal para onde será cirecionado o usuário
        // quando clicado no botão BACK.
        // Temos que registrar a activity principal no manifesto para que o TaskStackBuilder utilize
        // como uma pilha da task.
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adiciona a activity principal a pilha
        stackBuilder.addParentStack(HomeActivity.class);

        // Adiciona a proxima intent que será iniciado quando o usuário clicar na notificação
        stackBuilder.addNextIntent(resultIntent);

        // A fresh random id on each call means a new notification is posted alongside earlier ones
        // instead of replacing them.
        int pushId = Math.abs(new Random().nextInt()); // Este apenas será utilizado para diferenciar as notificações

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; the notification's own id as
        // request code gives each notification its own PendingIntent.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                pushId,
                resultIntent,
                PendingIntent.FLAG_ONE_SHOT);

        // Constroi a notificação
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true);

        // NotificationManager é obtido do motificationService do Android

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(pushId, builder.build());
    }

}
