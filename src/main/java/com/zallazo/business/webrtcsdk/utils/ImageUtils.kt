/*
 * Converts camera frames between YUV layouts, mirrors NV21 buffers, rotates bitmaps and writes
 * bitmaps or NV21 frames to JPEG files. Each NV21 builder lays out a full Y plane followed by
 * interleaved V/U byte pairs, so its output can go straight into NV21_mirror or saveNV21. Two
 * pieces of object-level state are shared across calls. yuvBytes is a buffer that newYv12ToNV21
 * reuses and releaseYuvBytes drops, and index caps how many frames saveNV21 writes. Only
 * adjustPhotoRotation is synchronized.
 */
package com.zallazo.business.webrtcsdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Environment

import com.zallazo.webrtc.log.LogUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.ceil

object ImageUtils {
    /**
     * Output buffer reused by newYv12ToNV21 while the frame size stays the same. Each call returns
     * this same array, so a caller that keeps a frame must copy it before the next call.
     */
    private var yuvBytes: ByteArray? = null
    /**
     * Counts frames written by saveNV21, which stops writing once this reaches 5. It is public, so
     * setting it back to 0 allows another batch.
     */
    var index = 0
    /**
     * Get the bytes from the image.
     *
     * @param image [Image]
     * @return [ByteArray]
     */
    fun getBytesFromImageToNV21(image: Image?): ByteArray? {
        if (image == null) {
            return null
        }
        var bytes: ByteArray? = null
        try {
            val planes = image.planes
            if (planes.isEmpty()) {
                return null
            }
            val planes1 = image.planes.clone()
            // NV21 because image data is YUV420
            // NV21格式的数据，字节长度公式是 width * height * 3 / 2
            val nv21 = ByteArray(image.width * image.height * 3 / 2 )
            // With fewer than three planes no bytes are copied, and the zero-filled array is still
            // returned.
            if (planes1.size > 2) {
                // suppose size = width * height
                val ySize = image.width * image.height
                // copy Y
                planes1[0].buffer.get(nv21, 0, ySize)
                // 排列顺序是Y/U/V，而NV21的Y/U/V是Y/V/U
                // stride is the Plane.Buffer (length capacity) data effective distance
                val stride = planes1[2].pixelStride
                // 分别取出U、V
                val uBuffer = planes1[1].buffer
                val vBuffer = planes1[2].buffer
                var index = ySize
                val vBufferCapacity = vBuffer.capacity()
                // 因为NV21的顺序是谷歌Camera的predefined formats YCrCb420_SP，
                //既V/U顺序，扭过来了，所以要V/U/V/U
                var i = 0
                // Walks the V buffer in steps of its pixel stride, writing one V byte and then one
                // U byte per step to form NV21's VU pairs. The U buffer is read at the same
                // position, so both chroma planes are taken to share that stride. Example: with
                // stride 2, bytes 0, 2, 4 and so on of each buffer are used.
                while (i < vBufferCapacity) {
                    nv21[index++] = vBuffer[i]
                    nv21[index++] = uBuffer[i]
                    i += stride
                }
            }
            bytes = nv21
        } catch (e: Exception) {
            // Any exception leaves bytes null, so the caller gets null.
            LogUtils.d("ImageUtils", "getBytesFromImageToNV21 1 param function error=" + e.message)
        } finally {
            // The image is closed on every path after the null check, including the empty-planes
            // return, so callers must not touch it afterwards.
            image.close()
        }
        return bytes
    }

    /**
     * Get the bytes from the image.
     * 将各plane的YUV数据转为NV21格式
     *
     * @param plane0Array [ByteArray]
     * @param plane1Array [ByteArray]
     * @param plane2Array [ByteArray]
     * @param pixelStride [Integer]
     * @return [ByteArray]
     */
    fun getBytesFromImageToNV21(
            plane0Array: ByteArray?,
            plane1Array: ByteArray?,
            plane2Array: ByteArray?,
            pixelStride: Int?,
            imageWidth: Int,
            imageHeight: Int
    ): ByteArray? {
        // Any missing plane or stride yields null before anything is allocated.
        if (plane0Array == null  || plane1Array == null
                || plane2Array == null || pixelStride == null) {
            return null
        }
        try {
            var bytes: ByteArray? = null
            // NV21 because image data is YUV420
            // NV21格式的数据，字节长度公式是 width * height * 3 / 2
            val nv21 = ByteArray(imageWidth * imageHeight * 3 / 2 )
            // plane0Array 0 ~ size的字节copy到nv21的0 ~ size
            var index = 0
            // Copies exactly width*height luma bytes, so plane0Array must hold at least that many
            // with no row padding.
            while (index < imageWidth * imageHeight) {
                nv21[index] = plane0Array[index]
                index++
            }

            // 因为NV21的顺序是谷歌Camera的predefined formats YCrCb420_SP，
            //既V/U顺序，扭过来了，所以要V/U/V/U
            var i = 0
            // index continues from the end of Y. Each step takes byte i from plane 2 (V) and plane
            // 1 (U). Example: with pixelStride 2 and 8-byte chroma arrays, i visits 0, 2, 4 and 6
            // and writes 4 VU pairs.
            while (i < plane2Array.size) {
                nv21[index++] = plane2Array[i] // V
                nv21[index++] = plane1Array[i] // U
                i += pixelStride
            }
            bytes = nv21
            return bytes
        } catch (e: Exception) {
            // An out-of-range read or write lands here; it is logged and null is returned.
            LogUtils.d("ImageUtils", "getBytesFromImageToNV21 6 param function error=" + e.message)
        }
        return null
    }

