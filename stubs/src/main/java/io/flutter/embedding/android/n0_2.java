// Replacement for the Flutter view's keyboard host interface.
package io.flutter.embedding.android;

public interface n0_2 {
}
