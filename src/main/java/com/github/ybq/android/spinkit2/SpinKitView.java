/*
 * ProgressBar subclass that takes its drawable from XML attributes and rejects any indeterminate
 * drawable that is not a b_2. The constructor reads a style index and a color, builds an F1.a_2
 * drawable for one style, and routes it through the b_2 overload of setIndeterminateDrawable,
 * which stores it in sprite and may pass it the view's color; setColor later updates both.
 */
package com.github.ybq.android.spinkit2;

import B1.a_2;

import E1.b_2;
import E1.c_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    /**
     * Read from SpinKit_Color, -1 when absent; pushed to the drawable by setColor, and by
     * setIndeterminateDrawable when b() returns 0.
     */
    public int color;
    /**
     * Null until setIndeterminateDrawable(b_2) runs; getIndeterminateDrawable returns it.
     */
    public b_2 sprite;

    public SpinKitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.SpinKitViewStyle, R.style.SpinKitView);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.SpinKitView, R.attr.SpinKitViewStyle, R.style.SpinKitView);
        // The attribute is an ordinal into a_2.values(), 0 when unset; a value past the last
        // constant throws ArrayIndexOutOfBoundsException.
        a_2 style = a_2.values()[attributes.getInt(R.styleable.SpinKitView_SpinKit_Style, 0)];
        color = attributes.getColor(R.styleable.SpinKitView_SpinKit_Color, -1);
        // Recycled only after both values are read, since a recycled TypedArray must not be read
        // again.
        attributes.recycle();
        c_2 drawable;
        // Only ordinal 2 builds a drawable; every other style keeps the progress bar's own.
        switch (style.ordinal()) {
            case 2:
                drawable = new F1.a_2();
                break;

            default:
                drawable = null;
                break;
        }
        if (drawable != null) {
            drawable.d(color);
            setIndeterminateDrawable(drawable);
        }
        setIndeterminate(true);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && sprite != null) {
            getVisibility();
        }
    }

    public void setColor(int color) {
        this.color = color;
        if (sprite != null) {
            sprite.d(color);
        }
        invalidate();
    }

    @Override
    public void setIndeterminateDrawable(Drawable drawable) {
        if (drawable instanceof b_2) {
            // The cast selects the b_2 overload below, so the drawable ends up in sprite.
            setIndeterminateDrawable((b_2) drawable);
            return;
        }
        throw new IllegalArgumentException("this d must be instanceof Sprite");
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable) {
        super.unscheduleDrawable(drawable);
        if (drawable instanceof b_2) {
            ((b_2) drawable).stop();
        }
    }

    @Override
    public b_2 getIndeterminateDrawable() {
        return sprite;
    }

    public void setIndeterminateDrawable(b_2 drawable) {
        super.setIndeterminateDrawable(drawable);
        sprite = drawable;
        // Apply the view's color only when the sprite has none of its own
        if (sprite.b() == 0) {
            sprite.d(color);
        }
        // Re-runs size handling with the current dimensions so the new drawable is sized now
        // rather than at the next resize.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        getVisibility();
    }

}
