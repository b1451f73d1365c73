/*
 * Lists the file paths of all images in shared storage through MediaStore.
 */
package unnamed

import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.evravio.expressage.kdcxbst.bean.PhotoChoosePicBean

object PictureUtil {
    /** The pictures in the device's shared storage, newest first, each with its file path as url. */
    @JvmStatic
    fun getAllImages(): MutableList<PhotoChoosePicBean> {
        val images = mutableListOf<PhotoChoosePicBean>()
        // A null cursor, for example when the provider is unavailable, yields an empty list. use
        // closes the cursor even if reading throws.
        Utils.getApp().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA),
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC, ${MediaStore.Images.Media._ID} DESC"
        )?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // Sorting by _ID as well orders images added in the same second, newest first;
            // getColumnIndexOrThrow fails if DATA is missing.
            while (cursor.moveToNext()) {
                images.add(PhotoChoosePicBean(cursor.getString(column)))
            }
        }
        return images
    }
}
