package app.billing

/** The error body of the carrier-billing server, read with Gson and logged. */
data class ErrorResponse(val code: String? = null, val message: String? = null)
