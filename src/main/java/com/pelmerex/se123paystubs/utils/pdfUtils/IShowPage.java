/*
 * Callback that supplies the Bitmap shown for a given page index, used by PDFAdapter.
 */
package com.pelmerex.se123paystubs.utils.pdfUtils;

import android.graphics.Bitmap;

public interface IShowPage {

    Bitmap showPage(int index);
}
