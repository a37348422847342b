package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Messages stays null until assigned, so callers must null-check before iterating.
 */
class EmailPDFResponse{
   var Status:String?=null
   var Messages: Vector<com.pelmerex.se123paystubs.core.Messages>? = null
}
