/*
 * Supplies presenters with their HTTP repository, Realm database instance and SharedPrefs by
 * setting fields on objects that already exist. A Builder collects a NetworkModule, a RealmModule
 * and an ApplicationComponent, then creates the component. Its initialize step chains providers in
 * two lines: OkHttpClient and Gson feed Retrofit, which feeds RetrofitRepository, and SharedPrefs
 * from the application component feeds the RealmConfiguration, which feeds the Realm instance.
 * Each public inject overload passes its presenter to a private helper that pulls what it needs
 * from those providers. Memoizing providers hold the shared state, so every presenter injected by
 * one component instance gets the same repository and the same Realm object.
 */
package com.ralrimex.add.dagger.components;

import com.google.gson.Gson;
import com.ralrimex.add.dagger.modules.NetworkModule;
import com.ralrimex.add.dagger.modules.NetworkModule_ProvideGsonFactory;
import com.ralrimex.add.dagger.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.ralrimex.add.dagger.modules.NetworkModule_ProvideRepositoryFactory;
import com.ralrimex.add.dagger.modules.NetworkModule_ProvideRetrofitFactory;
import com.ralrimex.add.dagger.modules.RealmModule;
import com.ralrimex.add.dagger.modules.RealmModule_ProvideRealmConfigurationFactory;
import com.ralrimex.add.dagger.modules.RealmModule_ProvideRealmInstanceFactory;
import com.ralrimex.add.presenters.landing.SMSConfirmationFragmentPresenter;
import com.ralrimex.add.presenters.landing.SMSConfirmationFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.landing.SignInFragmentPresenter;
import com.ralrimex.add.presenters.landing.SignInFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.landing.SplashActivityPresenter;
import com.ralrimex.add.presenters.landing.SplashActivityPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.AboutUsFragmentPresenter;
import com.ralrimex.add.presenters.main.AboutUsFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.BarCodeScannerFragmentPresenter;
import com.ralrimex.add.presenters.main.BarCodeScannerFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.BuyHistoryFragmentPresenter;
import com.ralrimex.add.presenters.main.BuyHistoryFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.CatalogueFragmentPresenter;
import com.ralrimex.add.presenters.main.CatalogueFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.ChooseCityFragmentPresenter;
import com.ralrimex.add.presenters.main.ChooseCityFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.ChoosePharmacyDepartmentFragmentPresenter;
import com.ralrimex.add.presenters.main.ChoosePharmacyDepartmentFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.DetailedDepartmentFragmentPresenter;
import com.ralrimex.add.presenters.main.DetailedDepartmentFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.DetailedDragFragmentPresenter;
import com.ralrimex.add.presenters.main.DetailedDragFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.DetailedOrderFragmentPresenter;
import com.ralrimex.add.presenters.main.DetailedOrderFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.DragsFragmentPresenter;
import com.ralrimex.add.presenters.main.DragsFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.EditProfileFragmentPresenter;
import com.ralrimex.add.presenters.main.EditProfileFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.HomeFragmentPresenter;
import com.ralrimex.add.presenters.main.HomeFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.ListPharmaciesFragmentPresenter;
import com.ralrimex.add.presenters.main.ListPharmaciesFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.MainActivityPresenter;
import com.ralrimex.add.presenters.main.MainActivityPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.MapMapPharmaciesFragmentPresenter;
import com.ralrimex.add.presenters.main.MapMapPharmaciesFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.MyRemindersFragmentPresenter;
import com.ralrimex.add.presenters.main.MyRemindersFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.MyShoppingCartFragmentPresenter;
import com.ralrimex.add.presenters.main.MyShoppingCartFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.NewReminderFragmentPresenter;
import com.ralrimex.add.presenters.main.NewReminderFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.NotificationFragmentPresenter;
import com.ralrimex.add.presenters.main.NotificationFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.PhoneConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.presenters.main.PhoneConfirmationScannedCardFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.SMSConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.presenters.main.SMSConfirmationScannedCardFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.SalesAndPromotionsFragmentPresenter;
import com.ralrimex.add.presenters.main.SalesAndPromotionsFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.SearchFragmentPresenter;
import com.ralrimex.add.presenters.main.SearchFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.SelectedBookmarkFragmentPresenter;
import com.ralrimex.add.presenters.main.SelectedBookmarkFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.SubCatalogueFragmentPresenter;
import com.ralrimex.add.presenters.main.SubCatalogueFragmentPresenter_MembersInjector;
import com.ralrimex.add.presenters.main.SuccessFragmentPresenter;
import com.ralrimex.add.presenters.main.TimeTakingDragFragmentPresenter;
import com.ralrimex.add.presenters.main.TimeTakingDragFragmentPresenter_MembersInjector;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements NetworkComponent by holding one provider per dependency and one private helper per
 * presenter type. Each helper reads its providers only when it runs, so nothing is built before
 * the first injection.
 */
