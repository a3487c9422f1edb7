/*
 * WebView that sets the soft keyboard's input type for its editable content, choosing a numeric
 * keypad or plain text according to useKeypad.
 */
package com.obbelix.linkscreenapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewWithKeypad extends WebView
{
    public boolean useKeypad;

    public final boolean getUseKeypad()
    {
        return this.useKeypad;
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs)
    {
        Intrinsics.checkParameterIsNotNull(outAttrs, "outAttrs");
        // The base connection is created first so that the input type chosen below overwrites
        // whatever it put in outAttrs.
        final InputConnection connection = super.onCreateInputConnection(outAttrs);
        // 2 = numeric input class, 1 = text input class
        outAttrs.inputType = (useKeypad ? 2 : 1);
        return connection;
    }

    /**
     * The flag is read only when an input connection is created, so a change takes effect the next
     * time the keyboard connects.
     */
    public final void setUseKeypad(final boolean value)
    {
        this.useKeypad = value;
    }

    public WebViewWithKeypad(final Context context, final AttributeSet attrs)
    {
        super(context, attrs, 0);
        this.useKeypad = false;
    }
}
