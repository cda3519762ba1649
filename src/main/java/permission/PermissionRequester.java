/*
 * Runs one permission request. request filters the set through PermissionNames and answers true at
 * once when all are held. Otherwise it adds a RequestFragment with no view, which launches the
 * system dialog in onStart. When the dialog returns, the fragment works out whether every
 * permission is now held and whether any denial is final, removes itself, then calls onResult and,
 * when needed, onDenied. setPermissions must come before request.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Asks for a set of runtime permissions and tells a PermissionCallback the answer. When all are
 * already held the callback is answered at once; otherwise a headless fragment shows the system
 * request and answers when it returns.
 */
public final class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private final FragmentActivity activity;
    /**
     * Starts empty, and isGranted over an empty array is true, so request answers true at once
     * unless setPermissions was called.
     */
    private String[] permissions = new String[0];

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequester setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionCallback callback) {
        String[] needed = PermissionNames.get(permissions);
        if (PermissionUtils.isGranted(activity, needed)) {
            callback.onResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = needed;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Launches the system request once it is started, answers, then removes itself. */
    public static final class RequestFragment extends Fragment {
        /**
         * Set by request before the fragment is added and never put in arguments, so they are null
         * when the system recreates the fragment.
         */
        String[] permissions;
        PermissionCallback callback;
        /**
         * Keeps onStart from launching again when the fragment starts once more while the dialog
         * is open or after it returns.
         */
        private boolean launched;
        /**
         * registerForActivityResult has to run before the fragment is created, which is why the
         * launcher is a field initializer.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated after the process was restored: nobody waits for this answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!launched && permissions != null) {
                launched = true;
                launcher.launch(permissions);
            }
        }

        private void onResult(Map<String, Boolean> result) {
            if (callback == null) {
                return;
            }
            // Each permission is checked again rather than read from the result map, so one
            // already held before the request still counts.
            boolean granted = true;
            boolean forGood = false;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // A denied permission with no rationale to show means the user chose not to be
                    // asked again, so the denial is final.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        forGood = true;
                    }
                }
            }
            // callback is cleared before answering so a second result cannot call it twice; the
            // fragment is removed before the answer runs.
            PermissionCallback answer = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onResult(granted);
            // onDenied follows onResult(false) only when at least one denied permission is final.
            if (!granted && forGood) {
                answer.onDenied();
            }
        }
    }
}
