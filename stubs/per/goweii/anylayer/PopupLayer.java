// Stand-in for AnyLayer's PopupLayer (per.goweii.anylayer.PopupLayer): a layer shown below a target view, dimming
// the screen under it (a touch outside the layout dismisses it when asked).
package per.goweii.anylayer;

import android.view.View;
import android.view.ViewGroup;

public class PopupLayer extends Layer {
    private final View target;

    PopupLayer(View target) {
        super(target.getContext());
        this.target = target;
    }

    /** The popup opens below the target, centred. */
    public PopupLayer align(Align.Direction direction, Align.Horizontal horizontal, Align.Vertical vertical, boolean inside) {
        // All four arguments are ignored here. The layout always sits below the target, centred
        // horizontally, unless its own gravity says otherwise, whereas AnyLayer places it by the
        // given alignment.
        return this;
    }

    public PopupLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public PopupLayer backgroundDimDefault() {
        dim = true;
        return this;
    }

    public PopupLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupLayer contentAnimator(AnimatorCreator creator) {
        animatorCreator = creator;
        return this;
    }

    public PopupLayer onInitialize(OnInitialize listener) {
        initialListeners.add(listener);
        return this;
    }

    public PopupLayer onClickToDismiss(int... ids) {
        clicks.add(new Object[]{null, ids, true});
        return this;
    }

    public PopupLayer onClick(OnClickListener listener, int... ids) {
        clicks.add(new Object[]{listener, ids, false});
        return this;
    }

    public PopupLayer onClickToDismiss(OnClickListener listener, int... ids) {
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
