// Replacement for a parsed font-family: {font resource id, weight, italic} per font.
package fonts;

import java.util.ArrayList;
import java.util.List;

public final class FontFamilyEntry {
    public final List<int[]> fonts = new ArrayList<>();
}
