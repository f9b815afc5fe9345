/*
 * Stores favorite poses in one SQLite table of title and pos rows, with an auto-assigned _id that
 * fixes their order. Writes insert or delete by pos, and both readers go through one query helper
 * that turns each row into an ItemFavorites.
 */
package com.ixnora.YogaTips.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnora.YogaTips.item.ItemFavorites;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favorite poses, each under its 0-based position.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "yogatips.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_FAVORITES = "favorites";
	private static final String KEY_TITLE = "title";
	private static final String KEY_POS = "pos";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id INTEGER PRIMARY KEY becomes the row id that SQLite assigns on insert, and the query
		// helper sorts by it.
		db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY, "
				+ KEY_TITLE + " TEXT, " + KEY_POS + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Inserts without checking for an existing row, so adding the same pos twice leaves two rows.
	 */
	public void AddtoFavorite(ItemFavorites item) {
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, item.getTitle());
		values.put(KEY_POS, item.getPos());
		getWritableDatabase().insert(TABLE_FAVORITES, null, values);
	}

	public void RemoveFav(ItemFavorites item) {
		// Deletes every row with that pos, duplicates included; the title is not matched.
		getWritableDatabase().delete(TABLE_FAVORITES, KEY_POS + " = ?",
				new String[] { String.valueOf(item.getPos()) });
	}

	/** The favorites stored under pos: empty when that pose is not a favorite. */
	public List<ItemFavorites> getFavRow(int pos) {
		return query(KEY_POS + " = ?", new String[] { String.valueOf(pos) });
	}

	/** Every favorite, in the order they were added. */
	public List<ItemFavorites> getAllData() {
		return query(null, null);
	}

	private List<ItemFavorites> query(String selection, String[] selectionArgs) {
		List<ItemFavorites> items = new ArrayList<ItemFavorites>();
		Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES,
				new String[] { KEY_TITLE, KEY_POS }, selection, selectionArgs, null, null, "_id");
		while (cursor.moveToNext()) {
			// Column 0 is title and column 1 is pos, following the projection above; a favorite
			// opened as xmlPos 2 comes back as pos 1.
			items.add(new ItemFavorites(cursor.getString(0), cursor.getInt(1)));
		}
		cursor.close();
		return items;
	}
}
