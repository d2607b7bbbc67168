/*
 * Holds three non-null LoginType values with getters, setters, component accessors, copy,
 * toString, hashCode and equals. The constructor, each setter and copy reject null through
 * Intrinsics, so once set the fields stay non-null. Equality compares the fields by identity,
 * while hashCode combines each field's own hashCode.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

//3个登陆情况具体类型
@StabilityInferred(parameters = 0)
public final class LoginBean {
    public @NotNull LoginType login1;
    public @NotNull LoginType login2;
    public @NotNull LoginType login3;

    public LoginBean(@NotNull LoginType login1, @NotNull LoginType login2, @NotNull LoginType login3) {
        Intrinsics.checkNotNullParameter(login1, "login1");
        Intrinsics.checkNotNullParameter(login2, "login2");
        Intrinsics.checkNotNullParameter(login3, "login3");
        this.login1 = login1;
        this.login2 = login2;
        this.login3 = login3;
    }

    public final @NotNull LoginType getLogin1() {
        return this.login1;
    }

    public final @NotNull LoginType getLogin2() {
        return this.login2;
    }

    public final @NotNull LoginType getLogin3() {
        return this.login3;
    }

    public final void setLogin1(@NotNull LoginType login1) {
        Intrinsics.checkNotNullParameter(login1, "<set-?>");
        this.login1 = login1;
    }

    public final void setLogin2(@NotNull LoginType login2) {
        Intrinsics.checkNotNullParameter(login2, "<set-?>");
        this.login2 = login2;
    }

    public final void setLogin3(@NotNull LoginType login3) {
        Intrinsics.checkNotNullParameter(login3, "<set-?>");
        this.login3 = login3;
    }

    public final @NotNull LoginType component1() {
        return this.login1;
    }

    public final @NotNull LoginType component2() {
        return this.login2;
    }

    public final @NotNull LoginType component3() {
        return this.login3;
    }

    public final @NotNull LoginBean copy(@NotNull LoginType login1, @NotNull LoginType login2, @NotNull LoginType login3) {
        Intrinsics.checkNotNullParameter(login1, "login1");
        Intrinsics.checkNotNullParameter(login2, "login2");
        Intrinsics.checkNotNullParameter(login3, "login3");
        return new LoginBean(login1, login2, login3);
    }

    /**
     * Before copying, each argument whose bit is set in $mask is replaced with this instance's
     * field: bit 1 keeps login1, bit 2 keeps login2 and bit 4 keeps login3. For example, mask 5
     * keeps login1 and login3 and takes only the passed login2. The last parameter is never read.
     */
    public static LoginBean copy$default(
            LoginBean $this, LoginType login1, LoginType login2, LoginType login3, int $mask, Object $this_copy) {
        if ((($mask & 1) != 0)) {
            login1 = $this.login1;
        }

        if ((($mask & 2) != 0)) {
            login2 = $this.login2;
        }

        if ((($mask & 4) != 0)) {
            login3 = $this.login3;
        }

        return $this.copy(login1, login2, login3);
    }

    @Override
    public String toString() {
        LoginType login1 = this.login1;
        LoginType login2 = this.login2;
        LoginType login3 = this.login3;
        return "LoginBean(login1=" + login1 + ", login2=" + login2 + ", login3=" + login3 + ")";
    }

    @Override
    public int hashCode() {
        // The fields are combined in order with a multiplier of 31, as (h1*31 + h2)*31 + h3.
        // Because of this, swapping two fields usually changes the result.
        return (this.login1.hashCode() * 31 + this.login2.hashCode()) * 31 + this.login3.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginBean)) {
            return false;
        } else {
            LoginBean otherBean = (LoginBean) other;
            // The fields are compared with == rather than equals. Two beans are equal only when
            // each field refers to the very same LoginType instance.
            if (this.login1 != otherBean.login1) {
                return false;
            } else if (this.login2 != otherBean.login2) {
                return false;
            } else {
                return this.login3 == otherBean.login3;
            }
        }
    }
}
