/*
 * Carries a discount code, the user and cart ids it goes with, an access-type int and a flag for
 * removing the code. Accessors read and replace each field directly, with no checks.
 */
package com.pelmerex.se123paystubs.core;

import com.pelmerex.se123paystubs.utils.ProjectEnums;

public class DiscountCodeRequest {

	private String DiscountCode;
	private String UserId;
	private String PaystubCartId;
	/**
	 * Every new request starts with MOBILE_DISCOUNT_ACCESS here; only setDiscountAccessType changes it.
	 */
	private int DiscountAccessType = ProjectEnums.MOBILE_DISCOUNT_ACCESS;
	/**
	 * False by default, so a new request does not ask for removal unless
	 * setRemoveDiscountCode(true) is called.
	 */
	private boolean IsRemoveDiscountCode;
	 
	public String getDiscountCode() {
		return DiscountCode;
	}
	public void setDiscountCode(String discountCode) {
		DiscountCode = discountCode;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getPaystubCartId() {
		return PaystubCartId;
	}
	public void setPaystubCartId(String paystubCartId) {
		PaystubCartId = paystubCartId;
	}
	public int getDiscountAccessType() {
		return DiscountAccessType;
	}
	public void setDiscountAccessType(int discountAccessType) {
		DiscountAccessType = discountAccessType;
	}
	public boolean isRemoveDiscountCode() {
		return IsRemoveDiscountCode;
	}
	public void setRemoveDiscountCode(boolean isRemoveDiscountCode) {
		IsRemoveDiscountCode = isRemoveDiscountCode;
	}
}
