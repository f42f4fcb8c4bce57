/*
 * Holds one t_correctinfos row. ExamDatabaseTest looks entries up by questionId and itemNo, and
 * answer and explain carry the text. id can be set but has no getter, so it is never read back
 * from this object.
 */
package net.privirex.model;

public class CorrectInfo {
   private int id;
   private int questionId;
   private String itemNo;
   private String answer;
   private String explain;

   public void setId(int id) {
      this.id = id;
   }

   public int getQuestionId() {
      return this.questionId;
   }

   public void setQuestionId(int questionId) {
      this.questionId = questionId;
   }

   public String getItemNo() {
      return this.itemNo;
   }

   public void setItemNo(String itemNo) {
      this.itemNo = itemNo;
   }

   public String getAnswer() {
      return this.answer;
   }

   public void setAnswer(String answer) {
      this.answer = answer;
   }

   public String getExplain() {
      return this.explain;
   }

   public void setExplain(String explain) {
      this.explain = explain;
   }
}
