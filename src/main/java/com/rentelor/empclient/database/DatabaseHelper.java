/*
 * Keeps a local SQLite copy of reference data held by ClientContext: card states, card types,
 * employees, and projects with their class names. onCreate creates the four tables and then fills
 * each one from a ClientContext list. onUpgrade drops all four tables and calls onCreate, so any
 * version change discards the local rows and reloads them. The constructor stores itself in a
 * static field, which lets closeSqlHelper close the latest helper from anywhere. The query methods
 * open the writable database and either close their cursor or hand it back open to the caller.
 */
package com.rentelor.empclient.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentelor.empclient.service.ClientContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SQL帮助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Filled by insertDataCardState, not by insertDataCardClass; each row holds only a generated
	 * _id and a name.
	 */
	private static final String CREATE_CARD_CLASS = "create table cardclass(_id integer primary key autoincrement,name text not null)";
	private static final String CREATE_CARD_STATE = "create table cardstate(_id integer primary key autoincrement,name text not null)";
	// 员工表
	private static final String CREATE_EMPLOY = "create table employ(_id integer primary key autoincrement,name text not null,number text not null,comp text not null)";
	// 项目表
	private static final String CREATE_PRO = "create table allproject(_id integer primary key autoincrement,name text not null,compid text not null,number text not null,money text not null,classnumber text not null,classname text not null)";
	/**
	 * Holds the most recently constructed helper; each new instance overwrites it, so
	 * closeSqlHelper closes only the latest one.
	 */
	private static SQLiteOpenHelper sqlHelper;

	public static void closeSqlHelper(){
		if (sqlHelper != null) {
			sqlHelper.close();
		}
	}
	/**
	 * 创建
	 * @param context 主类
	 * @param DBversion 版本号
	 */
	public DatabaseHelper(Context context, int DBversion) {

		// The database file is named by the literal DATABASE_NAMES; SQLiteOpenHelper calls
		// onUpgrade when DBversion is higher than the version stored in that file.
		super(context, "DATABASE_NAMES", null, DBversion);
		sqlHelper = this;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建四个表
		db.execSQL(CREATE_CARD_CLASS);
		db.execSQL(CREATE_CARD_STATE);
		db.execSQL(CREATE_EMPLOY);
		// Each fill method starts with a delete on its own table, so all tables must exist before
		// these calls.
		db.execSQL(CREATE_PRO);
		// 填入各表的数据
		insertDataCardState(db);
		insertDataCardClass(db);
		insertDataemploy(db);

		insertData(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The old and new versions are ignored: every upgrade drops all four tables and rebuilds
		// them through onCreate.
		String CHAT_TABLE_DROP = "drop table if exists cardclass";
		String CHAT_UPLOAD_TABLE_DROP = "drop table if exists cardstate";
		String CHAT_PHOTO_TABLE_DROP = "drop table if exists employ";
		String OW_TABLE_DROP = "drop table if exists allproject";
		db.execSQL(CHAT_TABLE_DROP);
		db.execSQL(CHAT_UPLOAD_TABLE_DROP);
		db.execSQL(CHAT_PHOTO_TABLE_DROP);
		db.execSQL(OW_TABLE_DROP);
		onCreate(db);
	}

	/**
	 * 员工基本信息
	 * 
	 * @param db
	 */
	public void insertDataemploy(SQLiteDatabase db) {
		// Clearing first lets the method run again on an existing database without duplicating
		// employees.
		db.execSQL("delete from employ");
		List<Map<String, Object>> listemploy = ClientContext
				.createClientContext().getListemploy();
		Iterator<Map<String, Object>> iter = listemploy.iterator();
		Map<String, Object> row;
		while (iter.hasNext()) {
			row = iter.next();
			// Each row must hold non-null values for all three keys, or toString throws a
			// NullPointerException and the fill stops partway.
			String s1 = row.get("haa00c").toString();
			String s3 = row.get("haa01c").toString();
			String s2 = row.get("haa02c").toString();
			String insertSql = "insert into employ(name,number,comp) values(?,?,?)";
			// The column order differs from the read order: name gets haa02c, number gets haa01c
			// and comp gets haa00c.
			db.execSQL(insertSql, new Object[] { s2, s3, s1 });
		}
	}

	/**
	 * 会员卡状态（写入cardclass表）
	 * 
	 * @param db
	 */
	public void insertDataCardState(SQLiteDatabase db) {
		db.execSQL("delete from cardclass");
		List<Map<String, Object>> listemploy = ClientContext
				.createClientContext().getListcardstate();
		Iterator<Map<String, Object>> iter = listemploy.iterator();
		Map<String, Object> row;
		while (iter.hasNext()) {
			row = iter.next();
			// Only rows whose gsb04c equals the label 会员卡状态 are stored, with gsb03c as the name;
			// all other rows are skipped.
			if (row.get("gsb04c").toString().equals("会员卡状态")) {
				String s2 = row.get("gsb03c").toString();
				String insertSql = "insert into cardclass(name) values(?)";
				db.execSQL(insertSql, new Object[] { s2 });
			}
		}
	}

	/**
	 * 会员卡类型（写入cardstate表）
	 * 
	 * @param db
	 */
	public void insertDataCardClass(SQLiteDatabase db) {
		db.execSQL("delete from cardstate");
		List<Map<String, Object>> listemploy = ClientContext
				.createClientContext().getListcardclass();
		Iterator<Map<String, Object>> iter = listemploy.iterator();
		Map<String, Object> row;
		while (iter.hasNext()) {
			row = iter.next();
			String s1 = row.get("gak02c").toString();
			String insertSql = "insert into cardstate(name) values(?)";
			db.execSQL(insertSql, new Object[] { s1 });
		}
	}

	/**
	 * 项目表格
	 * 
	 * @param db
	 */
	public void insertData(SQLiteDatabase db) {
		db.execSQL("delete from allproject");
		List<Map<String, Object>> list = ClientContext.createClientContext()
				.getListproject();
		// The project class names come from the same list that insertDataCardState filters, read
		// here for rows of type L.
		List<Map<String, Object>> listemploy = ClientContext
				.createClientContext().getListcardstate();
		Iterator<Map<String, Object>> iter = list.iterator();
		Iterator<Map<String, Object>> iter1;
		Map<String, Object> row, row1;
		while (iter.hasNext()) {
			row = iter.next();
			String s1 = row.get("gda00c").toString();
			String s2 = row.get("gda03c").toString();// 项目名称
			String s3 = row.get("gda01c").toString();// 项目号
			String s4 = row.get("gda10f").toString();// 金额
			String s5 = row.get("gda04c").toString();// 项目分类号
			iter1 = listemploy.iterator();
			while (iter1.hasNext()) {
				row1 = iter1.next();
				// A project is inserted only when an L row has a gsb02c equal to its class number.
				// The break stops at the first such row, so each project appears at most once. For
				// example, a project with gda04c "05" and an L row with gsb02c "05" and gsb03c
				// "Spa" is stored with classnumber "05" and classname "Spa". A project with no
				// matching L row is left out.
				if (row1.get("gsb01c").equals("L")) {// 类型为L且分类号与项目分类号相同
					if (row1.get("gsb02c").equals(s5)) {
						String s6 = row1.get("gsb03c").toString();// 存储的是项目的分类名字
						String insertSql = "insert into allproject(name,compid,number,money,classnumber,classname)values(?,?,?,?,?,?)";
						db.execSQL(insertSql, new Object[] { s2, s1, s3, s4, s5, s6 });
						break;
					}
				}
			}
		}
	}

	/**
	 * 查找相关内容
	 * 
	 * @param number
	 * @return
	 */
	public boolean getNumber(String number) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery("select _id number from project where number=?",
				new String[] { number });
		// moveToFirst is true when at least one row of table project has this number; the cursor
		// is closed before returning, so only the flag leaves the method.
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	/**
	 * 查询项目 按编码
	 * 
	 * @param num
	 * @return
	 */
	public Cursor getSearchNumber(String num) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("project", new String[] { "name", "compid",
				"number", "money" }, "number=?", new String[] { num }, null,
				null, null, null);
		return cursor;
	}

	/**
	 * 根据所属类型查询
	 * 
	 * @param name
	 * @return
	 */
	public Cursor getClassName(String name) {
		// Returns the allproject rows whose classname equals name, including _id, as an open
		// cursor that the caller must close.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db
				.query("allproject", new String[] { "_id", "name",
						"compid", "number", "money", "classnumber","classname" },
						"classname=?", new String[] { name },
						null, null, null, null);
		return cursor;
	}
}
