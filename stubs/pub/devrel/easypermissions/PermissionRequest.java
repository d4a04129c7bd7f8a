package pub.devrel.easypermissions;

import android.support.v4.app.Fragment;

/** Stand-in for EasyPermissions' request: what a fragment asks for, and why. */
public class PermissionRequest {

    Fragment fragment;
    int requestCode;
    String[] perms;
    String rationale;

    public static class Builder {

        private final PermissionRequest request = new PermissionRequest();

        public Builder(Fragment fragment, int requestCode, String... perms) {
            request.fragment = fragment;
            request.requestCode = requestCode;
            request.perms = perms;
        }

        public Builder setRationale(String rationale) {
            request.rationale = rationale;
            return this;
        }

        /**
         * An unset rationale stays null here; EasyPermissions' build supplies a default message.
         */
        public PermissionRequest build() {
            return request;
        }
    }
}
