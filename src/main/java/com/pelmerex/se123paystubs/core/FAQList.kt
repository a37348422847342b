package com.pelmerex.se123paystubs.core

class FAQList {
    /**
     * Ids default to 0 rather than null, so an unset id reads as 0.
     */
    var ArticleId: Long = 0
    var Question: String? = null
    var Slug: String? = null
    var SecondaryCategoryId: Long = 0
    var SecondaryCategory: String? = null
    var PrimaryCategoryId: Long = 0
    var PrimaryCategory: String? = null
    var CategoryId: Long = 0
    var CaptionText: String? = null
    var IsArticle = false
}
