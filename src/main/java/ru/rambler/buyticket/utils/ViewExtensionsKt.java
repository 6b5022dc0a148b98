/*
 * Helpers for EditText and Drawable written in Kotlin extension style, taking the receiver as
 * their first parameter.
 */
package ru.rambler.buyticket.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    /**
     * Only the after-change callback is forwarded, with the current text as a String. The watcher
     * is not returned, so it cannot be removed later.
     */
    public static final void addAfterTextChangedListener(EditText addAfterTextChangedListener, final Function1<? super String, Unit> afterTextChanged) {
        Intrinsics.checkParameterIsNotNull(addAfterTextChangedListener, "receiver$0");
        Intrinsics.checkParameterIsNotNull(afterTextChanged, "afterTextChanged");
        addAfterTextChangedListener.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                afterTextChanged.invoke(String.valueOf(s));
            }
        });
    }

    /**
     * colorRes is a color resource id that ContextCompat resolves for the given context, unlike
     * IconTint, which takes a resolved color int. A null context leaves the drawable untouched.
     */
    public static final void tintWithColorRes(Drawable tintWithColorRes, Context context, int colorRes) {
        Intrinsics.checkParameterIsNotNull(tintWithColorRes, "receiver$0");
        if (context != null) {
            tintWithColorRes.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
