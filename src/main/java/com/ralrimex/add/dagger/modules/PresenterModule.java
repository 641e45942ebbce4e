package com.ralrimex.add.dagger.modules;

import com.ralrimex.add.dagger.scopes.PerActivity;
import com.ralrimex.add.presenters.landing.SMSConfirmationFragmentPresenter;
import com.ralrimex.add.presenters.landing.SignInFragmentPresenter;
import com.ralrimex.add.presenters.landing.SignUpFragmentPresenter;
import com.ralrimex.add.presenters.landing.SplashActivityPresenter;
import com.ralrimex.add.presenters.main.AboutUsFragmentPresenter;
import com.ralrimex.add.presenters.main.BarCodeScannerFragmentPresenter;
import com.ralrimex.add.presenters.main.BonusesFragmentPresenter;
import com.ralrimex.add.presenters.main.BuyHistoryFragmentPresenter;
import com.ralrimex.add.presenters.main.CatalogueFragmentPresenter;
import com.ralrimex.add.presenters.main.ChooseCityFragmentPresenter;
import com.ralrimex.add.presenters.main.ChoosePharmacyDepartmentFragmentPresenter;
import com.ralrimex.add.presenters.main.DetailedDepartmentFragmentPresenter;
import com.ralrimex.add.presenters.main.DetailedDragFragmentPresenter;
import com.ralrimex.add.presenters.main.DetailedOrderFragmentPresenter;
import com.ralrimex.add.presenters.main.DragsFragmentPresenter;
import com.ralrimex.add.presenters.main.EditProfileFragmentPresenter;
import com.ralrimex.add.presenters.main.HomeFragmentPresenter;
import com.ralrimex.add.presenters.main.ListPharmaciesFragmentPresenter;
import com.ralrimex.add.presenters.main.MainActivityPresenter;
import com.ralrimex.add.presenters.main.MainFragmentPresenter;
import com.ralrimex.add.presenters.main.MapMapPharmaciesFragmentPresenter;
import com.ralrimex.add.presenters.main.MyRemindersFragmentPresenter;
import com.ralrimex.add.presenters.main.MyShoppingCartFragmentPresenter;
import com.ralrimex.add.presenters.main.NewReminderFragmentPresenter;
import com.ralrimex.add.presenters.main.NotificationFragmentPresenter;
import com.ralrimex.add.presenters.main.PhoneConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.presenters.main.ProfileFragmentPresenter;
import com.ralrimex.add.presenters.main.SMSConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.presenters.main.SalesAndPromotionsFragmentPresenter;
import com.ralrimex.add.presenters.main.SearchFragmentPresenter;
import com.ralrimex.add.presenters.main.SelectedBookmarkFragmentPresenter;
import com.ralrimex.add.presenters.main.SubCatalogueFragmentPresenter;
import com.ralrimex.add.presenters.main.SuccessFragmentPresenter;
import com.ralrimex.add.presenters.main.TimeTakingDragFragmentPresenter;

import dagger.Provides;

/**
 * Binds each presenter type the views use to a new instance built with its no-argument
 * constructor. Every method is PerActivity, so a component that installs this module calls each
 * method at most once and returns that presenter to every view it injects. A separate component
 * instance builds its own set. Dagger matches these bindings by return type, not by method name,
 * and a component fails to build if two of its modules provide the same type.
 */
@dagger.Module
public class PresenterModule {

    /**
     * The presenter is created lazily, on the first request made through the component, not when
     * the component is built.
     */
    @PerActivity
    @Provides
    SplashActivityPresenter provideSplashActivityPresenter() {
        return new SplashActivityPresenter();
    }

    @PerActivity
    @Provides
    SignInFragmentPresenter provideSignInFragmentPresenter() {
        return new SignInFragmentPresenter();
    }

    /**
     * This type is bound here but has no overload in NetworkComponent; the same holds for
     * MainFragmentPresenter, ProfileFragmentPresenter and BonusesFragmentPresenter.
     */
    @PerActivity
    @Provides
    SignUpFragmentPresenter provideSignUpFragmentPresenter() {
        return new SignUpFragmentPresenter();
    }

    @PerActivity
    @Provides
    SMSConfirmationFragmentPresenter provideSMSConfirmationFragmentPresenter() {
        return new SMSConfirmationFragmentPresenter();
    }

    /**
     * MainActivity and any fragment that requests MainActivityPresenter share one instance, as
     * long as both are injected by the same component object.
     */
    @PerActivity
    @Provides
    MainActivityPresenter provideMainActivityPresenter() {
        return new MainActivityPresenter();
    }

    @PerActivity
    @Provides
    MainFragmentPresenter provideMainFragmentPresenter() {
        return new MainFragmentPresenter();
    }

    /**
     * PresenterModule_ProvideAboutUsFragmentPresenterFactory calls this method by name, so
     * renaming it requires that class to change to match.
     */
    @PerActivity
    @Provides
    AboutUsFragmentPresenter provideAboutUsFragmentPresenter() {
        return new AboutUsFragmentPresenter();
    }

    /**
     * Because the instance is cached, any state HomeFragmentPresenter holds survives a
     * HomeFragment being recreated, as long as the same component object injects the new fragment.
     */
    @PerActivity
    @Provides
    HomeFragmentPresenter provideHomeFragmentPresenter() {
        return new HomeFragmentPresenter();
    }

