/*
 * Stand-in for JPush (a push-notification cloud service, not served): the app's tags are kept
 * here, per process, as the service would keep this phone's tags to aim pushes at.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static Set<String> tags = Collections.emptySet();

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new LinkedHashSet<>(newTags);
    }

    public static Set<String> getTags() {
        return tags;
    }
}
