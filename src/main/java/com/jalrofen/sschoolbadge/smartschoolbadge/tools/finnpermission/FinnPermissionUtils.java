/*
 * Collects the permissions without duplicates, and startCheckPermission then drops those already
 * granted. If none remain, or the device is below Android 6, the listener hears success at once.
 * Otherwise a new RequestFragment gets the owner and the missing permissions before it is added,
 * and makes the system request from its onCreate. The answer goes through the fragment's
 * onRequestPermissionsResult to onResult, which removes the fragment and then reports success or
 * the refused list.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.tools.finnpermission;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of an activity and reports the outcome to a
 * FinnPermissionListener:
 * {@code with(activity).addPermissions(..).setPermissionsCheckListener(..).createConfig()
 * .setForceAllPermissionsGranted(..).setForceDeniedPermissionTips(..).buildConfig()
 * .startCheckPermission()}. The request runs through a headless fragment added to the activity,
 * so the activity need not forward its results.
 */
public class FinnPermissionUtils {
    /**
     * Tag of the request fragment; startCheckPermission removes any fragment under it before
     * adding a new one, so only one holds the tag.
     */
    private static final String FRAGMENT_TAG = "FinnPermissionFragment";
    /**
     * Checked in the fragment's result callback, so results with any other request code are
     * ignored.
     */
    private static final int REQUEST_CODE = 0x4650;

    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();
    /**
     * May stay null; the outcome is then worked out but not reported.
     */
    private FinnPermissionListener mListener;

    private FinnPermissionUtils(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Each call makes a new helper, so permission lists do not carry over between requests.
     */
    public static FinnPermissionUtils with(FragmentActivity activity) {
        return new FinnPermissionUtils(activity);
    }

    /** The app's name as the launcher shows it. */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(pm);
        // Falls back to the package name when no label is returned.
        return label == null ? context.getPackageName() : label.toString();
    }

    public FinnPermissionUtils addPermissions(String permission) {
        // Duplicates are dropped, so each permission is asked for once.
        if (!mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    public FinnPermissionUtils setPermissionsCheckListener(FinnPermissionListener listener) {
        mListener = listener;
        return this;
    }

    public Config createConfig() {
        return new Config();
    }

    /**
     * Asks for those permissions not yet granted; the listener hears the outcome. Below Android 6
     * everything is granted at install time.
     */
    public void startCheckPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            // Only permissions not yet granted go into the request; the granted ones are neither
            // asked for again nor listed in the result.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty list means there is nothing to ask; the SDK test sends older devices down the
        // same success path whatever the check found.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mListener != null) {
                mListener.permissionRequestSuccess();
            }
            return;
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        Fragment old = fm.findFragmentByTag(FRAGMENT_TAG);
        // A fragment left from an earlier request is removed first, so only the new one holds the
        // tag.
        if (old != null) {
            fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        RequestFragment fragment = new RequestFragment();
        // Owner and request must be set before the fragment is added, because its onCreate reads
        // them to start the request.
        fragment.mOwner = this;
        fragment.mRequest = missing.toArray(new String[0]);
        // commitNow adds the fragment at once instead of on a later pass; AllowingStateLoss lets
        // the commit go ahead even after the activity's state was saved.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    private void onResult(RequestFragment fragment, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as refused. Example: permissions
            // {A, B} with grants {GRANTED} gives refused = {B}.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        // The fragment is removed before the listener runs; isAdded skips the removal when the
        // fragment is no longer attached.
        if (fragment.isAdded()) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (mListener == null) {
            return;
        }
        if (refused.isEmpty()) {
            mListener.permissionRequestSuccess();
        } else {
            // Every refused permission goes in the first array, and the other two are always
            // empty.
            mListener.permissionRequestFail(refused.toArray(new String[0]), new String[0], new String[0]);
        }
    }

    /** Options of the request: the caller needs no forced grant, so they are taken and dropped. */
    public class Config {
        public Config setForceAllPermissionsGranted(boolean force) {
            return this;
        }

        public Config setForceDeniedPermissionTips(String tips) {
            return this;
        }

        public FinnPermissionUtils buildConfig() {
            return FinnPermissionUtils.this;
        }
    }

    /** Headless fragment that asks for the permissions and receives the answer. */
    public static class RequestFragment extends Fragment {
        FinnPermissionUtils mOwner;
        String[] mRequest;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Both fields are set only by startCheckPermission and are not saved in the fragment's
            // state.
            if (mOwner == null || mRequest == null) {
                // Recreated by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult and not to the activity's.
            requestPermissions(mRequest, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results with another request code, or arriving after the owner was cleared, are
            // ignored.
            if (requestCode == REQUEST_CODE && mOwner != null) {
                FinnPermissionUtils owner = mOwner;
                // Cleared before reporting, so a second result delivered to this fragment does not
                // reach the owner again.
                mOwner = null;
                owner.onResult(this, permissions, grantResults);
            }
        }
    }
}
