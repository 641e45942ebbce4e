/*
 * Shows the user's profile screen with name, formatted phone number and the two most recent
 * purchases, and passes row, toolbar and menu taps to a presenter. resource() names the layout and
 * initUI() wires the row clicks. onActivityCreated sets up the toolbar, injects the presenter and
 * preferences, hands the fragment to the presenter, and fills the views from data cached in
 * SharedPrefs. Purchase history is cached as a JSON string and parsed with Gson, and the
 * no-purchases label appears whenever no purchases can be filled.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.User;
import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.models.buyhistory.ServerShortResponse;
import com.ralrimex.add.presenters.main.ProfileFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.fragments.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment {
   public static final String TAG = "ProfileFragment";
   /**
    * Set by the Dagger injection in onActivityCreated, so it is null before then.
    */
   @Inject
   ProfileFragmentPresenter presenter;
   @Inject
   SharedPrefs sharedPrefs;
   @BindView(R.id.toolbar)
   BetterToolbar toolbar;
   @BindColor(R.color.errorRed)
   int errorRed;
   @BindColor(R.color.mainGreen)
   int mainGreen;
   @BindView(R.id.lastEnrollmentTitle)
   TextView lastEnrollmentTitle;
   @BindView(R.id.lastEnrollmentPlace)
   TextView lastEnrollmentPlace;
   @BindView(R.id.lastMoneyAmount)
   TextView lastMoneyAmount;
   @BindView(R.id.lastEnrollmentDate)
   TextView lastEnrollmentDate;
   @BindView(R.id.preLastEnrollmentTitle)
   TextView preLastEnrollmentTitle;
   @BindView(R.id.preLastEnrollmentPlace)
   TextView preLastEnrollmentPlace;
   @BindView(R.id.preLastMoneyAmount)
   TextView preLastMoneyAmount;
   @BindView(R.id.preLastEnrollmentDate)
   TextView preLastEnrollmentDate;
   @BindView(R.id.phoneNumber)
   TextView phoneNumber;
   @BindView(R.id.exit)
   TextView exit;
   @BindView(R.id.buyHistoryContainer)
   View buyHistoryContainer;
   @BindView(R.id.partnerMapContainer)
   View partnerMapContainer;
   @BindView(R.id.myPharmaciesContainer)
   View myPharmaciesContainer;
   @BindView(R.id.myIllnessesContainer)
   View myIllnessesContainer;
   @BindView(R.id.lastEnrollmentContainer)
   View lastEnrollmentContainer;
   @BindView(R.id.lastName)
   TextView lastName;
   @BindView(R.id.firstName)
   TextView firstName;
   @BindString(R.string.personalOffice)
   String personalOffice;
   @BindView(R.id.lastEnrollment)
   View lastEnrollment;
   @BindView(R.id.preLastEnrollment)
   View preLastEnrollment;
   @BindView(R.id.noEnrollmentText)
   View noEnrollmentText;
   @BindView(R.id.selectedContainer)
   View selectedContainer;
   @BindString(R.string.yourLastName)
   String yourLastName;
   @BindString(R.string.yourFistName)
   String yourFistName;
   @BindString(R.string.hrn)
   String hrn;
   @BindString(R.string.selfCheckout)
   String selfCheckout;

   @Override
   protected int resource() {
      return R.layout.fragment_profile;
   }

   @Override
   protected void initUI() {
      // A TextView set to marquee ellipsizing scrolls only while it is selected.
      this.lastEnrollmentTitle.setSelected(true);
      this.preLastEnrollmentTitle.setSelected(true);
      // These listeners read presenter only when tapped, so they can be attached before
      // onActivityCreated injects it.
      this.exit.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ProfileFragment.this.presenter.onLogoutAction();
         }
      });
      this.partnerMapContainer.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
         }
      });
      this.myPharmaciesContainer.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
         }
      });
      this.myIllnessesContainer.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            ProfileFragment.this.presenter.onMyRemindersAction();
         }
      });
      this.buyHistoryContainer.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            ProfileFragment.this.presenter.onBuyHistoryAction();
         }
      });
      this.lastEnrollmentContainer.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            ProfileFragment.this.presenter.onLastEnrollmentsAction();
         }
      });
      this.selectedContainer.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            ProfileFragment.this.presenter.onSelectedAction();
         }
      });
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.toolbar.inflateMenu(R.menu.menu_edit);
      this.toolbar.setNavigationIcon(R.drawable.ic_back);
      this.toolbar.setTitleText(this.personalOffice);
      // Letter spacing and a bold font loaded from the app's assets are applied to the view
      // returned by getTile().
      this.toolbar.getTile().setLetterSpacing(0.3F);
      this.toolbar.getTile().setTypeface(Typeface.createFromAsset(this.toolbar.getContext().getAssets(), "fonts/" + "ProximaNova-Bold" + ".ttf"));
      this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ProfileFragment.this.presenter.onNavigationAction();
         }
      });
      this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
         // Every menu click is reported as handled, but only the edit item reaches the presenter.
         public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.edit) {
               ProfileFragment.this.presenter.onEditAction();
            }

            return true;
         }
      });
      // Injection must come before onFragmentReady and the sharedPrefs reads below, because both
      // fields are null until this line runs.
      DaggerPresentersComponent.builder().applicationComponent(((PharmacyApp)this.getActivity().getApplication()).getComponent()).build().inject(this);
      this.presenter.onFragmentReady(this);
      // The shown phone number is formatted from the stored user's id.
      String phoneNumberString = Utils.getFormattedPhoneNumber(this.sharedPrefs.getUser().getId());
      this.phoneNumber.setText(phoneNumberString);
      this.updateUserInfo(this.sharedPrefs.getUser());
      this.updateLastEnrollment(this.sharedPrefs.getBonusCardChronoInfo());
   }

   /**
    * Fills up to two purchase rows from the cached JSON, and shows noEnrollmentText in every other
    * case. For example, a success response with three items fills the last and pre-last rows from
    * items 0 and 1 and ignores the third. A failure flag, an empty data list or an empty cache
    * string all fall through to the label.
    */
   private void updateLastEnrollment(String respose) {
      Gson gson = (new GsonBuilder()).create();
      ServerShortResponse responseData = gson.fromJson(respose, ServerShortResponse.class);
      // Gson yields null for an empty string
      Log.e("TAG", "response.getMessage(): " + String.valueOf(responseData));
      // responseData is checked for null before isSuccess is called, because an empty cache string
      // parses to null.
      if (respose.length() > 0 && responseData != null && responseData.isSuccess()) {
         List<BuyHistoryResponse> historyData = responseData.getData();
         if (historyData.size() > 0) {
            this.fillTwoLastEnrollments(historyData);
            return;
         }
      }

      // 0 is View.VISIBLE, and this is the only place the fragment changes the label's visibility.
      this.noEnrollmentText.setVisibility(0);
   }

   /**
    * Item 0 goes to the last row and item 1, if present, to the pre-last row. With a single item,
    * the pre-last views keep whatever text the layout gives them.
    */
   private void fillTwoLastEnrollments(List<BuyHistoryResponse> historyData) {
      BuyHistoryResponse lastEnrollment = historyData.get(0);
      this.fillEnrollment(this.lastEnrollmentTitle, this.lastEnrollmentPlace, this.lastMoneyAmount, this.lastEnrollmentDate, lastEnrollment);
      if (historyData.size() > 1) {
         BuyHistoryResponse preLastEnrollmentPlace = historyData.get(1);
         this.fillEnrollment(this.preLastEnrollmentTitle, this.preLastEnrollmentPlace, this.preLastMoneyAmount, this.preLastEnrollmentDate, preLastEnrollmentPlace);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Analytics data is sent on every resume, not only the first one.
      this.presenter.sendFirebaseAnalyticsData();
   }

   /**
    * The title is always the selfCheckout string, and the amount is followed by the hrn string.
    * The date is parsed with a numeric zone offset and shown as day.month.year.
    */
   private void fillEnrollment(TextView title, TextView place, TextView moneyAmount, TextView date, BuyHistoryResponse response) {
      title.setText(this.selfCheckout);
      place.setText(response.getNameMarket());
      moneyAmount.setText(response.getAmountOrder() + " " + this.hrn);
      // The appended +00:00 gives the server time the offset that the Z in the input pattern
      // expects, so the time is read as UTC before it is reformatted.
      date.setText(Utils.getFormattedDate(response.getDataOrder() + "+00:00", "yyyy-MM-dd'T'HH:mm:ssZ", "dd.MM.yyyy"));
   }

   /**
    * The first, second and last words of the stored customer name fill the two name views. An
    * empty first word shows the last-name prompt, and an empty second word shows the first-name
    * prompt.
    */
   public void updateUserInfo(User user) {
      String lastNameString = Utils.getFirstWord(user.getCustomerName());
      String firstNameString = Utils.getSecondWord(user.getCustomerName());
      String middleNameString = Utils.getLastWord(user.getCustomerName());
      this.lastName.setText(lastNameString.length() > 0 ? lastNameString : this.yourLastName);
      // The last word is appended after the second only when the second word is non-empty;
      // otherwise the whole view shows the prompt.
      this.firstName.setText(firstNameString.length() > 0 ? firstNameString + " " + middleNameString : this.yourFistName);
   }
}
