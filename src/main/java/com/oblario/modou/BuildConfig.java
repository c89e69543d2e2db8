package com.oblario.modou;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
