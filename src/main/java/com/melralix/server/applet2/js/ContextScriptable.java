package com.melralix.server.applet2.js;

class ContextScriptable extends DelegatingScriptable {
   private static final String EMPTY = "";
   private final ScriptScope scope;

   public ContextScriptable(ScriptableObject delegate, ScriptScope scope) {
      super(delegate);
      this.scope = scope;
   }

   public boolean hasMember(String name, int k) {
      return decryptString3("").equals(name) ? true : super.hasMember(name, k);
   }

   public Variant getProperty(String name, int k) {
      return decryptString3("").equals(name)
         ? Variant.ofBoolean(this.scope.hasProperty(""))
         : super.getProperty(name, k);
   }

   // Decodes a string literal XOR-ed with a rotating five-value key.
   private static String decryptString3(String s) {
      char[] chars = s.toCharArray();
      int length = chars.length;

      for (int i = 0; i < length; ++i) {
         int index = i;
         char c = chars[index];
         byte key;
         switch (i % 5) {
            case 0 -> key = 21;
            case 1 -> key = 38;
            case 2 -> key = 85;
            case 3 -> key = 69;
            case 4 -> key = 108;
            default -> throw new AssertionError();
         }

         chars[index] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
