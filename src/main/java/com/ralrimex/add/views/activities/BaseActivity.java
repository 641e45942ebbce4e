/*
 * Base for the app's activities: wraps the context with ViewPump, offers keyboard helpers, unbinds
 * a ButterKnife binding on destroy, and routes runtime permission results to listeners.
 * requestForPermissions stores a listener under the permission name in pendingPermissions and asks
 * the system. onRequestPermissionsResult later looks up the first permission in the result, calls
 * each stored listener with granted or denied and clears them. Subclasses supply initUI and may
 * set unbinder.
 */
package com.ralrimex.add.views.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.Unbinder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by a subclass, for example from ButterKnife.bind, and unbound in onDestroy; it stays
     * null when a subclass binds nothing.
     */
    protected Unbinder unbinder;
    /**
     * Only results carrying this code reach the pendingPermissions listeners; results with any
     * other code are ignored here.
     */
    public static final int PERMISSION_REQUEST_CODE = 911;

    /**
     * Maps a permission name to the listeners waiting on its result. It is filled by
     * requestForPermissions and drained by onRequestPermissionsResult.
     */
    protected Map<String, List<PermissionCheckListener>> pendingPermissions = new HashMap<>();

    /**
     * The base class never calls this; each subclass calls it itself after setContentView.
     */
    protected abstract void initUI();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context here lets ViewPump intercept view inflation for the whole activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // getCurrentFocus is null when no view has focus, and then nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // toggleSoftInput flips the keyboard state, so calling this while the keyboard is
            // already open can close it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /*********************************************************************************************
     * Requesting permissions and passing the result to the requester in a callback
     ********************************************************************************************/

    public interface PermissionCheckListener {
        void onPermissionEnabled();

        void onPermissionDenied();
    }

    /**
     * Returns true only when every given permission is granted; with no arguments the loop never
     * runs and the result is true.
     */
    public boolean checkForPermission(String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Listeners for one permission pile up in a single list, so two requests before the answer
     * arrives give two callbacks from one result. Below Android M the listener is stored but no
     * request is sent.
     */
    public void requestForPermissions(PermissionCheckListener listener, int requestCode, String perm) {
        if (listener != null) {
            List<PermissionCheckListener> list = pendingPermissions.get(perm);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(listener);
            pendingPermissions.put(perm, list);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests exist only from API 23 (M) onward.
            ActivityCompat.requestPermissions(this, new String[]{perm}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only permissions[0] and grantResults[0] are read, so a request for several permissions
        // notifies only the first one's listeners; an interrupted request delivers an empty
        // grantResults and is skipped by the length check.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && pendingPermissions.containsKey(permissions[0])) {
            List<PermissionCheckListener> list = pendingPermissions.get(permissions[0]);

            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Denied: each listener is called and removed through the iterator; the emptied
                // list remains mapped to the permission.
                Iterator<PermissionCheckListener> iterator = list.iterator();
                while (iterator.hasNext()) {
                    PermissionCheckListener listener = iterator.next();
                    listener.onPermissionDenied();
                    iterator.remove();
                }
            } else {
                // Granted: all listeners are called, then the whole entry is removed so a later
                // request starts with a new list.
                for (PermissionCheckListener listener : list) {
                    listener.onPermissionEnabled();
                }
                pendingPermissions.remove(permissions[0]);
            }
        }
    }
}
