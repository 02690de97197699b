package netscape.javascript;

import com.melralix.server.applet2.js.WindowLookup;

/**
 * A Java wrapper around a JavaScript object. 
 */
public abstract class JSObject {
    /**
     * Evaluates a JavaScript expression in the context of this JSObject.
     * @param script A string containing a JavaScript expression.
     * @return The value returned by evaluating the expression.
     **/    
    public abstract Object eval(String script) throws netscape.javascript.JSException;

    /**
     * Retrieves the named JavaScript property from this object.
     * @param name The name of the JavaScript property to retrieve.
     * @return The value of the named property.
     */
    public abstract Object getMember(String name) throws netscape.javascript.JSException;

    /**
     * Retrieves the numbered property of this JavaScript object.
     *
     * @param index The slot to retrieve.
     * @return The slot's value.
     */
    public abstract Object getSlot(int index) throws netscape.javascript.JSException;

    /**
     * Sets the value of the named property of this JavaScript object.
     *
     * @param name The name of the property to set.
     * @param value The value to set the property to.
     */ 
    public abstract void setMember(String name, Object value) throws netscape.javascript.JSException;

    /**
     * Sets the numbered property of this JavaScript object.
     * 
     * @param index The slot to set.
     * @param value The value to set the slot to.
     * @see #getSlot(int)
     */
    public abstract void setSlot(int index, Object value) throws netscape.javascript.JSException;

    /**
     * Removes the named property from this object. 
     * 
     * @param name The name of the property to remove.
     */
    public abstract void removeMember(String name) throws netscape.javascript.JSException;

    /**
     * Calls a JavaScript method of this JSObject.
     * 
     * @param methodName The name of the method to call.
     * @param args The arguments to pass to the named method.
     * @return The result of the JavaScript method call.
     */
    public abstract Object call(String methodName, Object[] args) throws netscape.javascript.JSException;

    /**
     * Retrieves a JSObject for the JavaScript window of an applet.
     * 
     * @param applet An object that extends java.applet.Applet.
     * @return a JSObject representing the window of the applet.
     */
    public static JSObject getWindow(java.applet.Applet applet) throws netscape.javascript.JSException {
        return WindowLookup.lookup(applet);
    }

    /**
     * @exclude
     */
	protected JSObject() {
    }
    

    /**
     * @exclude
     */
    public static boolean traceEnabled;
}
