/*
 * Implements a Dagger factory whose get and newInstance each build a new ContactUsDialog with its
 * no-argument constructor, while create always returns one shared factory.
 */
package com.obmemex.business_module_landing.view;

import dagger.internal.Factory;

public final class ContactUsDialog_Factory implements Factory<ContactUsDialog> {
  @Override
  public ContactUsDialog get() {
    return newInstance();
  }

  public static ContactUsDialog_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactUsDialog newInstance() {
    return new ContactUsDialog();
  }

  private static final class InstanceHolder {
    static final ContactUsDialog_Factory INSTANCE = new ContactUsDialog_Factory();
  }
}
