/*
 * Decides what the splash activity does at start-up. If a user id is stored, it fires four
 * requests at the same time: bonus card data, customer data, purchase history and goods
 * categories. A shared counting listener opens the main activity once all four have answered, with
 * an error toast if any of them failed. Without a stored user, it shows sign-in, asks for the SMS
 * permission and hooks incoming SMS codes to the confirmation screen. Results go to SharedPrefs,
 * or to Realm for the categories. Each subscription is added to activeRequests, and onDestroy
 * cancels them and releases the SMS receiver.
 */
package com.ralrimex.add.presenters.landing;

import android.Manifest;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.ServerResponse;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.models.User;
import com.ralrimex.add.models.UserWrapper;
import com.ralrimex.add.presenters.BasePresenter;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SMSReceiver;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.BaseActivity;
import com.ralrimex.add.views.activities.SplashActivity;
import com.ralrimex.add.views.fragments.landing.SMSConfirmationFragment;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SplashActivityPresenter extends BasePresenter<SplashActivity> {

    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    RetrofitRepository repository;
    @Inject
    Realm realm;

    /**
     * Must match the number of requests started in fetchRequiredData; the listener opens the main
     * activity only when successes plus failures reach this count.
     */
    private int RESPONSES_REQUIRED = 4;
    /**
     * Created in initFetchDataListener before any request starts; all four fetches report to this
     * single instance.
     */
    private FetchedDataListener fetchedDataListener;

    /**
     * Set only by registerReceiver; unregisterSMSReceiver relies on it staying null when that
     * method was never called.
     */
    private SMSReceiver smsReceiver;

    @Override
    public void onViewReady(SplashActivity activity) {
        super.onViewReady(activity);

        // Injection must happen before sharedPrefs is read a few lines below, or that read would
        // hit a null field.
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build().inject(this);

        // The listener must exist before fetchRequiredData, since a response could arrive and call
        // it.
        initFetchDataListener();

        // An id of -1 means no user is stored; any other value is treated as the signed-in user's
        // id.
        long userId = sharedPrefs.getUser().getId();
        if (userId != -1) {
            fetchRequiredData(userId);
        } else {
            activity.startSignInFragment();
            // Passing a null listener means nothing here reacts to the user's answer; the receiver
            // is registered either way.
            if (!activity.checkForPermission(Manifest.permission.RECEIVE_SMS)){
                activity.requestForPermissions(null, BaseActivity.PERMISSION_REQUEST_CODE, Manifest.permission.RECEIVE_SMS);
            }
            // The code of an incoming SMS fills the confirmation screen's fields while it is shown.
            activity.registerSMSReceiver((first, second, third, fourth) -> {
                // The code is passed on only while the confirmation fragment is found by its tag
                // and visible; otherwise the SMS is ignored.
                SMSConfirmationFragment confirmation = (SMSConfirmationFragment) activity
                        .getSupportFragmentManager().findFragmentByTag(SMSConfirmationFragment.TAG);
                if (confirmation != null && confirmation.isVisible()) {
                    confirmation.onCodeFromSMSReceived(first, second, third, fourth);
                }
            });
        }
    }

    // Opens the main screen once every required request has either succeeded or failed.
    private void initFetchDataListener() {
        // The two counters live inside this anonymous object, so they start at zero for each call
        // to initFetchDataListener.
        fetchedDataListener = new FetchedDataListener() {
            int successResponsesCount = 0;
            int failedResponsesCount = 0;

            @Override
            public void onDataFetched() {
                successResponsesCount++;
                // Fires once every request has answered. Example with 4 required: failure, then
                // three successes; after the third success 3 == 4 - 1, so the toast shows and the
                // main activity opens.
                if (successResponsesCount == RESPONSES_REQUIRED - failedResponsesCount) {
                    if (failedResponsesCount > 0){
                        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                    activity.startMainActivity();
                }
            }

            @Override
            public void onFailureFetchingData() {
                failedResponsesCount++;
                // Covers the case where the last answer is a failure. Example: three successes,
                // then one failure gives 1 == 4 - 3, so the main screen still opens.
                if (failedResponsesCount == RESPONSES_REQUIRED - successResponsesCount) {
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                    activity.startMainActivity();
                }
            }
        };
    }

    /**
     * Starts four requests that are not chained to each other. Any order of completion works
     * because the listener counts answers rather than waiting on a sequence.
     */
    private void fetchRequiredData(long userId) {
        fetchBonusCardInfo(userId);
        fetchUserInfo(userId);
        fetchBonusCardChronoInfoByCardNo(userId);
        fetchCategories();
    }

    private void fetchCategories() {
        // Only Russian locales send "ru"; any other device language, English included, sends "ua".
        String currLanguage = Locale.getDefault().getLanguage().equals("ru") ? "ru" : "ua";
        String jsonForm = "{\"apiKey\": \"YOUR_API_KEY\"," +
                "\"category\": \"aws\"," +
                "\"method\": \"getGoodsXCats\"," +
                "\"params\": {" +
                "\"lang\": \"" + currLanguage + "\"," +
                "onlyActive: true }}";

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonForm);
        Disposable disposable = repository.getGoodsByXCategory(requestBody)
                .subscribe(s -> {
                    if (s.isSuccess()) {
                        // The payload arrives as a quoted, escaped JSON string.
                        String response = s.getMessage();
                        // Drops the first and last characters (the surrounding quotes). The
                        // three-backslash-quote sequence becomes a single quote, and all remaining
                        // backslashes are then removed. Example: {\"d\":1} becomes {"d":1}. The
                        // message must have at least two characters.
                        String formattedMessage = response.substring(1, response.length() - 1)
                                .replace("\\\\\\\"", "'")
                                .replace("\\", "");
                        Gson gson = new GsonBuilder().create();
                        ServerResponse<List<SubCatalogue>> catalogueResponse = gson.fromJson(formattedMessage, new TypeToken<ServerResponse<List<SubCatalogue>>>() {
                        }.getType());
                        List<SubCatalogue> responseData = catalogueResponse.getData();

                        // A successful response with no data array is still counted as a failure,
                        // because control reaches the failure call below.
                        if (responseData!= null) {
                            saveCategoriesToRealm(responseData);
                            fetchedDataListener.onDataFetched();
                            return;
                        }
                    }
                    fetchedDataListener.onFailureFetchingData();
                }, throwable -> fetchedDataListener.onFailureFetchingData());
        activeRequests.add(disposable);
    }

    /**
     * Runs in one transaction, so readers never see the table half-replaced.
     */
    private void saveCategoriesToRealm(final List<SubCatalogue> responseData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Clears every stored category first, so categories missing from the new response
                // do not remain in the table.
                realm.where(SubCatalogue.class)
                        .findAll()
                        .deleteAllFromRealm();
                realm.copyToRealmOrUpdate(responseData);

            }
        });

    }

    /**
     * The stored user id serves as the card number here. It is sent with a leading "+", for
     * example 12345 becomes "+12345".
     */
    private void fetchBonusCardChronoInfoByCardNo(long cardNo) {
        String jsonForm = "{\"a\": \"YOUR_API_KEY\"," +
                "\"m\": \"getCustomerPurchaseHistory\"," +
                "\"p\": {" +
                "\"p\": \"+" + cardNo +"\"}}";

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonForm);
        Disposable disposable = repository.getBonusCardChronoInfoByCardNo(requestBody)
                .subscribe(jsonElement -> {
                    // An empty response counts as a failure, and the stored history is left
                    // untouched.
                    if (!jsonElement.isEmpty()) {
                        sharedPrefs.updateBonusCardChronoInfo(jsonElement.toString());
                        fetchedDataListener.onDataFetched();
                    } else {
                        fetchedDataListener.onFailureFetchingData();
                    }
                }, throwable -> fetchedDataListener.onFailureFetchingData());
        activeRequests.add(disposable);
    }

    private void fetchUserInfo(long userId) {
        String jsonForm = "{\"apiKey\": \"YOUR_API_KEY\"," +
                "\"category\": \"aws\"," +
                "\"method\": \"getCustomerInfo\"," +
                "\"params\": {" +
                "\"PhoneNo\": \"" + userId + "\"}}";
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonForm);
        Disposable disposable = repository.getCustomerInfo(requestBody)
                .subscribe(s -> {
                    if (s.isSuccess()) {
                        String response = s.getMessage();
                        String formattedMessage = response.substring(1, response.length() - 1)
                                .replace("\\\\\\\"", "'")
                                .replace("\\", "");
                        Gson gson = new GsonBuilder().create();
                        ServerResponse<UserWrapper> myContent = gson.fromJson(formattedMessage, new TypeToken<ServerResponse<UserWrapper>>() {
                        }.getType());
                        UserWrapper responseData = myContent.getData();

                        if (responseData != null) {
                            User user = responseData.getCustomer();
                            // If the response has no customer, an empty User is stored so that the
                            // id below is still kept.
                            if (user == null) {
                                user = new User();
                            }
                            // The server's user object is given the locally known id, so later
                            // requests keep using the same identifier.
                            user.setId(userId);
                            sharedPrefs.updateUser(user);
                            fetchedDataListener.onDataFetched();
                            return;
                        }
                    }
                    fetchedDataListener.onFailureFetchingData();
                }, throwable -> fetchedDataListener.onFailureFetchingData());
        activeRequests.add(disposable);
    }

    private void fetchBonusCardInfo(long userId) {
        String jsonForm = "{\"apiKey\": \"YOUR_API_KEY\"," +
                "\"category\": \"aws\"," +
                "\"method\": \"getBonusCardInfoByCardNo\"," +
                "\"params\": {" +
                "\"bonusCardNo\": \"+" + userId + "\"}}";

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonForm);

        Disposable disposable = repository.getBonusCardInfoByCardNo(requestBody)
                .subscribe(s -> {
                    if (s.isSuccess()) {
                        String response = s.getMessage();
                        String formattedMessage = response.substring(1, response.length() - 1)
                                .replace("\\\\\\\"", "'")
                                .replace("\\", "");

                        // Stores the unescaped JSON text as it is, without parsing it; anything
                        // that reads the card info must parse it itself.
                        sharedPrefs.updateCardInfo(formattedMessage);

                        fetchedDataListener.onDataFetched();
                    } else {
                        fetchedDataListener.onFailureFetchingData();
                    }
                }, throwable -> fetchedDataListener.onFailureFetchingData());
        activeRequests.add(disposable);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Unregisters the SMS receiver first, then cancels the pending requests so that no
        // listener callback runs after teardown.
        unregisterSMSReceiver();
        cancelRequests();
    }

    /**
     * Creates a fresh receiver each time and registers it on the activity for incoming SMS
     * broadcasts. The listener receives whatever the receiver pulls out of each message.
     */
    public void registerReceiver(SMSReceiver.SMSInterceptorListener listener){
        smsReceiver = new SMSReceiver();
        smsReceiver.setInterceptorListener(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        activity.registerReceiver(smsReceiver, filter);
    }

    /**
     * Skips unregistering when registerReceiver was never called. The field is not reset, so this
     * relies on running only once.
     */
    private void unregisterSMSReceiver() {
        if (smsReceiver != null) {
            activity.unregisterReceiver(smsReceiver);
        }
    }

    /**
     * Each fetch calls exactly one of these two methods per request, whether the request succeeds,
     * fails or errors. That keeps the counts in step with RESPONSES_REQUIRED.
     */
    private interface FetchedDataListener {
        void onDataFetched();

        void onFailureFetchingData();
    }

}
