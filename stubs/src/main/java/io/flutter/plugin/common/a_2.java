// Stand-in for a Flutter result callback.
package io.flutter.plugin.common;

public interface a_2 {
    void success(Object result);
}
