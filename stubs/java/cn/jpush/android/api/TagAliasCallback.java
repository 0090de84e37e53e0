// Stand-in for JPush's TagAliasCallback (cn.jpush.android.api).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Receives the outcome of setting an alias; responseCode 0 is success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
