/*
 * Acts as a status callback and diagnostics listener whose behaviour branches on an integer mode
 * fixed at construction. Result codes are mapped to labels and logged, with codes 6 to 8 logged as
 * errors. When reports are enabled, the mode selects one of three actions: run two feature checks,
 * set a flag, or collect report files and upload them. For the upload path, pending files are
 * read, kept only with a message and timestamp, sorted and sent under "error_reports", at most the
 * first 1000. The companion adds Bundle helpers for rebuilding a SavedStateHandle and for parsing,
 * plus a shared instance field.
 */
package app.reports

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import bundle.BundleData
import callback.StatusCallback
import com.facebook.j0_2
import com.facebook.p_2
import handler.FeatureHandler
import instrument.DiagnosticsListener
import instrument.FeatureChecker
import instrument.ReportFeature
import instrument.ReportFileFilter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.BundleParsingException
import report.ReportFile
import sort.ModeComparator
import spec.SpecLogger
import spec.SpecResult
import upload.UploadCallback
import za.s0_2
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

open class ReportUploader(
    var mode: Int
): StatusCallback, DiagnosticsListener {

    /**
     * The no-argument form uses mode 13, which matches no branch in onReportsEnabled and so falls
     * to the report upload path.
     */
    constructor(): this (13)

    @Throws(JSONException::class)
    constructor(json: JSONObject, mode: Int): this(mode) {
        // The values read are discarded. The effect is validation: getLong and getInt throw
        // JSONException when the key is missing, while optInt does not.
        when(mode) {
            25 ->{
                json.getLong("startTimeMillis")
                json.getLong("endTimeMillis")
            }
            else -> {
                json.getInt("commitmentPaymentsCount")
                json.optInt("subsequentCommitmentPaymentsCount")
            }
        }
    }

    constructor(mode: Int, extra: Int):this(
        when(mode){
            // Listed modes pass through unchanged and any other value, for example 4 or 26,
            // becomes 1; extra does not affect the result.
            2, 3, 5, 6, 7, 8, 9, 10, 15, 16, 17, 18, 20, 21, 22, 23 -> mode
            else -> 1
        }
    )

    open fun onEnabled() {
    }

    open fun onDisabled() {
    }

    final override fun onDiagnosticCompressed(){
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    final override fun onResultCode(code: Int, detail: Any?) {
        // Unlisted codes, for example 9, give an empty label.
        val str = when(code){
            1 ->
                "RESULT_INSTALL_SUCCESS"
            2 ->
                "RESULT_ALREADY_INSTALLED"
            3 ->
                "RESULT_UNSUPPORTED_ART_VERSION"
            4 ->
                "RESULT_NOT_WRITABLE"
            5 ->
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 ->
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 ->
                "RESULT_IO_EXCEPTION"
            8 ->
                "RESULT_PARSE_EXCEPTION"
            10 ->
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 ->
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else ->
                ""
        }
        when (code){
            6,
            7,
            8
            -> {
                // For these codes detail is cast to Throwable?, so callers pass a Throwable or
                // null; the stack trace is then logged with the label.
                Log.e("ProfileInstaller", str, detail as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", str)
            }
        }
    }

    final override fun onReportsEnabled(enabled: Boolean){

        when (mode) {
            26 -> {
                if (enabled) {
                    // Both checks run only when enabled is true and j0_2.a() returns true.
                    if (j0_2.a()) {
                        FeatureChecker.check(FeatureHandler(29),
                            ReportFeature.CrashReport)
                        FeatureChecker.check(ReportUploader(29),
                            ReportFeature.ErrorReport)
                    }
                }
            }
            27 -> {
                if (enabled) {
                    p_2.n = true
                }
            }
            else -> {
                if (enabled) {
                    if (j0_2.a()) {
                        reportEnabled()
                    }
                }
            }
        }
    }

    private fun reportEnabled() {

        if(s0_2.g0()){
            return
        }

        // A null directory yields an empty array, so the upload still runs with an empty list.
        val reportsDir = s0_2.T()
        val pending = if(reportsDir == null){
            arrayOf<File>()
        }else{
            reportsDir.listFiles(ReportFileFilter(5))
        }

        val validReports = ArrayList<ReportFile>()
        pending.forEach { file ->
            val report = ReportFile(file)
            // Files lacking either a message or a timestamp are dropped and never reach the upload
            // callback.
            if(report.message != null && report.timestamp != null){
                validReports.add(report)
            }
        }

        Collections.sort(validReports, ModeComparator(4))

        // 送信するのは先頭の最大1000件まで
        val reports = JSONArray()
        // With 1500 valid reports, indices 0 to 999 are added and the loop stops at i = 1000. The
        // sort order therefore decides which reports are sent.
        for(i in validReports.indices){
            if(i >= 1000){
                break
            }
            reports.put(validReports[i])
        }

        // The callback receives the full validReports list, including any entries past the first
        // 1000 that were not put into the array.
        s0_2.H0(
            "error_reports", reports, UploadCallback(
                1, validReports
            )
        )
    }

    companion object{
        /**
         * 復元された状態から、なければデフォルト値から状態ハンドルを作成する
         */
        @JvmStatic
        fun Bundle?.toStateMap(defaultState: Bundle?): SavedStateHandle {
            // With no restored state, every key of defaultState is copied; with neither bundle, an
            // empty handle is returned.
            if (this == null) {
                if (defaultState == null) {
                    return SavedStateHandle()
                }
                val state = HashMap<String, Any?>()
                for (key in defaultState.keySet()) {
                    state[key] = defaultState.get(key)
                }
                return SavedStateHandle(state)
            }
            val keys = getParcelableArrayList<Parcelable>(
                "keys"
            )
            val values = getParcelableArrayList<Parcelable>(
                "values"
            )
            // Throws IllegalStateException if either list is absent or their sizes differ, because
            // keys and values are paired by index.
            check(keys != null && values != null && keys.size == values.size){
                "Invalid bundle passed as restored state"
            }
            val result = LinkedHashMap<String, Any?>()
            for(i in keys.indices){
                // Each key must be a String or the cast throws. For keys [a, b] and values [1, 2]
                // the map is {a=1, b=2}, in that order, because LinkedHashMap keeps insertion
                // order.
                result[keys[i] as String] = values[i]
            }
            return SavedStateHandle(result)
        }

        @JvmStatic
        fun Any.lazyWithMode(verificationMode: Int): SpecResult {
            // Wraps the receiver with the given mode and SpecLogger, evaluating nothing itself.
            return SpecResult(this, verificationMode, SpecLogger)
        }

        /**
         * 変換に失敗した場合は解析例外を投げる
         */
        @JvmStatic
        @Throws(BundleParsingException::class)
        fun Bundle.parseBundle(): BundleData {
            return try{
                BundleData(this)
            }catch (e: Exception){
                // Any exception thrown while constructing BundleData is replaced by a
                // BundleParsingException, which is created with no cause.
                throw BundleParsingException()
            }
        }
        /**
         * Exposed as a plain static field for Java callers. It is null until assigned, and nothing
         * shown here assigns it.
         */
        @JvmField
        var instance:ReportUploader? = null
    }
}
