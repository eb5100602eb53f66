package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The month of [date] as the day book shows and sends it, e.g. "2024-05".
 */
fun formatMonth(date: Date): String = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
