package com.melralix.server.applet2.js;

import com.melralix.server.util.Preconditions;

abstract class DelegatingScriptable implements ScriptableObject {
   private final ScriptableObject delegate;

   protected DelegatingScriptable(ScriptableObject delegate) {
      Preconditions.requireNonNull(delegate, decryptString(""));
      this.delegate = delegate;
   }

   public boolean hasMethod(String name) {
      return this.delegate.hasMethod(name);
   }

   public Variant callMethod(String name, Object[] args) {
      return this.delegate.callMethod(name, args);
   }

   public boolean hasMember(String name, int index) {
      return this.delegate.hasMember(name, index);
   }

   public Variant getProperty(String name, int index) {
      return this.delegate.getProperty(name, index);
   }

   public Variant setProperty(String name, int index, Object value) {
      return this.delegate.setProperty(name, index, value);
   }

   public Variant construct(Object[] args) {
      return this.delegate.construct(args);
   }

   public Class getJavaType() {
      return this.delegate.getJavaType();
   }

   public Object getValue() {
      return this.delegate.getValue();
   }

   public String getText() {
      return this.delegate.getText();
   }

   // Decodes a string literal XOR-ed with a rotating five-value key.
   private static String decryptString(String s) {
      char[] chars = s.toCharArray();
      int length = chars.length;

      for (int i = 0; i < length; ++i) {
         int index = i;
         char c = chars[index];
         byte key;
         switch (i % 5) {
            case 0 -> key = 90;
            case 1 -> key = 60;
            case 2 -> key = 101;
            case 3 -> key = 30;
            case 4 -> key = 25;
            default -> throw new AssertionError();
         }

         chars[index] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