    /**
     * Mirrors an NV21 frame left to right in place and returns the same array. The first pass
     * reverses each of the height luma rows, each width bytes long.
     */
    fun NV21_mirror(nv21_data: ByteArray, width: Int, height: Int): ByteArray {
        var i: Int
        var left: Int
        var right: Int
        var temp: Byte
        var startPos = 0
        i = 0
        while (i < height) {
            left = startPos
            right = startPos + width - 1
            while (left < right) {
                temp = nv21_data[left]
                nv21_data[left] = nv21_data[right]
                nv21_data[right] = temp
                left++
                right--
            }
            startPos += width
            i++
        }
        var offset = width * height
        i = 0
        startPos = 0
        // Each of the height/2 chroma rows is width bytes of VU pairs, swapped pair by pair so V
        // stays before U. Example for the row V0 U0 V1 U1: left starts at V0 and right at V1
        // (width-2). V0 and V1 swap, then U0 and U1. Right then drops by 3 to the previous pair's
        // V, which is below left, so the loop ends.
        while (i < height / 2) {
            left = offset + startPos
            right = offset + startPos + width - 2
            while (left < right) {
                temp = nv21_data[left]
                nv21_data[left] = nv21_data[right]
                nv21_data[right] = temp
                left++
                right++
                temp = nv21_data[left]
                nv21_data[left] = nv21_data[right]
                nv21_data[right] = temp
                left++
                right -= 3
            }
            startPos += width
            i++
        }
        return nv21_data
    }

