package com.pelmerex.se123paystubs.core

 class MessageStatus {
     /**
      * These are mutable instance properties, not constants, so any instance can change them.
      */
     var OPEN: Int? = 108
     var READ: Int? = 106
     var CLOSED: Int? = 107
}
