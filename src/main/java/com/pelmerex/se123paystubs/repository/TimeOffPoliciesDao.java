/*
 * Declares Room access to eps_TimeOffPolicies: a replacing insert that returns the row id, plus
 * description and id lists that are both ordered by Description so their entries pair up by
 * position.
 */
package com.pelmerex.se123paystubs.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelmerex.se123paystubs.core.eps_TimeOffPolicies;

import java.util.List;

@Dao
public interface TimeOffPoliciesDao {
    @Insert(
            onConflict = OnConflictStrategy.REPLACE
    )
    long insertOrUpdateTimeOffPolicies (eps_TimeOffPolicies policies);

    @Query("SELECT Description from eps_TimeOffPolicies ORDER by Description")
    List<String> getTimeOffPoliciesDescriptionList ();

    @Query("SELECT TimeOffPolicyId from eps_TimeOffPolicies ORDER by Description")
    List<Long> getTimeOffPoliciesIdList ();
}
