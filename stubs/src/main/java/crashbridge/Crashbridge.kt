// Stand-in for the crash plugin's reply callback: the same callback type as the billing replies.
package crashbridge

typealias VoidCallback = billing.ReplyTarget
