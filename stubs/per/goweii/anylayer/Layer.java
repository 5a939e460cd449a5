// Stand-in for AnyLayer's Layer (per.goweii.anylayer.Layer): a layout laid over the whole activity content view,
// with init, click and visibility listeners.
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Layer {
    final Activity activity;
    int layoutId;
    boolean cancelableOnTouchOutside;
    boolean dim;
    AnimatorCreator animatorCreator;
    final List<OnInitialize> initialListeners = new ArrayList<>();
    final List<OnVisibleChangeListener> visibleListeners = new ArrayList<>();
    final List<Object[]> clicks = new ArrayList<>();
    FrameLayout container;
    View content;
    boolean shown;

    Layer(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = (Activity) context;
    }

    /** A view of the shown layout, or null before the layer is shown. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public Layer addOnVisibleChangeListener(OnVisibleChangeListener listener) {
        visibleListeners.add(listener);
        return this;
    }

    public boolean isShow() {
        return shown;
    }

    /** Inflates the layout, binds the listeners and lays it over the content view. */
    public void show() {
        if (shown) return;
        ViewGroup root = activity.findViewById(android.R.id.content);
        container = new FrameLayout(activity);
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        content.setClickable(true);
        int top = topOffset(root);
        if (dim) {
            View shade = new View(activity);
            shade.setBackgroundColor(0x99000000);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = top;
            container.addView(shade, params);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.topMargin += top;
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        container.addView(content);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        for (Object[] click : clicks) {
            OnClickListener listener = (OnClickListener) click[0];
            boolean dismiss = (Boolean) click[2];
            for (int id : (int[]) click[1]) {
                View view = content.findViewById(id);
                if (view == null) continue;
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(this, v);
                    if (dismiss) dismiss();
                });
            }
        }
        for (OnInitialize listener : initialListeners) listener.onInit(this);
        root.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        shown = true;
        if (animatorCreator != null) {
            Animator animator = animatorCreator.createInAnimator(content);
            if (animator != null) animator.start();
        }
        for (OnVisibleChangeListener listener : new ArrayList<>(visibleListeners)) listener.onShow(this);
    }

    /** Where the layout starts, from the top of the content view. */
    int topOffset(ViewGroup root) {
        return 0;
    }

    public void dismiss() {
        if (!shown) return;
        // The layer is removed at once and the out animator is never run, unlike AnyLayer, which
        // plays the out animation before removing the layer.
        shown = false;
        ((ViewGroup) container.getParent()).removeView(container);
        for (OnVisibleChangeListener listener : new ArrayList<>(visibleListeners)) listener.onDismiss(this);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnInitialize {
        void onInit(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface OnVisibleChangeListener {
        void onDismiss(Layer layer);

        void onShow(Layer layer);
    }
}
