/*
 * Holds one t_testpaper_sections row and its entries. paperId links it to a TestPaper, and
 * sectionNo is text, so non-numeric labels such as the test's "一" fit. questions is a raw List of
 * TestPaperQuestion objects, null until setQuestions.
 */
package net.privirex.model;

import java.util.List;

public class TestPaperSection {
   private int sectionId;
   private int paperId;
   private String title;
   private String sectionNo;
   private List questions;

   public int getSectionId() {
      return this.sectionId;
   }

   public void setSectionId(int sectionId) {
      this.sectionId = sectionId;
   }

   public int getPaperId() {
      return this.paperId;
   }

   public void setPaperId(int paperId) {
      this.paperId = paperId;
   }

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getSectionNo() {
      return this.sectionNo;
   }

   public void setSectionNo(String sectionNo) {
      this.sectionNo = sectionNo;
   }

   public List getQuestions() {
      return this.questions;
   }

   public void setQuestions(List questions) {
      this.questions = questions;
   }
}
