package kotlinx.android.synthetic.main.fragment_tab_network;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Finds a view of a fragment, or null once it has none. Being Java, it gives Kotlin the platform
 * type that the generated accessors have (usable with and without a null check).
 */
class FragmentViews {
    static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
