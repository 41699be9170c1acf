// Stand-in for an unknown permission helper library (not served here): hands on to TedPermission's core.
package sb;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.zentaza.animatedgiflivewallpapers.R;

import java.util.List;

public final class a_2 {
    private final Activity activity;
    private final String[] permissions;
    private final boolean showDeniedMessage;
    private final qb.a_2 listener;

    private a_2(a_3 builder) {
        this.activity = builder.activity;
        this.permissions = builder.permissions;
        this.showDeniedMessage = builder.showDeniedMessage;
        this.listener = builder.listener;
    }

    /** Requests the permissions; calls b() at once when all are already granted. */
    public void i() {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            listener.b();
            return;
        }
        TedPermission.Builder request = TedPermission.create().setPermissions(permissions).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                listener.b();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                listener.a(deniedPermissions.get(0));
            }
        });
        if (showDeniedMessage) {
            request.setDeniedMessage(activity.getString(R.string.stubs_permission_denied));
        }
        request.check();
    }

    public static final class a_3 {
        private final Activity activity;
        private String[] permissions = new String[0];
        private boolean showDeniedMessage;
        private qb.a_2 listener;

        public a_3(Activity activity) {
            this.activity = activity;
        }

        public a_3 a(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Shows a "denied, see Settings" message when the user refuses. */
        public a_3 b(boolean showDeniedMessage) {
            this.showDeniedMessage = showDeniedMessage;
            return this;
        }

        public a_3 c(qb.a_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 d() {
            return new a_2(this);
        }
    }
}
