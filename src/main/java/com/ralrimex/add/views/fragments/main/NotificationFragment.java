/*
 * Lists notifications in a RecyclerView with a toolbar clear action, switching between the list
 * and an empty placeholder. initUI starts with an empty adapter and the placeholder visible.
 * onActivityCreated sets up the toolbar, injects the presenter, registers this view with it and
 * requests notifications, and updateData places the list in the adapter. The clear icon is greyed
 * while there is nothing to clear, loses the tint when data arrives, and clearing works only while
 * the placeholder is GONE. Adapter item actions send deletes, the last removal and opened items to
 * the presenter.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.Notification;
import com.ralrimex.add.presenters.main.NotificationFragmentPresenter;
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener;
import com.ralrimex.add.views.adapters.NotificationAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationFragment extends BaseFragment {


    public static final String TAG = "NotificationFragment";

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    NotificationFragmentPresenter presenter;

    @BindString(R.string.notifications)
    String title;
    @BindView(R.id.emptyNotificationContainer)
    View emptyNotificationContainer;

    @BindString(R.string.clearNotificationTitle)
    String clearNotificationTitle;

    @BindString(R.string.clearNotificationMessage)
    String clearNotificationMessage;

    /**
     * Grey tint for the clear icon while the list is empty or has just been cleared.
     */
    @BindColor(R.color.grayTabsColor)
    int grayTabsColor;

    /**
     * The clear menu icon, captured after the menu is inflated; it may be null, which is why
     * several callers check it.
     */
    private Drawable drawable;


    @Override
    protected int resource() {
        return R.layout.fragment_notification;
    }

    /**
     * With an empty list and the placeholder visible, the screen is already correct before any
     * data comes in.
     */
    @Override
    protected void initUI() {
        initRecyclerView(new ArrayList<Notification>(0));
        emptyNotificationContainer.setVisibility(View.VISIBLE);
    }



    private void initRecyclerView(ArrayList<Notification> data) {

        final NotificationAdapter adapter = new NotificationAdapter(data);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list's own size does not depend on its content, so item changes do not trigger a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        adapter.setItemClickListener(new BaseRecyclerViewItemClickListener<Notification>() {
            @Override
            public void onItemClick(View view, int position, Notification data, int action) {
                // 1 = item deleted, 2 = list became empty, anything else = item opened
                switch (action) {
                    case NotificationAdapter.DELETE_NOTIFICATION:
                        // The item leaves the adapter at once, then the presenter deletes it and
                        // the list is requested again.
                        adapter.removeItem(data);
                        presenter.onDeleteNotification(data);
                        presenter.getNotifications();
                        break;
                    case NotificationAdapter.LAST_ITEM_REMOVED:
                        presenter.onLastItemRemoved();
                        // Both react here: the presenter is told, and the fragment shows the
                        // placeholder and greys the icon.
                        onLastItemRemoved();
                        break;
                    default:
                        presenter.onReadNotification(data);
                        break;

                }

            }
        });
        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onResume() {
        super.onResume();
        presenter.sendFirebaseAnalyticsData();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        toolbar.inflateMenu(R.menu.menu_clear);
        toolbar.setTitleText(title);
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTypeface(Typeface
                .createFromAsset(toolbar.getContext()
                .getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        drawable = toolbar.getMenu().findItem(R.id.clear).getIcon();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Checking the placeholder's visibility limits the action to a list that has
                // items; returning true consumes the click either way.
                if (item.getItemId() == R.id.clear && emptyNotificationContainer.getVisibility() == View.GONE) {
                    showAlertYesNoDialog(clearNotificationTitle, clearNotificationMessage);
                }
                return true;
            }
        });
        // The icon starts grey, since the list begins empty.
        if (drawable != null) {
            drawable.setColorFilter(grayTabsColor, PorterDuff.Mode.SRC_ATOP);
        }
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
                .build().inject(this);

        // This fragment is registered with the presenter before the list is requested.
        presenter.onFragmentReady(this);
        presenter.getNotifications();
    }



    /**
     * Asks the user to confirm clearing. Yes asks the presenter to clear and greys the icon, no
     * does nothing, and nothing is shown when the fragment has no context.
     */
    public void showAlertYesNoDialog(String title, String message) {
        if (getContext() != null) {
            new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.onClearAction();
                            if (drawable != null) {
                                drawable.setColorFilter(grayTabsColor, PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    /**
     * Hands the list to the adapter. A non-empty list hides the placeholder and removes the icon
     * tint, while an empty one leaves both as they were.
     */
    public void updateData(List<Notification> data) {
        ((NotificationAdapter) recyclerView.getAdapter()).updateData(data);
        if (data.size() > 0) {
            if (emptyNotificationContainer != null) {
                emptyNotificationContainer.setVisibility(View.GONE);
                drawable.clearColorFilter();
            }
        }
    }

    /**
     * Shows the placeholder and greys the clear icon; each step checks for null because it can run
     * after unbinding or before the icon is captured.
     */
    public void onLastItemRemoved() {
        if (emptyNotificationContainer != null) {
            emptyNotificationContainer.setVisibility(View.VISIBLE);
        }
        if (drawable != null) {
            drawable.setColorFilter(grayTabsColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
