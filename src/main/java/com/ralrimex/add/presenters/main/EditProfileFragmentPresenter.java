/*
 * Saves the edited profile to the server and, if that save succeeds, reads the customer record
 * back, stores it and closes the screen. onEditProfileAction posts a setCustomerInfo JSON body
 * through the injected repository. On success it calls fetchUserInfo, which posts getCustomerInfo
 * for the same phone number, unwraps the JSON held inside the reply message, saves the customer
 * through SharedPrefs and passes it to the main and profile fragments. Both requests add their
 * subscriptions to activeRequests and share one error handler.
 */
package com.ralrimex.add.presenters.main;

import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.models.ServerResponse;
import com.ralrimex.add.models.User;
import com.ralrimex.add.models.UserWrapper;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IEditProfileFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.EditProfileFragment;
import com.ralrimex.add.views.fragments.main.MainFragment;
import com.ralrimex.add.views.fragments.main.ProfileFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditProfileFragmentPresenter extends BaseFragmentPresenter<MainActivity, EditProfileFragment>
        implements IEditProfileFragmentPresenterOpts {
    /**
     * Both fields stay null until onFragmentReady has run the injection, so the actions below
     * depend on it having run first.
     */
    @Inject RetrofitRepository repository;
    @Inject SharedPrefs sharedPrefs;

    // A failed save or read-back shows the error and ends the progress.
    private final Consumer<Throwable> onRequestFailed = throwable -> {
        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        fragment.hideProgress();
    };

    @Override public void onFragmentReady(EditProfileFragment fragment) {
        super.onFragmentReady(fragment);
        // Builds a network component on top of the application's component and uses it to fill the
        // @Inject fields of this presenter.
        DaggerNetworkComponent.builder().applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build().inject(this);
    }

    @Override public void onEditProfileAction(String phoneNumber, String lastName, String name, String middleName,
                                              String email) {
        // Each value goes through escapeJson so that a quote or backslash typed by the user stays
        // inside its JSON string. The three name parts are joined with single spaces in the order
        // name, last name, middle name: X, Y and Z give "X Y Z".
        String request = "{\"apiKey\": \"YOUR_API_KEY\",\"category\": \"aws\",\"method\": \"setCustomerInfo\",\"params\": {\"phoneNo\": \""+escapeJson(phoneNumber)+"\", customerName: \""+escapeJson(name)+" "+escapeJson(lastName)+" "+escapeJson(middleName)+"\", "+"email: \""+escapeJson(email)+"\""+"}}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                request);
        // A successful save leaves the progress shown; fetchUserInfo either hides it or closes the
        // screen.
        Disposable disposable = repository.setCustomerInfo(body).subscribe(new Consumer<ServerResponse>() {
            @Override public void accept(ServerResponse serverResponse) throws Exception {
                if (serverResponse.isSuccess()) {
                    fetchUserInfo(phoneNumber);
                } else {
                        // A failure reported by the server shows the server's own message instead
                        // of the generic error string.
                        Toast.makeText(activity, serverResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        fragment.hideProgress();
                }
            }
        }, onRequestFailed);
        // The subscription is kept with the other requests of this presenter in activeRequests.
        activeRequests.add(disposable);
    }

    private void fetchUserInfo(final String phoneNumberString) {

        // The key is spelled PhoneNo here and phoneNo in the save request. The number is sent
        // exactly as the user typed it.
        String request = "{\"apiKey\": \"YOUR_API_KEY\",\"category\": \"aws\",\"method\": \"getCustomerInfo\",\"params\": {\"PhoneNo\": \""+escapeJson(phoneNumberString)+"\"}}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);


        Disposable disposable = repository.getCustomerInfo(body).subscribe(new Consumer<ServerResponse>() {
            @Override public void accept(ServerResponse serverResponse) throws Exception {
                if (serverResponse.isSuccess()) {
                    // The first and last characters, the wrapping quotes, are cut off. Each
                    // backslash-backslash-backslash-quote run then becomes an apostrophe, and
                    // every remaining backslash is removed. For example, the text "{\"data\":1}"
                    // with its outer quotes becomes {"data":1}.
                    String message = serverResponse.getMessage();
                    // the message holds the response as a quoted, escaped JSON string
                    String substringJson = message.substring(1, message.length()-1).replace("\\\\\\\"", "'").replace("\\", "");

                    // The TypeToken keeps the generic argument, so getData returns a UserWrapper
                    // rather than an untyped map.
                    ServerResponse<UserWrapper> customerResponse = new GsonBuilder().create().fromJson(substringJson, new TypeToken<ServerResponse<UserWrapper>>(){}.getType());
                    UserWrapper data = customerResponse.getData();
                    // If the wrapper or the customer is missing, nothing is saved, but the screen
                    // is still closed below.
                    if (data != null) {
                        User customer = data.getCustomer();
                        // For example, "+7 (900) 123 45 67" loses "+", then " (", then ") ", then
                        // the spaces, which leaves 79001234567. Any other character makes
                        // Long.valueOf throw, and RxJava passes that exception to onRequestFailed.
                        if (customer != null) {
                            // the user id is the phone number reduced to its digits
                            customer.setId(Long.valueOf(phoneNumberString.replace("+", "").replace(" (", "").replace(") ", "").replace(" ", "")));
                            sharedPrefs.updateUser(customer);
                            updateUserInfo(customer);

                        }
                    }
                    ((MainActivity)activity).onBackPressed();
                } else {
                    Toast.makeText(activity, serverResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // Progress is hidden here and on error. On success the screen is closed instead.
                    fragment.hideProgress();
                }
            }
        }, onRequestFailed);
        activeRequests.add(disposable);
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the reverse order, the backslash added
     * in front of each quote would be doubled too. a"b becomes a\"b. Null is returned unchanged.
     */
    private static String escapeJson(String value) {
        if (value == null) return null;
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Each fragment is looked up by its tag, and one that is not in the fragment manager is
     * skipped.
     */
    private void updateUserInfo(User user) {
        MainFragment mainFragment =
                (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        if (mainFragment != null) mainFragment.updateUserInfo(user);
        ProfileFragment profileFragment =
                (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        if (profileFragment != null) profileFragment.updateUserInfo(user);
    }

    @Override public void onDestroyView() {
        activity.hideKeyboard();
    }

    /**
     * Reports a fixed screen name, and does nothing while no activity is attached.
     */
    @Override public void sendFirebaseAnalyticsData() {
        if (activity != null)
            PharmacyApp.getFirebaseAnalytics().setCurrentScreen(activity, "Редактирование профиля", null);
    }
}
