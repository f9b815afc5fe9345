package com.ixnora.YogaTips.item;

/**
 * A title that matched a search, with its 1-based position in posnames.xml.
 */
public class ItemSearch extends ItemAllPos {

	public ItemSearch(String title, int pos) {
		super(title, pos);
	}
}
