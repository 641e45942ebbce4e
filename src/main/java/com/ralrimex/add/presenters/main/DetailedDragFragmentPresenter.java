/*
 * Presenter for the single-product screen. Once the fragment is ready, it injects its dependencies
 * through a network component built on the application's component. Product details and cart
 * changes go through the Kotlin product and cart APIs. Cart membership and badge state come from
 * Realm `Drag` rows whose countOnShoppingCart is above zero. Wishlist calls post JSON-style bodies
 * through the Retrofit repository and keep their subscriptions in activeRequests. Navigation is
 * handed to the hosting MainActivity, and onFragmentReady must run before any method that reads
 * sharedPrefs, repository or realm, since those fields stay null until then.
 */
package com.ralrimex.add.presenters.main;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.io.cart.CartApiKt;
import com.ralrimex.add.io.products.ProductsApiFieldKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.models.ShoppingCartDepartment;
import com.ralrimex.add.models.wishlist.Data;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IDetailedDragFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.ProductsListFragment;
import com.ralrimex.add.views.fragments.main.SearchFragment;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment;

import ic.android.ui.toast.ShowToastKt;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DetailedDragFragmentPresenter extends BaseFragmentPresenter<MainActivity, DetailedDragFragment> implements IDetailedDragFragmentPresenterOpts {

    /**
     * Handed as-is to the department chooser screen in onSelectDifferentPharmacyAction.
     */
    private List<ShoppingCartDepartment> cartDepartments = new ArrayList<>();
    /**
     * This field and the two below are filled by the injector called from onFragmentReady.
     */
    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    RetrofitRepository repository;
    @Inject
    Realm realm;

    @Override
    public void onFragmentReady(final DetailedDragFragment fragment) {
        // The base handling runs first; the next statement then reads activity to reach the
        // application component.
        super.onFragmentReady(fragment);
        // Builds a network component on top of the app-wide component and injects sharedPrefs,
        // repository and realm into this presenter.
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build().inject(this);
        // Clears any keyboard left open by the previous screen as this one appears.
        activity.hideKeyboard();
    }

    @Override
    public void onMapAction(LatLng target) {
        activity.startDetailedDepartmentFragment(target);
    }

    @Override
    public void addDragToShoppingCart(long id) {
        CartApiKt.getCartApi().incrementProduct(id);
    }

    @Override
    public void fetchDetailedDrag(long productId) {
        // Three callbacks follow. The no-argument one shows a fixed network-failure toast, the
        // next shows the text it receives as a toast, and the last passes the loaded item to
        // fragment.onDataFetched. Each returns Unit.INSTANCE because these Java lambdas stand in
        // for Kotlin functions returning Unit.
        ProductsApiFieldKt.getProductsApi().getProduct(
                productId,
                () -> {
                    ShowToastKt.showToast("NetworkFailure");
                    return Unit.INSTANCE;
                },
                result -> {
                    ShowToastKt.showToast(result);
                    return Unit.INSTANCE;
                },
                item -> {
                    fragment.onDataFetched(item);
                    return Unit.INSTANCE;
                }
        );
    }

    @Override
    public void onViewDepartmentAction(final Shop department) {
        // Converts the shop's location into a LatLng, so viewing a department reaches the same
        // activity entry as onMapAction.
        activity.startDetailedDepartmentFragment(
                new LatLng(
                        department.getLocation().getLatitude(),
                        department.getLocation().getLongitude()
                )
        );
    }

    @Override
    public void updateAddButton(long dragId) {
        // Realm's findFirst yields null when no row matches. The fragment therefore gets null when
        // the product has no row or a cart count of zero or below, and the row otherwise.
        Drag drags = realm.where(Drag.class).equalTo("id", dragId).greaterThan("countOnShoppingCart", 0).findFirst();
        fragment.updateAddButton(drags);
    }

    @Override
    public void onShoppingCartAction(MyShoppingCartFragment.BadgeChangeListener listener) {
        activity.startMyShoppingCartFragment(listener);
    }

    @Override
    public void updateShoppingCartBadge() {
        // Counts distinct products in the cart, not total quantity: rows with counts 3 and 1 give
        // 2. Any value above zero turns badges on.
        final int goodsOnShoppingCart = realm.where(Drag.class).greaterThan("countOnShoppingCart", 0).findAll().size();
        if (goodsOnShoppingCart > 0) {
            updateAllFragmentBadges(true);
        } else updateAllFragmentBadges(false);
    }

    /**
     * Updates this presenter's fragment first, then each other main-screen fragment found by its
     * tag; fragments not currently in the manager are skipped. MyShoppingCartFragment gets
     * updateShopping without the flag instead of a badge call.
     */
    private void updateAllFragmentBadges(boolean b) {
        fragment.updateShoppingCartBadge(b);
        MainFragment mainFragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        if (mainFragment != null) mainFragment.updateShoppingCartBadge(b);
        SubCatalogueFragment subCatalogueFragment = (SubCatalogueFragment) activity.getSupportFragmentManager().findFragmentByTag("SubCatalogueFragment");
        if (subCatalogueFragment != null) subCatalogueFragment.updateShoppingCartBadge(b);
        ProductsListFragment productsListFragment = (ProductsListFragment) activity.getSupportFragmentManager().findFragmentByTag("ProductsListFragment");
        if (productsListFragment != null) productsListFragment.updateShoppingCartBadge(b);
        BuyHistoryFragment buyHistoryFragment = (BuyHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("BuyHistoryFragment");
        if (buyHistoryFragment != null) buyHistoryFragment.updateShoppingCartBadge(b);
        MyShoppingCartFragment myShoppingCartFragment = (MyShoppingCartFragment) activity.getSupportFragmentManager().findFragmentByTag("MyShoppingCartFragment");
        if (myShoppingCartFragment != null) myShoppingCartFragment.updateShopping();
        SearchFragment searchFragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        if (searchFragment != null) searchFragment.updateShoppingCartBadge(b);
    }

    @Override
    public boolean isOnShoppingCart(long dragId) {
        // Same filter as updateAddButton, but returns whether at least one row matched.
        RealmResults<Drag> drags = realm.where(Drag.class).equalTo("id", dragId).greaterThan("countOnShoppingCart", 0).findAll();
        return drags.size() > 0;
    }

    @Override
    public void onNavigationAction() {
        activity.onBackPressed();
    }

    @Override
    public void removeFromShoppingCart(long dragId) {
        // Cart removal is delegated entirely to the cart API; the Realm rows read above are not
        // touched here.
        CartApiKt.getCartApi().removeProduct(dragId);
    }

    @Override
    public void onSelectDifferentPharmacyAction(Shop chosenDepartment, Shop selectedDepartment, Product drag) {
        // Passes both department choices, the cart departments list and the product to the chooser
        // screen.
        activity.startChoosePharmacyDepartmentFragment(
                chosenDepartment,
                selectedDepartment,
                cartDepartments,
                drag
        );
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        // Reporting is skipped when no activity is attached.
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity,
                    "\u042d\u043a\u0440\u0430\u043d \u0442\u043e\u0432\u0430\u0440\u0430", null /* class override */);
        }
    }

    public void getCustomerWishlist() {
        // Request envelope: m names the server method, and p carries the user id read from
        // sharedPrefs plus the app language.
        String query = "{ \n" +
                "    a: \"YOUR_API_KEY\", \n" +
                "    m: \"getCustomerWishlist\", \n" +
                "    p: {\n" +
                "      p: \"" + sharedPrefs.getUser().getId() + "\",\n" +
                "      lang: \"" + sharedPrefs.getAppLanguage() + "\"\n" +
                "    }\n" +
                "}";
        // Sent with an application/json UTF-8 media type.
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), query);
        Disposable disposable = repository.getCustomerWishlist(requestbody)
                .subscribe(response -> {
                    // The "s" flag selects the branch. On true, "d" is parsed into a List<Data>
                    // through a TypeToken, since the generic type is otherwise erased. On false,
                    // the "m" text is shown as a toast and logged.
                    if (response.get("s").getAsBoolean()) {
                        Type type = new TypeToken<List<Data>>() {
                        }.getType();
                        List<Data> list = new Gson().fromJson(response.get("d"), type);
                        fragment.updateBookmarkFromServer(list);
                    } else {
                        Toast.makeText(activity, response.get("m").getAsString(), Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "Success: " + response.get("m").getAsString());
                    }
                }, throwable -> Log.e("TAG", "getCustomerWishlist failed", throwable));
        // Added to the activeRequests collection along with the other wishlist calls.
        activeRequests.add(disposable);
    }

    public void removeFromWishList(Data data) {
        // Same envelope as getCustomerWishlist, but p carries the item id in i instead of the
        // language.
        String query = "{ \n" +
                "    a: \"YOUR_API_KEY\", \n" +
                "    m: \"removeGoodsFromCustomerWishlist\", \n" +
                "    p: {\n" +
                "      p: \"" + sharedPrefs.getUser().getId() + "\",\n" +
                "      i: \"" + data.getId() + "\"\n" +
                "    }\n" +
                "}";
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), query);
        Disposable disposable = repository.removeGoodsFromCustomerWishlist(requestbody)
                .subscribe(response -> {
                    // Success is only logged. Nothing here updates the fragment, so its bookmark
                    // state is left as it is.
                    if (response.get("s").getAsBoolean()) {
                        Log.e("TAG", "WishlistItem removed:" + response.get("s").getAsBoolean());
                    } else {
                        Toast.makeText(activity, response.get("m").getAsString(), Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "Success: " + response.get("m").getAsString());
                    }
                }, throwable -> Log.e("TAG", "removeGoodsFromCustomerWishlist failed", throwable));
        activeRequests.add(disposable);
    }

    public void addToWishList(Data data) {
        // Mirrors removeFromWishList, with the add method name in m.
        String query = "{ \n" +
                "    a: \"YOUR_API_KEY\", \n" +
                "    m: \"addGoodsToCustomerWishlist\", \n" +
                "    p: {\n" +
                "      p: \"" + sharedPrefs.getUser().getId() + "\",\n" +
                "      i: \"" + data.getId() + "\"\n" +
                "    }\n" +
                "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), query);
        Disposable disposable = repository.addGoodsFromCustomerWishlist(requestBody)
                .subscribe(response -> {
                    if (response.get("s").getAsBoolean()) {
                        Log.e("TAG", "WishlistItem Added:" + response.get("s").getAsBoolean());
                    } else {
                        Toast.makeText(activity, response.get("m").getAsString(), Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "Success: " + response.get("m").getAsString());
                    }
                }, throwable -> Log.e("TAG", "addGoodsToCustomerWishlist failed", throwable));
        activeRequests.add(disposable);
    }

}
