/*
 * Declares the storage contract for company-info records tied to pay slips: an insert-or-update
 * that returns a long, lookups by pay-slip id, company name, business id or user id, updates that
 * reassign a pay slip's user or business, a delete, existence checks that return a boxed Long, and
 * a full table clear.
 */
package com.pelmerex.se123paystubs.repository;

import com.pelmerex.se123paystubs.core.eps_CompanyInfo;

import java.util.List;

public interface CompanyInfoDao {
    long insertOrUpdateCompanyInfo(eps_CompanyInfo companyInfo);

    List<eps_CompanyInfo> getAllCompanyName();

    List<eps_CompanyInfo> getAllCompanyNameByUserId(String userId);

    eps_CompanyInfo getCompanyInfoByPaySlipId(long paySlipId);

    eps_CompanyInfo getCompanyInfoByCompanyName(String companyName);

    eps_CompanyInfo getCompanyInfoByBusinessId(String businessId);

    void deletePaySlip(long paySlipId);

    List<eps_CompanyInfo> getAllPaySlipList();

    void updateUserId(Long paySlipId,String userId);

    void updateBusinessIdByPaySlipId(Long paySlipId,String businessId,String companyName,String userId);

    Long getPaySlipIdByBusinessId(String businessId,String userId);

    List<eps_CompanyInfo> getAllPaySlipListByUserId(String userId);

    String getBusinessIdByCompanyName(String businessName,String userId);

    String getBusinessNameByBusinessId(String businessName,String userId);

    Long isBusinessIdFound(String businessId,String userId);

    Long isBusinessExist(String businessId,String userId, Long paySlipId);

    void clearTable();
}
