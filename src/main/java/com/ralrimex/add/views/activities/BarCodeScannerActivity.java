/*
 * Shows a full-screen camera scanner under a toolbar and reacts to barcodes read from the preview.
 * onCreate builds the UI, then asks for the camera permission if it is not held. onResume
 * registers this activity as the result handler and starts the camera, and onPause stops it. Each
 * decoded result comes back through handleResult, which accepts the first CODE_128 code, marks the
 * scanner view as holding a code and shows the code text in a toast.
 */
package com.ralrimex.add.views.activities;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.ScannerView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarCodeScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Created in initUI and added to the vContainer layout; onResume and onPause use it, so initUI
     * must run before them.
     */
    private ScannerView scannerView;
    /**
     * Set to true by the first accepted CODE_128 result and not cleared anywhere in this class, so
     * every later result only restarts the preview.
     */
    private boolean isBusy = false;

    @Override
    protected void initUI() {
        scannerView = new ScannerView(this);
        ViewGroup container = findViewById(R.id.vContainer);
        container.addView(scannerView);
        BetterToolbar toolbar = findViewById(R.id.toolbarScan);
        TextView descTV = findViewById(R.id.tvActivityScanDesc);
        toolbar.setTitleText(getString(R.string.scanActivityTitle));
        toolbar.getTile().setLetterSpacing(.3f);
        toolbar.getTile().setTextColor(getResources().getColor(R.color.White));
        toolbar.getTile().setBackgroundColor(getResources().getColor(R.color.transparent));

        // createFromAsset throws if the font asset is missing from the package, so this path must
        // match the assets folder.
        Typeface myTypeFace = Typeface.createFromAsset((toolbar.getContext()).getAssets(), "fonts/ProximaNova-Bold.ttf");
        toolbar.getTile().setTypeface(myTypeFace);

        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        Typeface descTypeFace = Typeface.createFromAsset((toolbar.getContext()).getAssets(), "fonts/ProximaNova-Bold.ttf");
        descTV.setTypeface(descTypeFace);
        Window window = getWindow();
        // Clearing the translucent flag and drawing system bar backgrounds lets the transparent
        // status bar colour apply; FLAG_LAYOUT_NO_LIMITS then lets the content extend under the
        // status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because initUI looks up vContainer, the toolbar
        // and the description by id.
        setContentView(R.layout.activity_scan_barcode);
        initUI();
        requestForCameraPermission();
    }

    @Override
    public void handleResult(Result result) {
        // Both branches resume the preview because the scanner view stops delivering results after
        // each one until resumeCameraPreview is called; a QR code, for example, takes the else
        // branch and is ignored.
        if (!isBusy && result.getBarcodeFormat() == BarcodeFormat.CODE_128) {
            isBusy = true;
            scannerView.resumeCameraPreview(this);
            scannerView.setContainsCode(true);
            Toast.makeText(this, result.getText(), Toast.LENGTH_LONG).show();
        } else {
            scannerView.resumeCameraPreview(this);
        }
    }

    private void requestForCameraPermission() {
        // The request is sent only when the permission is missing; both listener callbacks only
        // log, so onResume starts the camera without waiting for the answer.
        if (!checkForPermission(Manifest.permission.CAMERA)) {
            requestForPermissions(new BaseActivity.PermissionCheckListener() {
                @Override
                public void onPermissionEnabled() {
                    Log.d("PERMISSIONS", "onPermissionEnabled");
                }

                @Override
                public void onPermissionDenied() {
                    Log.d("PERMISSIONS", "onPermissionDenied");
                }
            }, PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
            Log.d("PERMISSIONS", "requestForPermissions");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on each resume, before the camera starts, so results reach
        // handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here releases the camera whenever the activity leaves the foreground; onResume
        // starts it again.
        scannerView.stopCamera();
    }
}
