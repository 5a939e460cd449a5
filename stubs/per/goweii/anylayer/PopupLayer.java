// Stand-in for AnyLayer's PopupLayer (per.goweii.anylayer.PopupLayer): a layer shown below a target view, dimming
// the screen under it (a touch outside the layout dismisses it when asked), built with the app's short-named setters.
package per.goweii.anylayer;

import android.view.View;
import android.view.ViewGroup;

public class PopupLayer extends Layer {
    private final View target;

    PopupLayer(View target) {
        super(target.getContext());
        this.target = target;
    }

    /** align(direction, horizontal, vertical, inside): the popup opens below the target, centred. */
    public PopupLayer a(Align.Direction direction, Align.Horizontal horizontal, Align.Vertical vertical, boolean inside) {
        return this;
    }

    /** cancelableOnTouchOutside */
    public PopupLayer c(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** backgroundDimDefault */
    public PopupLayer r() {
        dim = true;
        return this;
    }

    /** contentView */
    public PopupLayer b(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** contentAnimator */
    public PopupLayer a(AnimatorCreator creator) {
        animatorCreator = creator;
        return this;
    }

    /** onInitialize */
    public PopupLayer a(OnInitialListener listener) {
        initialListeners.add(listener);
        return this;
    }

    /** onClickToDismiss(ids) */
    public PopupLayer a(int... ids) {
        clicks.add(new Object[]{null, ids, true});
        return this;
    }

    /** onClick(listener, ids) */
    public PopupLayer a(OnClickListener listener, int... ids) {
        clicks.add(new Object[]{listener, ids, false});
        return this;
    }

    /** onClickToDismiss(listener, ids) */
    public PopupLayer b(OnClickListener listener, int... ids) {
        clicks.add(new Object[]{listener, ids, true});
        return this;
    }

    @Override
    int topOffset(ViewGroup root) {
        int[] t = new int[2];
        int[] r = new int[2];
        target.getLocationInWindow(t);
        root.getLocationInWindow(r);
        return t[1] + target.getHeight() - r[1];
    }
}
