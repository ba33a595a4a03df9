// Stand-in for the crash plugin's error carrying a Dart error message.
package io.flutter.plugins.firebase.crashlytics

class FlutterError(message: String) : Exception(message)
