// Stand-in for Android-skin-support (not served by any registry): answers a colour/drawable of the app by the same-named resource of the loaded skin, or the app's own when none is loaded.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class SkinCompatResources {
    private static final SkinCompatResources instance = new SkinCompatResources();
    private Resources skinResources;
    private String skinPkgName = "";
    private String skinName = "";

    public static SkinCompatResources getInstance() {
        return instance;
    }

    public synchronized void reset() {
        skinResources = null;
        skinPkgName = "";
        skinName = "";
    }

    public synchronized void setSkinResources(Resources resources, String pkgName, String name) {
        skinResources = resources;
        skinPkgName = pkgName;
        skinName = name;
    }

    public boolean isDefaultSkin() {
        return skinResources == null;
    }

    public String getSkinName() {
        return skinName;
    }

    /** The id of the resource in the skin package that has the same type and name, or 0. */
    private synchronized int skinId(Context context, int resId) {
        if (skinResources == null) return 0;
        try {
            Resources app = context.getResources();
            return skinResources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        int id = instance.skinId(context, resId);
        return id != 0 ? instance.skinResources.getColor(id, null) : context.getResources().getColor(resId, context.getTheme());
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        int id = instance.skinId(context, resId);
        return id != 0 ? instance.skinResources.getColorStateList(id, null) : context.getResources().getColorStateList(resId, context.getTheme());
    }

    public static Drawable getDrawable(Context context, int resId) {
        int id = instance.skinId(context, resId);
        return id != 0 ? instance.skinResources.getDrawable(id, null) : context.getResources().getDrawable(resId, context.getTheme());
    }
}
