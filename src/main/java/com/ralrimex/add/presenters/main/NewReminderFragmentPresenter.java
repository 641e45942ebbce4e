/*
 * Drives the new-reminder screen. It fills date fields from a picker dialog, stores a reminder in
 * Realm, returns to the reminders list, and schedules one alarm for each taking time of the
 * reminder. Scheduling first asks the products API for the product by the reminder's product id.
 * The alarm intent is built only in the product callback; the failure and message callbacks just
 * show a toast. Each alarm broadcast reaches the nested AlarmReceiver, which turns the intent
 * extras into a notification on the reminder channel. The realm and repository fields are filled
 * in onFragmentReady, and the save, edit and id-composing methods depend on that.
 */
package com.ralrimex.add.presenters.main;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.io.products.ProductsApiFieldKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.models.Reminder;
import com.ralrimex.add.models.TakingDragTime;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.INewReminderFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.dialogs.DatePickerDialogFragment;
import com.ralrimex.add.views.fragments.main.MyRemindersFragment;
import com.ralrimex.add.views.fragments.main.NewReminderFragment;

import com.ralrimex.add.views.fragments.main.SearchFragment;
import ic.android.ui.toast.ShowToastKt;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The activity and fragment fields used throughout come from BaseFragmentPresenter; the class adds
 * only the injected Realm and repository.
 */
