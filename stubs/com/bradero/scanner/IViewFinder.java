// Stand-in for the ID-card scanner library's view-finder contract.
package com.bradero.scanner;

import android.graphics.Rect;

public interface IViewFinder {
    Rect getFramingRect();
}
