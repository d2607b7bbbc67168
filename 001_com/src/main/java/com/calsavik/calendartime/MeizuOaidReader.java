/*
 * Reads the OAID from a Meizu system content provider. isSupported first checks that a provider is
 * registered under that authority, running the probe with the caller's context. fetchOaid then
 * queries the provider and wraps the string from its "value" column in an OaidResult. Query
 * failures produce null, and the cursor is closed on every path.
 */
package com.calsavik.calendartime;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

public final class MeizuOaidReader implements OaidProvider {
    // Checks once whether the Meizu OpenID content provider is installed.
    public LazyValue<Boolean> oaidProbe = new LazyValue<Boolean>() {

        @Override
        public Boolean compute(Object... params) {
            try {
                // The probe expects the Context as its first parameter, which is what isSupported
                // passes.
                PackageManager manager = ((Context) params[0]).getPackageManager();
                if (manager != null) {
                    // resolveContentProvider returns null when no provider has that authority, so
                    // the result is false.
                    return Boolean.valueOf(manager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null);
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
    };

    @Override
    public OaidResult fetchOaid(Context context) {
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        ContentResolver resolver = context.getContentResolver();
        Cursor query = null;
        try {
            // The query uses no projection or selection; "oaid" goes in as the only selection
            // argument.
            query = resolver.query(uri, null, null, new String[]{"oaid"}, null);
            // A null cursor means the provider gave nothing back, so there is no result object.
            if (query == null) {
                return null;
            }
            OaidResult oaidResult = new OaidResult();
            String oaid = null;
            if (!query.isClosed()) {
                query.moveToFirst();
                // If the column is missing, getColumnIndex gives -1, and a result with a null oaid
                // is returned.
                int columnIndex = query.getColumnIndex("value");
                if (columnIndex >= 0) {
                    oaid = query.getString(columnIndex);
                }
            }
            oaidResult.oaid = oaid;
            return oaidResult;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        } finally {
            // This close also runs after the early returns in the try block.
            if (query != null) {
                query.close();
            }
        }
    }

    @Override
    public boolean isSupported(Context context) {
        // A null context returns false before the probe runs, because the probe would need the
        // context.
        if (context == null) {
            return false;
        }
        return this.oaidProbe.getOrCompute(context).booleanValue();
    }
}
