/*
 * Robolectric tests that pin down ExamDatabase's storage rules by writing model objects and
 * reading them back through one instance, opened before and closed after each test. Factories
 * derive text fields from ids so rows can be told apart. Three tests compare openResources before
 * and after a call to show that the call leaves nothing open. The cases cover replacing, merging
 * or ignoring input, paging, random picks, key lookups, ordering, empty defaults and two instances
 * sharing the file.
 */
package net.privirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamDatabaseTest {
   private ExamDatabase db;

   @Before
   public void open() {
      this.db = new ExamDatabase(RuntimeEnvironment.getApplication());
   }

   @After
   public void close() {
      this.db.close();
   }

   public static Course course(int courseId, String name) {
      Course course = new Course();
      course.setCourseId(courseId);
      course.setName(name);
      return course;
   }

   /**
    * content and explain come from the id, "Q7" and "E7" for id 7, so reads can be matched to
    * writes; category stays 0.
    */
   public static Question question(int questionId, int courseId, int type, String options, String answers) {
      Question question = new Question();
      question.setQuestionId(questionId);
      question.setCourseId(courseId);
      question.setType(type);
      question.setContent("Q" + questionId);
      question.setOptions(options);
      question.setAnswers(answers);
      question.setExplain("E" + questionId);
      return question;
   }

   /** Resources such as cursor windows that were opened and not yet closed. */
   private static int openResources() {
      // Tests compare this count before and after a call rather than expect a fixed value, since
      // reports from earlier work may already be in the list.
      return ShadowCloseGuard.getErrors().size();
   }

   private TestPaper paper(int paperId, int courseId, int year, String lastModified) {
      TestPaper paper = new TestPaper();
      paper.setPaperId(paperId);
      paper.setCourseId(courseId);
      paper.setName("P" + paperId);
      paper.setYear(year);
      // modified is left null; only lastModified is set.
      paper.setLastModified(lastModified);
      return paper;
   }

   private UpdateLog log(String kind, String parent, String modified, String lastModified) {
      UpdateLog log = new UpdateLog();
      log.setKind(kind);
      log.setParent(parent);
      log.setModified(modified);
      log.setLastModified(lastModified);
      // data derives from kind, "d-c" for kind c.
      log.setData("d-" + kind);
      return log;
   }

   /**
    * A non-empty list replaces every course, so course 1 is gone. null and an empty list leave the
    * two stored courses as they were, and they read back in the order Law, Tax.
    */
   @Test
   public void coursesAreReplacedButNotByNothing() {
      this.db.saveCourses(Arrays.asList(course(1, "Old")));
      this.db.saveCourses(Arrays.asList(course(2, "Law"), course(3, "Tax")));
      this.db.saveCourses(null);
      this.db.saveCourses(new ArrayList());
      List courses = this.db.getCourses();
      assertEquals(2, courses.size());
      assertEquals("Law", ((Course)courses.get(0)).getName());
      assertEquals(3, ((Course)courses.get(1)).getCourseId());
   }

   /**
    * Saves 25 type-1 questions in course 7, then saves id 1 again with course 8, type 2 and answer
    * T. The checks show that a repeated id takes the new type and answers but keeps courseId 7,
    * which is also why course 8 has no random questions.
    */
   @Test
   public void questionBankUpsertsPagesAndPicks() {
      List questions = new ArrayList();
      for(int i = 1; i <= 25; i++) {
         questions.add(question(i, 7, 1, "[]", "A"));
      }
      int open = openResources();
      this.db.saveQuestions(questions);
      Question changed = question(1, 8, 2, "[\"x\"]", "T");
      this.db.saveQuestions(Arrays.asList(changed));

      Question stored = this.db.getQuestion(1);
      assertEquals(open, openResources());
      assertEquals(7, stored.getCourseId());
      assertEquals(2, stored.getType());
      assertEquals("T", stored.getAnswers());
      assertEquals("E1", stored.getExplain());
      assertNull(this.db.getQuestion(99));
      // Pages hold 20: page 1 gets ids 1 to 20, and page 2 gets the remaining 5, starting at id
      // 21.
      assertEquals(20, this.db.getQuestions(7, 1).size());
      List page2 = this.db.getQuestions(7, 2);
      assertEquals(5, page2.size());
      assertEquals(21, ((Question)page2.get(0)).getQuestionId());
      assertEquals(3, this.db.getRandomQuestions(7, 3).size());
      // A request above the course's size returns all 25 rather than failing.
      assertEquals(25, this.db.getRandomQuestions(7, 100).size());
      assertTrue(this.db.getRandomQuestions(8, 5).isEmpty());
   }

   /**
    * Two notes in course 5, chapters 1 and 2. A non-zero courseId returns both, whatever the
    * chapter argument; courseId 0 selects by chapter instead. The last argument is 1 in every
    * call.
    */
   @Test
   public void notesByCourseOrChapterAndDeleted() {
      for(int chapterId = 1; chapterId <= 2; chapterId++) {
         Note note = new Note();
         note.setCourseId(5);
         note.setChapterId(chapterId);
         note.setNoteText("n" + chapterId);
         this.db.addNote(note);
      }

      assertEquals(2, this.db.getNotes(5, 1, 1).size());
      List chapter2 = this.db.getNotes(0, 2, 1);
      assertEquals(1, chapter2.size());
      Note note = (Note)chapter2.get(0);
      assertEquals("n2", note.getNoteText());
      // Deletes the note that was read back, not one built above, since those never had a noteId
      // set.
      this.db.deleteNote(note);
      assertTrue(this.db.getNotes(0, 2, 1).isEmpty());
      assertEquals(1, this.db.getNotes(5, 0, 1).size());
   }

   @Test
   public void correctInfoByQuestionAndItem() {
      for(String itemNo : new String[]{"1", "2"}) {
         CorrectInfo info = new CorrectInfo();
         info.setQuestionId(4);
         info.setItemNo(itemNo);
         info.setAnswer("ans" + itemNo);
         this.db.addCorrectInfo(info);
      }

      assertEquals("ans2", this.db.getCorrectInfo(4, "2").getAnswer());
      // An empty or null itemNo still finds an entry of question 4; only an unknown itemNo or
      // question gives null.
      assertEquals(4, this.db.getCorrectInfo(4, "").getQuestionId());
      assertEquals(4, this.db.getCorrectInfo(4, null).getQuestionId());
      assertNull(this.db.getCorrectInfo(4, "3"));
      assertNull(this.db.getCorrectInfo(5, null));
   }

   /**
    * With the last argument 0, papers 1 and 2 are stored. With 1, an empty list changes nothing,
    * while a non-empty list replaces the course's papers: paper 1 disappears, paper 2 takes year
    * 2022, and the list comes back newest year first, 2022 before 2020.
    */
   @Test
   public void testPaperListReplacesNewestFirst() {
      int open = openResources();
      this.db.saveTestPapers(Arrays.asList(paper(1, 3, 2019, "v1"), paper(2, 3, 2021, "v1")), 3, 0);
      this.db.saveTestPapers(new ArrayList(), 3, 1);
      assertEquals(open, openResources());
      assertEquals(2, this.db.getTestPapers(3, 1).size());

      this.db.saveTestPapers(Arrays.asList(paper(3, 3, 2020, "v1"), paper(2, 3, 2022, "v2")), 3, 1);
      List papers = this.db.getTestPapers(3, 1);
      assertEquals(2, papers.size());
      assertEquals(2, ((TestPaper)papers.get(0)).getPaperId());
      assertEquals(2022, ((TestPaper)papers.get(0)).getYear());
      assertNull(this.db.getTestPaper(1));
      assertEquals("P3", this.db.getTestPaper(3).getName());
   }

   /**
    * Builds paper 9 with one section holding one entry for question 77 and saves it twice. The
    * repeated save must leave nothing open and add no duplicate section or entry.
    */
   @Test
   public void testPaperContentRoundTrips() {
      this.db.saveTestPapers(Arrays.asList(paper(9, 3, 2023, "v2")), 3, 0);
      TestPaperQuestion entry = new TestPaperQuestion();
      entry.setId(1);
      entry.setSectionId(50);
      entry.setQuestionId(77);
      entry.setQuestionNo(1);
      entry.setScore(2.5f);
      entry.setQuestion(question(77, 3, 1, "[\"a\"]", "A"));
      TestPaperSection section = new TestPaperSection();
      section.setSectionId(50);
      section.setPaperId(9);
      section.setTitle("Part I");
      section.setSectionNo("一");
      section.setQuestions(Arrays.asList(entry));
      TestPaper paper = paper(9, 3, 2023, "v2");
      paper.setSections(Arrays.asList(section));
      this.db.saveTestPaper(paper);
      int open = openResources();
      this.db.saveTestPaper(paper);
      assertEquals(open, openResources());

      TestPaper stored = this.db.getTestPaper(9);
      // The paper factory set only lastModified to v2, yet modified reads v2 here.
      assertEquals("v2", stored.getModified());
      open = openResources();
      this.db.loadTestPaperSections(stored);
      assertEquals(open, openResources());
      assertEquals(1, stored.getSections().size());
      TestPaperSection storedSection = (TestPaperSection)stored.getSections().get(0);
      assertEquals("一", storedSection.getSectionNo());
      assertEquals(1, storedSection.getQuestions().size());
      TestPaperQuestion storedEntry = (TestPaperQuestion)storedSection.getQuestions().get(0);
      // 2.5 is exact in float, so a zero delta holds.
      assertEquals(2.5f, storedEntry.getScore(), 0f);
      assertEquals("Q77", storedEntry.getQuestion().getContent());
   }

   @Test
   public void updateLogsTrackVersions() {
      this.db.saveUpdateLogs(Arrays.asList(log("a", "root", "1", "1"), log("b", "root", "1", "1")));
      // Re-saving kind a changes only lastModified, to 2: parent stays root and modified stays 1
      // despite the new values.
      this.db.saveUpdateLogs(Arrays.asList(log("a", "other", "9", "2")));
      UpdateLog a = (UpdateLog)this.db.getUpdateLogs().get(0);
      assertEquals("root", a.getParent());
      assertEquals("1", a.getModified());
      assertEquals("2", a.getLastModified());

      // markModified copies a's lastModified into modified (2), setParentModified sets
      // lastModified of the logs under root to 3, and setModified writes b's modified directly.
      this.db.markModified("a");
      this.db.setParentModified("root", "3");
      this.db.setModified("b", "0");
      this.db.saveUpdateLog(log("c", "root", "5", "6"));
      List logs = this.db.getUpdateLogs();
      assertEquals(3, logs.size());
      a = (UpdateLog)logs.get(0);
      assertEquals("2", a.getModified());
      assertEquals("3", a.getLastModified());
      assertEquals("0", ((UpdateLog)logs.get(1)).getModified());
      assertEquals("d-c", ((UpdateLog)logs.get(2)).getData());
   }

   @Test
   public void storedTextsDefaultToEmpty() {
      // Before any save, both texts read back as an empty string rather than null.
      assertEquals("", this.db.getExamNotice());
      assertEquals("", this.db.getTestPaperData());
      this.db.saveExamNotice("first");
      this.db.saveExamNotice("notice");
      this.db.saveTestPaperData("[1]");
      assertEquals("notice", this.db.getExamNotice());
      assertEquals("[1]", this.db.getTestPaperData());
   }

   @Test
   public void serialNumbersAreReplaced() {
      SerialNumber serial = new SerialNumber();
      serial.setNumber("N1");
      serial.setPurchaseId("P1");
      serial.setChecknum("C1");
      // The same object twice still yields two rows. null then leaves them, while an empty list
      // clears them, unlike saveCourses, where an empty list keeps the old rows.
      this.db.saveSerialNumbers(Arrays.asList(serial, serial));
      this.db.saveSerialNumbers(null);
      List serials = this.db.getSerialNumbers();
      assertEquals(2, serials.size());
      assertEquals("C1", ((SerialNumber)serials.get(1)).getChecknum());
      this.db.saveSerialNumbers(Collections.emptyList());
      assertTrue(this.db.getSerialNumbers().isEmpty());
   }

   @Test
   public void faqsAreReplacedAndOrdered() {
      List faqs = new ArrayList();
      // Each pair is {top, sortNo} for F1 to F4; F3 and F4 tie.
      int[][] topSort = {{0, 1}, {1, 0}, {0, 5}, {0, 5}};
      for(int i = 0; i < topSort.length; i++) {
         Faq faq = new Faq();
         faq.setId(i + 1);
         faq.setQuestion("F" + (i + 1));
         faq.setTop(topSort[i][0]);
         faq.setSortNo(topSort[i][1]);
         faq.setPubDate("2026-0" + (i + 1));
         faqs.add(faq);
      }
      this.db.saveFaqs(Arrays.asList(faqs.get(0)));
      this.db.saveFaqs(faqs);

      StringBuilder order = new StringBuilder();
      for(Object faq : this.db.getFaqs()) {
         order.append(((Faq)faq).getQuestion());
      }
      // Top 1 comes first (F2), then sortNo descending; of the tied pair with sortNo 5, F4 comes
      // before F3.
      assertEquals("F2F4F3F1", order.toString());
   }

   @Test
   public void closeReleasesTheFile() {
      ExamDatabase other = new ExamDatabase(RuntimeEnvironment.getApplication());
      other.saveExamNotice("kept");
      other.close();
      // Closing the second instance leaves this.db usable, and this.db reads what the other
      // instance wrote.
      assertEquals("kept", this.db.getExamNotice());
   }
}
