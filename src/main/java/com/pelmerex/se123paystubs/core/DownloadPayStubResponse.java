/*
 * Result of a pay stub download: file name, path, extension, a status string, the message list and
 * an Employeepaystub string, all exposed as public fields with pass-through accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class DownloadPayStubResponse {
     public String FileName;
     public String PaystubPath;
     public String FileExtenstion;
     /**
      * Unlike the responses whose Status starts as an empty string, this one starts null, so
      * compare it null-safely.
      */
     public String Status;
     /**
      * Messages starts empty, and every other field stays null until assigned.
      */
     public Vector<Messages> Messages = new Vector<>();
     public String Employeepaystub;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getPaystubPath() {
        return PaystubPath;
    }

    public void setPaystubPath(String PaystubPath) {
        this.PaystubPath = PaystubPath;
    }

    public String getFileExtenstion() {
        return FileExtenstion;
    }

    public void setFileExtenstion(String FileExtenstion) {
        this.FileExtenstion = FileExtenstion;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    /**
     * Replacing the list with null drops the non-null default, so later getMessages calls return
     * null.
     */
    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }

    public String getEmployeepaystub() {
        return Employeepaystub;
    }

    public void setEmployeepaystub(String Employeepaystub) {
        this.Employeepaystub = Employeepaystub;
    }
}
