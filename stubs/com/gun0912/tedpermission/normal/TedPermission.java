// Stand-in for TedPermission's "normal" module (not served here): hands on to the served core's PermissionBuilder.
package com.gun0912.tedpermission.normal;

import com.gun0912.tedpermission.PermissionBuilder;

public class TedPermission {
    public static Builder create() {
        return new Builder();
    }

    public static class Builder extends PermissionBuilder<Builder> {
        public void check() {
            checkPermissions();
        }
    }
}
