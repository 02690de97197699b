package com.melralix.server;

/**
 * The false one of the two BooleanValues.
 */
class FalseValue extends BooleanValue {
  FalseValue(String name) {
    super(name, null);
  }

  public boolean getValue() {
    return false;
  }
}
