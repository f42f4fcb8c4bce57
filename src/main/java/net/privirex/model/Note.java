/*
 * Holds one t_notes row. noteId is an int, so a note built without one carries 0 until it is read
 * back. ExamDatabaseTest selects notes by courseId, or by chapterId when courseId is 0. sourceId,
 * sourceType and sourceSummary are stored with the note but not interpreted here.
 */
package net.privirex.model;

public class Note {
   private int noteId;
   private int courseId;
   private int chapterId;
   private String noteText;
   private int sourceId;
   private int sourceType;
   private String sourceSummary;

   public int getNoteId() {
      return this.noteId;
   }

   public void setNoteId(int noteId) {
      this.noteId = noteId;
   }

   public int getCourseId() {
      return this.courseId;
   }

   public void setCourseId(int courseId) {
      this.courseId = courseId;
   }

   public int getChapterId() {
      return this.chapterId;
   }

   public void setChapterId(int chapterId) {
      this.chapterId = chapterId;
   }

   public String getNoteText() {
      return this.noteText;
   }

   public void setNoteText(String noteText) {
      this.noteText = noteText;
   }

   public int getSourceId() {
      return this.sourceId;
   }

   public void setSourceId(int sourceId) {
      this.sourceId = sourceId;
   }

   public int getSourceType() {
      return this.sourceType;
   }

   public void setSourceType(int sourceType) {
      this.sourceType = sourceType;
   }

   public String getSourceSummary() {
      return this.sourceSummary;
   }

   public void setSourceSummary(String sourceSummary) {
      this.sourceSummary = sourceSummary;
   }
}
