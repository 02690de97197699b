package com.melralix.server.loader;

class PlatformCheck {
    private final String expectedValue;

    public PlatformCheck() {
        this(System.getProperty(decodeString("")));
    }

    PlatformCheck(String expected) {
        this.expectedValue = expected;
    }

    public boolean matchesExpectedProperty() {
        return decodeString("").equals(this.expectedValue);
    }

    private static String decodeString(String input) {
        char[] key = input.toCharArray();
        int n = key.length;
        
        for (int i = 0; i < n; i++) {
        		
        	int temp;
                switch (i % 5) {
                    case 0: temp = 'J'; break;
                    case 1: temp = '1'; break;
                    case 2: temp = 9; break;
                    case 3: temp = 'j'; break;
                    default: temp = 0x51;
                }
                
                key[i] = (char) (key[i] ^ temp);
        }
        return new String(key);
    }

}
