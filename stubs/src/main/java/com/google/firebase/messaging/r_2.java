// Stand-in for a value source that may fail.
package com.google.firebase.messaging;

public interface r_2 {
    Object a() throws Exception;
}
