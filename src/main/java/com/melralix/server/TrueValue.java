package com.melralix.server;

/**
 * The true one of the two BooleanValues.
 */
class TrueValue extends BooleanValue {
  TrueValue(String name) {
    super(name, null);
  }

  public boolean getValue() {
    return true;
  }
}