@SuppressWarnings("unchecked")
public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Memoized Gson. It is read only by the Retrofit factory and is never handed to a presenter
   * directly.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Memoized repository, the dependency injected most often. The first get() builds Retrofit,
   * which in turn builds OkHttpClient and Gson, so the first presenter that needs it pays for the
   * whole network chain.
   */
  private Provider<RetrofitRepository> provideRepositoryProvider;

  /**
   * Memoized Retrofit, built from the client and Gson providers below. It is used only by the
   * repository factory.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Memoized OkHttpClient. It is created once, on first demand through the Retrofit provider.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Memoized RealmConfiguration. It is built from the module and the SharedPrefs provider, so the
   * SharedPrefs lookup happens at most once for this chain.
   */
  private Provider<RealmConfiguration> provideRealmConfigurationProvider;
  /**
   * Memoized Realm instance. Every presenter that takes a Realm from this component shares this
   * one object, and it is opened from the cached configuration on the first get().
   */
  private Provider<Realm> provideRealmInstanceProvider;
  /**
   * Set inside initialize as a side effect of an argument expression and never read afterwards in
   * this class. It is not memoized, so each get() on it asks the application component again.
   */
  private Provider<SharedPrefs> sharedPreferencesProvider;
  /**
   * Parent component that supplies SharedPrefs. The injection helpers call it directly on every
   * injection instead of going through a cached provider.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so the only path here is Builder.build, which guarantees that all three arguments are
   * non-null. The field is assigned before initialize; initialize itself uses the parameter.
   */
  private DaggerNetworkComponent(
      NetworkModule networkModule, RealmModule realmModule, ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    initialize(networkModule, realmModule, applicationComponent);
  }

  /**
   * Entry point. Set the modules and the application component on the returned Builder, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory captures the provider references it is given at
   * creation time, so OkHttpClient and Gson must be assigned before Retrofit, Retrofit before the
   * repository, and the configuration before the Realm. Swapping two of them would pass null into
   * a factory. No module method runs here, because DoubleCheck defers each call until the first
   * get().
   */
  private void initialize(NetworkModule networkModule, RealmModule realmModule, final ApplicationComponent applicationComponent) {
    // Uses no other provider, so it can come first.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModule));
    // Captures the two providers assigned just above, so it must come after them.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                networkModule, provideOkHttpClientProvider, provideGsonProvider));
    // Depends only on Retrofit. Building the repository therefore pulls in the whole network chain
    // on its first get().
    this.provideRepositoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRepositoryFactory.create(networkModule, provideRetrofitProvider));
    // The inner assignment both stores the new SharedPrefsProvider in its field and passes the
    // same object to the configuration factory.
    this.provideRealmConfigurationProvider = DoubleCheck.provider(RealmModule_ProvideRealmConfigurationFactory.create(realmModule, sharedPreferencesProvider = new SharedPrefsProvider(applicationComponent)));
    // Must follow the configuration assignment, because this factory captures that provider.
    this.provideRealmInstanceProvider = DoubleCheck.provider(RealmModule_ProvideRealmInstanceFactory.create(realmModule, provideRealmConfigurationProvider));
  }

  /**
   * Sets the repository and SharedPrefs. checkNotNull throws a NullPointerException with the given
   * message if the application component returns null, and the repository has already been set by
   * then.
   */
  private SignInFragmentPresenter injectSignInFragmentPresenter(SignInFragmentPresenter instance) {
    SignInFragmentPresenter_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    SignInFragmentPresenter_MembersInjector.injectSharedPrefs(instance, Preconditions.checkNotNull(
        applicationComponent.sharedPreferences(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets SharedPrefs first, then the repository, then the Realm. On a fresh component this single
   * call builds both chains. The Realm's configuration reads SharedPrefs a second time, through
   * SharedPrefsProvider.
   */
  private SplashActivityPresenter injectSplashActivityPresenter(SplashActivityPresenter instance) {
    SplashActivityPresenter_MembersInjector.injectSharedPrefs(instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SplashActivityPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    SplashActivityPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets only the repository. Injecting this presenter alone never touches the Realm chain.
   */
  private MyShoppingCartFragmentPresenter injectMyShoppingCartFragmentPresenter(
      MyShoppingCartFragmentPresenter instance) {
    MyShoppingCartFragmentPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets all three dependencies. The Realm is fetched first, so on a fresh component the
   * configuration chain runs before the network chain.
   */
  private DetailedDragFragmentPresenter injectDetailedDragFragmentPresenter(
      DetailedDragFragmentPresenter instance) {
    DetailedDragFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    DetailedDragFragmentPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    DetailedDragFragmentPresenter_MembersInjector.injectSharedPrefs(instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the Realm, SharedPrefs and the repository, in that order. A null SharedPrefs stops the
   * helper after the Realm has been set but before the repository is.
   */
  private BuyHistoryFragmentPresenter injectBuyHistoryFragmentPresenter(
      BuyHistoryFragmentPresenter instance) {
    BuyHistoryFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    BuyHistoryFragmentPresenter_MembersInjector.injectSharedPrefs(instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BuyHistoryFragmentPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the same three dependencies in the same order as the purchase-history helper, and both
   * receive the same cached Realm and repository objects.
   */
  private HomeFragmentPresenter injectHomeFragmentPresenter(HomeFragmentPresenter instance) {
    HomeFragmentPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    HomeFragmentPresenter_MembersInjector.injectSharedPrefs(instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    HomeFragmentPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm. Injecting this presenter never builds OkHttpClient, Gson or Retrofit.
   */
  private CatalogueFragmentPresenter injectCatalogueFragmentPresenter(
      CatalogueFragmentPresenter instance) {
    CatalogueFragmentPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets the Realm, then the repository. Both values are the component-wide cached instances.
   */
  private SalesAndPromotionsFragmentPresenter injectSalesAndPromotionsFragmentPresenter(
      SalesAndPromotionsFragmentPresenter instance) {
    SalesAndPromotionsFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    SalesAndPromotionsFragmentPresenter_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the repository before the Realm. If building the repository throws, the Realm field is
   * left unset.
   */
  private SearchFragmentPresenter injectSearchFragmentPresenter(SearchFragmentPresenter instance) {
    SearchFragmentPresenter_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    SearchFragmentPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets the repository, then the Realm, like the search helper.
   */
  private MapMapPharmaciesFragmentPresenter injectMapMapPharmaciesFragmentPresenter(
      MapMapPharmaciesFragmentPresenter instance) {
    MapMapPharmaciesFragmentPresenter_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    MapMapPharmaciesFragmentPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets the repository and SharedPrefs, with no Realm. Only the network chain is touched.
   */
  private EditProfileFragmentPresenter injectEditProfileFragmentPresenter(
      EditProfileFragmentPresenter instance) {
    EditProfileFragmentPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    EditProfileFragmentPresenter_MembersInjector.injectSharedPrefs(instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the repository, then the Realm.
   */
  private DragsFragmentPresenter injectDragsFragmentPresenter(DragsFragmentPresenter instance) {
    DragsFragmentPresenter_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    DragsFragmentPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm.
   */
  private ChooseCityFragmentPresenter injectChooseCityFragmentPresenter(
      ChooseCityFragmentPresenter instance) {
    ChooseCityFragmentPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm. The network chain is not touched.
   */
  private SubCatalogueFragmentPresenter injectSubCatalogueFragmentPresenter(
      SubCatalogueFragmentPresenter instance) {
    SubCatalogueFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm.
   */
  private NotificationFragmentPresenter injectNotificationFragmentPresenter(
      NotificationFragmentPresenter instance) {
    NotificationFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm.
   */
  private AboutUsFragmentPresenter injectAboutUsFragmentPresenter(AboutUsFragmentPresenter instance) {
    AboutUsFragmentPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets the Realm, then the repository.
   */
  private NewReminderFragmentPresenter injectNewReminderFragmentPresenter(
      NewReminderFragmentPresenter instance) {
    NewReminderFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    NewReminderFragmentPresenter_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm.
   */
  private MyRemindersFragmentPresenter injectMyRemindersFragmentPresenter(
      MyRemindersFragmentPresenter instance) {
    MyRemindersFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm.
   */
  private TimeTakingDragFragmentPresenter injectTimeTakingDragFragmentPresenter(
      TimeTakingDragFragmentPresenter instance) {
    TimeTakingDragFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm.
   */
  private ChoosePharmacyDepartmentFragmentPresenter injectChoosePharmacyDepartmentFragmentPresenter(
      ChoosePharmacyDepartmentFragmentPresenter instance) {
    ChoosePharmacyDepartmentFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets only the Realm.
   */
  private ListPharmaciesFragmentPresenter injectListPharmaciesFragmentPresenter(
      ListPharmaciesFragmentPresenter instance) {
    ListPharmaciesFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets SharedPrefs before the repository, so a null SharedPrefs fails the injection before the
   * network chain is built.
   */
  private BarCodeScannerFragmentPresenter injectBarCodeScannerFragmentPresenter(
      BarCodeScannerFragmentPresenter instance) {
    BarCodeScannerFragmentPresenter_MembersInjector.injectSharedPrefs(instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BarCodeScannerFragmentPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only the repository.
   */
  private PhoneConfirmationScannedCardFragmentPresenter injectPhoneConfirmationScannedCardFragmentPresenter(
      PhoneConfirmationScannedCardFragmentPresenter instance) {
    PhoneConfirmationScannedCardFragmentPresenter_MembersInjector.injectRepository(
        instance,
        provideRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets SharedPrefs, the repository and the Realm. The SharedPrefs check runs first, so a null
   * result throws before either memoized chain is started.
   */
  private SMSConfirmationScannedCardFragmentPresenter injectSMSConfirmationScannedCardFragmentPresenter(
      SMSConfirmationScannedCardFragmentPresenter instance) {
    SMSConfirmationScannedCardFragmentPresenter_MembersInjector.injectSharedPrefs(
        instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SMSConfirmationScannedCardFragmentPresenter_MembersInjector.injectRepository(
        instance,
        provideRepositoryProvider.get());
    SMSConfirmationScannedCardFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets the Realm, the repository and then SharedPrefs. Here the null check on SharedPrefs runs
   * last, after both chains may already have been built.
   */
  private SelectedBookmarkFragmentPresenter injectSelectedBookmarkFragmentPresenter(
      SelectedBookmarkFragmentPresenter instance) {
    SelectedBookmarkFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    SelectedBookmarkFragmentPresenter_MembersInjector.injectRepository(
        instance,
        provideRepositoryProvider.get());
    SelectedBookmarkFragmentPresenter_MembersInjector.injectSharedPrefs(
        instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the Realm, SharedPrefs and the repository.
   */
  private DetailedOrderFragmentPresenter injectDetailedOrderFragmentPresenter(
      DetailedOrderFragmentPresenter instance) {
    DetailedOrderFragmentPresenter_MembersInjector.injectRealm(instance,
        provideRealmInstanceProvider.get());
    DetailedOrderFragmentPresenter_MembersInjector.injectSharedPrefs(instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    DetailedOrderFragmentPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only SharedPrefs, read fresh from the application component. Neither memoized chain is
   * touched.
   */
  private MainActivityPresenter injectMainActivityPresenter(MainActivityPresenter instance) {
    MainActivityPresenter_MembersInjector.injectSharedPrefs(instance,
        Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the repository, then the Realm.
   */
  private DetailedDepartmentFragmentPresenter injectDetailedDepartmentFragmentPresenter(
      DetailedDepartmentFragmentPresenter instance) {
    DetailedDepartmentFragmentPresenter_MembersInjector.injectRepository(instance,
        provideRepositoryProvider.get());
    DetailedDepartmentFragmentPresenter_MembersInjector.injectRealm(
        instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Sets SharedPrefs, the repository and the Realm, in the same order as the scanned-card SMS
   * helper.
   */
  private SMSConfirmationFragmentPresenter injectSMSConfirmationFragmentPresenter(
      SMSConfirmationFragmentPresenter instance) {
    SMSConfirmationFragmentPresenter_MembersInjector.injectSharedPrefs(
        instance, Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SMSConfirmationFragmentPresenter_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    SMSConfirmationFragmentPresenter_MembersInjector.injectRealm(instance, provideRealmInstanceProvider.get());
    return instance;
  }

  /**
   * Each inject overload is chosen by the argument's static type and forwards to the matching
   * helper, discarding the instance the helper returns.
   */
  @Override
  public void inject(DetailedDepartmentFragmentPresenter presenter) {
    injectDetailedDepartmentFragmentPresenter(presenter);
  }

  @Override
  public void inject(SignInFragmentPresenter presenter) {
    injectSignInFragmentPresenter(presenter);
  }

  @Override
  public void inject(SMSConfirmationFragmentPresenter presenter) {
    injectSMSConfirmationFragmentPresenter(presenter);
  }

  @Override
  public void inject(SplashActivityPresenter presenter) {
    injectSplashActivityPresenter(presenter);
  }

  @Override
  public void inject(MainActivityPresenter presenter) {
    injectMainActivityPresenter(presenter);
  }

  @Override
  public void inject(MyShoppingCartFragmentPresenter presenter) {
    injectMyShoppingCartFragmentPresenter(presenter);
  }

  @Override
  public void inject(DetailedDragFragmentPresenter presenter) {
    injectDetailedDragFragmentPresenter(presenter);
  }

  @Override
  public void inject(BuyHistoryFragmentPresenter presenter) {
    injectBuyHistoryFragmentPresenter(presenter);
  }

  @Override
  public void inject(HomeFragmentPresenter presenter) {
    injectHomeFragmentPresenter(presenter);
  }

  @Override
  public void inject(CatalogueFragmentPresenter presenter) {
    injectCatalogueFragmentPresenter(presenter);
  }

  @Override
  public void inject(SalesAndPromotionsFragmentPresenter presenter) {
    injectSalesAndPromotionsFragmentPresenter(presenter);
  }

  /**
   * Does nothing. No injector is called, so this presenter receives no repository, Realm or
   * SharedPrefs from this component.
   */
  @Override
  public void inject(SuccessFragmentPresenter presenter) {
  }

  @Override
  public void inject(SearchFragmentPresenter presenter) {
    injectSearchFragmentPresenter(presenter);
  }

  @Override
  public void inject(MapMapPharmaciesFragmentPresenter presenter) {
    injectMapMapPharmaciesFragmentPresenter(presenter);
  }

  @Override
  public void inject(EditProfileFragmentPresenter presenter) {
    injectEditProfileFragmentPresenter(presenter);
  }

  @Override
  public void inject(DragsFragmentPresenter presenter) {
    injectDragsFragmentPresenter(presenter);
  }

  @Override
  public void inject(ChooseCityFragmentPresenter presenter) {
    injectChooseCityFragmentPresenter(presenter);
  }

  @Override
  public void inject(SubCatalogueFragmentPresenter presenter) {
    injectSubCatalogueFragmentPresenter(presenter);
  }

  @Override
  public void inject(NotificationFragmentPresenter presenter) {
    injectNotificationFragmentPresenter(presenter);
  }

  @Override
  public void inject(AboutUsFragmentPresenter presenter) {
    injectAboutUsFragmentPresenter(presenter);
  }

  @Override
  public void inject(NewReminderFragmentPresenter presenter) {
    injectNewReminderFragmentPresenter(presenter);
  }

  @Override
  public void inject(MyRemindersFragmentPresenter presenter) {
    injectMyRemindersFragmentPresenter(presenter);
  }

  @Override
  public void inject(TimeTakingDragFragmentPresenter presenter) {
    injectTimeTakingDragFragmentPresenter(presenter);
  }

  @Override
  public void inject(ChoosePharmacyDepartmentFragmentPresenter presenter) {
    injectChoosePharmacyDepartmentFragmentPresenter(presenter);
  }

  @Override
  public void inject(ListPharmaciesFragmentPresenter presenter) {
    injectListPharmaciesFragmentPresenter(presenter);
  }

  @Override
  public void inject(BarCodeScannerFragmentPresenter presenter) {
    injectBarCodeScannerFragmentPresenter(presenter);
  }

  @Override
  public void inject(PhoneConfirmationScannedCardFragmentPresenter presenter) {
    injectPhoneConfirmationScannedCardFragmentPresenter(presenter);
  }

  @Override
  public void inject(SMSConfirmationScannedCardFragmentPresenter presenter) {
    injectSMSConfirmationScannedCardFragmentPresenter(presenter);
  }

  @Override
  public void inject(SelectedBookmarkFragmentPresenter presenter) {
    injectSelectedBookmarkFragmentPresenter(presenter);
  }

  @Override
  public void inject(DetailedOrderFragmentPresenter presenter) {
    injectDetailedOrderFragmentPresenter(presenter);
  }

  /**
   * Collects constructor inputs. Every field stays null until its setter is called or build()
   * fills in a default.
   */
  public static final class Builder {
    private NetworkModule networkModule;
    private RealmModule realmModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module right here, so the error points at the setter call rather
     * than at build().
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Same rule as the network module setter: null is rejected immediately.
     */
    public Builder realmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }

    /**
     * Required input. There is no default, so build() fails if this setter was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Creates a new component each time, so memoized instances are shared within a component, not
     * across components. Missing modules are created with their no-argument constructors and
     * written back into the builder, so a second build() from the same builder reuses those module
     * objects. A missing application component makes checkBuilderRequirement throw an
     * IllegalStateException.
     */
    public NetworkComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (realmModule == null) {
        this.realmModule = new RealmModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNetworkComponent(networkModule, realmModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's sharedPreferences() method to the Provider interface so it
   * can be passed to the RealmConfiguration factory. It caches nothing itself; caching comes from
   * the DoubleCheck around the configuration.
   */
  private static class SharedPrefsProvider implements Provider<SharedPrefs> {
    private final ApplicationComponent applicationComponent;

    SharedPrefsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedPrefs get() {
      return Preconditions.checkNotNull(applicationComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
