/*
 * A local SQLite store for an exam-practice app that keeps courses, questions, test papers with
 * their sections, notes, FAQs, answer corrections, serial numbers, two key-value settings and
 * per-kind update stamps. The constructor opens one writable connection, and every method uses it
 * until close(). Writes hold the static LOCK, so a check-then-insert or check-then-update sequence
 * cannot interleave with another write; reads take no lock. Reads map rows to model objects by
 * column name, and paged reads return 20 rows per page. saveUpdateLogs and setParentModified write
 * only lastModified for known kinds, and markModified or saveTestPaper later copy it into
 * modified, so the two columns differ between those calls.
 */
package net.privirex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.privirex.model.CorrectInfo;
import net.privirex.model.Course;
import net.privirex.model.Faq;
import net.privirex.model.Note;
import net.privirex.model.Question;
import net.privirex.model.SerialNumber;
import net.privirex.model.TestPaper;
import net.privirex.model.TestPaperQuestion;
import net.privirex.model.TestPaperSection;
import net.privirex.model.UpdateLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExamDatabase {
   /**
    * Static, so it is shared by every ExamDatabase instance: writes from separate instances, each
    * with its own connection, are serialized too. Read methods never take it.
    */
   private static final Object LOCK = new Object();
   private DatabaseHelper dbHelper;
   /**
    * Opened once in the constructor and used by every method until close() releases it.
    */
   private SQLiteDatabase database;
   // rows per page for paged queries
   private final int pageSize = 20;

   /**
    * getWritableDatabase opens or creates the database on the calling thread. The connection is
    * kept for the object's lifetime, so a caller must call close() when done with it.
    */
   public ExamDatabase(Context context) {
      this.dbHelper = new DatabaseHelper(context);
      this.database = this.dbHelper.getWritableDatabase();
   }

   /**
    * Upsert on t_dicts: it looks up the key, then updates the value if a row exists and inserts
    * one otherwise. Both callers already hold LOCK, and Java monitors are reentrant, so the nested
    * synchronized block does not block. Example: saveExamNotice("A") inserts the row, and a later
    * saveExamNotice("B") updates that same row to "B".
    */
   private void saveDict(String key, String value) {
      synchronized(LOCK) {
         Cursor cursor = this.database.rawQuery("SELECT dkey FROM t_dicts WHERE dkey=?", new String[]{key});
         // moveToNext returns true only if at least one row has this key, which chooses UPDATE
         // over INSERT.
         if(cursor.moveToNext()) {
            this.database.execSQL("UPDATE t_dicts SET dvalue=? WHERE dkey=?", new Object[]{value, key});
         } else {
            this.database.execSQL("INSERT INTO t_dicts (dkey, dvalue) VALUES (?, ?)", new Object[]{key, value});
         }
         // The cursor stays open across the write, and it is closed only after the branch
         // finishes.
         cursor.close();
      }
   }

   /**
    * pageNo is 1-based. The offset is (pageNo - 1) * 20, so page 1 gives OFFSET 0 and page 3 gives
    * OFFSET 40, which is rows 41 to 60. A page past the end returns an empty list. There is no
    * ORDER BY, so rows come in whatever order SQLite scans them.
    */
   public final List getQuestions(int courseId, int pageNo) {
      ArrayList list = new ArrayList();
      // LIMIT and OFFSET are bound as strings because rawQuery accepts only String arguments, and
      // SQLite converts them to integers.
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_questions WHERE courseId=? LIMIT ? OFFSET ?", new String[]{String.valueOf(courseId), String.valueOf(this.pageSize), String.valueOf((pageNo - 1) * this.pageSize)});

      while(cursor.moveToNext()) {
         Question question = new Question();
         // Columns are read by name through getColumnIndex, so the column order from SELECT * does
         // not matter.
         question.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
         question.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
         question.setType(cursor.getInt(cursor.getColumnIndex("type")));
         question.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
         question.setContent(cursor.getString(cursor.getColumnIndex("content")));
         question.setOptions(cursor.getString(cursor.getColumnIndex("options")));
         question.setAnswers(cursor.getString(cursor.getColumnIndex("answers")));
         question.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
         list.add(question);
      }

      cursor.close();
      return list;
   }

   /**
    * A positive courseId filters by course and ignores chapterId. Zero or a negative value filters
    * by chapterId instead. Example: (0, 5, 1) returns the first 20 notes of chapter 5. Paging
    * works as in getQuestions.
    */
   public final List getNotes(int courseId, int chapterId, int pageNo) {
      ArrayList list = new ArrayList();
      Cursor cursor;
      if(courseId > 0) {
         cursor = this.database.rawQuery("SELECT * FROM t_notes WHERE courseId=? LIMIT ? OFFSET ?", new String[]{String.valueOf(courseId), String.valueOf(this.pageSize), String.valueOf((pageNo - 1) * this.pageSize)});
      } else {
         cursor = this.database.rawQuery("SELECT * FROM t_notes WHERE chapterId=? LIMIT ? OFFSET ?", new String[]{String.valueOf(chapterId), String.valueOf(this.pageSize), String.valueOf((pageNo - 1) * this.pageSize)});
      }

      while(cursor.moveToNext()) {
         Note note = new Note();
         note.setNoteId(cursor.getInt(cursor.getColumnIndex("noteId")));
         note.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
         note.setChapterId(cursor.getInt(cursor.getColumnIndex("chapterId")));
         note.setNoteText(cursor.getString(cursor.getColumnIndex("noteText")));
         note.setSourceId(cursor.getInt(cursor.getColumnIndex("sourceId")));
         note.setSourceType(cursor.getInt(cursor.getColumnIndex("sourceType")));
         note.setSourceSummary(cursor.getString(cursor.getColumnIndex("sourceSummary")));
         list.add(note);
      }

      cursor.close();
      return list;
   }

   /**
    * A null or empty itemNo matches any row for the question. A non-empty one also requires itemNo
    * to match. Only the first matching row is mapped; any others are ignored. Returns null when
    * nothing matches.
    */
   public final CorrectInfo getCorrectInfo(int questionId, String itemNo) {
      CorrectInfo correctInfo = null;
      Cursor cursor;
      if(itemNo != null && itemNo.length() > 0) {
         cursor = this.database.rawQuery("SELECT * FROM t_correctinfos WHERE questionId=? AND itemNo=?", new String[]{String.valueOf(questionId), itemNo});
      } else {
         cursor = this.database.rawQuery("SELECT * FROM t_correctinfos WHERE questionId=?", new String[]{String.valueOf(questionId)});
      }

      // A single moveToNext instead of a loop, so only the first row is read.
      if(cursor.moveToNext()) {
         correctInfo = new CorrectInfo();
         correctInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
         correctInfo.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
         correctInfo.setItemNo(cursor.getString(cursor.getColumnIndex("itemNo")));
         correctInfo.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
         correctInfo.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
      }

      cursor.close();
      return correctInfo;
   }

   /**
    * Returns null when no row has this id. loadTestPaperSections calls it once for each paper
    * question.
    */
   public final Question getQuestion(int questionId) {
      Question question = null;
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_questions WHERE questionId=?", new String[]{String.valueOf(questionId)});
      if(cursor.moveToNext()) {
         question = new Question();
         question.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
         question.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
         question.setType(cursor.getInt(cursor.getColumnIndex("type")));
         question.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
         question.setContent(cursor.getString(cursor.getColumnIndex("content")));
         question.setOptions(cursor.getString(cursor.getColumnIndex("options")));
         question.setAnswers(cursor.getString(cursor.getColumnIndex("answers")));
         question.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
      }

      cursor.close();
      return question;
   }

   public final void close() {
      this.dbHelper.close();
      this.database.close();
   }

   /**
    * The SQL copies the row's own lastModified into modified and binds no stamp from Java. Call it
    * once the data for this kind has been stored locally.
    */
   public final void markModified(String kind) {
      synchronized(LOCK) {
         this.database.execSQL("UPDATE t_updatelogs SET modified=lastModified WHERE kind=?", new Object[]{kind});
      }
   }

   /**
    * Sets modified to the given value for the kind, leaving lastModified as it is.
    */
   public final void setModified(String kind, String modified) {
      synchronized(LOCK) {
         this.database.execSQL("UPDATE t_updatelogs SET modified=? WHERE kind=?", new Object[]{modified, kind});
      }
   }

   /**
    * For a kind already stored, it refreshes only lastModified and leaves modified, parent and
    * data untouched. A new kind gets all five columns inserted. The lock is held for the whole
    * list, so no other write runs between entries. There is no transaction, so an exception
    * partway keeps the entries already written.
    */
   public final void saveUpdateLogs(List updateLogList) {
      synchronized(LOCK) {
         Iterator iterator = updateLogList.iterator();

         while(iterator.hasNext()) {
            UpdateLog updateLog = (UpdateLog)iterator.next();
            Cursor cursor = this.database.rawQuery("SELECT * FROM t_updatelogs WHERE kind=?", new String[]{updateLog.getKind()});
            boolean exists = cursor.moveToNext();
            // The lookup cursor is closed before the write runs.
            cursor.close();
            if(exists) {
               this.database.execSQL("UPDATE t_updatelogs SET lastModified=? WHERE kind=?", new Object[]{updateLog.getLastModified(), updateLog.getKind()});
            } else {
               this.database.execSQL("INSERT INTO t_updatelogs (kind, parent, modified, lastModified, data) VALUES (?, ?, ?, ?, ?)", new Object[]{updateLog.getKind(), updateLog.getParent(), updateLog.getModified(), updateLog.getLastModified(), updateLog.getData()});
            }
         }
      }
   }

   /**
    * A null or empty list does nothing, even when replaceAll is 1, so the course's existing papers
    * stay. When replaceAll is exactly 1, all of the course's papers are deleted first; any other
    * value only upserts by paperId. The UPDATE does not touch modified, so an existing paper keeps
    * its old modified stamp while lastModified changes.
    */
   public final void saveTestPapers(List paperList, int courseId, int replaceAll) {
      if(paperList != null && paperList.size() != 0) {
         synchronized(LOCK) {
            if(replaceAll == 1) {
               // The delete runs before the loop, so after a full replace each listed paper takes
               // the INSERT branch.
               this.database.execSQL("DELETE FROM t_testpapers WHERE courseId=?", new Object[]{courseId});
            }

            Iterator iterator = paperList.iterator();

            while(iterator.hasNext()) {
               TestPaper testPaper = (TestPaper)iterator.next();
               Cursor cursor = this.database.rawQuery("SELECT paperId FROM t_testpapers WHERE paperId=?", new String[]{String.valueOf(testPaper.getPaperId())});
               boolean exists = cursor.moveToNext();
               cursor.close();
               if(exists) {
                  // courseId is overwritten too, so a paper saved under a different course moves
                  // to that course.
                  this.database.execSQL("UPDATE t_testpapers SET courseId=?, name=?, year=?, lastModified=? WHERE paperId=?", new Object[]{testPaper.getCourseId(), testPaper.getName(), testPaper.getYear(), testPaper.getLastModified(), testPaper.getPaperId()});
               } else {
                  this.database.execSQL("INSERT INTO t_testpapers (paperId, courseId, name, year, lastModified) VALUES (?, ?, ?, ?, ?)", new Object[]{testPaper.getPaperId(), testPaper.getCourseId(), testPaper.getName(), testPaper.getYear(), testPaper.getLastModified()});
               }
            }
         }

      }
   }

   /**
    * Always inserts, with no check for an existing row for the same question and itemNo. The id
    * column is not given, so its value comes from the table definition. getCorrectInfo returns
    * only the first match.
    */
   public final void addCorrectInfo(CorrectInfo correctInfo) {
      synchronized(LOCK) {
         this.database.execSQL("INSERT INTO t_correctinfos (questionId, itemNo, answer, explain) VALUES (?, ?, ?, ?)", new Object[]{correctInfo.getQuestionId(), correctInfo.getItemNo(), correctInfo.getAnswer(), correctInfo.getExplain()});
      }
   }

   /**
    * Always inserts. noteId is not bound, so the table assigns it, and the Note passed in is not
    * updated with it.
    */
   public final void addNote(Note note) {
      synchronized(LOCK) {
         this.database.execSQL("INSERT INTO t_notes (courseId, chapterId, noteText, sourceId, sourceType, sourceSummary) VALUES (?, ?, ?, ?, ?, ?)", new Object[]{note.getCourseId(), note.getChapterId(), note.getNoteText(), note.getSourceId(), note.getSourceType(), note.getSourceSummary()});
      }
   }

   /**
    * Does nothing for a null paper or one with no sections. All deletes, inserts and upserts run
    * in one transaction, so they commit together. If anything throws, for example a section with a
    * null question list or an entry with a null question, endTransaction runs without
    * setTransactionSuccessful and every change is rolled back.
    */
   public final void saveTestPaper(TestPaper testPaper) {
      if(testPaper != null && testPaper.getSections() != null && testPaper.getSections().size() != 0) {
         synchronized(LOCK) {
            this.database.beginTransaction();

            try {
               // Removes the paper's current section rows so that the loop can insert the new set
               // without colliding with old ones.
               this.database.execSQL("DELETE FROM t_testpaper_sections WHERE paperId=?", new Object[]{testPaper.getPaperId()});
               Iterator sectionIt = testPaper.getSections().iterator();

               while(sectionIt.hasNext()) {
                  TestPaperSection tpSection = (TestPaperSection)sectionIt.next();
                  this.database.execSQL("INSERT INTO t_testpaper_sections (sectionId, paperId, title, sectionNo) VALUES (?, ?, ?, ?)", new Object[]{tpSection.getSectionId(), tpSection.getPaperId(), tpSection.getTitle(), tpSection.getSectionNo()});
                  // Clears this section's question links before they are reinserted, so saving the
                  // same paper again replaces its links instead of adding a second set.
                  this.database.execSQL("DELETE FROM t_testpaper_questions WHERE sectionId=?", new Object[]{tpSection.getSectionId()});
                  Iterator questionIt = tpSection.getQuestions().iterator();

                  while(questionIt.hasNext()) {
                     TestPaperQuestion tpQuestion = (TestPaperQuestion)questionIt.next();
                     this.database.execSQL("INSERT INTO t_testpaper_questions (id, sectionId, questionId, questionNo, score) VALUES (?, ?, ?, ?, ?)", new Object[]{tpQuestion.getId(), tpQuestion.getSectionId(), tpQuestion.getQuestionId(), tpQuestion.getQuestionNo(), tpQuestion.getScore()});
                     Question question = tpQuestion.getQuestion();
                     // Same upsert as saveQuestions: an existing question keeps its courseId, and
                     // only the other columns are overwritten.
                     Cursor cursor = this.database.rawQuery("SELECT questionId FROM t_questions WHERE questionId=?", new String[]{String.valueOf(question.getQuestionId())});
                     boolean exists = cursor.moveToNext();
                     cursor.close();
                     if(exists) {
                        this.database.execSQL("UPDATE t_questions SET type=?, category=?, content=?, options=?, answers=?, explain=? WHERE questionId=?", new Object[]{question.getType(), question.getCategory(), question.getContent(), question.getOptions(), question.getAnswers(), question.getExplain(), question.getQuestionId()});
                     } else {
                        this.database.execSQL("INSERT INTO t_questions (questionId, courseId, type, category, content, options, answers, explain) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{question.getQuestionId(), question.getCourseId(), question.getType(), question.getCategory(), question.getContent(), question.getOptions(), question.getAnswers(), question.getExplain()});
                     }
                  }
               }

               // This runs last inside the transaction, so modified catches up with lastModified
               // only when every section and question was written.
               this.database.execSQL("UPDATE t_testpapers SET modified=lastModified WHERE paperId=?", new Object[]{testPaper.getPaperId()});
               // Without this mark, endTransaction in the finally block rolls back the whole save.
               this.database.setTransactionSuccessful();
            } finally {
               this.database.endTransaction();
            }

         }
      }
   }

   /**
    * Unlike saveUpdateLogs, an existing kind gets modified, lastModified and data all overwritten.
    * parent is written only when the row is first inserted.
    */
   public final void saveUpdateLog(UpdateLog updateLog) {
      synchronized(LOCK) {
         Cursor cursor = this.database.rawQuery("SELECT * FROM t_updatelogs WHERE kind=?", new String[]{updateLog.getKind()});
         boolean exists = cursor.moveToNext();
         cursor.close();
         if(exists) {
            this.database.execSQL("UPDATE t_updatelogs SET modified=?, lastModified=?, data=? WHERE kind=?", new Object[]{updateLog.getModified(), updateLog.getLastModified(), updateLog.getData(), updateLog.getKind()});
         } else {
            this.database.execSQL("INSERT INTO t_updatelogs (kind, parent, modified, lastModified, data) VALUES (?, ?, ?, ?, ?)", new Object[]{updateLog.getKind(), updateLog.getParent(), updateLog.getModified(), updateLog.getLastModified(), updateLog.getData()});
         }
      }
   }

   /**
    * Returns every update-log row, in the table's scan order.
    */
   public final List getUpdateLogs() {
      ArrayList list = new ArrayList();
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_updatelogs", null);

      while(cursor.moveToNext()) {
         UpdateLog updateLog = new UpdateLog();
         updateLog.setKind(cursor.getString(cursor.getColumnIndex("kind")));
         updateLog.setParent(cursor.getString(cursor.getColumnIndex("parent")));
         updateLog.setModified(cursor.getString(cursor.getColumnIndex("modified")));
         updateLog.setLastModified(cursor.getString(cursor.getColumnIndex("lastModified")));
         updateLog.setData(cursor.getString(cursor.getColumnIndex("data")));
         list.add(updateLog);
      }

      return list;
   }

   /**
    * ORDER BY RANDOM() shuffles all of the course's questions before LIMIT takes the first `limit`
    * rows. A course with fewer questions returns all of them, and each call can return a different
    * selection.
    */
   public final List getRandomQuestions(int courseId, int limit) {
      ArrayList list = new ArrayList();
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_questions WHERE courseId=? ORDER BY RANDOM() LIMIT ?", new String[]{String.valueOf(courseId), String.valueOf(limit)});

      while(cursor.moveToNext()) {
         Question question = new Question();
         question.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
         question.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
         question.setType(cursor.getInt(cursor.getColumnIndex("type")));
         question.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
         question.setContent(cursor.getString(cursor.getColumnIndex("content")));
         question.setOptions(cursor.getString(cursor.getColumnIndex("options")));
         question.setAnswers(cursor.getString(cursor.getColumnIndex("answers")));
         question.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
         list.add(question);
      }

      cursor.close();
      return list;
   }

   /**
    * Maps only the paper header, with no sections; call loadTestPaperSections to fill them in.
    * Returns null when the id is absent.
    */
   public final TestPaper getTestPaper(int paperId) {
      TestPaper testPaper = null;
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_testpapers WHERE paperId=?", new String[]{String.valueOf(paperId)});
      if(cursor.moveToNext()) {
         testPaper = new TestPaper();
         testPaper.setPaperId(cursor.getInt(cursor.getColumnIndex("paperId")));
         testPaper.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
         testPaper.setName(cursor.getString(cursor.getColumnIndex("name")));
         testPaper.setYear(cursor.getInt(cursor.getColumnIndex("year")));
         testPaper.setModified(cursor.getString(cursor.getColumnIndex("modified")));
         testPaper.setLastModified(cursor.getString(cursor.getColumnIndex("lastModified")));
      }

      cursor.close();
      return testPaper;
   }

   /**
    * Stored under a fixed dictionary key through saveDict, which takes the same lock again.
    */
   public final void saveExamNotice(String examNotice) {
      synchronized(LOCK) {
         this.saveDict("examnotice", examNotice);
      }
   }

   /**
    * Sets lastModified on every kind with this parent in one statement, leaving modified as it is.
    * Each child then differs until markModified or saveUpdateLog brings modified up to date.
    */
   public final void setParentModified(String parent, String modified) {
      synchronized(LOCK) {
         this.database.execSQL("UPDATE t_updatelogs SET lastModified=? WHERE parent=?", new Object[]{modified, parent});
      }
   }

   /**
    * Full replace: every course row is deleted and then the list is inserted. A null or empty list
    * returns early, so the table is never emptied by this method. There is no transaction, so a
    * failure after the DELETE leaves only part of the list stored.
    */
   public final void saveCourses(List courseList) {
      if(courseList != null && courseList.size() != 0) {
         synchronized(LOCK) {
            this.database.execSQL("DELETE FROM t_courses");
            Iterator iterator = courseList.iterator();

            while(iterator.hasNext()) {
               Course course = (Course)iterator.next();
               this.database.execSQL("INSERT INTO t_courses (courseId, name, hasCht, hasInfo) VALUES (?, ?, ?, ?)", new Object[]{course.getCourseId(), course.getName(), course.getHasCht(), course.getHasInfo()});
            }
         }

      }
   }

   /**
    * Only noteId is used, so the other fields of the Note passed in do not matter.
    */
   public final void deleteNote(Note note) {
      synchronized(LOCK) {
         this.database.execSQL("DELETE FROM t_notes WHERE noteId=?", new Object[]{note.getNoteId()});
      }
   }

   /**
    * Works in two phases. It first reads every section and closes that cursor, then runs one query
    * per section for its question links, plus one getQuestion query per link. Example: 3 sections
    * of 10 questions take 1 + 3 + 30 = 34 queries. No lock is taken. A link whose question is
    * missing from t_questions gets a null question.
    */
   public final void loadTestPaperSections(TestPaper testPaper) {
      ArrayList sections = new ArrayList();
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_testpaper_sections WHERE paperId=?", new String[]{String.valueOf(testPaper.getPaperId())});

      while(cursor.moveToNext()) {
         TestPaperSection section = new TestPaperSection();
         section.setSectionId(cursor.getInt(cursor.getColumnIndex("sectionId")));
         section.setPaperId(cursor.getInt(cursor.getColumnIndex("paperId")));
         section.setSectionNo(cursor.getString(cursor.getColumnIndex("sectionNo")));
         section.setTitle(cursor.getString(cursor.getColumnIndex("title")));
         sections.add(section);
      }
      // The section cursor is closed before the nested queries start, so only one section-level
      // cursor is open at a time.
      cursor.close();

      for(Iterator sectionIt = sections.iterator(); sectionIt.hasNext(); ) {
         TestPaperSection section = (TestPaperSection)sectionIt.next();
         ArrayList questions = new ArrayList();
         Cursor questionCursor = this.database.rawQuery("SELECT * FROM t_testpaper_questions WHERE sectionId=?", new String[]{String.valueOf(section.getSectionId())});

         while(questionCursor.moveToNext()) {
            TestPaperQuestion tpQuestion = new TestPaperQuestion();
            tpQuestion.setId(questionCursor.getInt(questionCursor.getColumnIndex("id")));
            tpQuestion.setSectionId(questionCursor.getInt(questionCursor.getColumnIndex("sectionId")));
            tpQuestion.setQuestionId(questionCursor.getInt(questionCursor.getColumnIndex("questionId")));
            tpQuestion.setQuestionNo(questionCursor.getInt(questionCursor.getColumnIndex("questionNo")));
            // score is read as a float, so fractional marks such as 1.5 are kept.
            tpQuestion.setScore(questionCursor.getFloat(questionCursor.getColumnIndex("score")));
            questions.add(tpQuestion);
            // Setting the question after add still affects the listed object, because the list
            // holds the same reference.
            tpQuestion.setQuestion(this.getQuestion(tpQuestion.getQuestionId()));
         }
         questionCursor.close();

         section.setQuestions(questions);
      }

      // Replaces whatever section list the paper already had.
      testPaper.setSections(sections);
   }

   /**
    * Returns "" when no notice has been saved yet.
    */
   public final String getExamNotice() {
      String examNotice = "";
      Cursor cursor = this.database.rawQuery("SELECT dvalue FROM t_dicts WHERE dkey=?", new String[]{"examnotice"});
      if(cursor.moveToNext()) {
         examNotice = cursor.getString(cursor.getColumnIndex("dvalue"));
      }

      return examNotice;
   }

   /**
    * Newest year first, paged like getQuestions. Example: page 2 skips the 20 most recent papers.
    */
   public final List getTestPapers(int courseId, int pageNo) {
      ArrayList list = new ArrayList();
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_testpapers WHERE courseId=? ORDER BY year DESC LIMIT ? OFFSET ?", new String[]{String.valueOf(courseId), String.valueOf(this.pageSize), String.valueOf((pageNo - 1) * this.pageSize)});

      while(cursor.moveToNext()) {
         TestPaper testPaper = new TestPaper();
         testPaper.setPaperId(cursor.getInt(cursor.getColumnIndex("paperId")));
         testPaper.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
         testPaper.setName(cursor.getString(cursor.getColumnIndex("name")));
         testPaper.setYear(cursor.getInt(cursor.getColumnIndex("year")));
         testPaper.setModified(cursor.getString(cursor.getColumnIndex("modified")));
         testPaper.setLastModified(cursor.getString(cursor.getColumnIndex("lastModified")));
         list.add(testPaper);
      }

      cursor.close();
      return list;
   }

   /**
    * The JSON text is stored as given under its own key and is not parsed here.
    */
   public final void saveTestPaperData(String jsonData) {
      synchronized(LOCK) {
         this.saveDict("testpaperdata", jsonData);
      }
   }

   /**
    * Only null skips the method. An empty list still runs the DELETE, so it clears every stored
    * serial number, unlike saveCourses and saveFaqs, which ignore empty lists.
    */
   public final void saveSerialNumbers(List serialNums) {
      if(serialNums != null) {
         synchronized(LOCK) {
            this.database.execSQL("DELETE FROM t_serialnumbers");
            Iterator iterator = serialNums.iterator();

            while(iterator.hasNext()) {
               SerialNumber serialNumber = (SerialNumber)iterator.next();
               // The id column is not bound, so the table assigns the id that getSerialNumbers
               // later reads.
               this.database.execSQL("INSERT INTO t_serialnumbers (number, purchaseId, checknum) VALUES (?, ?, ?)", new Object[]{serialNumber.getNumber(), serialNumber.getPurchaseId(), serialNumber.getChecknum()});
            }
         }

      }
   }

   /**
    * Returns "" when nothing has been saved under the key.
    */
   public final String getTestPaperData() {
      String testPaperData = "";
      Cursor cursor = this.database.rawQuery("SELECT dvalue FROM t_dicts WHERE dkey=?", new String[]{"testpaperdata"});
      if(cursor.moveToNext()) {
         testPaperData = cursor.getString(cursor.getColumnIndex("dvalue"));
      }

      return testPaperData;
   }

   /**
    * Upserts each question by questionId. An existing row keeps its courseId, and a new row takes
    * the question's own courseId. A null or empty list writes nothing. There is no transaction, so
    * questions written before a failure stay.
    */
   public final void saveQuestions(List questionList) {
      if(questionList != null && questionList.size() != 0) {
         synchronized(LOCK) {
            Iterator iterator = questionList.iterator();

            while(iterator.hasNext()) {
               Question question = (Question)iterator.next();
               Cursor cursor = this.database.rawQuery("SELECT questionId FROM t_questions WHERE questionId=?", new String[]{String.valueOf(question.getQuestionId())});
               boolean exists = cursor.moveToNext();
               cursor.close();
               if(exists) {
                  this.database.execSQL("UPDATE t_questions SET type=?, category=?, content=?, options=?, answers=?, explain=? WHERE questionId=?", new Object[]{question.getType(), question.getCategory(), question.getContent(), question.getOptions(), question.getAnswers(), question.getExplain(), question.getQuestionId()});
               } else {
                  this.database.execSQL("INSERT INTO t_questions (questionId, courseId, type, category, content, options, answers, explain) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{question.getQuestionId(), question.getCourseId(), question.getType(), question.getCategory(), question.getContent(), question.getOptions(), question.getAnswers(), question.getExplain()});
               }
            }
         }

      }
   }

   /**
    * Returns every course, in the table's scan order.
    */
   public final List getCourses() {
      ArrayList list = new ArrayList();
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_courses", null);

      while(cursor.moveToNext()) {
         Course course = new Course();
         course.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
         course.setName(cursor.getString(cursor.getColumnIndex("name")));
         course.setHasCht(cursor.getInt(cursor.getColumnIndex("hasCht")));
         course.setHasInfo(cursor.getInt(cursor.getColumnIndex("hasInfo")));
         list.add(course);
      }

      return list;
   }

   /**
    * Full replace like saveCourses: a non-empty list deletes all FAQs before inserting, and a null
    * or empty list leaves the table as it is.
    */
   public final void saveFaqs(List faqList) {
      if(faqList != null && faqList.size() != 0) {
         synchronized(LOCK) {
            this.database.execSQL("DELETE FROM t_faqs ");
            Iterator iterator = faqList.iterator();

            while(iterator.hasNext()) {
               Faq faq = (Faq)iterator.next();
               this.database.execSQL("INSERT INTO t_faqs (id, question, questionColor, answer, top, sortNo, pubDate)  VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{faq.getId(), faq.getQuestion(), faq.getQuestionColor(), faq.getAnswer(), faq.getTop(), faq.getSortNo(), faq.getPubDate()});
            }
         }

      }
   }

   /**
    * The id returned is the one the table assigned on insert, since saveSerialNumbers does not
    * supply it.
    */
   public final List getSerialNumbers() {
      ArrayList list = new ArrayList();
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_serialnumbers", null);

      while(cursor.moveToNext()) {
         SerialNumber serialNumber = new SerialNumber();
         serialNumber.setId(cursor.getInt(cursor.getColumnIndex("id")));
         serialNumber.setNumber(cursor.getString(cursor.getColumnIndex("number")));
         serialNumber.setPurchaseId(cursor.getString(cursor.getColumnIndex("purchaseId")));
         serialNumber.setChecknum(cursor.getString(cursor.getColumnIndex("checknum")));
         list.add(serialNumber);
      }

      return list;
   }

   /**
    * Pinned entries come first (top DESC), then higher sortNo, then later pubDate. pubDate is
    * stored as text, so it is compared as a string. Example: a row with top 1 and sortNo 0 comes
    * before any row with top 0.
    */
   public final List getFaqs() {
      ArrayList list = new ArrayList();
      Cursor cursor = this.database.rawQuery("SELECT * FROM t_faqs ORDER BY top DESC, sortNo DESC, pubDate DESC", null);

      while(cursor.moveToNext()) {
         Faq faq = new Faq();
         faq.setId(cursor.getInt(cursor.getColumnIndex("id")));
         faq.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
         faq.setQuestionColor(cursor.getString(cursor.getColumnIndex("questionColor")));
         faq.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
         faq.setTop(cursor.getInt(cursor.getColumnIndex("top")));
         faq.setSortNo(cursor.getInt(cursor.getColumnIndex("sortNo")));
         faq.setPubDate(cursor.getString(cursor.getColumnIndex("pubDate")));
         list.add(faq);
      }

      return list;
   }
}
