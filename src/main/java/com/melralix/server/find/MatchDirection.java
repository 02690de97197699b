package com.melralix.server.find;

import com.melralix.server.util.ToStringBuilder;

final class MatchDirection {
    public static final MatchDirection PREVIOUS = new MatchDirection(MatchDirection.decodeString(""));
    private final String name;

    private MatchDirection(String name) {
        this.name = name;
    }

    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        return builder.append(this.name).build();
    }

    private static String decodeString(String input) {
        char[] key = input.toCharArray();
        int n = key.length;
        
        for (int i = 0; i < n; i++) {
        		
        	int temp;
                switch (i % 5) {
                    case 0: temp = 0x1E; break;
                    case 1: temp = 'w'; break;
                    case 2: temp = 'E'; break;
                    case 3: temp = '3'; break;
                    default: temp = 0x72;
                }
                
                key[i] = (char) (key[i] ^ temp);
        }
        return new String(key);
    }

}
