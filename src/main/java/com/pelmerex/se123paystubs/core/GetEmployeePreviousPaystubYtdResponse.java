/*
 * Carries an employee's year-to-date totals from a previous paystub: gross earnings, a list of
 * per-earning totals, and separate employee and employer tax and insurance amounts, with ids, a
 * state code, a status and messages. Each value is a public field with a getter and setter that
 * copy it straight through, so no total is computed from another here. IsPreviousPaystubExist is
 * kept apart from the amounts and is not changed by setting any of them.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

public class GetEmployeePreviousPaystubYtdResponse {
	public String BusinessId;
	/**
	 * Each year-to-date amount is a nullable Float that stays null until set, so a missing amount
	 * is distinct from a zero total.
	 */
	public Float EmployeeCityTaxYtd;
	/**
	 * EmployeeEarningsYtd starts null, unlike Messages below, so check it before iterating.
	 */
	public Vector<EmployeeEarningsYtd> EmployeeEarningsYtd;
	public Float EmployeeFamilyLeaveBenefitYtd;
	public Float EmployeeFederalTaxAmountYtd;
	public String EmployeeId;
	public Float EmployeeMedicareAmountYtd;
	public Float EmployeeSocialSecurityAmountYtd;
	public Float EmployeeStateUnemploymentInsuranceYtd;
	public Float EmployeeStateWithholdingAmountYtd;
	public Float EmployerCityTaxYtd;
	/**
	 * Employer amounts sit beside the employee ones as separate fields; for example,
	 * EmployerCityTaxYtd and EmployeeCityTaxYtd are set and read on their own.
	 */
	public Float EmployerFUTAAmountYtd;
	public Float EmployerSUTAAmountYtd;
	public Float EmployerStateDisabilityInsuranceYtd;
	public Float EmployerTransportationMobilityTaxYtd;
	public Float EmploymentTrainingTaxYtd;
	public Float GrossEarningAmountYtd;
	/**
	 * Starts false, so a response that never sets it reads as having no previous paystub.
	 */
	public boolean IsPreviousPaystubExist = false;
	public String PaystubEmployeeId;
	/**
	 * ResidentCity is an Integer, not a name, and stays null until set.
	 */
	public Integer ResidentCity;
	public Float StateDisabilityInsuranceYtd;
	public String Status;
	/**
	 * WorkLocationStateCode is a String code; nothing here checks its length or case.
	 */
	public String WorkLocationStateCode;
	public Vector<Messages> Messages = new Vector<>();

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String BusinessId) {
		this.BusinessId = BusinessId;
	}

	/**
	 * Returns the boxed Float as stored. Assigning the result to a primitive float unboxes it, so
	 * float f = getEmployeeCityTaxYtd() throws NullPointerException while the field is still null,
	 * and the same holds for every Float getter in this class.
	 */
	public Float getEmployeeCityTaxYtd() {
		return EmployeeCityTaxYtd;
	}

	/**
	 * Accepts null, which puts the amount back into the missing state rather than zero.
	 */
	public void setEmployeeCityTaxYtd(Float EmployeeCityTaxYtd) {
		this.EmployeeCityTaxYtd = EmployeeCityTaxYtd;
	}

	public Vector<EmployeeEarningsYtd> getEmployeeEarningsYtd() {
		return EmployeeEarningsYtd;
	}

	/**
	 * Stores the caller's Vector itself, so later changes to that Vector show through this
	 * response.
	 */
	public void setEmployeeEarningsYtd(Vector<EmployeeEarningsYtd> EmployeeEarningsYtd) {
		this.EmployeeEarningsYtd = EmployeeEarningsYtd;
	}

	public Float getEmployeeFamilyLeaveBenefitYtd() {
		return EmployeeFamilyLeaveBenefitYtd;
	}

	public void setEmployeeFamilyLeaveBenefitYtd(Float EmployeeFamilyLeaveBenefitYtd) {
		this.EmployeeFamilyLeaveBenefitYtd = EmployeeFamilyLeaveBenefitYtd;
	}

	public Float getEmployeeFederalTaxAmountYtd() {
		return EmployeeFederalTaxAmountYtd;
	}

	public void setEmployeeFederalTaxAmountYtd(Float EmployeeFederalTaxAmountYtd) {
		this.EmployeeFederalTaxAmountYtd = EmployeeFederalTaxAmountYtd;
	}

	public String getEmployeeId() {
		return EmployeeId;
	}

	public void setEmployeeId(String EmployeeId) {
		this.EmployeeId = EmployeeId;
	}

	public Float getEmployeeMedicareAmountYtd() {
		return EmployeeMedicareAmountYtd;
	}

	public void setEmployeeMedicareAmountYtd(Float EmployeeMedicareAmountYtd) {
		this.EmployeeMedicareAmountYtd = EmployeeMedicareAmountYtd;
	}

	public Float getEmployeeSocialSecurityAmountYtd() {
		return EmployeeSocialSecurityAmountYtd;
	}

	public void setEmployeeSocialSecurityAmountYtd(Float EmployeeSocialSecurityAmountYtd) {
		this.EmployeeSocialSecurityAmountYtd = EmployeeSocialSecurityAmountYtd;
	}

	public Float getEmployeeStateUnemploymentInsuranceYtd() {
		return EmployeeStateUnemploymentInsuranceYtd;
	}

	public void setEmployeeStateUnemploymentInsuranceYtd(Float EmployeeStateUnemploymentInsuranceYtd) {
		this.EmployeeStateUnemploymentInsuranceYtd = EmployeeStateUnemploymentInsuranceYtd;
	}

	public Float getEmployeeStateWithholdingAmountYtd() {
		return EmployeeStateWithholdingAmountYtd;
	}

	public void setEmployeeStateWithholdingAmountYtd(Float EmployeeStateWithholdingAmountYtd) {
		this.EmployeeStateWithholdingAmountYtd = EmployeeStateWithholdingAmountYtd;
	}

	public Float getEmployerCityTaxYtd() {
		return EmployerCityTaxYtd;
	}

	public void setEmployerCityTaxYtd(Float EmployerCityTaxYtd) {
		this.EmployerCityTaxYtd = EmployerCityTaxYtd;
	}

	public Float getEmployerFUTAAmountYtd() {
		return EmployerFUTAAmountYtd;
	}

	public void setEmployerFUTAAmountYtd(Float EmployerFUTAAmountYtd) {
		this.EmployerFUTAAmountYtd = EmployerFUTAAmountYtd;
	}

	public Float getEmployerSUTAAmountYtd() {
		return EmployerSUTAAmountYtd;
	}

	public void setEmployerSUTAAmountYtd(Float EmployerSUTAAmountYtd) {
		this.EmployerSUTAAmountYtd = EmployerSUTAAmountYtd;
	}

	public Float getEmployerStateDisabilityInsuranceYtd() {
		return EmployerStateDisabilityInsuranceYtd;
	}

	public void setEmployerStateDisabilityInsuranceYtd(Float EmployerStateDisabilityInsuranceYtd) {
		this.EmployerStateDisabilityInsuranceYtd = EmployerStateDisabilityInsuranceYtd;
	}

	public Float getEmployerTransportationMobilityTaxYtd() {
		return EmployerTransportationMobilityTaxYtd;
	}

	public void setEmployerTransportationMobilityTaxYtd(Float EmployerTransportationMobilityTaxYtd) {
		this.EmployerTransportationMobilityTaxYtd = EmployerTransportationMobilityTaxYtd;
	}

	public Float getEmploymentTrainingTaxYtd() {
		return EmploymentTrainingTaxYtd;
	}

	public void setEmploymentTrainingTaxYtd(Float EmploymentTrainingTaxYtd) {
		this.EmploymentTrainingTaxYtd = EmploymentTrainingTaxYtd;
	}

	/**
	 * Gross earnings are held separately from EmployeeEarningsYtd, and this class does not keep
	 * the two in step, so changing one leaves the other as it was.
	 */
	public Float getGrossEarningAmountYtd() {
		return GrossEarningAmountYtd;
	}

	public void setGrossEarningAmountYtd(Float GrossEarningAmountYtd) {
		this.GrossEarningAmountYtd = GrossEarningAmountYtd;
	}

	public boolean getIsPreviousPaystubExist() {
		return IsPreviousPaystubExist;
	}

	/**
	 * A caller that fills in amounts has to set this flag as well, since setting an amount does
	 * not change it.
	 */
	public void setIsPreviousPaystubExist(boolean IsPreviousPaystubExist) {
		this.IsPreviousPaystubExist = IsPreviousPaystubExist;
	}

	public String getPaystubEmployeeId() {
		return PaystubEmployeeId;
	}

	public void setPaystubEmployeeId(String PaystubEmployeeId) {
		this.PaystubEmployeeId = PaystubEmployeeId;
	}

	public Integer getResidentCity() {
		return ResidentCity;
	}

	/**
	 * Unboxing a null ResidentCity into an int throws NullPointerException, just as with the Float
	 * totals.
	 */
	public void setResidentCity(Integer ResidentCity) {
		this.ResidentCity = ResidentCity;
	}

	public Float getStateDisabilityInsuranceYtd() {
		return StateDisabilityInsuranceYtd;
	}

	public void setStateDisabilityInsuranceYtd(Float StateDisabilityInsuranceYtd) {
		this.StateDisabilityInsuranceYtd = StateDisabilityInsuranceYtd;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public String getWorkLocationStateCode() {
		return WorkLocationStateCode;
	}

	public void setWorkLocationStateCode(String WorkLocationStateCode) {
		this.WorkLocationStateCode = WorkLocationStateCode;
	}

	public Vector<Messages> getMessages() {
		return Messages;
	}

	/**
	 * Passing null here replaces the empty starting Vector, so later iteration without a check
	 * would fail.
	 */
	public void setMessages(Vector<Messages> Messages) {
		this.Messages = Messages;
	}
}
