/*
 * Describes a function reference by its arity, an optional bound receiver, a declaring class, a
 * name and a signature, plus a flag word whose lowest bit is split off as isAdapted. equals and
 * hashCode use the same seven fields, so equal references hash alike, and toString defers to
 * Reflection.
 */
package com.calsavik.calendartime;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@SinceKotlin(version = "1.4")
public class FunctionReference implements FunctionBase, Serializable {
    public final Object receiver;

    public final Class owner;
    public final String name;
    public final String signature;

    public final boolean isAdapted;
    public final int flags;

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        this(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Bit 0 of flags becomes isAdapted and the rest is kept shifted down: flags 5 (binary 101)
        // gives isAdapted true and stored flags 2.
        this.isAdapted = (flags & 1) == 1;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    public DeclarationContainer getOwner() {
        // A null owner gives null; an adapted reference resolves its owner as a Kotlin package,
        // otherwise as a Kotlin class.
        return owner == null ? null :
               isAdapted ? Reflection.getOrCreateKotlinPackage(owner) :
               Reflection.getOrCreateKotlinClass(owner);
    }

    public final int arity;

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FunctionReference)) return false;
        FunctionReference f = (FunctionReference) other;
        // name and signature are dereferenced directly, so both must be non-null for equals and
        // hashCode.
        return
                isAdapted == f.isAdapted &&
                arity == f.arity &&
                flags == f.flags &&
                    Intrinsics.areEqual(receiver, f.receiver) &&
                    Intrinsics.areEqual(owner, f.owner) &&
                name.equals(f.name) &&
                signature.equals(f.signature);
    }

    @Override
    public int hashCode() {
        int result = receiver != null ? receiver.hashCode() : 0;
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + name.hashCode();
        result = 31 * result + signature.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (isAdapted ? 1231 : 1237);
        result = 31 * result + arity;
        result = 31 * result + flags;
        return result;
    }

    @Override
    public String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
