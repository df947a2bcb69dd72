package unnamed;

import android.view.View;

import butterknife.internal.Utils;

public final class ViewFinder {
    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
