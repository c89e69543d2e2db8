package com.oblario.modou.swipemenulistview;

/**
 * Interface definition for a callback to be invoked to create a menu for each
 * ListView item.
 */
public interface SwipeMenuCreator {

    /**
     * Called with the menu for one list item; add that item's entries to it.
     */
    void create(SwipeMenu menu);
}
