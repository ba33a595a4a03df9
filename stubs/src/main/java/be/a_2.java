// Stand-in for a result handler holding the method-channel result a.
package be;

import io.flutter.plugin.common.MethodChannel;

public class a_2 {
    public MethodChannel.Result a;
}
