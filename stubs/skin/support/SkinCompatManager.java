// Stand-in for Android-skin-support (not served by any registry): loads a skin package (<name>.skin, a resource-only APK) by name through a loader strategy and tells observers.
package skin.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    /** Finds the file of a named skin; returns its path, or null/empty for the default skin. */
    public interface SkinLoaderStrategy {
        String loadSkinInBackground(Context context, String skinName);

        int getType();
    }

    public interface SkinObserver {
        void updateSkin();
    }

    private static volatile SkinCompatManager instance;
    private final Context appContext;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private final List<SkinObserver> observers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newSingleThreadExecutor(r -> new Thread(r, "skin-loader"));
    private boolean statusBarColorEnable = true;
    private boolean windowBackgroundEnable = true;
    private String curSkinName = "";

    private SkinCompatManager(Context context) {
        appContext = context.getApplicationContext();
        // The library registers more built-in loader strategies than this, such as skins compiled
        // into the app's own resources. This stub registers only the assets strategy, so any other
        // strategy number stays unmapped unless addStrategy supplies one.
        addStrategy(new SkinLoaderStrategy() {
            // Built in: the skin ships as assets/skins/<name>, copied out so it can be read as a package.
            @Override
            public String loadSkinInBackground(Context context, String skinName) {
                File out = new File(new File(context.getCacheDir(), "skins"), skinName);
                out.getParentFile().mkdirs();
                try (InputStream in = context.getAssets().open("skins/" + skinName); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                    return out.getAbsolutePath();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public int getType() {
                return SKIN_LOADER_STRATEGY_ASSETS;
            }
        });
    }

    public static SkinCompatManager init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) instance = new SkinCompatManager(context);
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        statusBarColorEnable = enable;
        return this;
    }

    public boolean isSkinStatusBarColorEnable() {
        return statusBarColorEnable;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        windowBackgroundEnable = enable;
        return this;
    }

    public boolean isSkinWindowBackgroundEnable() {
        return windowBackgroundEnable;
    }

    public String getCurSkinName() {
        return curSkinName;
    }

    public synchronized void addObserver(SkinObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public void notifyUpdateSkin() {
        List<SkinObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (SkinObserver o : copy) o.updateSkin();
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    /** Loads the named skin off the main thread, one load after another in call order; the listener and the observers hear back on the main thread. */
    public void loadSkin(final String skinName, final SkinLoaderListener listener, final int strategy) {
        if (listener != null) listener.onStart();
        loader.execute(() -> {
            String error = null;
            try {
                SkinLoaderStrategy s = strategies.get(strategy);
                String path = (s == null || TextUtils.isEmpty(skinName)) ? null : s.loadSkinInBackground(appContext, skinName);
                if (TextUtils.isEmpty(path)) {
                    if (s != null && !TextUtils.isEmpty(skinName)) error = "skin not found: " + skinName;
                    else SkinCompatResources.getInstance().reset();
                } else {
                    PackageManager pm = appContext.getPackageManager();
                    PackageInfo info = pm.getPackageArchiveInfo(path, 0);
                    if (info == null) {
                        error = "not a skin package: " + path;
                    } else {
                        ApplicationInfo ai = info.applicationInfo;
                        ai.sourceDir = path;
                        ai.publicSourceDir = path;
                        Resources res = pm.getResourcesForApplication(ai);
                        SkinCompatResources.getInstance().setSkinResources(res, info.packageName, skinName);
                    }
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            final String err = error;
            main.post(() -> {
                if (err == null) {
                    // The library also saves the skin name and strategy in its preferences here,
                    // and resets them to the default on failure, so that loading again at the next
                    // start restores the skin. This stub keeps the name only in this field, which
                    // is lost with the process and unchanged when a load fails.
                    curSkinName = skinName == null ? "" : skinName;
                    notifyUpdateSkin();
                    if (listener != null) listener.onSuccess();
                } else if (listener != null) {
                    listener.onFailed(err);
                }
            });
        });
    }
}