    /**
     * Rotates bm by orientationDegree about its centre onto a new ARGB_8888 bitmap with width and
     * height swapped. After setRotate, the translation in the matrix is read back and shifted to a
     * fixed point: (height, 0) for 90, (0, width) for 270, and (height, width) for any other
     * angle. Example for 90 on a 4x2 bitmap: pixel (x, y) lands at (2 - y, x), which fills the 2x4
     * output.
     */
    @Synchronized
    fun adjustPhotoRotation(bm: Bitmap, orientationDegree: Int): Bitmap {
        val matrix = Matrix()
        matrix.setRotate(
                orientationDegree.toFloat(),
                bm.width.toFloat() / 2,
                bm.height.toFloat() / 2
        )
        val targetSizeWidth: Float
        val targetSizeHeight: Float
        if (orientationDegree == 90) {
            targetSizeWidth = bm.height.toFloat()
            targetSizeHeight = 0f
        } else if (orientationDegree == 270) {
            targetSizeWidth = 0f
            targetSizeHeight = bm.width.toFloat()
        } else {
            targetSizeWidth = bm.height.toFloat()
            targetSizeHeight = bm.width.toFloat()
        }
        val values = FloatArray(9)
        matrix.getValues(values)
        val x1 = values[Matrix.MTRANS_X]
        val y1 = values[Matrix.MTRANS_Y]
        matrix.postTranslate(targetSizeWidth - x1, targetSizeHeight - y1)
        val canvasBitmap = Bitmap.createBitmap(bm.height, bm.width, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        val canvas = Canvas(canvasBitmap)
        canvas.drawBitmap(bm, matrix, paint)
        return canvasBitmap
    }

    /**
     * Rotates with Bitmap.createBitmap, which sizes the result to the rotated bounds and filters
     * it. Returns null only when that allocation throws OutOfMemoryError.
     */
    fun adjustPhotoRotation2(bm: Bitmap, orientationDegree: Int): Bitmap? {
        val matrix = Matrix()
        matrix.setRotate(orientationDegree.toFloat(), bm.width.toFloat() / 2, bm.height.toFloat() / 2)
        val bm1 : Bitmap?
        try {
            bm1 = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            return null
        }
        return bm1
    }

    /**
     * Byte size of a YV12 frame whose luma stride is the width rounded up to a multiple of 16. The
     * chroma stride is half of that, again rounded up to 16, and there are two chroma planes of
     * height/2 rows. Example: 100x50 gives luma stride 112 and chroma stride 64, so 112*50 +
     * 64*25*2 = 8800.
     */
    fun getYV12ImagePixelSize(previewWidth: Int, previewHeight: Int): Int {
        val yPixSize: Int = (ceil(previewWidth / 16.0) * 16).toInt()
        val yCSize: Int = (ceil(yPixSize / 2 / 16.0) * 16).toInt()
        return yPixSize * previewHeight /* y */ + yCSize * previewHeight / 2 /* v */ * 2 /* u */
    }

    /**
     * Converts a tightly packed YV12 frame to NV21 in the shared yuvBytes buffer. The input holds
     * Y, then the V plane, then the U plane, and each chroma plane is width*height/4 bytes. The
     * buffer is reallocated only when its size differs from the computed total, e.g. 307200 +
     * 76800*2 = 460800 for 640x480.
     */
    fun newYv12ToNV21(byteArray: ByteArray, width: Int, height: Int): ByteArray {
        val vValueLen = width * height
        val uValueLen = vValueLen / 4
        if (yuvBytes != null) {
            if (yuvBytes!!.size != vValueLen + uValueLen * 2) {
                yuvBytes = ByteArray(vValueLen + uValueLen * 2)
            }
        } else {
            yuvBytes = ByteArray(vValueLen + uValueLen * 2)
        }
        try {
            System.arraycopy(byteArray, 0, yuvBytes, 0, vValueLen)
            val startPos = vValueLen + uValueLen
            var offset = vValueLen
            // i walks the V plane. The matching U byte sits uValueLen further on, at startPos + (i
            // - vValueLen).
            for (i in vValueLen until startPos) {
                yuvBytes!![offset++] = byteArray[i]
                yuvBytes!![offset++] = byteArray[startPos + i - vValueLen]
            }
            return yuvBytes!!
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the partly written shared buffer is returned rather than null.
            return yuvBytes ?: ByteArray(0)
        }
    }

    /**
     * Drops the shared buffer, so the next newYv12ToNV21 call allocates a fresh one.
     */
    fun releaseYuvBytes() {
        yuvBytes = null
    }

    /**
     * Save the bitmap as JPEG.
     *
     * @param file   [File]
     * @param bitmap bitmap
     * @return true if the bitmap was written, false otherwise
     */
    fun saveBitmap(file: File?, bitmap: Bitmap): Boolean {
        var out: FileOutputStream? = null
        // Returns true unless opening the stream or compressing throws. The stream is closed in
        // finally on both paths, and a failing close is only logged.
        return try {
            out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        } finally {
            if (null != out) {
                try {
                    out.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Writes at most five NV21 frames, IMG_0.jpg to IMG_4.jpg, at JPEG quality 70 into a jpeg
     * folder under external storage. index advances even when a file of that name already exists
     * and is skipped.
     */
    fun saveNV21(data: ByteArray, width: Int, height: Int) {
        if (index >= 5) {
            return
        }
        val name = "IMG_" + (index++) + ".jpg"
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val folder = File(externalStorageDirectory, "/jpeg/")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File(externalStorageDirectory, "/jpeg/$name")
        if (!file.exists()) {
            try {
                file.createNewFile()
                val outputStream = FileOutputStream(file)
                val image = YuvImage(data, ImageFormat.NV21, width, height, null)
                image.compressToJpeg(Rect(0, 0, image.width, image.height), 70, outputStream)
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does the same YV12-to-NV21 interleave as newYv12ToNV21, but into a new array on every call,
     * so results can be kept. Any exception is logged, and the array is returned as filled so far.
     */
    fun yv12ToNV21(byteArray: ByteArray, width: Int, height: Int): ByteArray {
        var output = ByteArray(width * height * 3 / 2 )
        var vDataLen  = width * height
        var uDataLen  = width * height / 4
        try {
            System.arraycopy(byteArray, 0, output, 0, vDataLen )
            var startPos = vDataLen + uDataLen
            var offset = vDataLen
            var i = vDataLen
            while (i < startPos) {
                output[offset++] = byteArray[i]
                output[offset++] = byteArray[startPos + i - vDataLen ]
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return output
    }
}
