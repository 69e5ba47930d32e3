/*
 * Keeps the quotes in one SQLite table whose _id is each quote's own id. DatabaseHelper creates
 * the table on first use. open() must run before any other call, since it is what sets db, and
 * close() releases it. All writes fill their columns through values(), and every getter goes
 * through queryOne, so they share one row limit and one favorites filter. insertQuotesFromXml
 * updates a row or inserts it, by _id, inside a single transaction, so a failing file leaves the
 * table as it was.
 */
package org.renladex.quotes.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

/**
 * SQLite storage of the quotes, one table ordered by _id. Each getter returns a cursor already on
 * its row, or an empty one when nothing matches.
 */
public class QuotesDBAdapter {

	private static final String DATABASE_NAME = "quotes.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "quotes";
	/**
	 * Any favorite value above 0 counts; queryOne joins this onto the caller's where clause with
	 * AND.
	 */
	private static final String FAVORITES_ONLY = "favorite > 0";

	private final DatabaseHelper dbHelper;
	/**
	 * Null until open() runs, so every query or write made before then throws
	 * NullPointerException.
	 */
	private SQLiteDatabase db;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// _id is not generated here: callers and the XML supply it. A row inserted without
			// favorite, as the import does, starts at 0.
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, quote TEXT NOT NULL, "
					+ "sequenceNo INTEGER, author TEXT, category TEXT, favorite INTEGER NOT NULL DEFAULT 0, source TEXT)");
		}

		/**
		 * If DATABASE_VERSION is raised while this stays empty, an existing table is left with its
		 * old columns.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// there is only one schema version so far
		}
	}

	public QuotesDBAdapter(Context ctx) {
		this.dbHelper = new DatabaseHelper(ctx);
	}

	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Leaves out _id and favorite, so an update built from these values never changes either one;
	 * the import relies on this to keep a user's favorite flag.
	 */
	private static ContentValues values(String quote, int sequenceNo, String author, String category, String source) {
		ContentValues values = new ContentValues();
		values.put("quote", quote);
		values.put("sequenceNo", sequenceNo);
		values.put("author", author);
		values.put("category", category);
		values.put("source", source);
		return values;
	}

	public long insertQuote(int id, String quote, int sequenceNo, String author, String category, int favorite,
			String source) {
		ContentValues values = values(quote, sequenceNo, author, category, source);
		values.put("_id", id);
		values.put("favorite", favorite);
		// For an INTEGER PRIMARY KEY the returned row id equals the given id, e.g. 40 for id 40,
		// or -1 when the insert fails, such as on an id already stored.
		return db.insert(TABLE, null, values);
	}

	public void updateQuote(int id, String quote, int sequenceNo, String author, String category, int favorite,
			String source) {
		ContentValues values = values(quote, sequenceNo, author, category, source);
		values.put("favorite", favorite);
		// An id with no row changes nothing, and no error is reported.
		db.update(TABLE, values, "_id = ?", new String[] { String.valueOf(id) });
	}

	public void deleteQuote(int id) {
		db.delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
	}

	public void deleteAll() {
		db.delete(TABLE, null, null);
	}

	/** Queries at most one row, only among favorites when fav is set, and moves onto it. */
	private Cursor queryOne(String where, boolean fav, String orderBy, String... args) {
		if (fav) {
			where = where == null ? FAVORITES_ONLY : where + " AND " + FAVORITES_ONLY;
		}
		// The limit "1" keeps only the first row in orderBy order; with "RANDOM()" that row is
		// chosen at random.
		Cursor cursor = db.query(TABLE, null, where, args, null, null, orderBy, "1");
		// On an empty result moveToFirst returns false, which is ignored here, so callers must
		// check the cursor before reading it, and must close it.
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getQuote(long id) {
		return queryOne("_id = ?", false, null, String.valueOf(id));
	}

	public Cursor getFirstQuote(boolean fav) {
		return queryOne(null, fav, "_id ASC");
	}

	public Cursor getLastQuote(boolean fav) {
		return queryOne(null, fav, "_id DESC");
	}

	public Cursor getNextQuote(int id, boolean fav) {
		// Gives the smallest larger id and does not wrap: with ids 1, 2, 3, asking from 3 gives an
		// empty cursor.
		return queryOne("_id > ?", fav, "_id ASC", String.valueOf(id));
	}

	public Cursor getPrevQuote(int id, boolean fav) {
		return queryOne("_id < ?", fav, "_id DESC", String.valueOf(id));
	}

	public Cursor getRandomQuote(boolean fav) {
		return queryOne(null, fav, "RANDOM()");
	}

	/**
	 * Stores every <quote> element of all parsers in one transaction. A quote already stored takes
	 * the file's fields but keeps its favorite flag. Returns false, with nothing stored, on any error.
	 */
	public boolean insertQuotesFromXml(XmlResourceParser[] parsers) {
		db.beginTransaction();
		try {
			for (XmlResourceParser parser : parsers) {
				// Restarts for each file, so the first quote of every file gets 1.
				int sequenceNo = 0;
				while (parser.next() != XmlPullParser.END_DOCUMENT) {
					// Every event except a <quote> start tag is skipped, including text and end
					// tags.
					if (parser.getEventType() != XmlPullParser.START_TAG || !"quote".equals(parser.getName())) {
						continue;
					}
					// A missing or non-numeric id throws NumberFormatException, which the catch
					// below turns into a full rollback.
					int id = Integer.parseInt(parser.getAttributeValue(null, "id"));
					String author = parser.getAttributeValue(null, "author");
					String category = parser.getAttributeValue(null, "category");
					String source = parser.getAttributeValue(null, "source");
					// nextText reads the element's text and leaves the parser on its end tag; the
					// pre-increment numbers quotes 1, 2, 3 in file order.
					ContentValues values = values(parser.nextText(), ++sequenceNo, author, category, source);
					// Updating first keeps an existing row's favorite flag. Only when no row
					// matched is the id added and the row inserted, and insertOrThrow makes a
					// failed insert end the whole import.
					if (db.update(TABLE, values, "_id = ?", new String[] { String.valueOf(id) }) == 0) {
						values.put("_id", id);
						db.insertOrThrow(TABLE, null, values);
					}
				}
			}
			// Reached only after every parser has been read; without this call endTransaction
			// rolls everything back.
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			Log.e("QuotesDBAdapter", "Quotes import failed", e);
			return false;
		} finally {
			// Runs on success and on failure alike, and closes every parser, including ones never
			// read.
			db.endTransaction();
			for (XmlResourceParser parser : parsers) {
				parser.close();
			}
		}
	}
}