@SuppressWarnings("FieldCanBeLocal")
public class NewReminderFragmentPresenter extends BaseFragmentPresenter<MainActivity, NewReminderFragment>
        implements INewReminderFragmentPresenterOpts {

    /**
     * Channel id that AlarmReceiver passes to NotificationCompat.Builder for reminder
     * notifications.
     */
    private static final String CHANNEL_ID = "reminderChannelId";

    /**
     * Codes returned by Reminder.getFrequency() that setAlarm switches on; any code outside 1 to 4
     * is handled the same as NEVER.
     */
    private static final int NEVER = 0;
    private static final int EVERY_DAY = 1;
    private static final int EVERY_WEEK = 2;
    private static final int EVERY_MONTH = 3;
    private static final int EVERY_YEAR = 4;

    /**
     * Empty; dependencies arrive by field injection, not through the constructor.
     */
    public NewReminderFragmentPresenter() {

    }

    /**
     * Filled by the component injection in onFragmentReady.
     */
    @Inject
    Realm realm;
    @Inject
    RetrofitRepository repository;

    @Override
    public void onFragmentReady(NewReminderFragment fragment) {
        super.onFragmentReady(fragment);
        // Builds a network component on top of the application's component and assigns the @Inject
        // fields; it reads activity, so it must run after the activity is available.
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void showDatePicker(Date currentDate, DatePickerDialogFragment.PickedDateListener pickedDateListener) {
        // The current date seeds the dialog; the listener receives whatever date the user
        // confirms.
        activity.showDatePickerDialog(currentDate, pickedDateListener);
    }

    @Override
    public void pickDate(final View textView) {
        // The view must be a TextView whose text is a date in dd.MM.yyyy; that text seeds the
        // picker, and the accepted date is written back in the same format.
        final TextView text = (TextView) textView;
        final Date date = Utils.getDateFromString(text.getText().toString(), "dd.MM.yyyy");

        showDatePicker(date, new DatePickerDialogFragment.PickedDateListener() {
            @Override
            public void onDatePicked(Date pickedDate) {
                long pickedDateTime = pickedDate.getTime();
                // A picked date is refused only if it is more than a day
                // (AlarmManager.INTERVAL_DAY) before now. Today's date, picked at midnight,
                // therefore still passes.
                if (pickedDateTime + AlarmManager.INTERVAL_DAY < System.currentTimeMillis()) {
                    // A refused date leaves the field's previous text unchanged.
                    Toast.makeText(activity, R.string.futureDateRestriction, Toast.LENGTH_SHORT).show();
                } else {
                    text.setText(Utils.getStringDate(pickedDate, "dd.MM.yyyy"));
                }
            }
        });
    }

    /**
     * Variant that hands the picked date straight to the caller's listener, with no past-date
     * check and no write-back into the view.
     */
    public void pickDate(View view, DatePickerDialogFragment.PickedDateListener listener) {
        TextView textView = (TextView) view;
        Date date = Utils.getDateFromString(textView.getText().toString(), "dd.MM.yyyy");
        showDatePicker(date, listener);
    }

    @Override
    public void onQuantityPerDayAction(Reminder reminder) {
        activity.startTimeTakingDragFragment(reminder);
    }

    @Override
    public void onAddDragAction() {
        activity.startSearchFragment(SearchFragment.CHOOSE_ONE);
    }

    @Override
    public void onSaveReminder(final Reminder reminder) {
        // executeTransaction runs synchronously, so the id is set on the reminder before
        // updateFragment and setAlarm read it.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The new id is one above the highest stored id, e.g. ids 1 and 3 give 4, so
                // copyToRealmOrUpdate never overwrites a stored reminder.
                long maxId = 0;
                for (Reminder stored : realm.where(Reminder.class).findAll()) maxId = Math.max(maxId, stored.getId());
                reminder.setId(maxId + 1);
                realm.copyToRealmOrUpdate(reminder);
            }
        });
        // The list is refreshed and this screen left before scheduling; setAlarm then keeps using
        // the same activity reference.
        updateFragment();
        //установка таймера на уведомления
        setAlarm(reminder);
    }

    /**
     * Chooses the repeat interval from the frequency code: one day, seven days, the day count of
     * next month, or the time to the same moment next year; NEVER and unknown codes give a single
     * exact alarm.
     */
    private void setAlarm(Reminder reminder) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        switch (reminder.getFrequency()) {
            case NEVER:
            default:
                setNeverRepeatingAlarm(reminder, alarmManager);
                break;
            case EVERY_DAY:
                setRepeatingAlarm(reminder, alarmManager, AlarmManager.INTERVAL_DAY);
                break;
            case EVERY_WEEK:
                setRepeatingAlarm(reminder, alarmManager, AlarmManager.INTERVAL_DAY * 7L);
                break;
            case EVERY_MONTH:
                // The month interval is computed once here, so for example a reminder saved in
                // January of a non-leap year repeats every 28 days from then on.
                setRepeatingAlarm(reminder, alarmManager, getMonthInterval());
                break;
            case EVERY_YEAR:
                setRepeatingAlarm(reminder, alarmManager, getYearInterval());
                break;
        }
    }

    /**
     * Fetches the product by id, then builds one intent carrying the title, the message template,
     * the product name, the reminder id and the frequency; for each taking time it adds that time
     * and schedules a one-shot exact RTC_WAKEUP alarm.
     */
    private void setNeverRepeatingAlarm(Reminder reminder, AlarmManager alarmManager) {
        ProductsApiFieldKt.getProductsApi().getProduct(reminder.getProductId(),
                () -> {
                    ShowToastKt.showToast("Network failure");
                    return Unit.INSTANCE;
                }, message -> {
                    ShowToastKt.showToast(message);
                    return Unit.INSTANCE;
                }, product -> {
                    Intent alarmIntent = new Intent(activity, AlarmReceiver.class);
                    alarmIntent.putExtra(AlarmReceiver.TAKING_DRAG_TITLE, activity.getString(R.string.reminderTitle));
                    alarmIntent.putExtra(AlarmReceiver.TAKING_DRAG_MESSAGE, activity.getString(R.string.reminderMessage));
                    alarmIntent.putExtra(AlarmReceiver.DRAG_NAME, product.getName());
                    alarmIntent.putExtra(AlarmReceiver.REMINDER_ID, reminder.getId());
                    alarmIntent.putExtra(AlarmReceiver.REMINDER_FREQUENCY, reminder.getFrequency());
                    for (TakingDragTime takingDragTime : reminder.getTakingDragTimes()) {
                        // The shared intent is reused on every pass; each getBroadcast call below
                        // takes it with this pass's time extra under its own request code.
                        alarmIntent.putExtra(AlarmReceiver.TAKING_DRAG_TIME, takingDragTime.getTakingDragTime());

                        Calendar alarmStartTime = Calendar.getInstance();
                        // Only the hour and minute of the reminder time are used below; its date
                        // part is dropped.
                        alarmStartTime.setTimeInMillis(takingDragTime.getReminderTimeTime().getTime());

                        // The trigger is today's date at the hour and minute of the taking time,
                        // with seconds zeroed. If that clock time has already passed today, the
                        // trigger moves to the same time tomorrow.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, alarmStartTime.get(Calendar.HOUR_OF_DAY));
                        calendar.set(Calendar.MINUTE, alarmStartTime.get(Calendar.MINUTE));
                        calendar.set(Calendar.SECOND, 0);
                        if (calendar.getTimeInMillis() < System.currentTimeMillis())
                            calendar.add(Calendar.DATE, 1);

                        // Request code is the reminder id plus the taking time's milliseconds
                        // truncated to int. For example, id 4 and a time whose low 32 bits are
                        // 1000 give 1004. AlarmReceiver recomputes the same sum as the
                        // notification id.
                        int reminderId = (int) (reminder.getId() + (int) takingDragTime.getTakingDragTime().getTime());
                        // FLAG_IMMUTABLE keeps the extras as they are when the alarm is
                        // registered.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, reminderId, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
                        // setExact fires once at the computed moment; nothing in this method
                        // schedules it again.
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Builds the same intent and first trigger time as setNeverRepeatingAlarm, but gives each
     * taking time a repeating alarm every interval milliseconds from that trigger.
     */
    private void setRepeatingAlarm(Reminder reminder, AlarmManager alarmManager, long interval) {
        ProductsApiFieldKt.getProductsApi().getProduct(reminder.getProductId(),
                () -> {
                    ShowToastKt.showToast("Network failure");
                    return Unit.INSTANCE;
                }, message -> {
                    ShowToastKt.showToast(message);
                    return Unit.INSTANCE;
                }, product -> {
                    Intent alarmIntent = new Intent(activity, AlarmReceiver.class);
                    alarmIntent.putExtra(AlarmReceiver.TAKING_DRAG_TITLE, activity.getString(R.string.reminderTitle));
                    alarmIntent.putExtra(AlarmReceiver.TAKING_DRAG_MESSAGE, activity.getString(R.string.reminderMessage));
                    alarmIntent.putExtra(AlarmReceiver.DRAG_NAME, product.getName());
                    alarmIntent.putExtra(AlarmReceiver.REMINDER_ID, reminder.getId());
                    alarmIntent.putExtra(AlarmReceiver.REMINDER_FREQUENCY, reminder.getFrequency());
                    for (TakingDragTime takingDragTime : reminder.getTakingDragTimes()) {
                        alarmIntent.putExtra(AlarmReceiver.TAKING_DRAG_TIME, takingDragTime.getTakingDragTime());

                        Calendar alarmStartTime = Calendar.getInstance();
                        alarmStartTime.setTimeInMillis(takingDragTime.getReminderTimeTime().getTime());

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.HOUR_OF_DAY, alarmStartTime.get(Calendar.HOUR_OF_DAY));
                        calendar.set(Calendar.MINUTE, alarmStartTime.get(Calendar.MINUTE));
                        calendar.set(Calendar.SECOND, 0);
                        // As in the one-shot case, a clock time that has already passed today
                        // starts tomorrow.
                        if (calendar.getTimeInMillis() < System.currentTimeMillis())
                            calendar.add(Calendar.DATE, 1);

                        int reminderId = (int) (reminder.getId() + (int) takingDragTime.getTakingDragTime().getTime());
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, reminderId, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
                        // setRepeating keeps the interval fixed as passed in; it is not recomputed
                        // on later firings.
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                                interval, pendingIntent);
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * The length of next month: its number of days. Calendar.MONTH is 0-based, so December (11)
     * rolls over to January (0) of the next year.
     */
    private static long getMonthInterval() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentMonth = calendar.get(Calendar.MONTH);
        int nextMonth = currentMonth + 1;
        if (nextMonth > 11) {
            nextMonth = 0;
            int currentYear = calendar.get(Calendar.YEAR);
            int nextYear = currentYear + 1;
            calendar.set(Calendar.YEAR, nextYear);
        }
        // The day is set to 1 before the month changes, so that on the 31st, moving to a shorter
        // month cannot overflow into the month after.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, nextMonth);
        // getActualMaximum gives the month's day count, for example 29 for February in a leap
        // year.
        int lastDayOfNextMonth = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DATE, lastDayOfNextMonth);
        // For example, 30 days times 86,400,000 ms gives 2,592,000,000 ms.
        return lastDayOfNextMonth * AlarmManager.INTERVAL_DAY;
    }

    /**
     * The length of a year from now: up to the same moment one year later.
     */
    private static long getYearInterval() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        int nextYear = currentYear + 1;
        // Setting YEAR keeps the month, day and time, so the result is normally 365 or 366 days in
        // ms; on February 29 the lenient Calendar lands on March 1 of the next year.
        calendar.set(Calendar.YEAR, nextYear);
        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * Refreshes the reminders list only if a fragment tagged MyRemindersFragment is found, then
     * leaves this screen through a back press.
     */
    private void updateFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        MyRemindersFragment fragment = (MyRemindersFragment) fragmentManager.findFragmentByTag("MyRemindersFragment");
        if (fragment != null)
            fragment.updateReminders();
        activity.onBackPressed();
    }

    @Override
    public void loadImage(Product product) {
        // Hands the product straight back to the fragment; no fetching happens here.
        fragment.onImageFetched(product);
    }

    @Override
    public void onEditReminder(final Reminder reminder) {
        // Writes the edited reminder over the stored one with the same id and, still inside the
        // transaction, refreshes the list and leaves the screen; alarms are not scheduled from
        // here.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.copyToRealmOrUpdate(reminder);
                updateFragment();
            }
        });
    }

    @Override
    public TakingDragTime composeTakingDragTime() {
        // The id is the stored count plus one, e.g. 3 stored taking times give id 4; both time
        // fields start at the current moment.
        RealmResults<TakingDragTime> results = realm.where(TakingDragTime.class).findAll();
        TakingDragTime takingDragTime = new TakingDragTime();
        takingDragTime.setId(results.size() + 1);
        Date date = new Date();
        takingDragTime.setReminderTimeTime(date);
        takingDragTime.setTakingDragTime(date);
        return takingDragTime;
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        // Reports the screen name to Firebase Analytics, and only when an activity is attached.
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Новое напоминание", null);
    }

    /**
     * Static nested, so the system can create it for the alarm broadcast without a presenter
     * instance. It formats the message template with the taking time as HH:mm and the product
     * name, then posts it with an alarm sound.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        /**
         * Extra keys that the scheduling methods write into the alarm intent.
         */
        public static final String TAKING_DRAG_TITLE = "takingDragTitle";
        public static final String TAKING_DRAG_MESSAGE = "takingDragMessage";
        public static final String TAKING_DRAG_TIME = "takingDragTime";
        public static final String DRAG_NAME = "dragName";
        public static final String REMINDER_ID = "reminderId";
        public static final String REMINDER_FREQUENCY = "reminderFrequency";

        @Override
        public void onReceive(Context context, Intent intent) {
            String title = intent.getStringExtra(TAKING_DRAG_TITLE);
            String message = intent.getStringExtra(TAKING_DRAG_MESSAGE);
            String dragName = intent.getStringExtra(DRAG_NAME);
            // The taking time travels as a Serializable Date; it supplies both the HH:mm text and
            // part of the notification id.
            Date takingDragTime = (Date) intent.getSerializableExtra(TAKING_DRAG_TIME);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The message resource is used as a String.format template, with the HH:mm time and
            // the product name as arguments in that order.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(String.format(message, Utils.getStringDate(takingDragTime, "HH:mm"), dragName)))
                    .setAutoCancel(true);
            Intent alarmIntent = new Intent(context, MainActivity.class);
            alarmIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // notificationType 0 marks a reminder notification, against 1 for network
            // notifications in NotificationFragmentPresenter.
            alarmIntent.putExtra("notificationType", 0);
            // Request code 0 with FLAG_UPDATE_CURRENT means every reminder notification shares one
            // PendingIntent to MainActivity, whose extras are replaced by the latest.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.mipmap.ic_launcher_foreground);
            builder.setColor(context.getResources().getColor(R.color.mainGreen));
            // Without a NotificationManager, nothing is shown and no sound is set.
            if (notificationManager != null) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                // Each taking time of each reminder has its own id, its alarm's request code, so
                // one reminder does not replace another.
                notificationManager.notify((int) (intent.getLongExtra(REMINDER_ID, 0L) + (int) takingDragTime.getTime()), builder.build());
            }
        }
    }
}
