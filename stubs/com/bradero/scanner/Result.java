// Stand-in for the ID-card scanner library's recognition result: `c` holds the recognised text (the ID-card JSON).
package com.bradero.scanner;

public class Result {
    public final String c;

    public Result(String text) {
        this.c = text;
    }
}
