package com.melralix.server.applet2.js.foreign;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.applet2.js.Variant;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

class SetPropertyTask implements Runnable {
    
    private final ManagedSupportsPointer pointer;
    private final String property;
    private final int index;
    private final Variant value;
    
    private final ForeignObjectBridge bridge;
    
    SetPropertyTask(ForeignObjectBridge bridge, ManagedSupportsPointer pointer, 
    		            String property, int index, Variant value) {
       
    	this.bridge = bridge;
    	this.pointer = pointer;
    	this.property = property;
    	this.index = index;
    	this.value = value;
    	
    }

	@Override
	public void run() {
		
		NativeMozillaLibrary.foreignObjectSetProperty(pointer, property, index, value);
		
	}
	
}
