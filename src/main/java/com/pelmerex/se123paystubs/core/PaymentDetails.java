/*
 * Holds one package line: a name, a type number, a quantity and two prices, each stored and
 * returned as given.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Every field is nullable with no default, so a missing quantity or price stays null rather than
 * zero.
 */
public class PaymentDetails {
    public String PackageName;
    public Integer PackageType;
    public Integer Quantity;
    /**
     * TotalAmount is not computed from Quantity and UnitPrice; with Quantity 3 and UnitPrice 2.5
     * it stays null until setTotalAmount is called, and any value set is kept even if it differs
     * from 7.5.
     */
    public Float TotalAmount;
    public Float UnitPrice;

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String PackageName) {
        this.PackageName = PackageName;
    }

    public Integer getPackageType() {
        return PackageType;
    }

    public void setPackageType(Integer PackageType) {
        this.PackageType = PackageType;
    }

    public Integer getQuantity() {
        return Quantity;
    }

    public void setQuantity(Integer Quantity) {
        this.Quantity = Quantity;
    }

    public Float getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Float TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public Float getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(Float UnitPrice) {
        this.UnitPrice = UnitPrice;
    }
}