    /**
     * The method name differs from the returned MapMapPharmaciesFragmentPresenter; only the return
     * type decides which requests this method satisfies.
     */
    @PerActivity
    @Provides
    MapMapPharmaciesFragmentPresenter providePharmaciesFragmentPresenter() {
        return new MapMapPharmaciesFragmentPresenter();
    }

    @PerActivity
    @Provides
    DetailedDepartmentFragmentPresenter provideDetailedDepartmentFragmentPresenter() {
        return new DetailedDepartmentFragmentPresenter();
    }

    @PerActivity
    @Provides
    DetailedDragFragmentPresenter provideDetailedDragFragmentPresenter() {
        return new DetailedDragFragmentPresenter();
    }

    @PerActivity
    @Provides
    SalesAndPromotionsFragmentPresenter provideSalesAndPromotionsFragmentPresenter() {
        return new SalesAndPromotionsFragmentPresenter();
    }

    @PerActivity
    @Provides
    BuyHistoryFragmentPresenter provideBuyHistoryFragmentPresenter() {
        return new BuyHistoryFragmentPresenter();
    }

    @PerActivity
    @Provides
    ProfileFragmentPresenter provideProfileFragmentPresenter() {
        return new ProfileFragmentPresenter();
    }

    @PerActivity
    @Provides
    EditProfileFragmentPresenter provideEditProfileFragmentPresenter() {
        return new EditProfileFragmentPresenter();
    }

    @PerActivity
    @Provides
    CatalogueFragmentPresenter provideCatalogueFragmentPresenter() {
        return new CatalogueFragmentPresenter();
    }

    /**
     * This method likewise provides MyShoppingCartFragmentPresenter despite its name.
     */
    @PerActivity
    @Provides
    MyShoppingCartFragmentPresenter provideMyCardFragmentPresenter() {
        return new MyShoppingCartFragmentPresenter();
    }

    @PerActivity
    @Provides
    SubCatalogueFragmentPresenter provideSubCatalogueFragmentPresenter() {
        return new SubCatalogueFragmentPresenter();
    }

    @PerActivity
    @Provides
    SearchFragmentPresenter provideSearchFragmentPresenter() {
        return new SearchFragmentPresenter();
    }

    @PerActivity
    @Provides
    DragsFragmentPresenter provideDragsFragmentPresenter() {
        return new DragsFragmentPresenter();
    }

    @PerActivity
    @Provides
    ChooseCityFragmentPresenter provideChooseCityFragmentPresenter() {
        return new ChooseCityFragmentPresenter();
    }

    @PerActivity
    @Provides
    BonusesFragmentPresenter provideBonusesFragmentPresenter() {
        return new BonusesFragmentPresenter();
    }

    @PerActivity
    @Provides
    ListPharmaciesFragmentPresenter provideListPharmaciesFragmentPresenter() {
        return new ListPharmaciesFragmentPresenter();
    }

    @PerActivity
    @Provides
    NotificationFragmentPresenter provideNotificationFragmentPresenter() {
        return new NotificationFragmentPresenter();
    }

    @PerActivity
    @Provides
    MyRemindersFragmentPresenter provideMyRemindersFragmentPresenter() {
        return new MyRemindersFragmentPresenter();
    }

    @PerActivity
    @Provides
    NewReminderFragmentPresenter provideNewReminderFragmentPresenter() {
        return new NewReminderFragmentPresenter();
    }

    @PerActivity
    @Provides
    TimeTakingDragFragmentPresenter provideTimeTakingDragFragmentPresenter() {
        return new TimeTakingDragFragmentPresenter();
    }

    /**
     * Returning null from any of these methods makes the component throw NullPointerException, as
     * the AboutUs factory's check shows; a fresh instance is never null.
     */
    @PerActivity
    @Provides
    ChoosePharmacyDepartmentFragmentPresenter provideChoosePharmacyDepartmentFragmentPresenter() {
        return new ChoosePharmacyDepartmentFragmentPresenter();
    }

    @PerActivity
    @Provides
    BarCodeScannerFragmentPresenter provideBarCodeScannerFragmentPresenter() {
        return new BarCodeScannerFragmentPresenter();
    }

    @PerActivity
    @Provides
    PhoneConfirmationScannedCardFragmentPresenter providePhoneConfirmationScannedCardFragmentPresenter() {
        return new PhoneConfirmationScannedCardFragmentPresenter();
    }

    @PerActivity
    @Provides
    SMSConfirmationScannedCardFragmentPresenter provideSMSConfirmationScannedCardFragmentPresenter() {
        return new SMSConfirmationScannedCardFragmentPresenter();
    }

    @PerActivity
    @Provides
    DetailedOrderFragmentPresenter provideDetailedOrderFragmentPresenter() {
        return new DetailedOrderFragmentPresenter();
    }

    /**
     * Whatever its name, this is the only SuccessFragmentPresenter binding in this module.
     */
    @PerActivity
    @Provides
    SuccessFragmentPresenter provideSSuccessFragmentPresenter() {
        return new SuccessFragmentPresenter();
    }

    /**
     * To give a presenter constructor arguments, add them as parameters of its method here; Dagger
     * resolves each one from the component's graph.
     */
    @PerActivity
    @Provides
    SelectedBookmarkFragmentPresenter provideSelectedBookmarkFragmentPresenter(){
        return new SelectedBookmarkFragmentPresenter();
    }



}
