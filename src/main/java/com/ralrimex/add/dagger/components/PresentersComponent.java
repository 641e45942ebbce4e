/*
 * Declares a PerActivity Dagger graph that depends on ApplicationComponent and installs
 * PresenterModule; it injects presenters and SharedPrefs into the landing and main activities and
 * fragments. Every presenter in PresenterModule is PerActivity, so views injected through one
 * component instance share one presenter of each type, while a new component instance hands out
 * fresh ones. A view must call its inject overload before reading injected fields, and a recreated
 * view is a new object that must be injected again.
 */
package com.ralrimex.add.dagger.components;

import com.ralrimex.add.dagger.modules.PresenterModule;
import com.ralrimex.add.dagger.scopes.PerActivity;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.activities.SplashActivity;
import com.ralrimex.add.views.fragments.landing.SMSConfirmationFragment;
import com.ralrimex.add.views.fragments.landing.SignInFragment;
import com.ralrimex.add.views.fragments.landing.SignUpFragment;
import com.ralrimex.add.views.fragments.main.AboutUsFragment;
import com.ralrimex.add.views.fragments.main.BarCodeScannerFragment;
import com.ralrimex.add.views.fragments.main.BonusesFragment;
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment;
import com.ralrimex.add.views.fragments.main.CatalogueFragment;
import com.ralrimex.add.views.fragments.main.ChoosePharmacyDepartmentFragment;
import com.ralrimex.add.views.fragments.main.DetailedDepartmentFragment;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.DetailedOrderFragment;
import com.ralrimex.add.views.fragments.main.EditProfileFragment;
import com.ralrimex.add.views.fragments.main.HomeFragment;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.MyRemindersFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.NewReminderFragment;
import com.ralrimex.add.views.fragments.main.NotificationFragment;
import com.ralrimex.add.views.fragments.main.PhoneConfirmationScannedCardFragment;
import com.ralrimex.add.views.fragments.main.ProductsListFragment;
import com.ralrimex.add.views.fragments.main.ProfileFragment;
import com.ralrimex.add.views.fragments.main.SMSConfirmationScannedCardFragment;
import com.ralrimex.add.views.fragments.main.SalesAndPromotionsFragment;
import com.ralrimex.add.views.fragments.main.SearchFragment;
import com.ralrimex.add.views.fragments.main.SelectedBookmarkFragment;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment;
import com.ralrimex.add.views.fragments.main.SuccessFragment;
import com.ralrimex.add.views.fragments.main.TimeTakingDragFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.ChooseCityFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.ListPharmaciesFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.MapPharmaciesFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = PresenterModule.class)
public interface PresentersComponent {
    // Members injection only fills the @Inject fields and methods of the object passed in; it does
    // not create the fragment, and the static type of the argument chooses the overload.
    void inject(SignInFragment signInFragment);
    // If SplashActivity and MainActivity are injected by the same component object, they receive
    // the same presenter instance for any type both request.
    void inject(SplashActivity splashActivity);
    void inject(SignUpFragment signUpFragment);
    void inject(SMSConfirmationFragment smsConfirmationFragment);
    void inject(SMSConfirmationScannedCardFragment smsConfirmationScannedCardFragment);
    void inject(PhoneConfirmationScannedCardFragment phoneConfirmationScannedCardFragment);
    void inject(MainActivity mainActivity);
    // Each call resolves only the members of the fragment given, so a parent fragment's injection
    // does nothing for its child fragments.
    void inject(MainFragment mainFragment);
    void inject(AboutUsFragment aboutUsFragment);
    void inject(BonusesFragment bonusesFragment);
    void inject(MapPharmaciesFragment mapPharmaciesFragment);
    void inject(ListPharmaciesFragment listPharmaciesFragment);
    void inject(HomeFragment homeFragment);
    void inject(DetailedDepartmentFragment detailedDepartmentFragment);
    void inject(DetailedDragFragment detailedDragFragment);
    void inject(SalesAndPromotionsFragment salesAndPromotionsFragment);
    void inject(BuyHistoryFragment buyHistoryFragment);
    void inject(ProfileFragment profileFragment);
    void inject(EditProfileFragment editProfileFragment);
    void inject(CatalogueFragment catalogueFragment);
    void inject(ProductsListFragment productsListFragment);
    void inject(MyShoppingCartFragment myShoppingCartFragment);
    void inject(SubCatalogueFragment subCatalogueFragment);
    void inject(SearchFragment searchFragment);
    void inject(TimeTakingDragFragment timeTakingDragFragment);
    void inject(ChooseCityFragment chooseCityFragment);
    void inject(NotificationFragment notificationFragment);
    void inject(MyRemindersFragment myRemindersFragment);
    void inject(NewReminderFragment newReminderFragment);
    void inject(ChoosePharmacyDepartmentFragment choosePharmacyDepartmentFragment);
    void inject(BarCodeScannerFragment barCodeScannerFragment);
    void inject(DetailedOrderFragment detailedOrderFragment);
    void inject(SuccessFragment successFragment);
    // Any type requested by an @Inject member of these views must be bound in PresenterModule or
    // exposed by ApplicationComponent; otherwise Dagger reports a missing binding when it builds
    // the graph.
    void inject(SelectedBookmarkFragment selectedBookmarkFragment);
}
