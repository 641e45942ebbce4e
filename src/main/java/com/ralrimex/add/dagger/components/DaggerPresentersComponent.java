/*
 * Builds and holds the object graph that gives each screen its presenter and, for some screens,
 * the app's shared preferences. A caller gets a Builder from builder(), sets an
 * ApplicationComponent (required) and optionally a PresenterModule, and calls build. build runs
 * the private constructor, which calls initialize once to wrap every module factory in a caching
 * provider. After that, each public inject overload forwards to a private helper. The helper takes
 * the cached presenter from its provider and, for some screens, asks the application component for
 * shared preferences, then writes both into the screen through that screen's members injector.
 * Presenters are created lazily on the first request and then shared by every later injection of
 * the same screen type within one component instance.
 */
package com.ralrimex.add.dagger.components;

import com.ralrimex.add.dagger.modules.PresenterModule;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideAboutUsFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideBarCodeScannerFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideBonusesFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideBuyHistoryFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideCatalogueFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideChooseCityFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideChoosePharmacyDepartmentFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideDetailedDepartmentFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideDetailedDragFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideDetailedOrderFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideDragsFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideEditProfileFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideHomeFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideListPharmaciesFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideMainActivityPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideMainFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideMyCardFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideMyRemindersFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideNewReminderFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideNotificationFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvidePharmaciesFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvidePhoneConfirmationScannedCardFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideProfileFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSMSConfirmationFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSMSConfirmationScannedCardFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSSuccessFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSalesAndPromotionsFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSearchFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSelectedBookmarkFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSignInFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSignUpFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSplashActivityPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideSubCatalogueFragmentPresenterFactory;
import com.ralrimex.add.dagger.modules.PresenterModule_ProvideTimeTakingDragFragmentPresenterFactory;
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
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.activities.MainActivity_MembersInjector;
import com.ralrimex.add.views.activities.SplashActivity;
import com.ralrimex.add.views.activities.SplashActivity_MembersInjector;
import com.ralrimex.add.views.fragments.landing.SMSConfirmationFragment;
import com.ralrimex.add.views.fragments.landing.SMSConfirmationFragment_MembersInjector;
import com.ralrimex.add.views.fragments.landing.SignInFragment;
import com.ralrimex.add.views.fragments.landing.SignInFragment_MembersInjector;
import com.ralrimex.add.views.fragments.landing.SignUpFragment;
import com.ralrimex.add.views.fragments.landing.SignUpFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.AboutUsFragment;
import com.ralrimex.add.views.fragments.main.AboutUsFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.BarCodeScannerFragment;
import com.ralrimex.add.views.fragments.main.BarCodeScannerFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.BonusesFragment;
import com.ralrimex.add.views.fragments.main.BonusesFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment;
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.CatalogueFragment;
import com.ralrimex.add.views.fragments.main.CatalogueFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.ChoosePharmacyDepartmentFragment;
import com.ralrimex.add.views.fragments.main.ChoosePharmacyDepartmentFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.DetailedDepartmentFragment;
import com.ralrimex.add.views.fragments.main.DetailedDepartmentFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.DetailedOrderFragment;
import com.ralrimex.add.views.fragments.main.DetailedOrderFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.EditProfileFragment;
import com.ralrimex.add.views.fragments.main.EditProfileFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.HomeFragment;
import com.ralrimex.add.views.fragments.main.HomeFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.MainFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.MyRemindersFragment;
import com.ralrimex.add.views.fragments.main.MyRemindersFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.NewReminderFragment;
import com.ralrimex.add.views.fragments.main.NewReminderFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.NotificationFragment;
import com.ralrimex.add.views.fragments.main.NotificationFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.PhoneConfirmationScannedCardFragment;
import com.ralrimex.add.views.fragments.main.PhoneConfirmationScannedCardFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.ProductsListFragment;
import com.ralrimex.add.views.fragments.main.ProductsListFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.ProfileFragment;
import com.ralrimex.add.views.fragments.main.ProfileFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.SMSConfirmationScannedCardFragment;
import com.ralrimex.add.views.fragments.main.SMSConfirmationScannedCardFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.SalesAndPromotionsFragment;
import com.ralrimex.add.views.fragments.main.SalesAndPromotionsFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.SearchFragment;
import com.ralrimex.add.views.fragments.main.SearchFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.SelectedBookmarkFragment;
import com.ralrimex.add.views.fragments.main.SelectedBookmarkFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.SuccessFragment;
import com.ralrimex.add.views.fragments.main.SuccessFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.TimeTakingDragFragment;
import com.ralrimex.add.views.fragments.main.TimeTakingDragFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.pharmacies.ChooseCityFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.ChooseCityFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.pharmacies.ListPharmaciesFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.ListPharmaciesFragment_MembersInjector;
import com.ralrimex.add.views.fragments.main.pharmacies.MapPharmaciesFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.MapPharmaciesFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements PresentersComponent by pairing each screen type with one presenter provider. That
 * pairing lives only in the private inject helpers, so to change which presenter a screen
 * receives, edit its helper rather than the field declarations.
 */
