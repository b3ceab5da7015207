/*
 * Title and price text shown in one summary row.
 */
package com.welvafen.budhathokisahakari.ui.summary

data class SummaryModel(var title: String, var price: String)
