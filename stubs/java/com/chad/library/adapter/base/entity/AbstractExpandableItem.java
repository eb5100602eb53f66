// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a group item over child items of type T,
// placed at a nesting level.
package com.chad.library.adapter.base.entity;

/**
 * Only the level is declared here; the library class also keeps the expanded state and the list of
 * sub-items.
 */
public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
