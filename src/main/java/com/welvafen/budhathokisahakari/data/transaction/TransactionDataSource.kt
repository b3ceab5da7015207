package com.welvafen.budhathokisahakari.data.transaction

/**
 * Firestore collection and document names; renaming them points reads and writes at different
 * paths.
 */
private const val FB_APP: String = "app"

internal const val FB_TRANSACTIONS: String = "transactions"