public final class DaggerPresentersComponent implements PresentersComponent {
    /**
     * Each Provider field is assigned exactly once in initialize, which the constructor calls, and
     * none is reassigned later. All of them are therefore non-null before any inject call can run.
     * Each wraps a module factory in DoubleCheck, so the first get() builds the presenter and
     * every later get() on the same component returns that same object.
     */
    private Provider<AboutUsFragmentPresenter> provideAboutUsFragmentPresenterProvider;

    private Provider<BarCodeScannerFragmentPresenter>
    provideBarCodeScannerFragmentPresenterProvider;

    private Provider<BonusesFragmentPresenter> provideBonusesFragmentPresenterProvider;

    private Provider<BuyHistoryFragmentPresenter>
    provideBuyHistoryFragmentPresenterProvider;

    private Provider<CatalogueFragmentPresenter>
    provideCatalogueFragmentPresenterProvider;

    private Provider<ChooseCityFragmentPresenter>
    provideChooseCityFragmentPresenterProvider;

    /**
     * Read only by injectChoosePharmacyDepartmentFragment. Like the other providers, it hands
     * every ChoosePharmacyDepartmentFragment injected from this component the same presenter
     * instance.
     */
    private Provider<ChoosePharmacyDepartmentFragmentPresenter>
    provideChoosePharmacyDepartmentFragmentPresenterProvider;

    private Provider<DetailedDepartmentFragmentPresenter>
    provideDetailedDepartmentFragmentPresenterProvider;

    private Provider<DetailedDragFragmentPresenter>
    provideDetailedDragFragmentPresenterProvider;

    private Provider<DetailedOrderFragmentPresenter>
    provideDetailedOrderFragmentPresenterProvider;

    /**
     * Its DragsFragmentPresenter goes to ProductsListFragment in injectProductsListFragment. No
     * other helper in this class reads this field.
     */
    private Provider<DragsFragmentPresenter> provideDragsFragmentPresenterProvider;

    private Provider<EditProfileFragmentPresenter>
    provideEditProfileFragmentPresenterProvider;

    private Provider<HomeFragmentPresenter> provideHomeFragmentPresenterProvider;

    /**
     * Belongs to ListPharmaciesFragment alone. The map screen has its own provider, so the list
     * and map screens never share a presenter object through this component.
     */
    private Provider<ListPharmaciesFragmentPresenter>
    provideListPharmaciesFragmentPresenterProvider;

    /**
     * MainActivity's presenter is cached for the component's lifetime. A MainActivity injected a
     * second time from the same component gets the instance the first one received.
     */
    private Provider<MainActivityPresenter> provideMainActivityPresenterProvider;

    private Provider<MainFragmentPresenter> provideMainFragmentPresenterProvider;

    /**
     * Despite its name, this field holds a MyShoppingCartFragmentPresenter and is the one read by
     * injectMyShoppingCartFragment. It is filled from
     * PresenterModule_ProvideMyCardFragmentPresenterFactory, so searching by the shopping-cart
     * name alone will not find where it is set.
     */
    private Provider<MyShoppingCartFragmentPresenter>
    provideMyCardFragmentPresenterProvider;

