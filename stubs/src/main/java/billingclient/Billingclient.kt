// Stand-in for Play Billing's result type: a response code and a debug message.
package billingclient

class BillingResult(val responseCode: Int, val debugMessage: String)
