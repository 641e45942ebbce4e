/*
 * Drives a bookmarks screen. It loads the current user's wishlist, removes single items, fetches
 * one product's full details and keeps the shopping-cart badge in step across the open fragments.
 * Dependencies are injected in onFragmentReady, so every request method relies on that having run
 * first. Each server call builds a JSON body by string concatenation, posts it through the
 * repository and adds the returned Disposable to activeRequests. Replies with a true "s" flag are
 * parsed and passed to the fragment; false replies show the "m" text as a toast.
 */
package com.ralrimex.add.presenters.main;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.models.ServerResponse;
import com.ralrimex.add.models.wishlist.Data;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IBookmarksFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.ProductsListFragment;
import com.ralrimex.add.views.fragments.main.SearchFragment;
import com.ralrimex.add.views.fragments.main.SelectedBookmarkFragment;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectedBookmarkFragmentPresenter extends BaseFragmentPresenter<MainActivity, SelectedBookmarkFragment> implements IBookmarksFragmentPresenterOpts {
    @Inject
    Realm realm;
    @Inject
    RetrofitRepository repository;
    @Inject
    SharedPrefs sharedPrefs;

    @Override
    public void onFragmentReady(SelectedBookmarkFragment fragment) {
        super.onFragmentReady(fragment);
        // Builds a new network component on each call and injects realm, repository and
        // sharedPrefs; until this runs those fields are null.
        DaggerNetworkComponent.builder().applicationComponent(((PharmacyApp)activity.getApplication()).getComponent()).build().inject(this);
    }

    @Override
    public void onBasketAction(MyShoppingCartFragment.BadgeChangeListener badgeChangeListener){
        activity.startMyShoppingCartFragment(badgeChangeListener);
    }

    public void getCustomerWishlist(){

        // The user id comes from sharedPrefs.getUser(), so a user must already be stored. The
        // language comes from the app setting, whereas fetchDetailedDrag reads the device locale.
        String content =
                "{ \n" +
                        "    a: \"YOUR_API_KEY\", \n" +
                        "    m: \"getCustomerWishlist\", \n" +
                        "    p: {\n" +
                        "      p: \"" + sharedPrefs.getUser().getId() + "\",\n" +
                        "      lang: \"" + sharedPrefs.getAppLanguage() + "\"\n" +
                        "    }\n" +
                        "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // The reply handler uses fragment and activity, so both must still be set when the
        // response arrives; network errors are only logged.
        Disposable requestSubscription = repository.getCustomerWishlist(requestBody)
                .subscribe(jsonObject -> {
                    if (jsonObject.get("s").getAsBoolean()) {
                        // The anonymous TypeToken subclass keeps the List<Data> element type, so
                        // Gson builds Data objects rather than generic maps.
                        Type listType = new TypeToken<List<Data>>() {}.getType();
                        List<Data> wishlistData = new Gson().fromJson(jsonObject.get("d"), listType);
                        ((SelectedBookmarkFragment) fragment).updateBookmarkFromServer(wishlistData);
                    } else {
                        // On a false flag the fragment's list is left as it was; the user only
                        // sees the server message.
                        Toast.makeText(activity, jsonObject.get("m").getAsString(), Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "Success: " + jsonObject.get("m").getAsString());
                    }
                }, throwable -> Log.e("TAG", "getCustomerWishlist failed", throwable));
        activeRequests.add(requestSubscription);
    }


    public void removeCustomerWishlistItem(Data data){
        // Sends the user id with the id of the item to remove. On success this method only logs
        // and does not update the fragment.
        String content =
                "{ \n" +
                        "    a: \"YOUR_API_KEY\", \n" +
                        "    m: \"removeGoodsFromCustomerWishlist\", \n" +
                        "    p: {\n" +
                        "      p: \"" + sharedPrefs.getUser().getId() + "\",\n" +
                        "      i: \"" +  data.getId() + "\"\n" +
                        "    }\n" +
                        "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        Disposable wishlistSubscription = repository.removeGoodsFromCustomerWishlist(requestBody)
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        if (jsonObject.get("s").getAsBoolean()) {
                        Log.e("TAG", "WishlistItem removed:" + jsonObject.get("s").getAsBoolean());

                        } else {
                            Toast.makeText(activity, jsonObject.get("m").getAsString(), Toast.LENGTH_SHORT).show();
                            Log.e("TAG", "Success: " + jsonObject.get("m").getAsString());
                        }
                    }
                }, throwable -> Log.e("TAG", "removeGoodsFromCustomerWishlist failed", throwable));
        activeRequests.add(wishlistSubscription);
    }

    @Override
    public void updateShoppingCartBadge(){
        // One stored Drag with countOnShoppingCart above zero is enough to mark the cart as
        // non-empty: counts 0, 0, 2 give true.
        if (realm.where(Drag.class).greaterThan("countOnShoppingCart", 0).findAll().size() > 0){
            updateAllFragmentBadges(true);
        } else {
            updateAllFragmentBadges(false);
        }
    }

    @Override
    public void onCatalogueAction() {
        // Selects tab index 2 only if MainFragment is found by tag, but pops the back stack in
        // either case.
        MainFragment mainFragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        if (mainFragment != null){
            mainFragment.selectTab(2);
        }
        activity.popBackStack();
    }

    /**
     * Sends the same flag to this fragment and to each of MainFragment, SubCatalogueFragment,
     * ProductsListFragment and SearchFragment found by tag. Any of those not in the fragment
     * manager is skipped.
     */
    private void updateAllFragmentBadges(boolean isNewShoppingCart){
        fragment.updateShoppingCartBadge(isNewShoppingCart);
        MainFragment mainFragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        if (mainFragment != null){
            mainFragment.updateShoppingCartBadge(isNewShoppingCart);
        }
        SubCatalogueFragment subCatalogueFragment = (SubCatalogueFragment) activity.getSupportFragmentManager().findFragmentByTag("SubCatalogueFragment");
        if (subCatalogueFragment != null){
            subCatalogueFragment.updateShoppingCartBadge(isNewShoppingCart);
        }
        ProductsListFragment productsListFragment = (ProductsListFragment) activity.getSupportFragmentManager().findFragmentByTag("ProductsListFragment");
        if (productsListFragment != null){
            productsListFragment.updateShoppingCartBadge(isNewShoppingCart);
        }
        SearchFragment searchFragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        if (searchFragment != null){
            searchFragment.updateShoppingCartBadge(isNewShoppingCart);
        }
    }

    @Override
    public void onDragAction(Drag drag) {
        // The callback is empty, so the cart result that the detail screen reports back is ignored
        // here.
        activity.startDetailedDragFragment(drag.getId(), isShoppingCartItemExist -> {});
    }

    @Override
    public void fetchDetailedDrag(long goodsID){
        // Sends "ru" only when the device locale language is "ru"; any other, such as "en", sends
        // "ua". This body uses the longer apiKey/category/method/params layout rather than the
        // short a/m/p one.
        String content = "{\"apiKey\": \"YOUR_API_KEY\"," +
                "\"category\": \"aws\"," +
                "\"method\": \"getGoodsXByID\"," +
                "\"params\": {\"goodsID\": \"" + goodsID + "\",lang: \"" + (!Locale.getDefault().getLanguage().equals("ru") ? "ua" : "ru") + "\"}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        Disposable requestSubscription = repository.getGoodsXByID(requestBody).subscribe(new Consumer<ServerResponse>() {
            @Override
            public void accept(ServerResponse serverResponse) throws Exception {
                // The message holds a JSON document wrapped in a quoted, escaped string, so it is
                // unwrapped and then parsed a second time.
                if (serverResponse.isSuccess()) {
                    String message = serverResponse.getMessage();
                    // Drops the first and last characters, which are the surrounding quotes; a
                    // message shorter than two characters throws here.
                    message = message.substring(1, message.length() - 1);
                    // First turns each run of three backslashes and a quote into an apostrophe,
                    // then strips all remaining backslashes. Stripping first would turn those runs
                    // into bare quotes inside string values.
                    message = message.replace(("\\\\\\\""), "'");
                    message = message.replace(("\\"), "");
                    Gson gson = new GsonBuilder().create();
                    Type type = new TypeToken<ServerResponse<Drag>>() {}.getType();
                    ServerResponse<Drag> response = gson.fromJson(message, type);
                    Drag detailedDrags = response.getData();
                    // Only non-null data reaches the fragment; a false flag or empty data leaves
                    // the screen unchanged, with no message.
                    if (detailedDrags != null) {
                        ((SelectedBookmarkFragment) fragment).onDataFetched(detailedDrags);
                    }
                }
            }
        }, throwable -> Log.e("TAG", "getGoodsXByID failed", throwable));
        activeRequests.add(requestSubscription);
    }
}
