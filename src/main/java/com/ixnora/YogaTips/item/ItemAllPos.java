package com.ixnora.YogaTips.item;

/**
 * A pose title and its 1-based position in posnames.xml.
 */
public class ItemAllPos {

	private String title;
	private int pos;

	public ItemAllPos(String title, int pos) {
		this.title = title;
		this.pos = pos;
	}

	public String getTitle() {
		return title;
	}

	public int getPos() {
		return pos;
	}

	/** The list adapters show an item through its title. */
	@Override
	public String toString() {
		return title;
	}
}
