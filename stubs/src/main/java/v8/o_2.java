// Stand-in for the transport runtime singleton; its uploader d keeps each upload it is given.
package v8;

import java.util.ArrayList;

public final class o_2 {
    static final o_2 s = new o_2();
    public final Uploader d = new Uploader();

    public static o_2 a() {
        return s;
    }

    public static final class Uploader {
        public final ArrayList<i_2> a = new ArrayList<>();

        public void j(i_2 context, int attempt) {
            a.add(context);
        }
    }
}
