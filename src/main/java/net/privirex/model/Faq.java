/*
 * Holds one t_faqs row. ExamDatabaseTest expects getFaqs to order by top and sortNo, with top 1
 * ahead of top 0 and a larger sortNo first. questionColor and pubDate are kept as unparsed text,
 * and id is the table's primary key.
 */
package net.privirex.model;

public class Faq {
   private int id;
   private String question;
   private String questionColor;
   private String answer;
   private int top;
   private int sortNo;
   private String pubDate;

   public int getId() {
      return this.id;
   }

   public void setId(int id) {
      this.id = id;
   }

   public String getQuestion() {
      return this.question;
   }

   public void setQuestion(String question) {
      this.question = question;
   }

   public String getQuestionColor() {
      return this.questionColor;
   }

   public void setQuestionColor(String questionColor) {
      this.questionColor = questionColor;
   }

   public String getAnswer() {
      return this.answer;
   }

   public void setAnswer(String answer) {
      this.answer = answer;
   }

   public int getTop() {
      return this.top;
   }

   public void setTop(int top) {
      this.top = top;
   }

   public int getSortNo() {
      return this.sortNo;
   }

   public void setSortNo(int sortNo) {
      this.sortNo = sortNo;
   }

   public String getPubDate() {
      return this.pubDate;
   }

   public void setPubDate(String pubDate) {
      this.pubDate = pubDate;
   }
}
