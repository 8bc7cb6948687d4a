/* Stand-in for AnyLayer 3.x (per.goweii.anylayer), written from the app's calls. */
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

/** Stand-in for AnyLayer 3.x (per.goweii.anylayer.AnyLayer): factory for dialog and popup layers, written from the app's calls. */
public final class AnyLayer {
    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static PopupLayer popup(View targetView) {
        return new PopupLayer(targetView);
    }
}
