package com.elveno.app;

/**
 * Build settings the Gradle build would generate. BACK_URL (customer portal) points at this machine
 * unless the system property elveno.backUrl names another base URL; DRIVE_URL (Google Drive API root) likewise
 * through elveno.driveUrl.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.elveno.app";
  public static final String BACK_URL = System.getProperty("elveno.backUrl", "http://127.0.0.1:8080/");
  public static final String DRIVE_URL = System.getProperty("elveno.driveUrl", "http://127.0.0.1:18765/");

  private BuildConfig() {
  }
}
