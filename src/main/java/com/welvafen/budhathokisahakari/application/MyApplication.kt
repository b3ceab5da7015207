/*
 * Sets up the app process by keeping the application context in a static field and registering one
 * high-importance notification channel. Its companion also offers static helpers. They check
 * connectivity, turn server timestamps into relative time text, build file paths under the app's
 * external downloads folder, hide the soft keyboard and copy text to the clipboard. The helpers
 * that need a Context or Activity take it as an argument.
 */
package com.welvafen.budhathokisahakari.application

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Environment
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.multidex.MultiDexApplication

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class MyApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        myApplication = MyApplication()
        ctx = applicationContext
        // On API 26 and above, notifications posted to CHANNEL_MAIN_ID need this channel, so it is
        // created at process start; below API 26 nothing is done.
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_MAIN_ID,
                "Global",
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager!!.createNotificationChannel(channel)
        }
    }

    companion object {
        private const val GROUP_1_ID = "group1"
        private var ctx: Context? = null
        var myApplication: MyApplication? = null
        const val CHANNEL_MAIN_ID = "Main"


        fun isConnectingToInternet(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.allNetworkInfo
            // Returns true on the first network whose state is CONNECTED; an empty array or no
            // connected network gives false.
            for (anInfo in info) if (anInfo.state == NetworkInfo.State.CONNECTED) return true

            return false
        }

        val instance: MyApplication?
            get() {
                // Creates an instance lazily when none is stored yet, so the getter never hands
                // back null.
                if (myApplication == null) myApplication =
                    MyApplication()
                return myApplication
            }

        fun getFormattedDate(date: String?): String? {
            var postedOn = date
            // Null input returns null and unparsable text returns the input unchanged. Otherwise
            // the result has minute granularity, so a shifted time 3 minutes before now reads as
            // "3 minutes ago".
            try {
                // parsed time is shifted forward by 12h45m before computing the relative span
                postedOn = DateUtils.getRelativeTimeSpanString(
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault()).parse(date ?: return null).time + 43200000+2700000,
                    System.currentTimeMillis(),DateUtils.MINUTE_IN_MILLIS
                ).toString()
            }
            catch (e: ParseException) {
                e.printStackTrace()
            }

            return postedOn
        }
        fun getFile(activity:Activity,url: String,examId:String): File{
            // With examId "7" and url "a.pdf" the path ends in Download/7/a.pdf under the
            // app-specific external files folder; the !! throws when that storage is unavailable.
            val filepath=activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS+"/"+examId)!!.absolutePath
            val dir= File(filepath)
            val file=File(dir.absolutePath+"/"+url)

            Log.d("TAG", "getFile: "+file.absolutePath)
            // Only the path is built; nothing checks that the file exists.
            return file
        }

        fun hideSoftKeyBoard(activity:Activity) {

            try{
                val  inputManager=activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val  focusedView=activity.currentFocus
                if( focusedView==null){
                    return;
                }
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED; any
                // exception is printed and swallowed.
                inputManager.hideSoftInputFromWindow(focusedView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun hideKeyboardFrom(context: Context,view:View) {
            val imm =context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Unlike hideSoftKeyBoard, uses the given view's window token, passes no flags and
            // catches nothing.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun copyText(
            context: Context,
            text: String?)
        {

            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", text)
            // Replaces the current primary clip with one labelled "Copied Text".
            clipboard.setPrimaryClip(clip)
        }



    }
}
