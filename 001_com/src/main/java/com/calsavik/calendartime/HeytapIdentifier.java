/*
 * Gets a device identifier from a vendor open-ID service through a bound Android service,
 * delegating to another provider when that service's package is not usable. An installed-package
 * check decides support; getOaid then binds to the service, and the callback asks it for the
 * identifier under the "OUID" key, passing this app's package name and the SHA-1 of its first
 * signing certificate. isSupported applies the same check and the same delegation.
 */
package com.calsavik.calendartime;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;

public final class HeytapIdentifier implements OaidProvider {
    /**
     * May be null; with no fallback, getOaid binds to the service even when the check fails, and
     * isSupported returns the check's own answer.
     */
    public final OaidProvider fallback;

    public HeytapIdentifier(OaidProvider fallbackProvider) {
        this.fallback = fallbackProvider;
    }

    public LazyValue<Boolean> heytapInstalledCheck = new LazyValue<Boolean>() {
        // Expects the Context as its first parameter; any exception, such as a missing package or
        // a wrong parameter, yields false. Support means the package is present with a version
        // code of at least 1, read through the long form on API 28 and later.
        @Override
        public Boolean compute(Object... parameters) {
            boolean status = false;
            try {
                Context context = (Context) parameters[0];
                PackageInfo pi = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
                if (pi == null) {
                            status = false;
                        } else {
                            long versionCode = Build.VERSION.SDK_INT >= 28 ? pi.getLongVersionCode() : pi.versionCode;
                            status = (versionCode >= 1);
                        }
            } catch (Exception e) {
                status = false;
            }
            return status;
        }
    };

    @Override
    public OaidProvider.Result getOaid(final Context context) {
        // Delegation happens only when a fallback exists and the check reports no support.
        if (this.fallback != null && !this.heytapInstalledCheck.getOrCompute(context).booleanValue()) {
            return this.fallback.getOaid(context);
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        ServiceBinder<IOpenIdService, String> serviceBinder = new ServiceBinder<>(context, intent, new ServiceBinder.Callback<IOpenIdService, String>() {
            @Override
            public String query(IOpenIdService openIdService) throws RemoteException {
                // Stays null when the service could not be bound or the signature could not be
                // computed, so no identifier is requested without both.
                String ouid = null;
                if (openIdService != null) {
                    String signature = getSignatureSha1(context);
                    if (!TextUtils.isEmpty(signature)) {
                        ouid = openIdService.getIdentifier(
                                context.getPackageName(), signature, "OUID");
                    }
                }
                return ouid;
            }

            @Override
            public IOpenIdService asInterface(IBinder iBinder) {
                int defaultValue = IOpenIdService.Stub.DEFAULT_VALUE;
                IOpenIdService service;
                if (iBinder == null) {
                    service = null;
                } else {
                    // Uses the local object directly when the binder lives in this process,
                    // otherwise wraps it in a proxy that marshals calls across processes.
                    IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    service = localInterface != null && localInterface instanceof IOpenIdService
                            ? (IOpenIdService) localInterface : new IOpenIdService.Stub.Proxy(iBinder);
                }
                return service;
            }

            private String getSignatureSha1(Context appContext) {
                Signature[] signatures = null;
                try {
                    PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(
                            appContext.getPackageName(), PackageManager.GET_SIGNATURES);
                    if (packageInfo != null) {
                        signatures = packageInfo.signatures;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String signatureCode = null;
                // Only the first signature is hashed; an empty or missing array leaves the result
                // null.
                if (signatures != null && signatures.length > 0) {
                    signatureCode = sha1Hex(signatures[0].toByteArray());
                }
                return signatureCode;
            }

            private String sha1Hex(byte[] bytes) {
                String hexString = null;
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        byte[] hash = digest.digest(bytes);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : hash) {
                            // OR-ing with 256 forces a three-digit hex string whose first digit is
                            // dropped, giving two lowercase digits with a leading zero: byte 0x0A
                            // becomes 266, then "10a", then "0a"; byte -1 becomes 511, then "1ff",
                            // then "ff".
                            sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                        }
                        hexString = sb.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return hexString;
            }
        });
        OaidProvider.Result result = new OaidProvider.Result();
        // The id is null when the service returned none.
        result.id = serviceBinder.execute();
        return result;
    }

    @Override
    public boolean isSupported(Context context) {
        // A null context is reported as unsupported without running the package check.
        if (context == null) {
            return false;
        }
        Boolean status = this.heytapInstalledCheck.getOrCompute(context);
        if (this.fallback != null && !status) {
            return this.fallback.isSupported(context);
        }
        return status;
    }
}
