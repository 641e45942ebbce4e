/*
 * Edits the list of intake times of one reminder: a row can be removed or have a time picked, and
 * the toolbar's add item appends a new row. The reminder arrives through newInstance and, after
 * recreation, is rebuilt from JSON in the arguments. initUI builds the list from its intake times,
 * and onActivityCreated sets up the toolbar and injects the presenter. Time picking is handed to
 * the presenter, and updateItem writes a chosen date into a row. When the view is destroyed, the
 * presenter is asked to update its count.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.Reminder;
import com.ralrimex.add.models.TakingDragTime;
import com.ralrimex.add.presenters.main.TimeTakingDragFragmentPresenter;
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener;
import com.ralrimex.add.views.adapters.TakingDragTimeAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TimeTakingDragFragment extends BaseFragment {

  public final static String TAG = "TimeTakingDragFragment";

  @BindView(R.id.toolbar)
  BetterToolbar toolbar;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @Inject
  TimeTakingDragFragmentPresenter presenter;

  /**
   * Holds the rows shown. It is null after recreation until initUI decodes it from the arguments.
   */
  private Reminder reminder;

  /**
   * Both strings are filled by the view binding from resources when the view is bound.
   */
  @BindString(R.string.newReminder) String title;
  @BindString(R.string.removeRestriction) String removeRestriction;

  private static final String REMINDER_KEY = "reminder";

  /**
   * The reminder is kept in a field and, as JSON, in the arguments, from which a fragment that the
   * system recreates gets it back. initUI dereferences it, so it must be set before the view is
   * built.
   */
  public static TimeTakingDragFragment newInstance(Reminder reminder) {
    Bundle args = new Bundle();
    // The arguments keep the reminder as it was at this call, so a reminder restored from them is
    // a new object without later in-memory edits.
    args.putString(REMINDER_KEY, new Gson().toJson(reminder));
    TimeTakingDragFragment fragment = new TimeTakingDragFragment();
    fragment.setArguments(args);
    fragment.setReminder(reminder);
    return fragment;
  }

  @Override
  protected int resource() {
    return R.layout.fragment_time_taking_drag;
  }

  @Override
  protected void initUI() {
    if (reminder == null && getArguments() != null) {
      reminder = new Gson().fromJson(getArguments().getString(REMINDER_KEY), Reminder.class);
    }
    initRecyclerView(reminder.getTakingDragTimes());
  }

  private void initRecyclerView(List<TakingDragTime> list) {
    final TakingDragTimeAdapter adapter = new TakingDragTimeAdapter(list);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    adapter.setItemClickListener(new BaseRecyclerViewItemClickListener<TakingDragTime>() {
      @Override
        public void onItemClick(View view, int position, TakingDragTime takingDragTime, int action) {
        // action 1 is the remove action
        if (action == TakingDragTimeAdapter.REMOVE_ITEM) {
          // Removal is refused while only one row is left, so this path never empties the list.
          // For example, with two rows one removal succeeds and the next shows the message.
          if (adapter.getItemCount() == 1) {
            Toast.makeText(view.getContext(), removeRestriction, Toast.LENGTH_SHORT).show();
            return;
          }
          // Removal stays in the adapter; the presenter is not told here.
          adapter.removeItem(takingDragTime);
        } else {
          // Any other action is passed on to the presenter with the position, for picking a time.
          presenter.pickTime(view, takingDragTime, position, action);
        }
      }
    });
    recyclerView.setAdapter(adapter);
  }

  public void setReminder(Reminder reminder) {
    this.reminder = reminder;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    toolbar.inflateMenu(R.menu.menu_add);
    // The title is the bound newReminder string.
    toolbar.setTitleText(title);
    toolbar.getTile().setLetterSpacing(0.3f);
    toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(),"fonts/ProximaNova-Bold.ttf"));

    toolbar.setNavigationIcon(R.drawable.ic_back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Back goes straight to the activity here, not through the presenter.
        getActivity().onBackPressed();
      }
    });

    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.add) {
          // New rows come from the presenter and are appended through the adapter that initUI
          // installed, so the add item needs the list to be built first.
          TakingDragTime takingDragTime = presenter.composeTakingDragTime();
          TakingDragTimeAdapter adapter = (TakingDragTimeAdapter) recyclerView.getAdapter();
          adapter.addNewItem(takingDragTime);
        }
        // Every menu click is reported as handled, including items other than add.
        return true;
      }
    });

    // presenter stays null until this point, so the listeners above use it only when clicked.
    DaggerPresentersComponent.builder()
        .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
        .build()
        .inject(this);

    presenter.onFragmentReady(this);
  }

  public void updateItem(Date date, TakingDragTime takingDragTime, int position, int type) {
    // type 2 updates the reminder time, any other type the taking time
    if (type != 2) {
      takingDragTime.setTakingDragTime(date);
    } else {
      takingDragTime.setReminderTimeTime(date);
    }
    // takingDragTime has already been changed in place; the adapter is then told to refresh the
    // given position.
    TakingDragTimeAdapter adapter = (TakingDragTimeAdapter) recyclerView.getAdapter();
    adapter.updateItem(takingDragTime, position);
  }

  @Override
  public void onResume() {
    super.onResume();

    presenter.sendFirebaseAnalyticsData();
  }

  @Override
  public void onDestroyView() {
    // This runs before super.onDestroyView, so anything the superclass releases is still in place
    // for the presenter call.
    presenter.updateTimeDragTakingCount();
    super.onDestroyView();
  }
}
