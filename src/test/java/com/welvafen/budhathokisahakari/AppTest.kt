/*
 * Base class for Robolectric tests that run the real screens against Firestore, Firebase Auth and
 * a MockWebServer that answers notification requests. Before each test it signs out, deletes the
 * documents of four collections, starts the server and points RetrofitConfig at it. After each
 * test it tears down the activities started through startMain or start, then stops the server.
 * Helpers seed users, config and transactions, sign members in, navigate the main screen and read
 * views, dialogs and list rows. Most helpers end with idle(), so queued main-looper work runs
 * before the test asserts anything.
 */
package com.welvafen.budhathokisahakari

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.welvafen.budhathokisahakari.data.model.AppConfig
import com.welvafen.budhathokisahakari.data.model.Transaction
import com.welvafen.budhathokisahakari.data.model.User
import com.welvafen.budhathokisahakari.data.notification.RetrofitConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/**
 * Each test starts from an empty store, nobody signed in, and a local server in FCM's place.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * A getter rather than a stored value, so each use asks Firebase for its current instance.
     */
    protected val db get() = Firebase.firestore
    protected val auth: FirebaseAuth get() = FirebaseAuth.getInstance()
    /**
     * JUnit makes a new test-class instance for each test, so each server is started once in
     * emptyApp and shut down once in closeApp.
     */
    protected val fcmServer = MockWebServer()
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun emptyApp() {
        auth.signOut()
        for (collection in listOf("users", "transactions", "user_group", "app")) {
            // The deletes are not awaited one by one. The idle() at the end of this method gives
            // queued work time to run.
            documents(collection).forEach { db.collection(collection).document(it.id).delete() }
        }
        fcmServer.dispatcher = object : Dispatcher() {
            // Every request gets the same response body, whatever was sent.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{\"name\":\"sent\"}")
        }
        fcmServer.start()
        // Notification requests sent by the screens reach this server, which is why DashboardTest
        // can read them back with takeRequest.
        RetrofitConfig.baseUrl = fcmServer.url("/").toString()
        idle()
    }

    @After
    fun closeApp() {
        // runCatching keeps one activity that fails to tear down, for example one that already
        // finished, from stopping the rest or hiding the test's own failure.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        idle()
        fcmServer.shutdown()
    }

    /**
     * Runs the main-looper tasks that fall due within the next 100 ms of simulated time.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Task.result throws if the query has not completed, so this works only when the store has
     * already answered.
     */
    protected fun documents(collection: String): List<DocumentSnapshot> =
        db.collection(collection).get().result.documents

    protected fun document(collection: String, id: String): DocumentSnapshot =
        db.collection(collection).document(id).get().result

    /** The account picker's answer for a Google account. */
    protected fun googleAccount(id: String, name: String): Intent = Intent()
        .putExtra("id", id).putExtra("idToken", "token-$id")
        .putExtra("email", "$id@example.com").putExtra("displayName", name)

    /**
     * Feeds the picker answer and a credential whose token matches googleAccount's "token-" + id.
     * It then idles so the sign-in can finish before the uid is read.
     */
    protected fun signIn(accountId: String, name: String): String {
        GoogleSignIn.getSignedInAccountFromIntent(googleAccount(accountId, name))
        auth.signInWithCredential(GoogleAuthProvider.getCredential("token-$accountId", null))
        idle()
        return auth.currentUser!!.uid
    }

    /** Signs in a member whose users document has the given role; returns its uid. */
    protected fun signInMember(name: String, role: Int, sahakariId: String? = null, verified: Boolean = true, groupId: String? = null): String {
        // The account id comes from the name, so two members with the same name share one account.
        val uid = signIn("account-$name", name)
        saveUser(User(id = uid, sahakariId = sahakariId, name = name, role = role, verified = verified, userGroupId = groupId, email = "$name@example.com"))
        return uid
    }

    protected fun saveUser(user: User) {
        // The document id is the user's id, or its sahakariId when id is null. For example,
        // User(sahakariId = "SHI2") is stored as users/SHI2, which GroupsTest reads back.
        db.collection("users").document(user.id ?: user.sahakariId!!).set(user)
    }

    /**
     * For example, daysAgo(73, 1) is 73 × 24 + 1 = 1753 hours before now, in milliseconds.
     */
    protected fun daysAgo(days: Int, hours: Int = 0) =
        Timestamp(Date(System.currentTimeMillis() - (days * 24L + hours) * 3600_000L))

    protected fun config(interest: Double = 10.0, paidDaysAgo: Int = 73) =
        AppConfig("2079", "Baishakh", daysAgo(paidDaysAgo, 1), interest)

    protected fun saveConfig(config: AppConfig = config()) {
        db.collection("app").document("config").set(config)
    }

    protected fun saveTransaction(userId: String, type: String, amount: Double, date: Timestamp, title: String = "$type entry") {
        // The id is null, so Firestore chooses the document id. Month and year are always Baishakh
        // and 2079.
        db.collection("transactions").add(Transaction(null, title, date, "Baishakh", "2079", amount, type, userId))
    }

    protected fun startMain(): MainActivity {
        // setup() runs the activity through create, start and resume. The controller is kept so
        // closeApp can tear it down.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    protected fun <T : android.app.Activity> start(type: Class<T>): T {
        val controller = Robolectric.buildActivity(type).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    private val MainActivity.navHost
        get() = supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as NavHostFragment

    /** The fragment that the main screen shows. */
    protected fun MainActivity.shown(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!

    /** Navigates the main screen's nav host and returns the fragment shown. */
    protected fun MainActivity.show(destination: Int, args: Bundle? = null): Fragment {
        // Navigates by destination id, then idles so the fragment transaction is done before
        // shown() reads the primary fragment.
        navHost.navController.navigate(destination, args)
        idle()
        return shown()
    }

    protected fun Fragment.list(id: Int): RecyclerView = requireView().findViewById(id)!!

    protected fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    protected fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * The dialog Robolectric saw shown most recently, so call it right after the click that opens
     * the dialog.
     */
    protected fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    protected fun Dialog.type(id: Int, text: String) {
        // Only sets the text, with no idle. Work that text listeners post waits for the next idle.
        findViewById<TextInputLayout>(id)!!.editText!!.setText(text)
    }

    protected fun Dialog.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /** The texts of a list's rows, in order. */
    protected fun RecyclerView.rowTexts(id: Int): List<String> {
        // A RecyclerView creates child rows only once it is measured and laid out. A box 1080 wide
        // and up to 20000 tall lets a small list attach all its rows, so childCount matches the
        // rows.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    }
}
