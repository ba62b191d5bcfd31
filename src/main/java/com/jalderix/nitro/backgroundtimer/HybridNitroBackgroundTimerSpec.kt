/*
 * Declares the abstract Kotlin side of a natively backed timer object. Subclasses implement
 * timeouts and intervals, a general schedule call, group cancel, pause and resume, listing of
 * active ids, and JSON export and restore. Native callers reach the abstract methods through
 * private _cxx bridges, which hand over the Func_void_double callback and return the subclass's
 * result unchanged. createCxxPart pairs each instance with a CxxPart whose initHybrid is
 * implemented natively through fbjni. The DoNotStrip and Keep annotations keep these members
 * reachable by name after shrinking.
 */
package com.jalderix.nitro.backgroundtimer

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.HybridObject
import org.json.JSONException

/**
 * See [HybridObject] for more documentation
 */
@Suppress("KotlinJniMissingFunction") // we use fbjni.
abstract class HybridNitroBackgroundTimerSpec: HybridObject() {
  /**
   * Native half of the object; initHybrid is external and returns the HybridData handle that links
   * this Kotlin instance to its native counterpart.
   */
  protected open class CxxPart(javaPart: HybridNitroBackgroundTimerSpec) : HybridObject.CxxPart(javaPart) {
    protected external override fun initHybrid(): HybridData
  }

  /**
   * Builds a new CxxPart bound to this instance on every call.
   */
  override fun createCxxPart(): CxxPart {
    return CxxPart(this)
  }

  override fun toString(): String {
    return "[HybridObject NitroBackgroundTimer]"
  }

  // Methods
  @DoNotStrip
  @Keep
  @Throws(JSONException::class)
  abstract fun setTimeout(id: Double, duration: Double, callback: (id: Double) -> Unit): Double

  /**
   * Func_void_double is passed where a (Double) -> Unit is expected, so the native callback
   * reaches the subclass as is.
   */
  @DoNotStrip
  @Throws(JSONException::class)
  private fun setTimeout_cxx(id: Double, duration: Double, callback: Func_void_double): Double {
    return this.setTimeout(id, duration, callback)
  }

  @DoNotStrip
  @Keep
  abstract fun clearTimeout(id: Double): Unit

  @DoNotStrip
  @Keep
  @Throws(JSONException::class)
  abstract fun setInterval(id: Double, interval: Double, callback: (id: Double) -> Unit): Double

  /**
   * Same pass-through as setTimeout_cxx, for repeating timers.
   */
  @DoNotStrip
  @Throws(JSONException::class)
  private fun setInterval_cxx(id: Double, interval: Double, callback: Func_void_double): Double {
    return this.setInterval(id, interval, callback)
  }

  @DoNotStrip
  @Keep
  abstract fun clearInterval(id: Double): Unit

  /**
   * Forwards all thirteen options and the callback to schedule in the same order. The strings and
   * numbers arrive unparsed, so the subclass must interpret values such as kind, driftPolicy and
   * policyProfile.
   */
  @DoNotStrip
  @Throws(JSONException::class)
  private fun schedule_cxx(id: Double, delayMs: Double, kind: String, intervalMs: Double, group: String, driftPolicy: String, maxRuns: Double, correlationToken: Double, retryMaxAttempts: Double, retryInitialBackoffMs: Double, cancellationToken: String, tagMask: Double, policyProfile: String, callback: Func_void_double): Double {
    return this.schedule(id, delayMs, kind, intervalMs, group, driftPolicy, maxRuns, correlationToken, retryMaxAttempts, retryInitialBackoffMs, cancellationToken, tagMask, policyProfile, callback)
  }

  @DoNotStrip
  @Keep
  @Throws(JSONException::class)
  abstract fun schedule(id: Double, delayMs: Double, kind: String, intervalMs: Double, group: String, driftPolicy: String, maxRuns: Double, correlationToken: Double, retryMaxAttempts: Double, retryInitialBackoffMs: Double, cancellationToken: String, tagMask: Double, policyProfile: String, callback: (id: Double) -> Unit): Double

  @DoNotStrip
  @Keep
  abstract fun cancel(id: Double): Unit

  @DoNotStrip
  @Keep
  abstract fun cancelGroup(group: String): Double

  @DoNotStrip
  @Keep
  abstract fun pauseGroup(group: String): Double

  @DoNotStrip
  @Keep
  abstract fun resumeGroup(group: String): Double

  @DoNotStrip
  @Keep
  abstract fun listActiveTimerIds(): DoubleArray

  @DoNotStrip
  @Keep
  @Throws(JSONException::class)
  abstract fun getStatsJson(): String

  @DoNotStrip
  @Keep
  @Throws(JSONException::class)
  abstract fun getPersistWireJson(): String

  @DoNotStrip
  @Keep
  @Throws(JSONException::class)
  abstract fun restorePersistWireJson(wireJson: String): Unit

  companion object {
    protected const val TAG = "HybridNitroBackgroundTimerSpec"
  }
}
