/*
 * Base presenter that holds its activity and the Rx subscriptions it starts; onViewReady must run
 * before onBackPressed or onHideKeyboard, which call straight into the activity.
 */
package com.ralrimex.add.presenters;

import com.ralrimex.add.views.activities.BaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<Activity extends BaseActivity> {

    protected Activity activity;

    /**
     * Subclasses add each subscription here so cancelRequests can stop them all in one call.
     */
    protected List<Disposable> activeRequests = new ArrayList<>();

    public void onViewReady(Activity activity) {
        this.activity = activity;
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public void onBackPressed() {
        activity.onBackPressed();
    }

    /**
     * Disposes only the subscriptions still active, then empties the list so it does not keep
     * disposed entries.
     */
    public void cancelRequests() {
        for (Disposable request : activeRequests) {
            if (!request.isDisposed()) {
                request.dispose();
            }
        }
        activeRequests.clear();
    }

    public void onHideKeyboard() {
        activity.hideKeyboard();
    }

}