    private Provider<MyRemindersFragmentPresenter>
    provideMyRemindersFragmentPresenterProvider;

    private Provider<NewReminderFragmentPresenter>
    provideNewReminderFragmentPresenterProvider;

    private Provider<NotificationFragmentPresenter>
    provideNotificationFragmentPresenterProvider;

    /**
     * Holds a MapMapPharmaciesFragmentPresenter built by the ProvidePharmaciesFragmentPresenter
     * factory. It is consumed by injectMapPharmaciesFragment, not by ListPharmaciesFragment, which
     * has its own provider.
     */
    private Provider<MapMapPharmaciesFragmentPresenter>
    providePharmaciesFragmentPresenterProvider;

    private Provider<PhoneConfirmationScannedCardFragmentPresenter>
    providePhoneConfirmationScannedCardFragmentPresenterProvider;

    private Provider<ProfileFragmentPresenter>
    provideProfileFragmentPresenterProvider;

    /**
     * Holds the SuccessFragmentPresenter read by injectSuccessFragment. Both this field and its
     * factory keep the doubled S of the module method's name, so search for that spelling when
     * tracing it.
     */
    private Provider<SuccessFragmentPresenter>
    provideSSuccessFragmentPresenterProvider;

    /**
     * Used only for the landing-flow SMSConfirmationFragment. The scanned-card SMS screen has a
     * separate provider and a separate presenter type.
     */
    private Provider<SMSConfirmationFragmentPresenter>
    provideSMSConfirmationFragmentPresenterProvider;

    private Provider<SMSConfirmationScannedCardFragmentPresenter>
    provideSMSConfirmationScannedCardFragmentPresenterProvider;

    private Provider<SalesAndPromotionsFragmentPresenter>
    provideSalesAndPromotionsFragmentPresenterProvider;

    private Provider<SearchFragmentPresenter> provideSearchFragmentPresenterProvider;

    private Provider<SelectedBookmarkFragmentPresenter>
    provideSelectedBookmarkFragmentPresenterProvider;

    private Provider<SignInFragmentPresenter> provideSignInFragmentPresenterProvider;

    private Provider<SignUpFragmentPresenter> provideSignUpFragmentPresenterProvider;

    private Provider<SplashActivityPresenter> provideSplashActivityPresenterProvider;

    private Provider<SubCatalogueFragmentPresenter>
    provideSubCatalogueFragmentPresenterProvider;

    private Provider<TimeTakingDragFragmentPresenter>
    provideTimeTakingDragFragmentPresenterProvider;

    /**
     * Kept so the inject helpers can call sharedPreferences() on it. The preferences object is
     * fetched at each injection that needs it and never stored in this class, so a screen receives
     * whatever the application component returns at that moment.
     */
    private final ApplicationComponent applicationComponent;

    /**
     * Private, so instances only come from Builder.build. build guarantees
     * applicationComponentParam is non-null and presenterModuleParam is either the caller's module
     * or a fresh default.
     */
    private DaggerPresentersComponent(PresenterModule presenterModuleParam,
                                      ApplicationComponent applicationComponentParam) {
        // Stored before initialize runs. Only the inject helpers read this field, and they read it
        // on every call, not at construction.
        this.applicationComponent = applicationComponentParam;
        // Creates only the providers. No presenter is created here, so building the component does
        // not yet call any presenter-creating method on the module.
        initialize(presenterModuleParam, applicationComponentParam);
    }

