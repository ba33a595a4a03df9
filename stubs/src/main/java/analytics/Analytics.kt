// Stand-in for the analytics plugin: holds the analytics SDK it calls.
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsPlugin(val analytics: FirebaseAnalytics)
