/*
 * Shows the user's reminders in a list and lets them add, edit or delete entries, passing each
 * action to an injected presenter. initUI sets up an empty adapter and the add buttons, and
 * onActivityCreated styles the toolbar, injects the presenter and then asks it for the reminders.
 * Reminders reach the screen through updateData. The edit icon's color filter doubles as shared
 * state: gray is set at start and when the list empties, green marks edit/delete mode, and no
 * filter marks normal viewing. The menu handler, updateData and onLastItemRemoved must therefore
 * keep the filter in step with the visible views.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.Reminder;
import com.ralrimex.add.presenters.main.MyRemindersFragmentPresenter;
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener;
import com.ralrimex.add.views.adapters.ReminderAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyRemindersFragment extends BaseFragment {

  public static final String TAG = "MyRemindersFragment";
  @BindView(R.id.toolbar)
  BetterToolbar toolbar;
  @BindString(R.string.myReminders)
  String title;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.emptyReminderContainer)
  View emptyReminderContainer;
  @BindView(R.id.buttonText)
  View buttonText;
  @BindView(R.id.addButtonContainer)
  View addButtonContainer;
  @BindView(R.id.shadowButton)
  View shadowButton;
  @BindView(R.id.dottedButton)
  View dottedButton;
  @BindView(R.id.addReminderButton)
  BetterButton addReminderButton;
  @BindColor(R.color.mainGreen)
  int mainGreen;
  @BindColor(R.color.grayTabsColor)
  int grayTabsColor;
  @BindString(R.string.clearRemindersTitle)
  String clearRemindersTitle;
  @BindString(R.string.clearRemindersMessage)
  String clearRemindersMessage;
  @Inject
  MyRemindersFragmentPresenter presenter;
  /**
   * Icon of the toolbar's edit menu item, set in onActivityCreated. Its color filter is read as
   * the list's current mode by the menu handler.
   */
  private Drawable drawable;

  @Override
  protected int resource() {
    return R.layout.fragment_my_reminders;
  }

  @Override
  protected void initUI() {
    // Starts with an empty list; this method does not load any reminders itself.
    initRecyclerView(new ArrayList<>(0));
    // The add button and its label start the same new-reminder flow. presenter is read only at
    // click time, after onActivityCreated has injected it.
    addReminderButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        presenter.onNewReminderAction();
      }
    });
    buttonText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        presenter.onNewReminderAction();
      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    // The fragment lifecycle runs onActivityCreated before onResume, so presenter is already
    // injected here.
    presenter.sendFirebaseAnalyticsData();
  }

  private void initRecyclerView(List<Reminder> reminders) {
    ReminderAdapter adapter = new ReminderAdapter(reminders);
    RecyclerView.LayoutManager layoutManager =
        new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    adapter.setItemClickListener(
        new BaseRecyclerViewItemClickListener<Reminder>() {
          @Override public void onItemClick(View view, int position,
                                            Reminder reminder, int action) {
            // 1: edit the reminder, 2: the last item was removed, otherwise delete it
            switch (action) {
              case ReminderAdapter.EDIT_REMINDER:
                presenter.onEditReminderAction(reminder);
                break;
              case ReminderAdapter.LAST_ITEM_REMOVED:
                onLastItemRemoved();
                break;
              default:
                // Removes the row locally first, then asks the presenter to delete the reminder
                // and to reload the list.
                adapter.removeItem(reminder);
                presenter.onDeleteReminder(reminder);
                updateReminders();
            }
          }
        });
    recyclerView.setAdapter(adapter);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The menu must be inflated before the edit item's icon is looked up below.
    toolbar.inflateMenu(R.menu.menu_edit);
    toolbar.setTitleText(title);
    toolbar.getTile().setLetterSpacing(0.3f);
    toolbar.getTile().setTypeface(Typeface.
        createFromAsset(toolbar.getContext().getAssets(),
            "fonts/ProximaNova-Bold.ttf"));
    toolbar.setNavigationIcon(R.drawable.ic_back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getActivity().onBackPressed();
      }
    });
    drawable = toolbar.getMenu().findItem(R.id.edit).getIcon();
    toolbar.setOnMenuItemClickListener(
        new Toolbar.OnMenuItemClickListener() {
          @Override public boolean onMenuItemClick(MenuItem menuItem) {
            // Edit toggling is ignored while the empty-list placeholder is showing, but the click
            // is still reported as handled.
            if ((menuItem.getItemId() == R.id.edit) &&
                (emptyReminderContainer.getVisibility() == View.GONE)) {
              ReminderAdapter adapter =
                  (ReminderAdapter) recyclerView.getAdapter();
              // A non-null filter means either the starting gray state or green edit mode, and
              // either way this click turns edit mode off and hides the add button. Example: once
              // updateData gets a non-empty list it clears the filter, so the next click takes the
              // else branch and turns edit mode on in green.
              if (drawable.getColorFilter() != null) {
                addButtonContainer.setVisibility(View.GONE);
                drawable.clearColorFilter();
                adapter.switchToEditDeleteMode(false);
              } else {
                addButtonContainer.setVisibility(View.VISIBLE);
                drawable.setColorFilter(mainGreen, PorterDuff.Mode.SRC_ATOP);
                adapter.switchToEditDeleteMode(true);
              }
            }
            return true;
          }
        });
    // Keeps the icon gray until updateData receives a non-empty list.
    if (drawable != null) {
      drawable.setColorFilter(grayTabsColor, PorterDuff.Mode.SRC_ATOP);
    }
    // Injection must come before onFragmentReady and updateReminders, since both call the
    // presenter.
    DaggerPresentersComponent.builder()
        .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent()).build()
        .inject(this);
    presenter.onFragmentReady(this);
    updateReminders();
  }

  public void updateData(List<Reminder> reminders) {
    ((ReminderAdapter)recyclerView.getAdapter()).updateData(reminders);
    // An empty list changes no views here; the empty layout is shown only through
    // onLastItemRemoved.
    if (reminders.size() > 0) {
      if (emptyReminderContainer != null) {
        addButtonContainer.setVisibility(View.GONE);
        dottedButton.setVisibility(View.GONE);
        shadowButton.setVisibility(View.VISIBLE);
        emptyReminderContainer.setVisibility(View.GONE);
        drawable.clearColorFilter();
      }
    }
  }

  public void onLastItemRemoved() {
    // Restores the empty layout and grays the edit icon. Later edit clicks then do nothing,
    // because the placeholder is visible.
    if (emptyReminderContainer != null) {
      emptyReminderContainer.setVisibility(View.VISIBLE);
      addButtonContainer.setVisibility(View.VISIBLE);
      dottedButton.setVisibility(View.VISIBLE);
      shadowButton.setVisibility(View.GONE);
    }
    if (drawable != null) {
      drawable.setColorFilter(grayTabsColor, PorterDuff.Mode.SRC_ATOP);
    }
  }

  public void updateReminders() {
    // Only asks the presenter to reload; this method changes no views itself.
    presenter.onRemindersUpdated();
  }

  @Override public void onDestroyView() {
    // drawable is null until onActivityCreated sets it, or if the edit item has no icon.
    if (drawable != null) {
      drawable.clearColorFilter();
    }
    super.onDestroyView();
  }
}
