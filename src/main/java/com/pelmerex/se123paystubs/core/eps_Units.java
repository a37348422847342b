/*
 * Holds an Integer id and two strings, a name and a display name, each a public field also reached
 * through its own getter and setter.
 */
package com.pelmerex.se123paystubs.core;

public class eps_Units {

    /**
     * Boxed Integer, so a new instance has a null id, not zero.
     */
    public Integer Id;
    public String Name;
    public String DisplayName;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }
}
