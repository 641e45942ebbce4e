/*
 * Runs the card-scanning screen in the main activity. When the fragment is ready, it injects
 * SharedPrefs and the repository and then checks the camera permission. Depending on that check it
 * asks for the permission, sends the user to the app settings, or leaves the screen. A scanned
 * code is posted with the user's id; a "s" flag of true tells the fragment it succeeded, and
 * otherwise the server's "m" message is shown as a toast. Other methods just open fragments
 * through the activity or report the screen to Firebase Analytics.
 */
package com.ralrimex.add.presenters.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.DaggerNetworkComponent;
import com.ralrimex.add.presenters.BaseFragmentPresenter;
import com.ralrimex.add.presenters.opts.IBarCodeScannerFragmentPresenterOpts;
import com.ralrimex.add.rest.RetrofitRepository;
import com.ralrimex.add.utils.PermissionUtils;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.activities.BaseActivity;
import com.ralrimex.add.views.activities.MainActivity;
import com.ralrimex.add.views.fragments.main.BarCodeScannerFragment;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BarCodeScannerFragmentPresenter extends BaseFragmentPresenter<MainActivity, BarCodeScannerFragment> implements IBarCodeScannerFragmentPresenterOpts {

    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    RetrofitRepository repository;

    @Override
    public void onFragmentReady(BarCodeScannerFragment fragment) {
        super.onFragmentReady(fragment);
        // Injection comes before the permission check and before any onSendCardCode call, both of
        // which need the injected fields.
        DaggerNetworkComponent.builder()
                .applicationComponent(((PharmacyApp) activity.getApplication()).getComponent())
                .build().inject(this);
        requestForCameraPermission();
    }

    /**
     * The dialog cannot be dismissed outside its buttons. One button opens this app's system
     * settings page, where the camera can be allowed by hand. The other pops the back stack, which
     * leaves the scanner.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.camera_alert_text);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.in_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with the app's package name points the settings screen at
                // this app's details page.
                Uri uri = Uri.fromParts("package", ((MainActivity) activity).getPackageName(), null);
                intent.setData(uri);
                ((MainActivity) activity).startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> ((MainActivity) activity).popBackStack());
        builder.setTitle("Камера");
        builder.show();
    }

    private void requestForCameraPermission() {
        // Nothing happens when the camera is already granted, or on Android versions below M (API
        // 23), where runtime permissions are not requested.
        if (!activity.checkForPermission(Manifest.permission.CAMERA) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the user earlier chose not to be asked again, a request would not be shown, so
            // the dialog is used instead.
            if (PermissionUtils.neverAskAgainSelected(activity, Manifest.permission.CAMERA)) {
                displayNeverAskAgainDialog();
            } else {
                activity.requestForPermissions(new BaseActivity.PermissionCheckListener() {
                    @Override
                    public void onPermissionEnabled() {
                    }

                    @Override
                    public void onPermissionDenied() {
                        // Records the denial so that PermissionUtils can later tell a "never ask
                        // again" state apart; then the scanner is closed.
                        PermissionUtils.setShouldShowStatus(activity, Manifest.permission.CAMERA);
                        ((MainActivity) activity).popBackStack();
                    }
                }, BaseActivity.PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
                Log.d("PERMISSIONS", "requestForPermissions");
            }
        }
    }

    @Override
    public void onBarCodeScannerFragmentAction() {
        activity.startBarCodeScannerFragment();
    }

    @Override
    public void onPhoneConfirmationScannedCardFragmentAction() {
        activity.startPhoneConfirmationScannedCardFragment();
    }

    @Override
    public void sendFirebaseAnalyticsData() {
        if (activity != null) {
            PharmacyApp.getFirebaseAnalytics()
                    .setCurrentScreen(activity, "Сканирование карты", null);
        }
    }

    @Override
    public void onSendCardCode(String cardCode) {
        // Escape the scanned code so it cannot break out of the JSON string.
        String escapedCardCode = String.valueOf(cardCode).replace("\\", "\\\\").replace("\"", "\\\"");
        // The user id is read from SharedPrefs at send time, so this needs a stored user.
        String jsonForm = "{ \n" +
                "    a: \"YOUR_API_KEY\", \n" +
                "    m: \"customerAddCard\", \n" +
                "    p: {\n" +
                "      p: \"" + sharedPrefs.getUser().getId() + "\"," +
                "\n      c: \"" + escapedCardCode + "\"" +
                "\n    }\n" +
                "}";

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonForm);

        Disposable disposable = repository.onSendCardCode(requestBody)
                .subscribe(jsonObject -> {
                    // Reads the "s" flag as a boolean. When it is true, the same value (true) is
                    // passed to the fragment.
                    if (jsonObject.get("s").getAsBoolean()) {
                        ((BarCodeScannerFragment) fragment).onSendCardCodeSuccess(jsonObject.get("s").getAsBoolean());
                    } else {
                        // On a false flag, the server's "m" text is shown to the user as it is.
                        Toast.makeText(activity, jsonObject.get("m").getAsString(), Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "Success: " + jsonObject.get("m").getAsString());
                    }
                }, throwable -> {
                    Log.e("TAG", "onSendCardCode", throwable);
                    // Guards the toast, since the error can arrive after the activity is gone.
                    if (activity != null) {
                        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                });

        activeRequests.add(disposable);
    }

    @Override
    public void onSuccessScannerFragmentAction() {
        activity.startSuccessFragment();
    }
}
