/*
 * Stand-in for the Cloud Firestore Kotlin extension (not served by the registry): `Firebase.firestore`
 * gives the in-memory store of FirebaseFirestore.kt.
 */
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
