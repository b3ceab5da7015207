package com.welvafen.budhathokisahakari.ui.user

/**
 * Log tag for this fragment's file.
 */
private const val TAG = "UserListFragment"
