package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * StateDetails defaults to an empty Vector, so "no states" means empty, not null.
 */
class StateDetailsGetResponse(
    var StateDetails: Vector<State> = Vector()
)
