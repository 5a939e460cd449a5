// Stand-in for the ID-card scanner library's recognition result: `text` holds the recognised text (the ID-card JSON).
package com.bradero.scanner;

public class Result {
    public final String text;

    public Result(String text) {
        this.text = text;
    }
}
