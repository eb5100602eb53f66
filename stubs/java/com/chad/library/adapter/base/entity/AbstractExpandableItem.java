// Stand-in for BaseRecyclerViewAdapterHelper 2.x: base class of expandable items with sub items of type T.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
}
