package com.welvafen.budhathokisahakari.data.usergroup

/**
 * Firestore collection names; they must match the names used wherever these collections are read.
 */
private const val FB_USERS = "users"
private const val FB_USER_GROUP = "user_group"
