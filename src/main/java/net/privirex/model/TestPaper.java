/*
 * Holds one t_testpapers row plus its sections, which live in their own table and are attached
 * through setSections. sections is a raw List that ExamDatabaseTest fills with TestPaperSection
 * objects and reads only after loadTestPaperSections; it is null on a new object. modified and
 * lastModified are text. The test expects a paper saved with only lastModified to read back with
 * modified set to the same value.
 */
package net.privirex.model;

import java.util.List;

public class TestPaper {
   private int paperId;
   private int courseId;
   private String name;
   private int year;
   private String modified;
   private String lastModified;
   private List sections;

   public int getPaperId() {
      return this.paperId;
   }

   public void setPaperId(int paperId) {
      this.paperId = paperId;
   }

   public int getCourseId() {
      return this.courseId;
   }

   public void setCourseId(int courseId) {
      this.courseId = courseId;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public int getYear() {
      return this.year;
   }

   public void setYear(int year) {
      this.year = year;
   }

   public String getModified() {
      return this.modified;
   }

   public void setModified(String modified) {
      this.modified = modified;
   }

   public String getLastModified() {
      return this.lastModified;
   }

   public void setLastModified(String lastModified) {
      this.lastModified = lastModified;
   }

   public List getSections() {
      return this.sections;
   }

   public void setSections(List sections) {
      this.sections = sections;
   }
}