    /**
     * Static entry point for creating the component. Each call returns a new, empty Builder whose
     * constructor is private, so this is the only way for other code to obtain one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates one factory per presenter from the same module instance and wraps it with
     * DoubleCheck.provider, which defers creation until the first get() and then caches the result
     * under thread-safe double-checked locking. No provider here depends on another, and each
     * factory takes only the module, so the order of the assignments does not affect the result.
     * applicationComponentParam is accepted but not read in this method.
     */
    private void initialize(PresenterModule presenterModuleParam,
                            ApplicationComponent applicationComponentParam) {
        // Example of the pattern every assignment follows. The first time SplashActivity is
        // injected, get() runs the factory, which asks presenterModuleParam for a
        // SplashActivityPresenter. If the splash screen is recreated and injected again from this
        // component, the cached object comes back and the factory is not called a second time.
        this.provideSplashActivityPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSplashActivityPresenterFactory
                                .create(presenterModuleParam));

        this.provideSignInFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSignInFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideSignUpFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSignUpFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideSMSConfirmationFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSMSConfirmationFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideMainActivityPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideMainActivityPresenterFactory
                                .create(presenterModuleParam));

        this.provideMainFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideMainFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideAboutUsFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideAboutUsFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideHomeFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideHomeFragmentPresenterFactory
                                .create(presenterModuleParam));

        // This provider is typed MapMapPharmaciesFragmentPresenter. Its consumer is
        // MapPharmaciesFragment, which the field's name does not reveal.
        this.providePharmaciesFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvidePharmaciesFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideDetailedDepartmentFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideDetailedDepartmentFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideDetailedDragFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideDetailedDragFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideSalesAndPromotionsFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSalesAndPromotionsFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideBuyHistoryFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideBuyHistoryFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideProfileFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideProfileFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideEditProfileFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideEditProfileFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideCatalogueFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideCatalogueFragmentPresenterFactory
                                .create(presenterModuleParam));

        // Wires the shopping-cart screen's presenter through the factory named for MyCard. See the
        // field declaration for the type it produces.
        this.provideMyCardFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideMyCardFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideSubCatalogueFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSubCatalogueFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideSearchFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSearchFragmentPresenterFactory
                                .create(presenterModuleParam));

        // The DragsFragmentPresenter cached here goes to ProductsListFragment. Every
        // ProductsListFragment injected from this component receives the same one.
        this.provideDragsFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideDragsFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideChooseCityFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideChooseCityFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideBonusesFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideBonusesFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideListPharmaciesFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideListPharmaciesFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideNotificationFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideNotificationFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideMyRemindersFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideMyRemindersFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideNewReminderFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideNewReminderFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideTimeTakingDragFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideTimeTakingDragFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideChoosePharmacyDepartmentFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideChoosePharmacyDepartmentFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideBarCodeScannerFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideBarCodeScannerFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.providePhoneConfirmationScannedCardFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvidePhoneConfirmationScannedCardFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideSMSConfirmationScannedCardFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSMSConfirmationScannedCardFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideSelectedBookmarkFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSelectedBookmarkFragmentPresenterFactory
                                .create(presenterModuleParam));

        this.provideDetailedOrderFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideDetailedOrderFragmentPresenterFactory
                                .create(presenterModuleParam));

        // Last assignment. After it, every provider field is set, which is what lets the inject
        // helpers call get() with no null checks of their own.
        this.provideSSuccessFragmentPresenterProvider =
                DoubleCheck.provider(
                        PresenterModule_ProvideSSuccessFragmentPresenterFactory
                                .create(presenterModuleParam));
    }

    /**
     * Each public inject overload is a thin forwarder chosen by the static type of its argument at
     * the call site, and the helper's returned instance is discarded here. A caller holding a
     * screen in a variable of a broader type must cast it, or the matching overload will not be
     * selected.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(SignInFragment signInFragment) {
        injectSignInFragment(signInFragment);
    }

    @Override
    public void inject(SignUpFragment signUpFragment) {
        injectSignUpFragment(signUpFragment);
    }

    @Override
    public void inject(SMSConfirmationFragment SMSConfirmationFragment) {
        // The parameter shares its class's name and shadows nothing used here. It is passed
        // straight to the helper.
        injectSMSConfirmationFragment(SMSConfirmationFragment);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void inject(MainFragment mainFragment) {
        injectMainFragment(mainFragment);
    }

    @Override
    public void inject(AboutUsFragment aboutUsFragment) {
        injectAboutUsFragment(aboutUsFragment);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    /**
     * MapPharmaciesFragment is routed to injectMapPharmaciesFragment. That helper takes its
     * presenter from providePharmaciesFragmentPresenterProvider.
     */
    @Override
    public void inject(MapPharmaciesFragment mapPharmaciesFragment) {
        injectMapPharmaciesFragment(mapPharmaciesFragment);
    }

    @Override
    public void inject(DetailedDepartmentFragment detailedDepartmentFragment) {
        injectDetailedDepartmentFragment(detailedDepartmentFragment);
    }

    @Override
    public void inject(DetailedDragFragment detailedDragFragment) {
        injectDetailedDragFragment(detailedDragFragment);
    }

    @Override
    public void inject(SalesAndPromotionsFragment salesAndPromotionsFragment) {
        injectSalesAndPromotionsFragment(salesAndPromotionsFragment);
    }

    @Override
    public void inject(BuyHistoryFragment buyHistoryFragment) {
        injectBuyHistoryFragment(buyHistoryFragment);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
        injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
        injectEditProfileFragment(editProfileFragment);
    }

    @Override
    public void inject(CatalogueFragment catalogueFragment) {
        injectCatalogueFragment(catalogueFragment);
    }

    @Override
    public void inject(MyShoppingCartFragment myShoppingCartFragment) {
        injectMyShoppingCartFragment(myShoppingCartFragment);
    }

    @Override
    public void inject(SubCatalogueFragment SubCatalogueFragment) {
        injectSubCatalogueFragment(SubCatalogueFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
        injectSearchFragment(searchFragment);
    }

    /**
     * ProductsListFragment has no presenter provider of its own in this component. Its helper
     * reads the Drags provider, so all ProductsListFragment instances injected from one component
     * share a single DragsFragmentPresenter.
     */
    @Override
    public void inject(ProductsListFragment productsListFragment) {
        injectProductsListFragment(productsListFragment);
    }

    @Override
    public void inject(ChooseCityFragment chooseCityFragment) {
        injectChooseCityFragment(chooseCityFragment);
    }

    @Override
    public void inject(BonusesFragment bonusesFragment) {
        injectBonusesFragment(bonusesFragment);
    }

    @Override
    public void inject(ListPharmaciesFragment listPharmaciesFragment) {
        injectListPharmaciesFragment(listPharmaciesFragment);
    }

    @Override
    public void inject(NotificationFragment notificationFragment) {
        injectNotificationFragment(notificationFragment);
    }

    @Override
    public void inject(MyRemindersFragment myRemindersFragment) {
        injectMyRemindersFragment(myRemindersFragment);
    }

    @Override
    public void inject(NewReminderFragment newReminderFragment) {
        injectNewReminderFragment(newReminderFragment);
    }

    @Override
    public void inject(TimeTakingDragFragment timeTakingDragFragment) {
        injectTimeTakingDragFragment(timeTakingDragFragment);
    }

    @Override
    public void inject(ChoosePharmacyDepartmentFragment choosePharmacyDepartmentFragment) {
        injectChoosePharmacyDepartmentFragment(choosePharmacyDepartmentFragment);
    }

    @Override
    public void inject(BarCodeScannerFragment barCodeScannerFragment) {
        injectBarCodeScannerFragment(barCodeScannerFragment);
    }

    @Override
    public void inject(
            PhoneConfirmationScannedCardFragment phoneConfirmationScannedCardFragment) {
        injectPhoneConfirmationScannedCardFragment(phoneConfirmationScannedCardFragment);
    }

    @Override
    public void inject(
            SMSConfirmationScannedCardFragment SMSConfirmationScannedCardFragment) {
        injectSMSConfirmationScannedCardFragment(SMSConfirmationScannedCardFragment);
    }

    @Override
    public void inject(SelectedBookmarkFragment selectedBookmarkFragment) {
        injectSelectedBookmarkFragment(selectedBookmarkFragment);
    }

    @Override
    public void inject(DetailedOrderFragment detailedOrderFragment) {
        injectDetailedOrderFragment(detailedOrderFragment);
    }

    @Override
    public void inject(SuccessFragment successFragment) {
        injectSuccessFragment(successFragment);
    }

    /**
     * Sets the presenter first, then the shared preferences. Both are written before the method
     * returns, so neither field on the activity is filled until inject has completed.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector.injectPresenter(instance,
                provideSplashActivityPresenterProvider.get());
        // sharedPreferences() is called again on every injection. If it returns null, checkNotNull
        // throws NullPointerException with this message. By then the presenter has already been
        // written, so the activity is left with a presenter but no preferences.
        SplashActivity_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same two-step order as the splash helper: the cached SignInFragmentPresenter first, then the
     * null-checked shared preferences.
     */
    private SignInFragment injectSignInFragment(SignInFragment instance) {
        SignInFragment_MembersInjector.injectPresenter(instance,
                provideSignInFragmentPresenterProvider.get());
        SignInFragment_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects only the presenter. This component gives SignUpFragment no shared preferences.
     */
    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
        SignUpFragment_MembersInjector.injectPresenter(instance,
                provideSignUpFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Presenter only. The SMS confirmation screen in the landing flow receives no shared
     * preferences here.
     */
    private SMSConfirmationFragment injectSMSConfirmationFragment(
            SMSConfirmationFragment instance) {
        SMSConfirmationFragment_MembersInjector.injectPresenter(instance,
                provideSMSConfirmationFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * MainActivity gets its cached presenter and then the shared preferences. A null preferences
     * result throws after the presenter is already in place, as in the splash helper.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectPresenter(instance,
                provideMainActivityPresenterProvider.get());
        MainActivity_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same pattern for MainFragment: presenter, then non-null shared preferences.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
        MainFragment_MembersInjector.injectPresenter(instance,
                provideMainFragmentPresenterProvider.get());
        MainFragment_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Presenter only. Every AboutUsFragment injected from this component shares one
     * AboutUsFragmentPresenter.
     */
    private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
        AboutUsFragment_MembersInjector.injectPresenter(instance,
                provideAboutUsFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * HomeFragment receives both values, presenter first. Example: with two HomeFragment instances
     * injected one after the other, the second call's get() returns the object created during the
     * first call.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector.injectPresenter(instance,
                provideHomeFragmentPresenterProvider.get());
        HomeFragment_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The presenter comes from the pharmacies provider, typed MapMapPharmaciesFragmentPresenter,
     * even though the screen is MapPharmaciesFragment.
     */
    private MapPharmaciesFragment injectMapPharmaciesFragment(
            MapPharmaciesFragment instance) {
        MapPharmaciesFragment_MembersInjector.injectPresenter(instance,
                providePharmaciesFragmentPresenterProvider.get());
        return instance;
    }

    private DetailedDepartmentFragment injectDetailedDepartmentFragment(
            DetailedDepartmentFragment instance) {
        DetailedDepartmentFragment_MembersInjector.injectPresenter(instance,
                provideDetailedDepartmentFragmentPresenterProvider.get());
        return instance;
    }

    private DetailedDragFragment injectDetailedDragFragment(
            DetailedDragFragment instance) {
        DetailedDragFragment_MembersInjector.injectPresenter(instance,
                provideDetailedDragFragmentPresenterProvider.get());
        return instance;
    }

    private SalesAndPromotionsFragment injectSalesAndPromotionsFragment(
            SalesAndPromotionsFragment instance) {
        SalesAndPromotionsFragment_MembersInjector.injectPresenter(instance,
                provideSalesAndPromotionsFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Presenter only. Purchase-history screens get no shared preferences from this component.
     */
    private BuyHistoryFragment injectBuyHistoryFragment(BuyHistoryFragment instance) {
        BuyHistoryFragment_MembersInjector.injectPresenter(instance,
                provideBuyHistoryFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Profile gets both values. EditProfileFragment below also does, though the two screens have
     * separate presenter providers.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        ProfileFragment_MembersInjector.injectPresenter(instance,
                provideProfileFragmentPresenterProvider.get());
        ProfileFragment_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
        EditProfileFragment_MembersInjector.injectPresenter(instance,
                provideEditProfileFragmentPresenterProvider.get());
        EditProfileFragment_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Presenter only. CatalogueFragment and SubCatalogueFragment use distinct providers, so they
     * never share a presenter object.
     */
    private CatalogueFragment injectCatalogueFragment(CatalogueFragment instance) {
        CatalogueFragment_MembersInjector.injectPresenter(instance,
                provideCatalogueFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Reads provideMyCardFragmentPresenterProvider, the MyShoppingCartFragmentPresenter provider,
     * so every shopping-cart screen from this component shares one presenter.
     */
    private MyShoppingCartFragment injectMyShoppingCartFragment(
            MyShoppingCartFragment instance) {
        MyShoppingCartFragment_MembersInjector.injectPresenter(instance,
                provideMyCardFragmentPresenterProvider.get());
        return instance;
    }

    private SubCatalogueFragment injectSubCatalogueFragment(
            SubCatalogueFragment instance) {
        SubCatalogueFragment_MembersInjector.injectPresenter(instance,
                provideSubCatalogueFragmentPresenterProvider.get());
        return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
        SearchFragment_MembersInjector.injectPresenter(instance,
                provideSearchFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * The presenter comes from the Drags provider and is typed DragsFragmentPresenter; there is no
     * products-list provider in this class. Changing it means changing both this helper and the
     * member type the injector expects.
     */
    private ProductsListFragment injectProductsListFragment(
            ProductsListFragment instance) {
        ProductsListFragment_MembersInjector.injectPresenter(instance,
                provideDragsFragmentPresenterProvider.get());
        return instance;
    }

    private ChooseCityFragment injectChooseCityFragment(ChooseCityFragment instance) {
        ChooseCityFragment_MembersInjector.injectPresenter(instance,
                provideChooseCityFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Bonuses receives both values, presenter first, with the same half-injected outcome if shared
     * preferences come back null.
     */
    private BonusesFragment injectBonusesFragment(BonusesFragment instance) {
        BonusesFragment_MembersInjector.injectPresenter(instance,
                provideBonusesFragmentPresenterProvider.get());
        BonusesFragment_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ListPharmaciesFragment injectListPharmaciesFragment(
            ListPharmaciesFragment instance) {
        ListPharmaciesFragment_MembersInjector.injectPresenter(instance,
                provideListPharmaciesFragmentPresenterProvider.get());
        return instance;
    }

    private NotificationFragment injectNotificationFragment(
            NotificationFragment instance) {
        NotificationFragment_MembersInjector.injectPresenter(instance,
                provideNotificationFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Presenter only. The reminders list and NewReminderFragment use separate providers, so state
     * held in one presenter is not visible through the other.
     */
    private MyRemindersFragment injectMyRemindersFragment(MyRemindersFragment instance) {
        MyRemindersFragment_MembersInjector.injectPresenter(instance,
                provideMyRemindersFragmentPresenterProvider.get());
        return instance;
    }

    private NewReminderFragment injectNewReminderFragment(NewReminderFragment instance) {
        NewReminderFragment_MembersInjector.injectPresenter(instance,
                provideNewReminderFragmentPresenterProvider.get());
        return instance;
    }

    private TimeTakingDragFragment injectTimeTakingDragFragment(
            TimeTakingDragFragment instance) {
        TimeTakingDragFragment_MembersInjector.injectPresenter(instance,
                provideTimeTakingDragFragmentPresenterProvider.get());
        return instance;
    }

    private ChoosePharmacyDepartmentFragment
    injectChoosePharmacyDepartmentFragment(ChoosePharmacyDepartmentFragment instance) {
        ChoosePharmacyDepartmentFragment_MembersInjector
                .injectPresenter(instance,
                        provideChoosePharmacyDepartmentFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Unlike the other helpers that inject both values, this one writes shared preferences before
     * the presenter. A null from sharedPreferences() therefore throws before the presenter
     * provider is touched, and in that case no BarCodeScannerFragmentPresenter is created or
     * cached.
     */
    private BarCodeScannerFragment injectBarCodeScannerFragment(
            BarCodeScannerFragment instance) {
        BarCodeScannerFragment_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        // The presenter comes second here. get() still returns the component-wide cached instance
        // once it exists.
        BarCodeScannerFragment_MembersInjector.injectPresenter(instance,
                provideBarCodeScannerFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Presenter first, then the shared preferences, like most helpers. The scanned-card SMS step
     * below receives only a presenter.
     */
    private PhoneConfirmationScannedCardFragment
    injectPhoneConfirmationScannedCardFragment(
            PhoneConfirmationScannedCardFragment instance) {
        PhoneConfirmationScannedCardFragment_MembersInjector.injectPresenter(instance,
                providePhoneConfirmationScannedCardFragmentPresenterProvider.get());
        PhoneConfirmationScannedCardFragment_MembersInjector
                .injectSharedPrefs(instance,
                        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Presenter only. Of the two scanned-card confirmation screens, only the phone one receives
     * shared preferences from this component.
     */
    private SMSConfirmationScannedCardFragment injectSMSConfirmationScannedCardFragment(
            SMSConfirmationScannedCardFragment instance) {
        SMSConfirmationScannedCardFragment_MembersInjector.injectPresenter(instance,
                provideSMSConfirmationScannedCardFragmentPresenterProvider
                        .get());
        return instance;
    }

    /**
     * Presenter, then shared preferences; a null preferences result throws after the presenter is
     * already set.
     */
    private SelectedBookmarkFragment injectSelectedBookmarkFragment(
            SelectedBookmarkFragment instance) {
        SelectedBookmarkFragment_MembersInjector.injectPresenter(instance,
                provideSelectedBookmarkFragmentPresenterProvider.get());
        SelectedBookmarkFragment_MembersInjector.injectSharedPrefs(instance,
                Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private DetailedOrderFragment injectDetailedOrderFragment(
            DetailedOrderFragment instance) {
        DetailedOrderFragment_MembersInjector.injectPresenter(instance,
                provideDetailedOrderFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Reads provideSSuccessFragmentPresenterProvider, the only provider typed
     * SuccessFragmentPresenter.
     */
    private SuccessFragment injectSuccessFragment(SuccessFragment instance) {
        SuccessFragment_MembersInjector.injectPresenter(instance,
                provideSSuccessFragmentPresenterProvider.get());
        return instance;
    }

    /**
     * Collects the component's two inputs. The setters may be called in any order and more than
     * once; the last value given wins, and nothing is validated beyond null checks until build.
     */
    public static final class Builder {
        /**
         * Optional. It stays null until set, and build replaces null with a new PresenterModule.
         */
        private PresenterModule presenterModule;

        /**
         * Required. build throws if it is still null.
         */
        private ApplicationComponent applicationComponent;

        /**
         * Private, so a Builder can only be obtained through DaggerPresentersComponent.builder().
         */
        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException from Preconditions.checkNotNull, so a
         * null module never reaches build. To get the default module, skip this call rather than
         * passing null.
         */
        public Builder presenterModule(PresenterModule presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * Rejects null immediately in the same way. Leaving this setter uncalled is caught later,
         * in build.
         */
        public Builder applicationComponent(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Applies the default, checks the required input, then constructs. The return type is the
         * PresentersComponent interface, so callers see only the inject overloads.
         */
        public PresentersComponent build() {
            // The default module is written back into the builder. A second build from the same
            // builder therefore reuses that module object instead of creating another.
            if (presenterModule == null) {
                this.presenterModule = new PresenterModule();
            }
            // If applicationComponent was never set, checkBuilderRequirement throws
            // IllegalStateException naming ApplicationComponent, and no component is constructed.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            // Each call constructs a new component with new DoubleCheck wrappers, so presenter
            // caching is per component instance. Two components built from one builder create
            // separate presenters even though they share the same module.
            return new DaggerPresentersComponent(presenterModule, applicationComponent);
        }
    }
}
