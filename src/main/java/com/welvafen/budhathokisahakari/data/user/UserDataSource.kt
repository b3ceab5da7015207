package com.welvafen.budhathokisahakari.data.user

/**
 * Firestore collection name for user documents.
 */
private const val FB_USERS: String = "users"
