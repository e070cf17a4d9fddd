/*
 * Supplies SocialMediaParser instances through Dagger's Factory interface. The parser needs no
 * dependencies, so one shared factory object serves every caller, and each get() builds a fresh
 * parser.
 */
package com.elveno.app.data.parsing;

import dagger.internal.Factory;

public final class SocialMediaParser_Factory implements Factory<SocialMediaParser> {
  @Override
  public SocialMediaParser get() {
    return newInstance();
  }

  public static SocialMediaParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialMediaParser newInstance() {
    return new SocialMediaParser();
  }

  public static final class InstanceHolder {
    private static final SocialMediaParser_Factory INSTANCE = new SocialMediaParser_Factory();

    private InstanceHolder() {
    }
  }
}
