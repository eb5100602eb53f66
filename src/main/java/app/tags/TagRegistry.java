/*
 * Process-wide set of string tags held by one shared instance; adding a tag twice keeps one copy,
 * and removeTag reports whether the tag was present.
 */
package app.tags;

import java.util.HashSet;
import java.util.Set;

/**
 * Tag注册表
 */
public class TagRegistry {

    public final static TagRegistry INSTANCE = new TagRegistry();

    public static TagRegistry getInstance() {
        return INSTANCE;
    }

    public Set<String> tags = new HashSet<>();

    public void addTag(String tag) {
        tags.add(tag);
    }

    public boolean removeTag(String tag) {
        boolean contains = tags.contains(tag);
        if (contains) {
            tags.remove(tag);
            return true;
        }
        return false;
    }
}
