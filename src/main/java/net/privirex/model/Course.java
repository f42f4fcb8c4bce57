/*
 * Holds one t_courses row. hasCht and hasInfo are plain ints stored as INTEGER columns; nothing
 * here limits them to 0 or 1, and the test's course factory leaves both at 0.
 */
package net.privirex.model;

public class Course {
   private int courseId;
   private String name;
   private int hasCht;
   private int hasInfo;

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

   public int getHasCht() {
      return this.hasCht;
   }

   public void setHasCht(int hasCht) {
      this.hasCht = hasCht;
   }

   public int getHasInfo() {
      return this.hasInfo;
   }

   public void setHasInfo(int hasInfo) {
      this.hasInfo = hasInfo;
   }
}
