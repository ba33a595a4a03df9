// Stand-in for the video SDK's texture renderer: keeps the last frame info it was given.
package io.agora.agora_rtc_ng;

import java.util.HashMap;

public class TextureRenderer {
    public HashMap b;

    public static void a(TextureRenderer renderer, HashMap info) {
        renderer.b = info;
    }
}
