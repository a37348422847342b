/*
 * Declares the storage contract for earnings: insert-or-update, id, type and description lists,
 * and a lookup by gross type.
 */
package com.pelmerex.se123paystubs.repository;

import com.pelmerex.se123paystubs.core.eps_Earning;

import java.util.List;

public interface EarningsDao {

    long insertOrUpdateEarnings(eps_Earning earning);

    List<Long> getEarningsIdList();

    List<Long> getEarningTypeList();

    List<String> getEarningsDescriptionList();

    eps_Earning getGrossEarning(String grossType);
}
