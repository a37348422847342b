package com.pelmerex.se123paystubs.core

/**
 * Represents 1099misc info.
 * This includes recipient info and business info.
 */
class eps_form1099miscInfo {
    /**
     * Internal Id of 1099misc
     */
    var PrimaryKey: Long? = null

    /**
     * JSON string of recipient info object
     */
    var RecipientInfoJson: String? = null

    /**
     * JSON string of business info object
     */
    var BusinessInfoJson: String? = null
    /**
     * Starts false for every new instance, and nothing in this class changes it.
     */
    var IsApiEdit: Boolean = false
}
