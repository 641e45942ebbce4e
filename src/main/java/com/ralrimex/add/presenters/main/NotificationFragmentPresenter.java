/*
 * Drives the network-notifications screen, backed by Notification objects stored in Realm. It
 * lists the stored notifications, marks one as read, deletes one or all of them, and in
 * createNotification stores a new one and posts it to the system tray. After each of these changes
 * it sends an in-app broadcast named notificationCountChanged. The realm field is filled in
 * onFragmentReady, which must run before any Realm method.
 */
package com.ralrimex.add.presenters.main;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.Notification;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.INotificationFragmentPresenterOpts;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.NotificationFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

public class NotificationFragmentPresenter
        extends BaseFragmentPresenter<MainActivity, NotificationFragment>
        implements INotificationFragmentPresenterOpts {

    public NotificationFragmentPresenter() {

    }

    @Inject
    Realm realm;

    /**
     * Channel id for network notifications; reminder notifications use a separate one.
     */
    private static final String CHANNEL_ID = "notificationChannelId";

    @Override
    public void onFragmentReady(NotificationFragment fragment) {
        super.onFragmentReady(fragment);
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build()
                .inject(this);
    }
    
    @Override
    public void getNotifications() {
        // findAll returns live RealmResults, handed to the fragment as they are.
        RealmResults<Notification> results = realm.where(Notification.class).findAll();
        fragment.updateData(results);
    }

    @Override
    public void onClearAction() {
        // Inside the transaction it deletes every stored notification, broadcasts the count
        // change, tells the fragment the list is empty and reloads it.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(Notification.class).findAll()
                        .deleteAllFromRealm();
                onLastItemRemoved();
                fragment.onLastItemRemoved();
                getNotifications();
            }
        });
    }

    @Override
    public void onReadNotification(final Notification notification) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The stored copy is looked up by id so the change lands on the managed object
                // rather than on the one passed in.
                Notification foundNotification = realm.where(Notification.class)
                        .equalTo("id", notification.getId())
                        .findFirst();
                foundNotification.setRead(true);
            }
        });
        updateNotificationCounter();
    }

    @Override
    public void onDeleteNotification(final Notification notification) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Using findAll on the id removes every matching entry; with no match nothing is
                // deleted.
                realm.where(Notification.class)
                        .equalTo("id", notification.getId())
                        .findAll()
                        .deleteAllFromRealm();
            }
        });
        // Broadcast after the synchronous transaction has committed, so receivers read the updated
        // store.
        updateNotificationCounter();
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Уведомления сети", null);
    }

    /**
     * Sends the same broadcast as updateNotificationCounter; onClearAction calls it after deleting
     * everything.
     */
    public void onLastItemRemoved() {
        Intent countIntent = new Intent("notificationCountChanged");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(countIntent);
    }


    /**
     * The id must be a decimal long string, since Long.valueOf throws NumberFormatException
     * otherwise; a stored notification with the same id is overwritten.
     */
    public void createNotification(String id, String date, String title) {

        final Notification notification = new Notification();
        notification.setId(Long.valueOf(id));
        notification.setTitle(title);
        notification.setDate(date);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(notification);
            }
        });

        showNotification(title);
        updateNotificationCounter();
    }

    /**
     * Posts the message under the app name as title. Tapping it opens MainActivity with
     * notificationType 1, clearing activities above an existing instance and reusing it if it is
     * on top.
     */
    private void showNotification(String message) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setContentTitle(activity.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                        .setAutoCancel(true);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notificationType", 1);
        // Extras are not part of PendingIntent matching, so this and the reminder receiver's
        // request-code-0 intent to MainActivity resolve to one PendingIntent, whose extras
        // FLAG_UPDATE_CURRENT replaces with the latest.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap.ic_launcher_foreground);
        builder.setColor(activity.getResources().getColor(R.color.mainGreen));
        if (notificationManager != null) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // Id 0 is fixed, so each network notification replaces the one shown before.
            notificationManager.notify(0, builder.build());
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered inside this app process.
     */
    private void updateNotificationCounter() {
        Intent countIntent = new Intent("notificationCountChanged");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(countIntent);
    }

}
