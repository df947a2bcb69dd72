package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionStatus {
    /** 0 (PERMISSION_GRANTED) when the permission is granted. */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
