package com.melralix.server.applet2.js;

class ArrayScriptable extends DelegatingScriptable {
   private static final String EMPTY = "";
   private final ArrayWrapper elements;
   private final ValueBridge bridge;
   private final Class elementType;

   ArrayScriptable(ScriptableObject delegate, ArrayWrapper elements, ValueBridge bridge) {
      super(delegate);
      this.elements = elements;
      this.elementType = elements.getComponentType();
      this.bridge = bridge;
   }

   public boolean hasMember(String name, int k) {
      if (name == null) {
         return this.elements.isValidIndex(k);
      } else {
         return decryptString2("%y\030Z'!").equals(name) ? true : super.hasMember(name, k);
      }
   }

   public Variant getProperty(String name, int k) {
      if (name == null) {
         return this.fetchElement(k);
      } else {
         return decryptString2("%y\030Z'!").equals(name)
            ? Variant.ofNumber(this.elements.getLength())
            : super.getProperty(name, k);
      }
   }

   private Variant fetchElement(int k) {
      return this.bridge.execute(new ElementReader(this, k));
   }

   private Variant readElement(int k) {
      Object raw = this.elements.getElement(k);
      return this.bridge.wrapTyped(this.elementType, raw);
   }

   public Variant setProperty(String name, int k, Object value) {
      if (name == null) {
         return this.storeElement(k, value);
      } else {
         return decryptString2("%y\030Z'!").equals(name) ? Variant.ofError(new IllegalAccessException()) : super.setProperty(name, k, value);
      }
   }

   private Variant storeElement(int k, Object value) {
      return this.bridge.execute(new ElementWriter(this, k, value));
   }

   private Variant writeElement(int k, Object value) {
      Object converted = this.bridge.convertArgument(this.elementType, value);

      try {
         this.elements.setElement(k, converted);
         return Variant.undefinedValue();
      } catch (Exception e) {
         return Variant.ofError(e);
      }
   }

   static Variant readElementFor(ArrayScriptable self, int k) {
      return self.readElement(k);
   }

   static Variant writeElementFor(ArrayScriptable self, int k, Object value) {
      return self.writeElement(k, value);
   }

   // Decodes a string literal XOR-ed with a rotating five-value key.
   private static String decryptString2(String s) {
      char[] chars = s.toCharArray();
      int length = chars.length;

      for (int i = 0; i < length; ++i) {
         int index = i;
         char c = chars[index];
         byte key;
         switch (i % 5) {
            case 0 -> key = 73;
            case 1 -> key = 28;
            case 2 -> key = 118;
            case 3 -> key = 61;
            case 4 -> key = 83;
            default -> throw new AssertionError();
         }

         chars[index] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
