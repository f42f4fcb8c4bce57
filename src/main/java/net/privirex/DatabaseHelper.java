/*
 * Gives exam.db its version-1 schema. SQLiteOpenHelper opens the file lazily and calls onCreate
 * once, when the file is new. It calls onUpgrade only when an existing file carries a lower
 * version than DATABASE_VERSION, so every table must be created here. Tables keyed by dkey or kind
 * hold one row per key, and t_testpaper_questions is the one table without a primary key.
 */
package net.privirex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the exam app's SQLite file and creates every table that ExamDatabase reads and writes.
 * Rows whose id the callers don't supply (notes, corrections, serial numbers) get it from SQLite.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
   private static final String DATABASE_NAME = "exam.db";
   /**
    * Raising this is the only way to reach installed files. onCreate never runs again on an
    * existing database, so a table added to onCreate alone stays missing there until onUpgrade
    * creates it.
    */
   private static final int DATABASE_VERSION = 1;

   public DatabaseHelper(Context context) {
      // The null cursor factory makes queries return the platform's default cursors.
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE t_dicts (dkey TEXT PRIMARY KEY, dvalue TEXT)");
      db.execSQL("CREATE TABLE t_courses (courseId INTEGER PRIMARY KEY, name TEXT, hasCht INTEGER, hasInfo INTEGER)");
      db.execSQL("CREATE TABLE t_questions (questionId INTEGER PRIMARY KEY, courseId INTEGER, type INTEGER, category INTEGER, content TEXT, options TEXT, answers TEXT, explain TEXT)");
      db.execSQL("CREATE TABLE t_notes (noteId INTEGER PRIMARY KEY, courseId INTEGER, chapterId INTEGER, noteText TEXT, sourceId INTEGER, sourceType INTEGER, sourceSummary TEXT)");
      db.execSQL("CREATE TABLE t_correctinfos (id INTEGER PRIMARY KEY, questionId INTEGER, itemNo TEXT, answer TEXT, explain TEXT)");
      db.execSQL("CREATE TABLE t_updatelogs (kind TEXT PRIMARY KEY, parent TEXT, modified TEXT, lastModified TEXT, data TEXT)");
      db.execSQL("CREATE TABLE t_testpapers (paperId INTEGER PRIMARY KEY, courseId INTEGER, name TEXT, year INTEGER, modified TEXT, lastModified TEXT)");
      db.execSQL("CREATE TABLE t_testpaper_sections (sectionId INTEGER PRIMARY KEY, paperId INTEGER, title TEXT, sectionNo TEXT)");
      // With no primary key, id is an ordinary column here, so two rows may share the same id
      // value.
      db.execSQL("CREATE TABLE t_testpaper_questions (id INTEGER, sectionId INTEGER, questionId INTEGER, questionNo INTEGER, score REAL)");
      db.execSQL("CREATE TABLE t_serialnumbers (id INTEGER PRIMARY KEY, number TEXT, purchaseId TEXT, checknum TEXT)");
      db.execSQL("CREATE TABLE t_faqs (id INTEGER PRIMARY KEY, question TEXT, questionColor TEXT, answer TEXT, top INTEGER, sortNo INTEGER, pubDate TEXT)");
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Only version 1 exists, so there is nothing to migrate yet.
   }
}
