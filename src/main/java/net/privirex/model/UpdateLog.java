/*
 * Holds one t_updatelogs row, keyed by kind. parent groups logs, so setParentModified in
 * ExamDatabaseTest can update all logs under it. modified and lastModified are versions kept as
 * text, and data is an uninterpreted text payload.
 */
package net.privirex.model;

public class UpdateLog {
   private String kind;
   private String parent;
   private String modified;
   private String lastModified;
   private String data;

   public String getKind() {
      return this.kind;
   }

   public void setKind(String kind) {
      this.kind = kind;
   }

   public String getParent() {
      return this.parent;
   }

   public void setParent(String parent) {
      this.parent = parent;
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

   public String getData() {
      return this.data;
   }

   public void setData(String data) {
      this.data = data;
   }
}
