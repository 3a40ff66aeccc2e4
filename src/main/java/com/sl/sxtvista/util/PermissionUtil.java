package com.sl.sxtvista.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lz.lzsj.dialog.PermissionTipDialog;

/**
 * Asks for permissions on behalf of a fragment: a tip says what they are for while the system asks,
 * and after a permanent denial the app's settings open (request code 9001 back to the fragment).
 */
public class PermissionUtil {
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_CODE_SETTINGS = 9001;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Does nothing by itself; callers override what they need.
     */
    public static class GpsCheckCallback implements PermissionCallback {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment request = new RequestFragment();
        request.requestCode = requestCode;
        request.permissions = permissions;
        request.callback = callback;
        fragment.getChildFragmentManager().beginTransaction().add(request, "PermissionUtil").commitAllowingStateLoss();
    }

    /**
     * Headless: asks the system and hands the answer on, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        private int requestCode;
        private String[] permissions;
        private PermissionCallback callback;
        private Dialog tipDialog;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated after the process was gone: nobody waits for the answer any more.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            tipDialog = new PermissionTipDialog(requireActivity(), "位置权限使用说明", "用于在地图上显示您的位置、搜索地点以及测距测面积");
            tipDialog.show();
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] names, @NonNull int[] results) {
            tipDialog.dismiss();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (hasPermissions(requireContext(), permissions)) {
                callback.onGranted();
                return;
            }
            for (String permission : permissions) {
                if (!hasPermissions(requireContext(), new String[]{permission}) && !shouldShowRequestPermissionRationale(permission)) {
                    // Denied for good: only the settings can grant it now.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().getPackageName(), null));
                    requireParentFragment().startActivityForResult(intent, REQUEST_CODE_SETTINGS);
                    break;
                }
            }
            callback.onDenied();
        }
    }
}
