/*
 * Stamps the stored device metadata with the time the observed lifecycle reaches start or stop.
 * Each handler reads the saved record through StorageLocal, sets one date field and saves the
 * whole record back.
 */
package xds.com.br.xdsnotificationkit

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.util.Log

import java.util.Date

class ApplicationObserver:LifecycleObserver {



    /**
     * Tracking the application when enter in foreground
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public fun onForeground(){
        Log.d("state","App in foreground")
        // Loading before writing keeps every other stored field, including the other date, from
        // being lost.
        val data = loadDeviceMetaData()
        data.dateDidBecomeActive = Date()
        StorageLocal.saveDeviceMetaData(data)
    }

    /**
     * Tracking the application when enter in background
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public fun onBackground(){
        Log.d("state","App in background")
        val data = loadDeviceMetaData()
        data.dateDidEnterBackground = Date()
        StorageLocal.saveDeviceMetaData(data)
    }


    private fun loadDeviceMetaData():DeviceMetaData{
        return StorageLocal.loadDeviceMetaData()
    }

}
