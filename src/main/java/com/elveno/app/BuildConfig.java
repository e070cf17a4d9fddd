package com.elveno.app;

/**
 * Build settings the Gradle build would generate. BACK_URL (customer portal) points at this machine
 * unless the system property elveno.backUrl names another base URL.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.elveno.app";
  public static final String BACK_URL = System.getProperty("elveno.backUrl", "http://127.0.0.1:8080/");

  private BuildConfig() {
  }
}
