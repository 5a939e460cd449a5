package com.bradero.idcard2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
