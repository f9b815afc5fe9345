package com.ixnora.YogaTips.item;

/**
 * A favorite pose, stored under its 0-based position (xmlPos - 1).
 */
public class ItemFavorites extends ItemAllPos {

	public ItemFavorites(String title, int pos) {
		super(title, pos);
	}
}
