// Stand-in for AnyLayer (per.goweii.anylayer.AnyLayer): the entry point that makes a popup layer anchored to a view.
package per.goweii.anylayer;

import android.view.View;

public class AnyLayer {

    public static PopupLayer popup(View target) {
        return new PopupLayer(target);
    }
}
