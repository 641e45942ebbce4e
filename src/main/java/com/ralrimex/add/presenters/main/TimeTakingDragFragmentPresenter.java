/*
 * Backs a screen that edits TakingDragTime entries. It opens a time picker seeded with the time
 * shown on a tapped view, passes the chosen time back to the fragment's item, creates new entries
 * and tells an open NewReminderFragment to refresh its count. Realm is injected in onFragmentReady
 * and is only read here, to derive the id of a new entry.
 */
package com.ralrimex.add.presenters.main;

import android.view.View;
import android.widget.TextView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.TakingDragTime;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.ITimeTakingDragFragmentPresenterOpts;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.dialogs.TimePickerDialogFragment;
import com.ralrimex.add.views.fragments.main.NewReminderFragment;
import com.ralrimex.add.views.fragments.main.TimeTakingDragFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

import javax.inject.Inject;

public class TimeTakingDragFragmentPresenter extends BaseFragmentPresenter<MainActivity, TimeTakingDragFragment> implements ITimeTakingDragFragmentPresenterOpts {
    @Inject
    Realm realm;

    @Override
    public void onFragmentReady(TimeTakingDragFragment fragment) {
        super.onFragmentReady(fragment);
        DaggerNetworkComponent.builder().applicationComponent(((PharmacyApp)activity.getApplication()).getComponent()).build().inject(this);
    }

    @Override
    public void showTimePicker(Date currentTime, TimePickerDialogFragment.PickedTimeListener pickedTimeListener){
        activity.showTimePickerDialog(currentTime, pickedTimeListener);
    }

    @Override
    public void pickTime(View v, TakingDragTime takingDragTime, int itemId, int pickedTime){
        // The view must be a TextView whose text parses with "HH:mm", such as "08:30". The
        // listener captures takingDragTime, itemId and pickedTime and returns them to the fragment
        // with the picked date.
        showTimePicker(Utils.getDateFromString(((TextView)v).getText().toString(), "HH:mm"), new TimePickerDialogFragment.PickedTimeListener() {
            @Override
            public void onTimePicked(Date date) {
                ((TimeTakingDragFragment)fragment).updateItem(date, takingDragTime, itemId, pickedTime);
            }
        });
    }

    @Override
    public void updateTimeDragTakingCount(){
        NewReminderFragment newReminderFragment = (NewReminderFragment)activity.getSupportFragmentManager().findFragmentByTag("NewReminderFragment");
        if (newReminderFragment != null){
            newReminderFragment.updateTimeDragTakingCount();
        }
    }

    @Override
    public TakingDragTime composeTakingDragTime(){
        RealmResults<TakingDragTime> timeRealmResults = realm.where(TakingDragTime.class).findAll();
        TakingDragTime takingDragTime = new TakingDragTime();
        // The id is the number of stored entries plus one, so with 3 stored entries it is 4. Both
        // time fields start at the current moment.
        takingDragTime.setId(timeRealmResults.size() + 1);
        Date now = new Date();
        takingDragTime.setReminderTimeTime(now);
        takingDragTime.setTakingDragTime(now);
        return takingDragTime;
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Количество приемов", null);
        }
    }
}
