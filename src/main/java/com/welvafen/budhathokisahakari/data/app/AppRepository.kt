/*
 * Wraps AppDataSource's config flow, reading currentYear and currentMonth as strings,
 * interestPaidDate as a Timestamp and interest as a Double from each snapshot, so a fresh
 * AppConfig arrives on every document change.
 */
package com.welvafen.budhathokisahakari.data.app

import com.welvafen.budhathokisahakari.data.model.AppConfig
import kotlinx.coroutines.flow.Flow

/**
 * Maps the app/config document to AppConfig; a missing field stays null.
 */
class AppRepository(private val dataSource: AppDataSource) {

  fun getAppData(): Flow<AppConfig> {
    return dataSource.getAppData { documentSnapshot ->
      AppConfig(
        currentYear = documentSnapshot.getString("currentYear"),
        currentMonth = documentSnapshot.getString("currentMonth"),
        interestPaidDate = documentSnapshot.getTimestamp("interestPaidDate"),
        interest = documentSnapshot.getDouble("interest")
      )
    }
  }
}
