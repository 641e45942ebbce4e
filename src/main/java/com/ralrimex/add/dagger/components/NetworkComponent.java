/*
 * Declares a PerActivity Dagger graph that depends on ApplicationComponent and adds NetworkModule
 * and RealmModule; it fills the @Inject members of the landing and main presenters. Within one
 * component instance, NetworkModule's scoped bindings (OkHttpClient, Gson, Retrofit,
 * RetrofitRepository) are created once and shared by every presenter injected through it.
 * SharedPrefs comes from the ApplicationComponent supplied when this component is built. A
 * presenter's injected members stay unset until the matching inject overload has been called on
 * it.
 */
package com.ralrimex.add.dagger.components;

import com.ralrimex.add.dagger.modules.NetworkModule;
import com.ralrimex.add.dagger.modules.RealmModule;
import com.ralrimex.add.dagger.scopes.PerActivity;
import com.ralrimex.add.presenters.landing.SMSConfirmationFragmentPresenter;
import com.ralrimex.add.presenters.landing.SignInFragmentPresenter;
import com.ralrimex.add.presenters.landing.SplashActivityPresenter;
import com.ralrimex.add.presenters.main.AboutUsFragmentPresenter;
import com.ralrimex.add.presenters.main.BarCodeScannerFragmentPresenter;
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
import com.ralrimex.add.presenters.main.MapMapPharmaciesFragmentPresenter;
import com.ralrimex.add.presenters.main.MyRemindersFragmentPresenter;
import com.ralrimex.add.presenters.main.MyShoppingCartFragmentPresenter;
import com.ralrimex.add.presenters.main.NewReminderFragmentPresenter;
import com.ralrimex.add.presenters.main.NotificationFragmentPresenter;
import com.ralrimex.add.presenters.main.PhoneConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.presenters.main.SMSConfirmationScannedCardFragmentPresenter;
import com.ralrimex.add.presenters.main.SalesAndPromotionsFragmentPresenter;
import com.ralrimex.add.presenters.main.SearchFragmentPresenter;
import com.ralrimex.add.presenters.main.SelectedBookmarkFragmentPresenter;
import com.ralrimex.add.presenters.main.SubCatalogueFragmentPresenter;
import com.ralrimex.add.presenters.main.SuccessFragmentPresenter;
import com.ralrimex.add.presenters.main.TimeTakingDragFragmentPresenter;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class},
        modules = {NetworkModule.class,
                RealmModule.class
        })
public interface NetworkComponent {
    // Each overload injects members for exactly its declared parameter type. Dagger picks the
    // overload from the static type at the call site, so a presenter passed through a supertype
    // reference would not get its subclass fields filled.
    void inject(SplashActivityPresenter presenter);
    void inject(SignInFragmentPresenter presenter);
    void inject(SMSConfirmationFragmentPresenter presenter);
    // Calling inject again on the same presenter reassigns its fields, and scoped bindings such as
    // RetrofitRepository resolve to the same instances as before from this component object.
    void inject(MainActivityPresenter presenter);
    void inject(AboutUsFragmentPresenter presenter);
    void inject(MapMapPharmaciesFragmentPresenter presenter);
    void inject(DetailedDepartmentFragmentPresenter presenter);
    void inject(DetailedDragFragmentPresenter presenter);
    void inject(SalesAndPromotionsFragmentPresenter presenter);
    void inject(BuyHistoryFragmentPresenter presenter);
    void inject(EditProfileFragmentPresenter presenter);
    void inject(CatalogueFragmentPresenter presenter);
    void inject(MyShoppingCartFragmentPresenter presenter);
    void inject(SubCatalogueFragmentPresenter presenter);
    void inject(SearchFragmentPresenter presenter);
    void inject(DragsFragmentPresenter presenter);
    void inject(ChooseCityFragmentPresenter presenter);
    void inject(ListPharmaciesFragmentPresenter presenter);
    void inject(HomeFragmentPresenter presenter);
    void inject(NotificationFragmentPresenter presenter);
    void inject(MyRemindersFragmentPresenter presenter);
    void inject(NewReminderFragmentPresenter presenter);
    void inject(TimeTakingDragFragmentPresenter presenter);
    void inject(ChoosePharmacyDepartmentFragmentPresenter presenter);
    void inject(BarCodeScannerFragmentPresenter presenter);
    void inject(PhoneConfirmationScannedCardFragmentPresenter presenter);
    void inject(SMSConfirmationScannedCardFragmentPresenter presenter);
    void inject(DetailedOrderFragmentPresenter presenter);
    void inject(SuccessFragmentPresenter presenter);
    // A presenter type with no overload here cannot be injected by this component; an overload
    // must be added before its @Inject members will be filled.
    void inject(SelectedBookmarkFragmentPresenter presenter);
}
