// Stand-in for the view lookups behind the kotlinx.android.synthetic view properties, which the
// Kotlin Android Extensions plugin would generate and this build has no plugin for. Like those, a
// lookup gives null where there is no such view (or, in a fragment, no view yet), and Kotlin sees
// the result as a platform type, so callers may use it with or without "?.".
package kotlinx.android.synthetic;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }

    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
