/*
 * Supplies credentialProviderLazy with a zero-argument function that builds a new
 * StsCredentialProvider on each invoke; the lazy calls it once and keeps the result.
 */
package com.calsavik.calendartime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class StsProviderFactory extends Lambda<OssUtil.StsCredentialProvider> implements Function0<OssUtil.StsCredentialProvider> {
    public static final StsProviderFactory INSTANCE = new StsProviderFactory();

    public StsProviderFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final OssUtil.StsCredentialProvider invoke() {
        return new OssUtil.StsCredentialProvider();
    }
}
