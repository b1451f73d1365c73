/*
 * Reads a barcode from a picture file with the ZXing-based decoder, on the calling thread.
 */
package unnamed

import cn.bingoogolapple.qrcode.zxing.ZXingView

object ImageUtils {
    /** The number read from the barcode in the picture at [path], or null when none is found. */
    @JvmStatic
    fun decodeBarcode(path: String): String? = ZXingView.syncDecodeQRCode(path)
}
