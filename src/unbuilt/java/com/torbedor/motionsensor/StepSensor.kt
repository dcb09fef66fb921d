/*
 * Decides whether step counting may run and, once it may, registers a listener on the device step
 * counter and reports today's count. isSupportStep checks the on/off switch read through c.i, the
 * activity-recognition permission and the step-counter sensor, in that order. hasStepCounter also
 * fills the shared mSensorManager that addStepCounterListener then uses. Once mInited is true it
 * is never reset, so the listener is registered at most once per process.
 */
package com.torbedor.motionsensor

import ac.b
import ac.c
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import androidx.core.content.ContextCompat

object StepSensor {

    @JvmField
    var mInited = false

    @JvmField
    var mSensorManager: SensorManager? = null

    @SuppressLint("StaticFieldLeak")
    @JvmField
    var mStepCounter: b? = null

    private fun addStepCounterListener(context: Context) {
        val stepCounterSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        // Passing the application context rather than the caller's keeps this static field from
        // holding an activity alive.
        mStepCounter = b(context.applicationContext).also {
            mSensorManager?.registerListener(it, stepCounterSensor, SensorManager.SENSOR_DELAY_FASTEST)
        }
    }

    fun getTodayStep(context: Context): Int {
        init(context)
        return if (mInited) {
            c.b(context).toInt()
        } else {
            // When support is missing the count is not read and 0 is reported.
            0
        }
    }

    fun hasStepCounter(context: Context): Boolean {
        if (mSensorManager == null) {
            mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        val stepCounterSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val hasStepCounterFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)
        return stepCounterSensor != null && hasStepCounterFeature
    }

    fun hasStepPermission(context: Context): Boolean {
        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q), so earlier
        // versions are treated as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    fun init(context: Context): Boolean {
        // Because && short-circuits, a closed switch or a denied permission stops the check before
        // hasStepCounter runs, leaving mSensorManager null.
        if (!mInited && isSupportStep(context)) {
            addStepCounterListener(context)
            mInited = true
        }
        return mInited
    }

    fun isStepOpen(context: Context): Boolean {
        return c.i(context)
    }

    fun isSupportStep(context: Context): Boolean {
        return isStepOpen(context) && hasStepPermission(context) && hasStepCounter(context)
    }

    fun setStepOpen(context: Context, open: Boolean) {
        c.q(context, open)
    }
}
