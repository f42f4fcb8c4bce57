/*
 * Holds one t_serialnumbers row of three text fields. id has a setter but no getter.
 * ExamDatabaseTest expects two identical serials to be stored as two rows.
 */
package net.privirex.model;

public class SerialNumber {
   private int id;
   private String number;
   private String purchaseId;
   private String checknum;

   public void setId(int id) {
      this.id = id;
   }

   public String getNumber() {
      return this.number;
   }

   public void setNumber(String number) {
      this.number = number;
   }

   public String getPurchaseId() {
      return this.purchaseId;
   }

   public void setPurchaseId(String purchaseId) {
      this.purchaseId = purchaseId;
   }

   public String getChecknum() {
      return this.checknum;
   }

   public void setChecknum(String checknum) {
      this.checknum = checknum;
   }
}
