/*
 * Presents the purchase history screen. fetchData parses the bonus-card history JSON cached in
 * SharedPrefs, keeps the orders that earned bonuses and hands them to the fragment. Drag, order
 * and basket actions are forwarded to MainActivity. reorder adds an order item to the Realm cart
 * and then opens the cart. Cart badges are recomputed from Realm and pushed to this fragment and
 * to any of four other main fragments found by tag. Realm, the repository and SharedPrefs are
 * injected in onFragmentReady, so methods that use them depend on that having run first.
 */
package com.ralrimex.add.presenters.main;

import android.util.Log;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.models.ServerResponse;
import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.models.buyhistory.OrderItem;
import com.ralrimex.add.models.buyhistory.ServerShortResponse;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IBuyHistoryFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.BuyHistoryFragment;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.MyShoppingCartFragment;
import com.ralrimex.add.views.fragments.main.ProductsListFragment;
import com.ralrimex.add.views.fragments.main.SearchFragment;
import com.ralrimex.add.views.fragments.main.SubCatalogueFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BuyHistoryFragmentPresenter extends BaseFragmentPresenter<MainActivity, BuyHistoryFragment>
        implements IBuyHistoryFragmentPresenterOpts
{
    /**
     * Number of image responses the fetch listener counts up to before it resets its counter; it
     * starts at 0.
     */
    private int RESPONSES_REQUIRED = 0;

    @Inject
    Realm realm;

    @Inject
    RetrofitRepository repository;

    @Inject
    SharedPrefs sharedPrefs;

    /**
     * Image URLs keyed by goods id, filled by getImageForDrag; an empty string marks a response
     * that carried no Drag.
     */
    private LongSparseArray<String> imageUrlsArray = new LongSparseArray<>();

    private FetchedDataListener fetchedDataListener;

    @Override
    public void onFragmentReady(BuyHistoryFragment fragment)
    {
        super.onFragmentReady(fragment);

        // Builds a network component on the application's component and fills the @Inject fields;
        // it reads activity, so it runs after super.onFragmentReady.
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp)activity.getApplication()).getComponent())
                .build()
                .inject(this);

        fetchedDataListener = new FetchedDataListener()
        {
            // The counter lives in this listener, so it belongs to one presenter instance and
            // persists between responses.
            int successResponsesCount = 0;

            @Override
            public void onDataFetched()
            {
                successResponsesCount++;
                // When the count reaches RESPONSES_REQUIRED it is reset to 0 to start a new round;
                // nothing else is triggered here.
                if (successResponsesCount == RESPONSES_REQUIRED)
                {
                    successResponsesCount = 0;
                };
            }

        };
    }

    @Override
    public void onDragAction(OrderItem bonus)
    {
        // Only the id reaches startDetailedDragFragment, with null as the second argument; the
        // Drag object is not passed on.
        Drag dragFromBonus = new Drag(bonus.getId().intValue());
        dragFromBonus.setPrice(bonus.getPrice());
        activity.startDetailedDragFragment(dragFromBonus.getId(), null);
    }

    @Override
    public void onOrdersAction(BuyHistoryResponse order)
    {
        activity.startDetailedOrderFragment(order, null);
    }

    @Override
    public void onBasketAction(MyShoppingCartFragment.BadgeChangeListener badgeChangeListener)
    {
        activity.startMyShoppingCartFragment(badgeChangeListener);
    }

    @Override
    public void fetchData()
    {
        // Gson returns null for a null or empty string, and that case falls through to
        // hideProgress.
        String json = sharedPrefs.getBonusCardChronoInfo();
        Log.e("TAG", "1fetchData: " + json);

        Gson gson = new GsonBuilder().create();
        ServerShortResponse serverResponse = gson.fromJson(json, ServerShortResponse.class);

        // Anything other than a parsed, successful response only hides the progress indicator and
        // leaves the list as it was.
        if (serverResponse != null && serverResponse.isSuccess())
        {
            List<BuyHistoryResponse> bonusList = serverResponse.getData();
            // Kept orders stay in their original order with their full item lists; an empty result
            // is still passed to the fragment.
            List<BuyHistoryResponse> minimizedBonusList = new ArrayList();

            // An order is kept for an item with a non-zero id, a name and a positive bonus count.
            // It is added once, for its first such item.
            for (BuyHistoryResponse responseObj: bonusList) {
                // Example: items [null, id 0, id 7 with a name and 3 bonuses] skip the first two
                // and keep the order at the third; the break means later items are not checked.
                for (int i = 0; i < responseObj.getOrderItems().size(); i++) {
                    if (responseObj.getOrderItems().get(i) != null) {
                        if (responseObj.getOrderItems().get(i).getId() != 0) {
                            if (responseObj.getOrderItems().get(i).getNameGood() != null) {
                                if (responseObj.getOrderItems().get(i).getNumberBonusesReceived() > 0) {
                                    minimizedBonusList.add(responseObj);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            ((BuyHistoryFragment) fragment).onDataFetched(minimizedBonusList);
        }
        else
            fragment.hideProgress();


    }


    private void getImageForDrag(OrderItem nextBonus)
    {
        // Any default language other than Russian is sent as ua.
        String currentLanguage = Locale.getDefault().getLanguage().equals("ru") ? "ru" : "ua";
        String json = "{\"apiKey\": \"" + "YOUR_API_KEY" + "\"," +
                "\"category\": \"aws\",\"method\": \"getGoodsXByID\"," +
                "\"params\": {\"goodsID\": \"" + nextBonus.getId() + "\",lang: \"" + currentLanguage + "\"}}";

        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The subscription is added to the base presenter's activeRequests, and errors are only
        // logged.
        Disposable request = repository.getGoodsXByID(jsonBody).subscribe(new Consumer<ServerResponse>()
        {
            @Override
            public void accept(ServerResponse serverResponse)
            {
                // A non-success response is ignored, so the listener is not notified and its
                // counter does not advance.
                if (serverResponse.isSuccess())
                {
                    // get raw data string
                    String dataItem = serverResponse.getMessage();
                    // The message holds the payload as a quoted, escaped JSON string. Drop the
                    // first and last characters, turn each run of three backslashes plus a quote
                    // into a single quote, then strip the remaining backslashes. Example:
                    // "{\"data\":{}}" becomes {"data":{}}.
                    String validDataItem = dataItem
                            .substring(1, dataItem.length() - 1)
                            .replace("\\\\\\\"", "\'")
                            .replace("\\", "");

                    Gson gson = new GsonBuilder()
                            .create();
                    // The TypeToken keeps the generic Drag type, so Gson builds the data field as
                    // a Drag.
                    ServerResponse<Drag> serverResponseObject =
                            gson.fromJson(validDataItem, new TypeToken<ServerResponse<Drag>>(){}.getType());
                    Drag drag = serverResponseObject.getData();
                    imageUrlsArray.put(nextBonus.getId().intValue(), drag != null ? drag.getImageUrl() : "");
                    fetchedDataListener.onDataFetched();
                }
            }
        }, throwable -> Log.e("TAG", "getGoodsXByID failed", throwable));
        activeRequests.add(request);
    }

    /** this listener is used for syncing fetching of images for drags from bonuses */
    private interface FetchedDataListener
    {
        void onDataFetched();
    }

    @Override
    public void reorder(OrderItem bonus)
    {
        // creating new object "Drag" and writing it to realm (will be added by default 1 drag)
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Looks up the cart entry by the order item's id; either branch adds exactly one
                // unit to the cart.
                Drag existentDrag = realm.where(Drag.class).equalTo("id", bonus.getId()).findFirst();
                if (existentDrag == null)   //not exists , create new
                {
                    // A new entry copies price, image, quantity and name from the order item and
                    // starts with a cart count of 1.
                    Drag dragFromOrderItem = new Drag(bonus.getId().intValue());
                    dragFromOrderItem.setPrice(bonus.getPrice());
                    dragFromOrderItem.setImageUrl(bonus.getImg());
                    dragFromOrderItem.setCountOnShoppingCart(1);
                    dragFromOrderItem.setQuantity(bonus.getQuantity());
                    dragFromOrderItem.setName(bonus.getNameGood());
                    realm.copyToRealmOrUpdate(dragFromOrderItem);
                    // The cart is opened from inside execute, so before the transaction commits.
                    startShoppingCartFragment();
                }
                else //increase quantity of same drag
                {
                    // Example: an entry with count 2 becomes 3, and its stored price and other
                    // fields are kept.
                    existentDrag.setCountOnShoppingCart(existentDrag.getCountOnShoppingCart() + 1);
                    realm.copyToRealmOrUpdate(existentDrag);
                    startShoppingCartFragment();
                }
            }
        });
    }

    @Override
    public void sendFirebaseAnalyticsData()
    {
        // The screen name is reported only while the presenter is attached to an activity.
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "История покупок", null);
    }

    private void startShoppingCartFragment()
    {
        // The listener clears only this fragment's badge, and only when the cart reports empty; a
        // non-empty cart leaves the badge as it is.
        onBasketAction(new MyShoppingCartFragment.BadgeChangeListener()
        {
            @Override
            public void onBadgeChanged(boolean isShoppingCartNotEmpty)
            {
                if(isShoppingCartNotEmpty)
                    return;
                ((BuyHistoryFragment)fragment).updateShoppingCartBadge(false);
            }
        });
    }

    @Override
    public void updateShoppingCartBadge()
    {
        // True when any stored Drag has a positive cart count: counts [0, 2] give true, while [0,
        // 0] or no rows give false.
        if(realm.where(Drag.class).greaterThan("countOnShoppingCart", 0).findAll().size() > 0)
            updateAllFragmentBadges(true);
        else
            updateAllFragmentBadges(false);
    }

    private void updateAllFragmentBadges(boolean isShoppingCartNotEmpty)
    {
        // This fragment is always updated; each of the other four is looked up by tag and skipped
        // when the fragment manager does not hold it.
        fragment.updateShoppingCartBadge(isShoppingCartNotEmpty);
        MainFragment mainFragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        if(mainFragment != null)
            mainFragment.updateShoppingCartBadge(isShoppingCartNotEmpty);
        SubCatalogueFragment subCatalogueFragment = (SubCatalogueFragment) activity.getSupportFragmentManager().findFragmentByTag("SubCatalogueFragment");
        if(subCatalogueFragment != null)
            subCatalogueFragment.updateShoppingCartBadge(isShoppingCartNotEmpty);
        ProductsListFragment productsListFragment = (ProductsListFragment) activity.getSupportFragmentManager().findFragmentByTag("ProductsListFragment");
        if(productsListFragment != null)
            productsListFragment.updateShoppingCartBadge(isShoppingCartNotEmpty);
        SearchFragment searchFragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        if(searchFragment != null)
            searchFragment.updateShoppingCartBadge(isShoppingCartNotEmpty);
    }
}
