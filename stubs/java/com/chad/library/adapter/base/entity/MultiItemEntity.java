/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from the app's calls. */
package com.chad.library.adapter.base.entity;

/** Stand-in for BaseRecyclerViewAdapterHelper 2.x: a row that reports its own view type, written from the app's calls. */
public interface MultiItemEntity {
    int getItemType();
}
