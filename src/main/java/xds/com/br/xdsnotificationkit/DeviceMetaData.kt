/*
 * Holds device, app and usage-time data for one install, turned into JSON with Gson and rebuilt
 * from it by create. Each new instance gets a random device UUID and reads screen size through the
 * context held by AppHolderReference, which must be set before any instance is built. Several
 * getters overwrite their backing field with the current system value whenever they are read.
 */
package xds.com.br.xdsnotificationkit

import android.content.Context
import android.os.Build
import android.support.annotation.Keep
import android.util.DisplayMetrics
import android.view.WindowManager

import com.google.gson.Gson

import java.util.Date
import java.util.Locale
import java.util.UUID

@Keep
class DeviceMetaData{
    /*
       Account UUID
    * */

    var accountUUID:String? = "-1"

    /*
       Device UUID
    * */

    val deviceUUID:String = UUID.randomUUID().toString()

    /*
    * Push Notification Device Token
    * */

    var deviceToken:String? = null
    var tokenDateUpdated:Date? = null



    /*
    * Here, device information will be initialized in first instance;
    * */
    var deviceName:String = Build.MODEL
        get() {field = Build.MODEL;return field}

    val deviceSystemName:String = "Android"
    /**
     * Each read replaces the stored text with the current default locale's display language, so a
     * locale change shows on the next read.
     */
    var deviceLanguage:String = Locale.getDefault().displayLanguage
        get() {
            field = Locale.getDefault().displayLanguage
            return field
        }
    var deviceLocalization:String = Locale.getDefault().displayCountry
        get() {
            field = Locale.getDefault().displayCountry
            return field
        }
    var deviceSystemVersion:String = Build.VERSION.RELEASE
        get() {
            field = Build.VERSION.RELEASE
            return field
        }
    /**
     * The getter resets the field to the same constant on every read, discarding any assigned
     * value.
     */
    var appVersion:String = "0.0.1"
        get() {
            field = "0.0.1"
            return field
        }
    var appBuild:String = 2.toString()
        get() {
            field = 2.toString()
            return field
        }
    val deviceHeight:String
    val deviceWidth:String

    var nofificationEnabled:Int?=null // flag indica se notificação está habilitada ou não;

    /*
        Here, Tracking the user application
     */

    var dateDidFinishingLaunching:Date? = null
    var dateDidFinishLaunchingFistTime:Date? = null // controlando o primeiro acesso no app
    var dateDidBecomeActive:Date?=null
    var dateDidEnterBackground:Date?=null
    var dateWillEnterForeground:Date?=null
    var dateWillTerminate:Date?=null

    /*
        Last Update
     */
    var dateUpdated:Date? = null






    init {

        val displayMetrics = DisplayMetrics()
        val windowManager =  AppHolderReference.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics);

        deviceHeight = displayMetrics.heightPixels.toString()
        deviceWidth  = displayMetrics.widthPixels.toString()


    }


    fun serialize():String{
        val gson = Gson()
        return gson.toJson(this)
    }


    companion object {
        @JvmStatic
        fun create(serializedData:String?):DeviceMetaData{

            // Null or empty input yields a fresh instance with a new random device UUID and no
            // dates set.
            return if(serializedData!=null && serializedData.isNotEmpty()) {
                // Gson calls the no-argument constructor here too, so init runs and needs the
                // context, then fields present in the JSON overwrite the defaults.
                Gson().fromJson(serializedData,DeviceMetaData::class.java)
            }else{
                DeviceMetaData()
            }
        }
    }
}
