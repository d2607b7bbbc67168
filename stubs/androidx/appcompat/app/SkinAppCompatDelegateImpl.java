// Stand-in for Android-skin-support (not served by any registry): the AppCompat delegate of a skinnable activity; layout tags go to the skin inflaters first, and a skin change reaches every SkinCompatSupportable view of the window.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCompatSupportable;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl implements SkinCompatManager.SkinObserver {
    private static final Map<Activity, AppCompatDelegate> delegates = new WeakHashMap<>();
    private final Activity activity;

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
        this.activity = activity;
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) manager.addObserver(this);
    }

    /** One delegate per activity, so getDelegate() can call this every time. */
    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (delegates) {
            AppCompatDelegate delegate = delegates.get(activity);
            if (delegate == null) {
                delegate = new SkinAppCompatDelegateImpl(activity, callback);
                delegates.put(activity, delegate);
            }
            return delegate;
        }
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            for (SkinLayoutInflater inflater : manager.getInflaters()) {
                View view = inflater.createView(context, name, attrs);
                if (view != null) return view;
            }
        }
        return super.createView(parent, name, context, attrs);
    }

    @Override
    public void updateSkin() {
        if (activity.getWindow() != null) apply(activity.getWindow().getDecorView());
    }

    private static void apply(View view) {
        if (view instanceof SkinCompatSupportable) ((SkinCompatSupportable) view).applySkin();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) apply(group.getChildAt(i));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) manager.deleteObserver(this);
        synchronized (delegates) {
            delegates.remove(activity);
        }
    }
}
