// Stand-in for an unknown permission helper library (not served here): hands on to TedPermission's core.
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.zentaza.animatedgiflivewallpapers.R;

import java.util.List;

public final class PermissionRequest {
    private final Activity activity;
    private final String[] permissions;
    private final boolean showDeniedMessage;
    private final PermissionCallback listener;

    private PermissionRequest(Builder builder) {
        this.activity = builder.activity;
        this.permissions = builder.permissions;
        this.showDeniedMessage = builder.showDeniedMessage;
        this.listener = builder.listener;
    }

    /** Requests the permissions; calls onGranted() at once when all are already granted. */
    public void request() {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            listener.onGranted();
            return;
        }
        TedPermission.Builder request = TedPermission.create().setPermissions(permissions).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                listener.onGranted();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                listener.onDenied(deniedPermissions.get(0));
            }
        });
        if (showDeniedMessage) {
            request.setDeniedMessage(activity.getString(R.string.stubs_permission_denied));
        }
        request.check();
    }

    public static final class Builder {
        private final Activity activity;
        private String[] permissions = new String[0];
        private boolean showDeniedMessage;
        private PermissionCallback listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Shows a "denied, see Settings" message when the user refuses. */
        public Builder setShowDeniedMessage(boolean showDeniedMessage) {
            this.showDeniedMessage = showDeniedMessage;
            return this;
        }

        public Builder setCallback(PermissionCallback listener) {
            this.listener = listener;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
