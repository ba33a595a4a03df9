// Replacement for the support library's typeface loader and its cache.
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import collection.BoundedCache;
import fontcallback.FontCallback;
import fonts.FontFamilyEntry;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TypefaceHelper {
    public static final BoundedCache cache = new BoundedCache(16);
    public static final TypefaceHelper impl = new TypefaceHelper();

    public static Object createResourceUid(Resources res, int id, String path, int cookie, int style) {
        return res.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    public static Typeface createFromFamilyXml(Context ctx, FontFamilyEntry entry, Resources res, int id, String path, int cookie, int style, FontCallback cb) {
        int[] best = null;
        int weight = (style & 1) != 0 ? 700 : 400, italic = (style & 2) != 0 ? 1 : 0, bestScore = Integer.MAX_VALUE;
        for (int[] f : entry.fonts) {
            int score = Math.abs(f[1] - weight) * 2 + (f[2] == italic ? 0 : 1);
            if (score < bestScore) {
                bestScore = score;
                best = f;
            }
        }
        Typeface tf = best == null ? null : impl.createFromFontFile(ctx, res, best[0], path, style);
        if (tf == null) {
            // Fails at once on the calling thread with no null check on cb, where the support
            // library skips a null callback and posts the failure to a handler.
            cb.onFailed();
            return null;
        }
        cache.put(createResourceUid(res, id, path, cookie, style), tf);
        new Handler(Looper.getMainLooper()).post(() -> cb.f(tf));
        return tf;
    }

    public Typeface createFromFontFile(Context ctx, Resources res, int id, String path, int style) {
        File tmp = new File(ctx.getCacheDir(), ".font" + android.os.Process.myPid() + "-" + Thread.currentThread().getId());
        try (InputStream in = res.openRawResource(id)) {
            Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Typeface.createFromFile(tmp);
        } catch (Exception e) {
            return null;
        } finally {
            tmp.delete();
        }
    }
}
