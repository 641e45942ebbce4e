/*
 * Runs a camera barcode scanner. The first accepted CODE_128 read becomes either a card-code
 * submission or, when no user id is stored, a phone-confirmation step, both going through the
 * presenter. initUI creates the scanner view and adds it to the layout after a short delay.
 * onResume and onBackPressedResume set this fragment as the result handler, start the camera and
 * clear isBusy, and onPause stops the camera. isBusy is the latch that drops further reads until
 * one of those resume paths runs.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.ScannerView;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.presenters.main.BarCodeScannerFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.fragments.BaseFragment;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarCodeScannerFragment extends BaseFragment
        implements ZXingScannerView.ResultHandler, OnBackpressedLifecycleMethods {

    public static final String TAG = "BarCodeScannerFragment";
    /**
     * Created in initUI; onResume, onPause and handleResult all use it without a null check, so
     * initUI must run before them.
     */
    private ScannerView scannerView;
    /**
     * Set on an accepted read and cleared only on resume, so every result in between is ignored.
     */
    private boolean isBusy = false;

    @Inject
    BarCodeScannerFragmentPresenter presenter;

    @Inject
    SharedPrefs sharedPrefs;

    @Override
    protected int resource() {
        return R.layout.activity_scan_barcode;
    }

    @Override
    protected void initUI() {
        scannerView = new ScannerView(getActivity());

        final ViewGroup container = getView().findViewById(R.id.vContainer);
        // The scanner view is added 240 ms after initUI, on the thread this Handler was created
        // on, so the container stays empty until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                container.addView(scannerView);
            }
        }, 240);
        BetterToolbar toolbar = getView().findViewById(R.id.toolbarScan);
        TextView tvActivityScanDesc = getView().findViewById(R.id.tvActivityScanDesc);
        toolbar.setTitleText(getString(R.string.scanActivityTitle));
        toolbar.getTile().setLetterSpacing(0.3F);
        toolbar.getTile().setTextColor(getResources().getColor(R.color.White));
        toolbar.getTile().setBackgroundColor(getResources().getColor(R.color.transparent));
        Typeface myTypeface = Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf");
        toolbar.getTile().setTypeface(myTypeface);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow goes through the activity's back handling, the same as the system button.
        toolbar.setNavigationOnClickListener((v) -> getActivity().onBackPressed());

        tvActivityScanDesc.setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
                .build()
                .inject(this);

        presenter.onFragmentReady(this);
    }

    @Override
    public void handleResult(Result rawResult) {
        // Only the first CODE_128 result is handled until the scanner is resumed
        if (!isBusy && rawResult.getBarcodeFormat() == BarcodeFormat.CODE_128) {
            isBusy = true;
            // The preview is resumed at once so the camera keeps delivering frames; later results
            // still arrive here and are dropped by isBusy.
            scannerView.resumeCameraPreview(this);
            scannerView.setContainsCode(true);
            // code is final so the delayed Runnable below can capture it.
            final String code = rawResult.getText();

            Log.e("TAG", "Code: " +code);
            Log.e("TAG", "id: " +sharedPrefs.getUser().getId());

            // No user (id -1, as after sign-up) routes to phone confirmation. The code read here is then not sent.
            if (sharedPrefs.getUser().getId() == -1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.onPhoneConfirmationScannedCardFragmentAction();
                    }
                }, 500);
            } else {
                // Both branches wait 500 ms before calling the presenter, and isBusy stays true
                // during that wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.onSendCardCode(code);
                    }
                }, 500);
            }
        } else {
            // A read with another format, or any read while busy, only re-arms the preview so
            // scanning continues.
            scannerView.resumeCameraPreview(this);
        }
    }

    public void onSendCardCodeSuccess(Boolean status) {
        if (status) {
            // Only true moves on; false leaves isBusy set, so no new code is handled until the
            // next resume.
            presenter.onSuccessScannerFragmentAction();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        scannerView.setResultHandler(this);
        scannerView.startCamera();
        // Clearing the latch after the camera starts lets the next CODE_128 read go through.
        isBusy = false;

        presenter.sendFirebaseAnalyticsData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here releases the camera while the fragment is not in the foreground.
        scannerView.stopCamera();
    }

    @Override
    public void onBackPressedResume() {
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        isBusy = false;
    }
}
