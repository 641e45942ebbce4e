/*
 * Handles the result of a code check: when the code is valid it starts four independent network
 * requests whose results go into shared preferences or Realm, then opens the main screen. Each
 * request reports to one shared listener that counts successes and failures and acts only once all
 * four have answered, either quietly or with an error toast. Every subscription is added to
 * activeRequests, so onDestroyView can cancel outstanding calls. onFragmentReady must run first,
 * since it sets the activity and injects the repository, preferences and Realm that the requests
 * use.
 */
package com.ralrimex.add.presenters.landing;

import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.ServerResponse;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.models.User;
import com.ralrimex.add.models.UserWrapper;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.ISMSConfirmationFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.activities.SplashActivity;
import com.ralrimex.add.views.fragments.landing.SMSConfirmationFragment;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SMSConfirmationFragmentPresenter extends BaseFragmentPresenter<SplashActivity,
        SMSConfirmationFragment> implements ISMSConfirmationFragmentPresenterOpts {

    /**
     * Set from the temporary identifier in onEnterAction before any request is built, since all
     * four request bodies embed it.
     */
    private long userId;

    @Inject
    SharedPrefs sharedPrefs;

    @Inject
    RetrofitRepository repository;

    @Inject
    Realm realm;

    /**
     * Created in onFragmentReady; its counters are not reset by onEnterAction.
     */
    private FetchedDataListener fetchedDataListener;

    /**
     * Must equal the number of requests fetchRequiredData starts, four, or the completion check
     * fires too early or never.
     */
    private int RESPONSES_REQUIRED = 4;

    @Override
    public void onFragmentReady(SMSConfirmationFragment fragment) {
        // super sets activity, which the Dagger builder below reads through
        // activity.getApplication(); swapping these lines would read activity before it is set.
        super.onFragmentReady(fragment);

        DaggerNetworkComponent.builder().applicationComponent(((PharmacyApp) activity.getApplication())
                .getComponent()).build().inject(this);

        initFetchDataListener();
    }

    private void initFetchDataListener() {
        fetchedDataListener = new FetchedDataListener() {

            int successResponsesCount = 0;
            int failedResponsesCount = 0;

            // Completion fires when successes plus failures reach RESPONSES_REQUIRED, on whichever
            // callback comes last. For example, with one failure first and three successes after,
            // the third success meets 3 == 4 - 1, shows the error toast and still opens the main
            // screen.
            @Override
            public void onDataFetched() {
                ++successResponsesCount;
                if (successResponsesCount == RESPONSES_REQUIRED - failedResponsesCount) {
                    if (failedResponsesCount > 0) {
                        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                    fragment.hideProgressBar();
                    activity.startMainActivity();
                }
            }

            // Mirrors onDataFetched: if the last response is a failure, this branch finishes
            // instead, storing a User holding only userId and always showing the error toast. With
            // three successes first, the failure meets 1 == 4 - 3.
            @Override
            public void onFailureFetchingData() {
                ++failedResponsesCount;
                if (failedResponsesCount == RESPONSES_REQUIRED - successResponsesCount) {
                    sharedPrefs.updateUser(new User(userId));
                    fragment.hideProgressBar();
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                    activity.startMainActivity();
                }
            }
        };
    }

    @Override
    public void onEnterAction(boolean isCodeValid) {
        // On a mismatch only the progress bar is hidden and no request is started.
        if (isCodeValid) {
            userId = Utils.getLongUserId(sharedPrefs.getTempIdentifier());
            fetchRequiredData();
        } else {
            Toast.makeText(activity, R.string.codesMismatches, Toast.LENGTH_SHORT).show();
            fragment.hideProgressBar();
        }
    }

    /**
     * Starts the four requests back to back; completion is tracked by counts rather than order, so
     * they may answer in any order.
     */
    private void fetchRequiredData() {
        fetchBonusCardInfo();
        fetchUserInfo();
        fetchBonusCardChronoInfoByCardNo();
        fetchCategories();
    }

    private void fetchCategories() {
        // The language is "ru" when the device locale language is Russian and "ua" for any other.
        String request =
                "{" +
                    "\"apiKey\": \"" + "YOUR_API_KEY" + "\"," +
                    "\"category\": \"" + "aws" + "\"," +
                    "\"method\": \"" + "getGoodsXCats" + "\"," +
                    "\"params\": {" +
                        "\"lang\": \"" + (Locale.getDefault().getLanguage().equals("ru") ? "ru" : "ua") + "\"," +
                        "onlyActive: true" +
                     "}" +
                "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                request);

        // Counts as fetched only when response.isSuccess() is true and the data list is non-null;
        // anything else, including an error passed to the throwable handler, counts as a failure.
        Disposable disposable = repository.getGoodsByXCategory(requestBody)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        String jsonGoodsXCats = response.getMessage();
                        // Strips the first and last characters, turns each run of three
                        // backslashes and a quote into a single quote, then removes every other
                        // backslash. For example, the message "{\"s\":true}" with its outer quotes
                        // becomes {"s":true}.
                        jsonGoodsXCats = jsonGoodsXCats.substring(1, jsonGoodsXCats.length() - 1)
                                .replace("\\\\\\\"", "'")
                                .replace("\\", "");

                        ServerResponse<List<SubCatalogue>> serverResponseCategories = new GsonBuilder().create()
                                .fromJson(jsonGoodsXCats, new TypeToken<ServerResponse<List<SubCatalogue>>>(){}.getType());
                        List<SubCatalogue> responseData = serverResponseCategories.getData();
                        if (responseData != null) {
                            saveCategoriesToRealm(responseData);
                            fetchedDataListener.onDataFetched();
                        } else {
                            fetchedDataListener.onFailureFetchingData();
                        }
                    } else {
                        fetchedDataListener.onFailureFetchingData();
                    }
                }, throwable -> fetchedDataListener.onFailureFetchingData());

        activeRequests.add(disposable);
    }

    private void saveCategoriesToRealm(List<SubCatalogue> responseData) {
        // Deleting every stored entry before copying means categories missing from the new list
        // disappear; doing both in one transaction means a failure leaves the old set in place.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(SubCatalogue.class).findAll().deleteAllFromRealm();
                // Relies on SubCatalogue's primary key; entries with a repeated id end up as a
                // single row.
                realm.copyToRealmOrUpdate(responseData);
            }
        });
    }

    private void fetchBonusCardChronoInfoByCardNo() {

        // Uses short keys, and the number is sent with a leading plus sign, as in
        // fetchBonusCardInfo but not in fetchUserInfo.
        String request =
                "{" +
                    "\"a\": \"" + "YOUR_API_KEY" + "\"," +
                    "\"m\": \"" + "getCustomerPurchaseHistory" + "\"," +
                    "\"p\": {" +
                        "\"p\": \"+" + userId + "\"" +
                    "}" +
                "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                request);

        Disposable disposable = repository.getBonusCardChronoInfoByCardNo(requestBody)
                .subscribe(bonusCardChronoInfo -> {
                    // An empty result counts as a failure, and nothing is stored for it.
                    if (!bonusCardChronoInfo.isEmpty()) {
                        sharedPrefs.updateBonusCardChronoInfo(bonusCardChronoInfo);
                        fetchedDataListener.onDataFetched();
                    } else {
                        fetchedDataListener.onFailureFetchingData();
                    }
                }, throwable -> fetchedDataListener.onFailureFetchingData());
        activeRequests.add(disposable);
    }

    private void fetchBonusCardInfo() {

        String request = "{" +
                "\"apiKey\": \"" + "YOUR_API_KEY" + "\"," +
                "\"category\": \"" + "aws" + "\"," +
                "\"method\": \"" + "getBonusCardInfoByCardNo" + "\"," +
                "\"params\": {" +
                    "\"bonusCardNo\": \"+" + userId + "\"," +
                    "regionCode: \"" + "HC" + "\"" +
                "}" +
            "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);

        Disposable disposable = repository.getBonusCardInfoByCardNo(requestBody)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        String jsonBonusCardInfo = response.getMessage();
                        // Same unwrapping as in fetchCategories; the result is stored as a raw
                        // string without being parsed here, so any successful reply counts as
                        // fetched.
                        jsonBonusCardInfo = jsonBonusCardInfo.substring(1, jsonBonusCardInfo.length() - 1)
                                .replace("\\\\\\\"", "'")
                                .replace("\\", "");
                        sharedPrefs.updateCardInfo(jsonBonusCardInfo);
                        fetchedDataListener.onDataFetched();
                    } else {
                        fetchedDataListener.onFailureFetchingData();
                    }
                }, throwable -> fetchedDataListener.onFailureFetchingData());
        activeRequests.add(disposable);
    }

    private void fetchUserInfo() {

        String request = "{" +
                "\"apiKey\": \"" + "YOUR_API_KEY" + "\"," +
                "\"category\": \"" + "aws" + "\"," +
                "\"method\": \"" + "getCustomerInfo" + "\"," +
                "\"params\": {" +
                    "\"PhoneNo\": \"" + userId + "\"" +
                "}" +
           "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                request);

        Disposable disposable = repository.getCustomerInfo(requestBody)
                .subscribe(response -> {
                    if (response.isSuccess()) {

                        String jsonUserWrapper = response.getMessage();
                        jsonUserWrapper = jsonUserWrapper.substring(1, jsonUserWrapper.length() - 1)
                                .replace("\\\\\\\"", "'")
                                .replace("\\", "");

                        ServerResponse<UserWrapper> serverResponseUser = new GsonBuilder().create()
                                .fromJson(jsonUserWrapper, new TypeToken<ServerResponse<UserWrapper>>(){}.getType());
                        UserWrapper userWrapper = serverResponseUser.getData();

                        // A missing customer inside a present wrapper still counts as success: a
                        // blank User is created so that at least the id is stored.
                        if (userWrapper != null) {
                            User user = userWrapper.getCustomer();
                            if (user == null) {
                                user = new User();
                            }
                            // Always overwrites the id with userId, whatever the server returned.
                            user.setId(userId);
                            sharedPrefs.updateUser(user);
                            fetchedDataListener.onDataFetched();
                        } else {
                            fetchedDataListener.onFailureFetchingData();
                        }
                    } else {
                        fetchedDataListener.onFailureFetchingData();
                    }
                }, throwable -> fetchedDataListener.onFailureFetchingData());
        activeRequests.add(disposable);
    }

    @Override
    public void onSentPasswordAgainAction() {
        activity.onBackPressed();
    }

    @Override
    public void onNavigationAction() {
        activity.onBackPressed();
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        // Skipped while activity is not yet set.
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Авторизация - ввод смс-кода", null);
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard, then disposes every pending request, so no request callback reaches
        // the fragment after its view is gone.
        onHideKeyboard();
        cancelRequests();
    }

    /**
     * Callback pair used only by the counting listener built in initFetchDataListener.
     */
    private interface FetchedDataListener {

        void onDataFetched();

        void onFailureFetchingData();
    }

}
