package com.bradero.baseocr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
