/*
 * Holds one t_questions row and feeds the question views. type picks the view in MainActivity: 2
 * for true/false, any other value for single choice. The single-choice view parses options as a
 * JSON array of option strings. answers is compared with equals to the picked key, so "A" matches
 * only an exact "A". category is stored and read back but not interpreted here.
 */
package net.privirex.model;

public class Question {
   private int questionId;
   private int courseId;
   private int type;
   private int category;
   private String content;
   private String options;
   private String answers;
   private String explain;

   public int getQuestionId() {
      return this.questionId;
   }

   public void setQuestionId(int questionId) {
      this.questionId = questionId;
   }

   public int getCourseId() {
      return this.courseId;
   }

   public void setCourseId(int courseId) {
      this.courseId = courseId;
   }

   public int getType() {
      return this.type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public int getCategory() {
      return this.category;
   }

   public void setCategory(int category) {
      this.category = category;
   }

   public String getContent() {
      return this.content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public String getOptions() {
      return this.options;
   }

   public void setOptions(String options) {
      this.options = options;
   }

   public String getAnswers() {
      return this.answers;
   }

   public void setAnswers(String answers) {
      this.answers = answers;
   }

   public String getExplain() {
      return this.explain;
   }

   public void setExplain(String explain) {
      this.explain = explain;
   }
}
