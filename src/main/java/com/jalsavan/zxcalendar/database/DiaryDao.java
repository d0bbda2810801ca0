/*
 * Stores diaries in a SQLite table named diary inside diary.db and reads them back as DiaryBean
 * lists. The constructor opens a writable database through a private SQLiteOpenHelper, which
 * creates the table on first open. Callers make a DAO, make their calls and close it. Both reads
 * go through one query that orders rows by _id, so results come back in insertion order.
 */
package com.jalsavan.zxcalendar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalsavan.zxcalendar.bean.DiaryBean;

import java.util.ArrayList;
import java.util.List;

public class DiaryDao {
	private static final String TABLE = "diary";
	private final SQLiteDatabase db;

	public DiaryDao(Context context) {
		// Opens the database file and creates it on first run; onCreate runs only when diary.db
		// does not exist yet.
		db = new DiaryOpenHelper(context).getWritableDatabase();
	}

	public boolean isExistData() {
		// True once any row exists, whatever its date.
		return DatabaseUtils.queryNumEntries(db, TABLE) > 0;
	}

	public void insertDiary(DiaryBean bean) {
		// No _id is put, so the AUTOINCREMENT key assigns it.
		ContentValues values = new ContentValues();
		values.put("diary_title", bean.getDiary_title());
		values.put("diary_content", bean.getDiary_content());
		values.put("diary_type", bean.getDiary_type());
		values.put("isAlert", bean.getIsAlert());
		values.put("alert_date_time", bean.getAlert_date_time());
		values.put("begin_date", bean.getBegin_date());
		values.put("begin_time", bean.getBegin_time());
		values.put("end_date", bean.getEnd_date());
		values.put("end_time", bean.getEnd_time());
		values.put("diary_addr", bean.getDiary_addr());
		values.put("diary_image", bean.getDiary_image());
		values.put("diary_photo", bean.getDiary_photo());
		values.put("diary_remark", bean.getDiary_remark());
		db.insert(TABLE, null, values);
	}

	/** The diaries whose begin date is date, in DateUtil's form. */
	public List<DiaryBean> getDiaryByDate(String date) {
		// Exact text match: "2016-1-4" finds rows stored as "2016-1-4" but not those stored as
		// "2016-01-04".
		return query("begin_date = ?", new String[] { date });
	}

	public List<DiaryBean> getAllDiary() {
		return query(null, null);
	}

	private List<DiaryBean> query(String selection, String[] args) {
		// An empty table or no match gives an empty list, not null.
		List<DiaryBean> list = new ArrayList<DiaryBean>();
		// Columns come in the table's order.
		Cursor c = db.query(TABLE, null, selection, args, null, null, "_id");
		while (c.moveToNext()) {
			DiaryBean bean = new DiaryBean();
			// Indices follow the CREATE TABLE order, from _id at 0 to diary_remark at 13;
			// reordering the columns there breaks this mapping.
			bean.setId(c.getInt(0));
			bean.setDiary_title(c.getString(1));
			bean.setDiary_content(c.getString(2));
			bean.setDiary_type(c.getInt(3));
			bean.setIsAlert(c.getInt(4));
			bean.setAlert_date_time(c.getString(5));
			bean.setBegin_date(c.getString(6));
			bean.setBegin_time(c.getString(7));
			bean.setEnd_date(c.getString(8));
			bean.setEnd_time(c.getString(9));
			bean.setDiary_addr(c.getString(10));
			bean.setDiary_image(c.getString(11));
			bean.setDiary_photo(c.getString(12));
			bean.setDiary_remark(c.getString(13));
			list.add(bean);
		}
		// Closed before returning, so the cursor does not outlive the call.
		c.close();
		return list;
	}

	public void close() {
		db.close();
	}

	private static class DiaryOpenHelper extends SQLiteOpenHelper {
		DiaryOpenHelper(Context context) {
			super(context, "diary.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " diary_title TEXT, diary_content TEXT, diary_type INTEGER, isAlert INTEGER,"
					+ " alert_date_time TEXT, begin_date TEXT, begin_time TEXT, end_date TEXT,"
					+ " end_time TEXT, diary_addr TEXT, diary_image TEXT, diary_photo TEXT,"
					+ " diary_remark TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
