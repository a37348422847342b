/*
 * Holds three Integer codes named OPEN, READ and CLOSED, each given a default value.
 */
package com.pelmerex.se123paystubs.core;

public class MessageStatus {
     /**
      * These are instance fields, not static or final, so each new object starts with these
      * values, and a setter changes them only for that object.
      */
     public Integer OPEN = 108;
     public Integer READ = 106;
     public Integer CLOSED = 107;

    public Integer getOPEN() {
        return OPEN;
    }

    public void setOPEN(Integer OPEN) {
        this.OPEN = OPEN;
    }

    public Integer getREAD() {
        return READ;
    }

    public void setREAD(Integer READ) {
        this.READ = READ;
    }

    public Integer getCLOSED() {
        return CLOSED;
    }

    public void setCLOSED(Integer CLOSED) {
        this.CLOSED = CLOSED;
    }
}
