package com.melralix.server.find;

import com.melralix.server.util.Preconditions;

public class FindBundle {
    private final SearchController controller;

    public FindBundle(SearchController controller) {
        Preconditions.requireNonNull(controller, decodeString(""));
        this.controller = controller;
    }

    public boolean isActive() {
        return this.controller.isActive();
    }

    private static String decodeString(String input) {
        char[] key = input.toCharArray();
        int n = key.length;
        
        for (int i = 0; i < n; i++) {
        		
        	int temp;
                switch (i % 5) {
                    case 0: temp = '['; break;
                    case 1: temp = 'G'; break;
                    case 2: temp = 'L'; break;
                    case 3: temp = 'Z'; break;
                    default: temp = 0x34;
                }
                
                key[i] = (char) (key[i] ^ temp);
        }
        return new String(key);
    }

}
