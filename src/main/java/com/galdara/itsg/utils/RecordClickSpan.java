package com.galdara.itsg.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable text part shown in the link colour without underline; subclasses say what a click does.
 */
public abstract class RecordClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
