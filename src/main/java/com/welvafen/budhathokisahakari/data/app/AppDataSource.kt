/*
 * Exposes the app/config Firestore document as a cold Flow: each collector registers its own
 * snapshot listener, and getAppData passes every emitted snapshot through the caller's mapper.
 */
package com.welvafen.budhathokisahakari.data.app

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * Firestore collection and document of the app's settings.
 */
private const val FB_APP: String = "app"
private const val FB_CONFIG: String = "config"

class AppDataSource {

    /**
     * Emits the settings document now and after every change to it, once an administrator has
     * written it.
     */
    private fun getConfigSnapshotFlow(): Flow<DocumentSnapshot> {
        return callbackFlow {
            val snapshotListener = Firebase.firestore.collection(FB_APP)
                .document(FB_CONFIG)
                .addSnapshotListener { snapshot, e ->
                    if (e != null) {
                        Log.d("TAG", "getConfigSnapshotFlow: AWAIT $e")
                        // Errors are only logged; nothing is emitted and the flow stays open, so
                        // collectors see neither a value nor an exception.
                        return@addSnapshotListener
                    }
                    if (snapshot!!.exists()) trySend(snapshot)
                }
            awaitClose {
                // Runs when the collector cancels, unregistering the listener; callbackFlow
                // requires awaitClose to keep the producer alive until then.
                snapshotListener.remove()
            }
        }
    }

    fun <T> getAppData(mapper: (DocumentSnapshot) -> T): Flow<T> =
        getConfigSnapshotFlow().map { mapper(it) }
}
