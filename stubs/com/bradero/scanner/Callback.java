// Stand-in for the ID-card scanner library's result callback.
package com.bradero.scanner;

public interface Callback {
    void onResult(Result result);
}
