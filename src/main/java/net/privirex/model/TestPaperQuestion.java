/*
 * Places one question in a test paper section, one t_testpaper_questions row. sectionId and
 * questionNo locate it, score is a float (2.5 round-trips exactly in the test), and question holds
 * the full Question. id is not a key in that table, so two entries may share it.
 */
package net.privirex.model;

public class TestPaperQuestion {
   private int id;
   private int sectionId;
   private int questionId;
   private int questionNo;
   private float score;
   private Question question;

   public int getId() {
      return this.id;
   }

   public void setId(int id) {
      this.id = id;
   }

   public int getSectionId() {
      return this.sectionId;
   }

   public void setSectionId(int sectionId) {
      this.sectionId = sectionId;
   }

   public int getQuestionId() {
      return this.questionId;
   }

   public void setQuestionId(int questionId) {
      this.questionId = questionId;
   }

   public int getQuestionNo() {
      return this.questionNo;
   }

   public void setQuestionNo(int questionNo) {
      this.questionNo = questionNo;
   }

   public float getScore() {
      return this.score;
   }

   public void setScore(float score) {
      this.score = score;
   }

   public Question getQuestion() {
      return this.question;
   }

   public void setQuestion(Question question) {
      this.question = question;
   }
}
