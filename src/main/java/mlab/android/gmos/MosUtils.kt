/*
 * Gathers stream statistics from StateReport snapshots into a batch of CloudGameInfo entries and
 * stall events. The batch goes to the native GmosJni.calMOSc, and the four returned scores are
 * written back onto the CloudPhoneManager's state report. One shared instance holds the batch
 * state, so addFrameData is meant to be called over and over. After every calMosPoint accepted
 * samples, it runs one calculation and then resets the batch. Screen size is measured on the first
 * accepted sample and then reused.
 */
package mlab.android.gmos

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.model.StateReport
import com.zallazo.webrtc.log.LogUtils
import mlab.android.gmos.pojo.CloudGameInfo
import mlab.android.gmos.pojo.StallInfo
import kotlin.math.sqrt

class MosUtils private constructor() {
    companion object {
        val instance get() = mosUtils
        private val mosUtils: MosUtils = MosUtils()
    }

    /**
     * -1.0 means "not yet measured"; getScreenDiagonalInches is called only while it holds that
     * value.
     */
    private var device_size = -1.0

    //宽
    private var displayWidth = 0

    //高
    private var displayHeight = 0
    private var mCloudGameInfos: Array<CloudGameInfo?>? = null

    /**
     * Next free slot in mCloudGameInfos; it also serves as the sample number when placing stalls
     * on a timeline of 5 seconds per sample.
     */
    private var mSize = 0
    val stallInfo: ArrayList<StallInfo> = ArrayList<StallInfo>()
    /**
     * freezeCount from the previous accepted report; subtracting it from the current count gives
     * the freezes that are new in this sample.
     */
    private var mFreezeCount = 0

    private fun calMOSc() {
        // Copies the list into an array for the native call.
        val stallInfoArr: Array<StallInfo?> = arrayOfNulls(stallInfo.size)
        for (i in stallInfoArr.indices) {
            stallInfoArr[i] = stallInfo[i]
        }
        mCloudGameInfos?.let { it ->
            for (i in it.indices) {
                LogUtils.d(
                    "TAG",
                    " cloudGameInfo： ${it[i]}"
                )
            }
        }

        GmosJni.calMOSc(mCloudGameInfos, stallInfoArr, mCloudGameInfos?.size ?: 0, stallInfoArr.size
        ).let { fl ->
            for (i in fl.indices) {
                LogUtils.d(
                    "TAG",
                    " calMOSc: "+fl[i]
                )
            }
            // Scores are applied only when at least four values come back, read in the order sav,
            // I, P, C.
            if (fl.size >= 4) {
                CloudPhoneManager.instance.getStateReport()?.mosSav = fl[0]
                CloudPhoneManager.instance.getStateReport()?.mosI = fl[1]
                CloudPhoneManager.instance.getStateReport()?.mosP = fl[2]
                CloudPhoneManager.instance.getStateReport()?.mosC = fl[3]
            }

        }
    }

    private fun getScreenDiagonalInches(context: Context?): Double {
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val dm = DisplayMetrics()
        wm?.defaultDisplay?.getMetrics(dm)
        displayWidth = dm.widthPixels
        displayHeight = dm.heightPixels
        val dp = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wm?.defaultDisplay?.getRealSize(dp)
        } else {
            wm?.defaultDisplay?.getSize(dp)
        }
        // Pixels divided by dots per inch gives inches; 1080 px at 400 dpi is 2.7 in.
        val width = dp.x / dm.xdpi.toDouble()
        val height = dp.y / dm.ydpi.toDouble()
        // With sides of 2.7 in and 6 in, the diagonal is about 6.58 in.
        return sqrt(width * width + height * height)
    }

    fun addFrameData(
        stateReport: StateReport?, isH265: Boolean, calMosPoint: Int, context: Context?
    ) {
        //每calMosPoint 收集一个点
        if (mCloudGameInfos == null) {
            // The array is sized from calMosPoint only when it is null, so a different calMosPoint
            // takes effect only after the next reset.
            mCloudGameInfos = arrayOfNulls(calMosPoint)
        }
        // Returning here skips both the mSize increment and the mFreezeCount update, so a rejected
        // report uses no slot.
        if (stateReport == null || stateReport.brandWidth == null || stateReport.brandWidth!!.toDouble() < 0.6) {
            //如果没有获取到码率或码率过低 丢弃此数据
            return
        }
        if (device_size == -1.0) device_size = getScreenDiagonalInches(context)
        val cloudGameInfo = CloudGameInfo(
            if (!isH265) 1 else 0,

            stateReport.brandWidth.toDouble(),
            stateReport.frameWidth.toDouble(),
            stateReport.frameHeight.toDouble(),
            stateReport.framesPerSecond.toDouble(),
            displayWidth.toDouble(),
            displayHeight.toDouble(),
            device_size,
            30.0,
            60.0,
            0, //设备分级
            48.0,
            0.0, //内容分级
            stateReport.p2pDelayTime, //延迟
            if (TextUtils.isEmpty(stateReport.packetLostRate))0.0 else stateReport.packetLostRate!!.toDouble() / 100, //downstreamLoss 当前帧丢失率 （0.-1)
            stateReport.freezeTime.toDouble() / 1000, //stallingFrequency 卡顿时长（s）
            0,
            5
        )
        mCloudGameInfos?.let {
            it[mSize] = cloudGameInfo
        }
        // A previous count of 3 and a current count of 5 give 2 new freezes.
        val freezeCount = stateReport.freezeCount - mFreezeCount
        val stallTtme = stateReport.freezeTime.toDouble() / 1000
        if (freezeCount > 0) {	//有新的冻结产生时重新记录 先计算此段冻结发生时间
            // With 2 new freezes at mSize 4, the stalls start at 20.0 s and 22.5 s, and each is
            // given the report's full freezeTime in seconds.
            for (i in 0 until freezeCount) {
                //5秒除以冻结次数乘i 就可以得到每个冻结发生的位置
                val stallInfo1 = StallInfo(((5.0) / freezeCount * i) + mSize * 5, stallTtme)
                LogUtils.d(
                    "TAG",
                    "mSize:$mSize, stallInfo1:{ ${stallInfo1.startTime},${stallInfo1.stallTime} }"
                )
                stallInfo.add(stallInfo1)
            }
        }
        mFreezeCount = stateReport.freezeCount

        // Once the batch is full, the stall list is cleared and the array is set to null, so the
        // next call starts a new batch.
        mSize++
        if (mSize >= calMosPoint) {
            //采集完成 开始计算
            calMOSc()
            mSize = 0
            stallInfo.clear()
            mCloudGameInfos = null
        }
    }

}
