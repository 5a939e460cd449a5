package com.bradero.baseocr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 2131820624;

    private string() {}
  }
}
