// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an item that can hold sub items of type T, at a nesting level.
package com.chad.library.adapter.base.entity;

public interface IExpandable<T> {
    int getLevel();
}
