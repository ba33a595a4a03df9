// Replacement for the future's cancelled marker, held in ListenableTask.c.
package xa;

public final class d_2 {
}
