/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), written from the app's calls. */
package per.goweii.anylayer;

/** Stand-in for AnyLayer 3.x (per.goweii.anylayer.Align): how a popup sits against its target, written from the app's calls. */
public final class Align {
    private Align() {
    }

    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    public enum Horizontal {
        CENTER, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT
    }

    public enum Vertical {
        CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM
    }
}
