/*
 * Declares every query the app runs on the eps_User table; Room turns each annotation's SQL into
 * the matching method of UserDao_Impl, and the parameters fill the :name placeholders by name.
 */
package com.pelmerex.se123paystubs.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelmerex.se123paystubs.core.eps_User;

@Dao
public interface UserDao {


    /**
     * Returns the new row id; a row with a clashing key is replaced as a whole, not updated in
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdateUserInfo(eps_User entryuserdetail);

    /**
     * Only the row whose UserId matches takes these values, and it is marked active.
     */
    @Query("Update eps_User SET isActive=1,EmailAddress=:userEmail,BusinessId=:bizId,ContactName=:contactName ,BusinessUserId=:businessUserId,isVerified=:isVerified ,isFreePaystubUsed=:isFreePaystubUsed where UserId=:usersId")
    void updateUserDetail(String userEmail, String bizId, String contactName, String businessUserId, String usersId, boolean isVerified, boolean isFreePaystubUsed);

    @Query("Update eps_User SET isActive=1, ContactName=:contactName,isVerified=:isVerified,EmailAddress=:email where UserId=:usersId")
    void updateUserVerifiedStatus(String contactName, boolean isVerified, String usersId, String email);

    @Query("Update eps_User SET isFreePaystubUsed=:isUsed where UserId=:usersId")
    void updateIsFreePaystubUsed(String usersId, boolean isUsed);

    /**
     * Has no ORDER BY, so if several rows are both active and verified the implementation returns
     * whichever comes first; with none it returns null.
     */
    @Query("SELECT * from eps_User where   isActive=1 AND isVerified=1")
    eps_User getActiveUserDetail();

    @Query("SELECT COUNT(*) from eps_User where  UserId=:usersId")
    int getUsersCounts(String usersId);


    /**
     * Clears isActive on every row; only updateUserDetail and updateUserVerifiedStatus set it back
     * to 1.
     */
    @Query("Update eps_User SET isActive=0")
    void deactivateAllUsers();


    @Query("SELECT IsFreePaystubUsed from eps_User where  UserId=:usersId")
    boolean getIsFreePaystubUsed(String usersId);

    /**
     * Changes nothing unless that UserId's row is both active and verified.
     */
    @Query("update eps_User SET EmailAddress=:email where UserId=:userId AND isActive=1 AND isVerified=1")
    void updateEmailAddress(String email, String userId);

    @Query("update eps_User set ContactName=:name where UserId=:userId AND isActive=1 AND isVerified=1")
    void updateContactName(String name, String userId);

    @Query("Delete from eps_User")
    void clearTable();


}
