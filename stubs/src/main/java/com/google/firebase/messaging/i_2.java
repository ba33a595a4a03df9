// Stand-in for an intent handler.
package com.google.firebase.messaging;

import android.content.Intent;

public interface i_2 {
    void a(Intent intent);
}
