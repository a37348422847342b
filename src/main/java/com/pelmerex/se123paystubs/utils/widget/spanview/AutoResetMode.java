/*
 * Defines four int mode constants on a source-retained annotation, which is discarded after
 * compilation, plus a nested Parser that turns a raw int into one of those constants.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AutoResetMode {
    int UNDER = 0;
    int OVER = 1;
    int ALWAYS = 2;
    int NEVER = 3;

    class Parser {
        /**
         * Maps a raw value to a mode; unknown values fall back to UNDER.
         */
        public static int fromInt(int id) {
            switch (id) {
                // The empty default label falls through into case 0's block, so fromInt(7) or
                // fromInt(-1) returns UNDER.
                default:
                case 0: {
                    return UNDER;
                }
                case 1: {
                    return OVER;
                }
                case 2: {
                    return ALWAYS;
                }
                case 3: {
                    return NEVER;
                }
            }
        }
    }
}
