package com.pelmerex.se123paystubs.core

import java.util.Vector

class GetRecentNotificationDetailsResponse {
    /**
     * Starts as an empty Vector and becomes null only if reassigned.
     */
    var NotificationDetails = Vector<NotificationDetails>()

}
