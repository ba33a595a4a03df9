// Stand-in for the analytics SDK's entry point: holds its measurement engine.
package com.google.firebase.analytics

import com.google.android.gms.internal.measurement.g7_2

class FirebaseAnalytics(val a: g7_2)
