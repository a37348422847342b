/*
 * Declares the storage contract for business records: one write that inserts or replaces a row, a
 * wipe, column lists, and lookups by business or user id.
 */
package com.pelmerex.se123paystubs.repository;

import com.pelmerex.se123paystubs.core.eps_Business;

import java.util.List;

public interface BusinessDao {

    long insertOrUpdateBusiness(eps_Business business);

    void clearBusinessTable();

    List<String> getBusinessNameList();

    List<String> getBusinessIdList();

    eps_Business getBusinessDetailsByBusinessId(String businessId);

    List<eps_Business> getBusinessDetailsListByUserId(String userId);
}
