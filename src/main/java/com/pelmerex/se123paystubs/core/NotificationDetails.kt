package com.pelmerex.se123paystubs.core

/**
 * All fields start null; UserId and ReferenceId are strings, the other ids Int.
 */
class NotificationDetails {
     var UserId: String? =null
     var EventNotificationId: Int?= null
     var ReferenceId: String?= null
     var NotificationMessageId: Int?= null
     var Message: String?= null
     var EventNotificationType: Int? = null
     var MessageStatus: Int?= null
     var EventNotificationStatus: Int?= null
}
